package com.valroto.weather.ui.sidemenu.home

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.core.network.layout.model.component.LiveShelfComponent
import com.valroto.weather.core.network.layout.model.component.PersonShelfComponent
import com.valroto.weather.core.network.layout.model.component.PosterShelfComponent
import com.valroto.weather.core.network.layout.model.component.VodShelfComponent
import com.valroto.weather.ui.widget.pagingshelf.ErrorLogger
import com.valroto.weather.ui.widget.pagingshelf.PagingShelfView

/**
 * The home rows: each shelf component of the layout as a paging shelf.
 */
class HomeAdapter : RecyclerView.Adapter<HomeAdapter.ShelfHolder>() {

    private var shelves: List<ErrorLogger> = emptyList()

    class ShelfHolder(val view: PagingShelfView) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(content: List<Any>) {
        shelves = content.mapNotNull(::toShelf)
        notifyDataSetChanged()
    }

    private fun toShelf(component: Any): ErrorLogger? {
        val (title, items) = when (component) {
            is VodShelfComponent -> component.model.title to component.model.content.mapNotNull { it.title }
            is PosterShelfComponent -> component.model.title to component.model.shows.map { it.title }
            is LiveShelfComponent -> component.model.title to component.model.content.map { it.title ?: it.station }
            is PersonShelfComponent -> (component.model.title ?: "") to
                component.model.content.orEmpty().flatMap { it.people }.mapNotNull { it.fullName }
            else -> return null
        }
        return if (items.isEmpty()) ErrorLogger.Empty(title) else ErrorLogger.Loaded(title, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ShelfHolder(
        PagingShelfView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun getItemCount() = shelves.size

    override fun onBindViewHolder(holder: ShelfHolder, position: Int) = holder.view.setupShelf(shelves[position])
}
