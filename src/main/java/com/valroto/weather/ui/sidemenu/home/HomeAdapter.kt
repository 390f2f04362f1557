package com.valroto.weather.ui.sidemenu.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.core.network.layout.model.component.LiveShelfComponent
import com.valroto.weather.core.network.layout.model.component.PersonShelfComponent
import com.valroto.weather.core.network.layout.model.component.PosterShelfComponent
import com.valroto.weather.core.network.layout.model.component.VodShelfComponent
import com.valroto.weather.core.network.layout.model.component.WeeklyForecastComponent
import com.valroto.weather.ui.widget.pagingshelf.ErrorLogger
import com.valroto.weather.ui.widget.pagingshelf.PagingShelfView
import com.valroto.weather.ui.widget.weeklyforecast.WeeklyForecastView
import forecast.WeeklyForecast

/**
 * The home rows: each shelf component of the layout as a paging shelf, the weekly forecast as the
 * weekly forecast view. Components without a view are left out.
 */
class HomeAdapter : RecyclerView.Adapter<HomeAdapter.RowHolder>() {

    private var rows: List<Any> = emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(content: List<Any>) {
        rows = content.mapNotNull(::toRow)
        notifyDataSetChanged()
    }

    private fun toRow(component: Any): Any? {
        val (title, items) = when (component) {
            is WeeklyForecastComponent -> return WeeklyForecast.of(component.model)
            is VodShelfComponent -> component.model.title to component.model.content.mapNotNull { it.title }
            is PosterShelfComponent -> component.model.title to component.model.shows.map { it.title }
            is LiveShelfComponent -> component.model.title to component.model.content.map { it.title ?: it.station }
            is PersonShelfComponent -> (component.model.title ?: "") to
                component.model.content.orEmpty().flatMap { it.people }.mapNotNull { it.fullName }
            else -> return null
        }
        return if (items.isEmpty()) ErrorLogger.Empty(title) else ErrorLogger.Loaded(title, items)
    }

    override fun getItemViewType(position: Int) = if (rows[position] is WeeklyForecast) WEEKLY else SHELF

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = if (viewType == WEEKLY) WeeklyForecastView(parent.context, null) else PagingShelfView(parent.context, null)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(view)
    }

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = rows[position]) {
            is WeeklyForecast -> (holder.itemView as WeeklyForecastView).setData(row)
            is ErrorLogger -> (holder.itemView as PagingShelfView).setupShelf(row)
        }
    }

    private companion object {
        const val SHELF = 0
        const val WEEKLY = 1
    }
}
