package app.article.ui

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import kotlin.reflect.KClass

/**
 * Adapter that displays [ArticleUiModel] items; [createHolder] creates the matching view holder for a given
 * view model class.
 */
class ArticleListAdapter(private val onArticleClicked: (link: String, title: String, category: String?) -> Unit) :
    MultiTypeAdapter<ArticleUiModel>(ItemTypeRegistry()) {
    /**
     * @param kClass view model type that adapter is requested to create view holder for
     */
    override fun createHolder(
       v: ViewGroup,
       kClass: KClass<out ArticleUiModel>): BaseViewHolder<out ArticleUiModel, *> = when (kClass) {
        // Each supported view model class maps to exactly one holder; a new ArticleUiModel subtype
        // needs a branch here.
        ArticleUiModel.ArticleHeroUiModel::class -> {
            HeroItemViewHolder(v, onArticleClicked)
        }
        ArticleUiModel.ArticleContentUiModel::class -> {
            ArticleItemViewHolder(v, onArticleClicked)
        }
        ArticleUiModel.ArticleAdUiModel::class -> {
            AdViewHolder(v)
        }
        else -> {
            // Category models and unlisted subtypes have no holder and fail here.
            throw IllegalArgumentException("Invalid view type passed: $kClass")
        }
    }
}
