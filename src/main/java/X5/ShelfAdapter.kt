/*
 * Binds one title string to each card, turning a list of strings into TextView cards.
 */
package X5

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R

/**
 * A shelf's cards, one per item title.
 */
class ShelfAdapter(private val items: List<String>) : RecyclerView.Adapter<ShelfAdapter.ViewHolder>() {

    /**
     * The holder's item view is the title TextView itself.
     */
    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The root of the shelf_item layout must be a TextView, or this cast throws. It is inflated
     * unattached because RecyclerView adds it to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shelf_item, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position]
    }
}
