/*
 * Shows team cards with a ListAdapter, which diffs each submitted list using DIFF and rebinds only
 * the cards that changed. Each card shows a name, a blurb and an image that Coil loads from its
 * URL. A tap passes the card's detail URL to the listener given to the constructor.
 */
package com.valroto.weather.android.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.home.items.AmericasNewsTeamUiModel
import app.home.items.BindingViewHolder
import app.ui.binding.AmericasWeatherTeamBinding
import coil.load

/**
 * The weather team strip on home: one card per person; a tap hands on the person's page.
 */
class AmericasNewsTeamAdapter(
    private val onClickListener: (String) -> Unit
) : ListAdapter<AmericasNewsTeamUiModel, BindingViewHolder>(DIFF) {

    /**
     * Each card gets a freshly inflated team binding that is not attached to the parent; the
     * RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(AmericasWeatherTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.eyebrow.text = item.correspondentName
        holder.binding.blurb.text = item.correspondentBlurb
        holder.binding.image.load(item.correspondentImageUrl)
        // The listener is set again on every bind so that a recycled card never opens the previous
        // person's page; a card without a detail URL ignores taps.
        holder.binding.root.setOnClickListener {
            item.correspondentDetailUrl?.let(onClickListener)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AmericasNewsTeamUiModel>() {
            // Cards are matched by detail URL, so two entries with the same URL, or both without
            // one, count as the same item.
            override fun areItemsTheSame(oldItem: AmericasNewsTeamUiModel, newItem: AmericasNewsTeamUiModel) =
                oldItem.correspondentDetailUrl == newItem.correspondentDetailUrl
            // Any difference that the model's equals detects rebinds the card in place.
            override fun areContentsTheSame(oldItem: AmericasNewsTeamUiModel, newItem: AmericasNewsTeamUiModel) =
                oldItem == newItem
        }
    }
}
