/*
 * Turns the home layout's components into typed rows and picks a view by the row's type.
 * WeeklyForecast goes to the forecast view, LiveChannel to the live preview, and the ErrorLogger
 * shelf states to a paging shelf. submit replaces all rows at once.
 */
package com.valroto.weather.ui.sidemenu.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import channel.LiveChannel
import com.valroto.weather.R
import com.valroto.weather.core.network.layout.model.component.LivePreviewComponent
import com.valroto.weather.core.network.layout.model.component.LiveShelfComponent
import com.valroto.weather.core.network.layout.model.component.PersonShelfComponent
import com.valroto.weather.core.network.layout.model.component.PosterShelfComponent
import com.valroto.weather.core.network.layout.model.component.VodShelfComponent
import com.valroto.weather.core.network.layout.model.component.WeeklyForecastComponent
import com.valroto.weather.ui.widget.livepreview.LivePreviewView
import com.valroto.weather.ui.widget.pagingshelf.ErrorLogger
import com.valroto.weather.ui.widget.pagingshelf.PagingShelfView
import com.valroto.weather.ui.widget.weeklyforecast.WeeklyForecastView
import forecast.WeeklyForecast

/**
 * The home rows: each shelf component of the layout as a paging shelf, the weekly forecast as the
 * weekly forecast view, a live preview as the live preview of its channel. Components without a view
 * are left out.
 */
class HomeAdapter : RecyclerView.Adapter<HomeAdapter.RowHolder>() {

    /**
     * Holds the converted rows, never the raw components, so the view type and bind code only meet
     * WeeklyForecast, LiveChannel or ErrorLogger.
     */
    private var rows: List<Any> = emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(content: List<Any>) {
        // Unknown components map to null and are dropped, so positions count only shown rows:
        // three components with one unknown give two rows.
        rows = content.mapNotNull(::toRow)
        notifyDataSetChanged()
    }

    private fun toRow(component: Any): Any? {
        // The forecast and the live preview return their row at once, while each shelf type yields
        // a title and a list of item names. Vod shelves drop items without a title, and live
        // shelves use the station when the title is null. A person shelf without a title gets an
        // empty one and lists the full names of all people across its content.
        val (title, items) = when (component) {
            is WeeklyForecastComponent -> return WeeklyForecast.of(component.model)
            is LivePreviewComponent -> return component.model.run { LiveChannel(title, subtitle, watchId, thumbnailUrl) }
            is VodShelfComponent -> component.model.title to component.model.content.mapNotNull { it.title }
            is PosterShelfComponent -> component.model.title to component.model.shows.map { it.title }
            is LiveShelfComponent -> component.model.title to component.model.content.map { it.title ?: it.station }
            is PersonShelfComponent -> (component.model.title ?: "") to
                component.model.content.orEmpty().flatMap { it.people }.mapNotNull { it.fullName }
            else -> return null
        }
        // A shelf whose items were all filtered out is still shown, as Empty with its title: a vod
        // shelf of two untitled items becomes Empty.
        return if (items.isEmpty()) ErrorLogger.Empty(title) else ErrorLogger.Loaded(title, items)
    }

    /**
     * Any row that is neither WeeklyForecast nor LiveChannel is a shelf, which matches what toRow
     * builds.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is WeeklyForecast -> WEEKLY
        is LiveChannel -> PREVIEW
        else -> SHELF
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = when (viewType) {
            WEEKLY -> WeeklyForecastView(parent.context, null)
            PREVIEW -> LivePreviewView(parent.context, null)
            else -> PagingShelfView(parent.context, null)
        }
        // Live previews get the fixed live_preview_height, while the other rows wrap their
        // content.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (viewType == PREVIEW) parent.resources.getDimensionPixelSize(R.dimen.live_preview_height) else ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(view)
    }

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the matching view for the row's type.
        when (val row = rows[position]) {
            is WeeklyForecast -> (holder.itemView as WeeklyForecastView).setData(row)
            is ErrorLogger -> (holder.itemView as PagingShelfView).setupShelf(row)
            is LiveChannel -> (holder.itemView as LivePreviewView).setData(row, position, null)
        }
    }

    private companion object {
        const val SHELF = 0
        const val WEEKLY = 1
        const val PREVIEW = 2
    }
}
