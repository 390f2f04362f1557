package app.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A base [RecyclerView.ViewHolder] that holds a [ViewBinding] and provides a typed [bind] method.
 * @param T The data model type to be bound.
 * @param VB the view binding type of this holder.
 */
abstract class BaseViewHolder<T, VB : ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches holder views itself.
     */
    constructor(parent: ViewGroup, dataBindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB) :
        this(dataBindingInflater(LayoutInflater.from(parent.context), parent, false))

    abstract fun bind(item: T)
}
