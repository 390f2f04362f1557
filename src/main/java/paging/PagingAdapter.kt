/*
 * Binds paged VideoItem results to title cards. PagingDataAdapter diffs pages with SameItem and
 * loads more as positions are bound, and every card click goes to the single replaceable
 * onItemClick in clickHandler.
 */
package paging

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import com.valroto.weather.core.network.layout.model.VideoItem

/**
 * The search results' cards, a page at a time: showing a card near the end asks for the next page.
 * A pressed card hands its click handler the results loaded so far and its position among them.
 */
class PagingAdapter(private val context: Context) : PagingDataAdapter<VideoItem, PagingAdapter.CardHolder>(SameItem) {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The pressed card: the results loaded so far and its position among them. */
    class CardModel(val items: List<VideoItem>, val position: Int)

    class CardClick(val view: View, val model: CardModel)

    class ClickHandler {
        /**
         * Starts as a no-op, so clicks before a handler is set do nothing.
         */
        var onItemClick: (CardClick) -> Unit = {}
    }

    val clickHandler = ClickHandler()

    object SameItem : DiffUtil.ItemCallback<VideoItem>() {
        // Identity and content both use equals, so a change to any field makes it count as a
        // different item.
        override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // getItem tells the paging library which position is shown, which is what fetches the next
        // page; it can be null for a placeholder, which leaves the title empty.
        val item = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.search_result_title).text = item?.title
        holder.itemView.setOnClickListener { view ->
            val items = snapshot().items
            // bindingAdapterPosition is read at click time, so it follows moves made since
            // binding; it is NO_POSITION (-1) if the card has left the adapter.
            clickHandler.onItemClick(CardClick(view, CardModel(items, holder.bindingAdapterPosition)))
        }
    }
}
