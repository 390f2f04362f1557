package app.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Adapter to display a list of different types of items in a [RecyclerView].
 */
abstract class MultiTypeAdapter<I : Any>(
    val itemTypes: ItemTypeRegistry<I>
) : RecyclerView.Adapter<BaseViewHolder<I, *>>() {

    var items: List<I> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * View types are registry indices, assigned on first sight of a class, so the same class
     * always maps to the same type number.
     */
    override fun getItemViewType(i: Int): Int {
        // return the currently registered item type at position i
        return itemTypes.register(items[i]::class)
    }

    /**
     * Here i is a view type, not a position, so it is turned back into the class registered for
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder<I, *> {
        // The cast is unchecked; createHolder must return a holder able to bind the item class it
        // was given.
        @Suppress("UNCHECKED_CAST")
        return createHolder(parent, itemTypes.getType(i)) as BaseViewHolder<I, *>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<I, *>, i: Int) {
        holder.bind(items[i])
    }

    /**
     * Updates the items to a given [entries], calling [notifyDataSetChanged] internally.
     */
    open fun updateItems(entries: List<I>) {
        // Replaces the list wholesale and redraws everything; no item-level diffing is done.
        items = entries
        notifyDataSetChanged()
    }

    /**
     * Create a concrete [BaseViewHolder] based on the given [type].
     */
    abstract fun createHolder(parent: ViewGroup, type: KClass<out I>): BaseViewHolder<out I, *>
}
