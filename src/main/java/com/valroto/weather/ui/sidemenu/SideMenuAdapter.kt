/*
 * RecyclerView adapter for the side menu: rows bind each item's icon and label, and select marks
 * one item as expanded. enabled is read only at bind time, so changing it takes a rebind to show.
 */
package com.valroto.weather.ui.sidemenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R

/**
 * The side menu's rows: icon and label of each button; a click hands on its position, label and
 * button.
 */
class SideMenuAdapter(
    private val context: Context,
    private var items: List<SideMenuViewModel.MenuUiState>,
    private val onClick: (Int, String, SideMenuViewModel.MenuButton) -> Unit,
) : RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {

    var enabled = true

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.side_menu_item_icon)
        val label: TextView = view.findViewById(R.id.side_menu_item_label)
    }

    fun select(button: SideMenuViewModel.MenuButton) {
        // Exactly the items with that button become expanded and all others collapse; a button
        // with no item collapses them all.
        items = items.map { it.copy(expanded = it.menuButton == button) }
        // Every row is rebound, since both the old and the new selection may have changed.
        notifyItemRangeChanged(0, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.side_menu_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val title = context.getString(item.menuButton.labelRes)
        holder.icon.setImageResource(item.menuButton.iconRes)
        holder.label.text = title
        holder.itemView.isSelected = item.expanded
        holder.itemView.isEnabled = enabled
        // bindingAdapterPosition is read at click time, so the position stays right after rows
        // move; the label passed on is the string resolved at bind.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, title, item.menuButton) }
    }
}
