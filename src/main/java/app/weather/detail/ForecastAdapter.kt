/*
 * Shows the detail screen as three fixed rows and forwards taps outward: mode choices go to
 * onForecastModeSelected and alert navigation to onNavigate. submitEntries builds the row list
 * from one UI model. The timeline row hosts its own horizontal RecyclerView with a nested
 * ForecastDetailAdapter.
 */
package app.weather.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.detail.DetailMode
import com.valroto.weather.android.ui.detail.WeatherDetailViewModel.ForecastItem
import kotlin.reflect.KClass

/**
 * The weather detail screen's rows: current conditions (its alert badge opens the alerts), the
 * hourly/daily selector and the forecast timeline of the selected mode.
 */
class ForecastAdapter(
    private val onForecastModeSelected: (DetailMode) -> Unit,
    private val onNavigate: (AlertsArgs) -> Unit,
) : MultiTypeAdapter<Any>(ItemTypeRegistry()) {

    /**
     * Wraps the timeline list so it has its own class, which createHolder needs to pick
     * TimelineViewHolder; a bare List would match no branch.
     */
    data class Timeline(val items: List<ForecastItem>)

    fun submitEntries(sections: WeatherDetailSectionsWithThemeUiModel) {
        /**
         * Every submit passes exactly these three rows in this order, wrapping the timeline anew
         * each time.
         */
        updateItems(listOf(sections.currentConditions, sections.modeSelector, Timeline(sections.timeline)))
    }

    /**
     * Holders are chosen by exact item class. A row whose class is not one of these three, a
     * subclass included, throws when its holder is created.
     */
    override fun createHolder(parent: ViewGroup, type: KClass<out Any>): BaseViewHolder<out Any, *> = when (type) {
        DetailState.CurrentConditions::class -> CurrentConditionsViewHolder(parent, true, onNavigate)
        DetailState.ForecastModeSelector::class -> ModeSelectorViewHolder(parent, onForecastModeSelected)
        // The row view is a RecyclerView built in code instead of inflated from a layout.
        Timeline::class -> TimelineViewHolder(RecyclerView(parent.context))
        else -> throw IllegalArgumentException("Invalid view type passed")
    }

    /**
     * A horizontal list of the timeline's entries.
     */
    private class TimelineViewHolder(private val list: RecyclerView) :
        BaseViewHolder<Timeline, ViewBinding>(ViewBinding { list }) {

        // Each holder owns one nested adapter, created with the holder and reused across binds.
        private val adapter = ForecastDetailAdapter()

        init {
            // The params must be RecyclerView.LayoutParams because the view is a child of the
            // outer list; it spans the full width and takes its content's height.
            list.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }

        override fun bind(item: Timeline) {
            // Binding only swaps the nested adapter's items; the layout manager and adapter set in
            // init stay in place.
            adapter.setItems(item.items)
        }
    }
}
