package app.home.items

import app.article.ui.ArticleItemViewHolder
import app.recyclerview.BaseViewHolder
import app.ui.binding.ReadContentItemBinding

/**
 * View holder for an article item on the home screen.
 *
 * Reuses the binding of the wrapped [ArticleItemViewHolder] and hands binding of the item's
 * article over to it.
 */
class ItemDelegateAdapter(
    val delegate: ArticleItemViewHolder,
) : BaseViewHolder<HomeAdapterItem.ArticleItem, ReadContentItemBinding>(delegate.binding) {

    /**
     * The wrapped holder owns the views, so binding only passes the article through and keeps no
     * state of its own here.
     */
    override fun bind(item: HomeAdapterItem.ArticleItem) {
        delegate.bind(item.article)
    }
}
