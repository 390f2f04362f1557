package paging

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import com.valroto.weather.core.network.layout.model.VideoItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The search results' cards, a page at a time: showing a card near the end asks for the next page.
 * A pressed card hands its click handler the results loaded so far and its position among them.
 */
class PagingAdapter(private val context: Context) : RecyclerView.Adapter<PagingAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The pressed card: the results loaded so far and its position among them. */
    class CardModel(val items: List<VideoItem>, val position: Int)

    class CardClick(val view: View, val model: CardModel)

    class ClickHandler {
        var onItemClick: (CardClick) -> Unit = {}
    }

    val clickHandler = ClickHandler()

    private val presenter = object : PagingDataPresenter<VideoItem>() {
        @SuppressLint("NotifyDataSetChanged")
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<VideoItem>) = notifyDataSetChanged()
    }

    val loadStateFlow: StateFlow<CombinedLoadStates?> get() = presenter.loadStateFlow

    suspend fun submitData(pagingData: PagingData<VideoItem>) = presenter.collectFrom(pagingData)

    override fun getItemCount() = presenter.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = presenter[position]
        holder.itemView.findViewById<TextView>(R.id.search_result_title).text = item?.title
        holder.itemView.setOnClickListener { view ->
            val items = presenter.snapshot().items
            clickHandler.onItemClick(CardClick(view, CardModel(items, holder.bindingAdapterPosition)))
        }
    }
}
