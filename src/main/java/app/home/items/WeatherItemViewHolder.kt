/*
 * Renders one home list row whose look depends on a weather state: loading, error, success or
 * empty. Construction wires up the location pill adapter, the child view holders for conditions,
 * precipitation, mode, graph and details, and the button listeners, all of which forward user
 * actions to the supplied callbacks. Each bind animates the background toward the state's color,
 * sets the illustration and feeds pill items to the adapter. It then hides and shows groups of
 * containers so that one state's views are on screen, binding the child holders only for success.
 */
package app.home.items

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.items.HomeAdapterItem.WeatherState
import app.locations.PlaceId
import app.push.parseDateTime
import app.recyclerview.BaseViewHolder
import app.weather.detail.CurrentConditionsViewHolder
import app.weather.detail.DetailState
import app.weather.detail.ForecastDetailsViewHolder
import app.weather.detail.ForecastGraphViewHolder
import app.weather.detail.ModeSelectorViewHolder
import app.weather.detail.NarrativeViewHolder
import app.weather.detail.PrecipitationGraphViewHolder
import com.valroto.weather.R
import app.ui.binding.WeatherHomeItemBinding
import com.valroto.weather.android.network.json.PrecipitationEvent
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.detail.DetailMode
import java.time.LocalDateTime

class WeatherItemViewHolder(
    parent: ViewGroup,
    private val callbacks: Callbacks,
) : BaseViewHolder<WeatherState, WeatherHomeItemBinding>(parent, WeatherHomeItemBinding::inflate) {

    /**
     * Everything the row reports outward; the holder keeps no selection or other state of its own
     * and only forwards these calls.
     */
    interface Callbacks {
        fun onAlertBadgeClick(alertsArgs: AlertsArgs)
        fun onForecastIndexSelected(index: Int)
        fun onModeSelected(mode: DetailMode)
        fun onRetryClick()
        fun onSearchLocationsClick(isSelected: Boolean)
        fun onSavedLocationClick(placeId: PlaceId, isSelected: Boolean)
        fun onAddLocationClick()
    }

    /**
     * Only the search and saved-place actions reach the pill row, and add-location pills are
     * handed the search callback too, so no pill tap calls onAddLocationClick.
     */
    private val locationPillsAdapter = LocationPillsAdapter(
        onSearchLocationsClick = { isSelected ->
            callbacks.onSearchLocationsClick(isSelected)
        },
        onSavedLocationClick = { placeId, isSelected ->
            callbacks.onSavedLocationClick(placeId, isSelected)
        },
    )

    /**
     * Child holders draw into containers of this binding; their item views are attached once in
     * init, and bind only rebinds their data.
     */
    private val currentConditions = CurrentConditionsViewHolder(
        binding.currentConditionsContainer,
        isHome = true,
        callbacks::onAlertBadgeClick
    )
    private val precipitationTool = NarrativeViewHolder(binding.precipitationToolContainer)
    private val precipitationGraph = PrecipitationGraphViewHolder(binding.precipitationGraphContainer)
    private val modeSelector = ModeSelectorViewHolder(binding.modeSelectorContainer, callbacks::onModeSelected)
    private val graph = ForecastGraphViewHolder(binding.graphContainer, callbacks::onForecastIndexSelected)
    private val details = ForecastDetailsViewHolder(binding.detailsContainer)

    private val noLocationsViews: List<ConstraintLayout> =
        listOf(binding.noLocationsContainer.root)
    /**
     * The pill row is in both this group and contentViews, so the error branch must hide
     * contentViews before showing this group, or the pills would end up hidden.
     */
    private val errorStateViews: List<ViewGroup> =
        listOf(binding.errorContainer.root, binding.locationPillsContainer.root)
    private val contentViews: List<ViewGroup> =
        listOf(
            binding.currentConditionsContainer,
            binding.precipitationToolContainer,
            binding.precipitationGraphContainer,
            binding.modeSelectorContainer,
            binding.graphContainer,
            binding.detailsContainer,
            binding.locationPillsContainer.root
        )
    private val loadingViews: List<LinearLayout> =
        listOf(binding.loadingContainer.root)

    init {
        binding.locationPillsContainer.savedLocationsRecyclerview.adapter = locationPillsAdapter

        binding.errorContainer.refreshButton.setOnClickListener {
            callbacks.onRetryClick()
        }

        binding.noLocationsContainer.addLocationButton.setOnClickListener {
            // The empty-state add button opens search as if nothing were selected, while the
            // enable button is the only path to onAddLocationClick.
            callbacks.onSearchLocationsClick(isSelected = false)
        }

        binding.noLocationsContainer.enableLocationButton.setOnClickListener {
            callbacks.onAddLocationClick()
        }


        binding.currentConditionsContainer.addView(currentConditions.itemView)
        binding.precipitationToolContainer.addView(precipitationTool.itemView)
        binding.precipitationGraphContainer.addView(precipitationGraph.itemView)
        binding.modeSelectorContainer.addView(modeSelector.itemView)
        binding.graphContainer.addView(graph.itemView)
        binding.detailsContainer.addView(details.itemView)
    }

    override fun bind(item: WeatherState) {
        val imageResource: Int
        val bgResource: Int

        when (item) {
            is WeatherState.Loading, is WeatherState.Error -> {
                // A resource id of 0 is passed to setImageResource below, leaving no illustration
                // for loading, error and empty.
                imageResource = 0
                bgResource = R.color.home_weather_fallback_state_bkg
            }

            is WeatherState.Success -> {
                imageResource = item.illustrationResource
                bgResource = item.backgroundColorResource
            }

            WeatherState.Empty -> {
                imageResource = 0
                bgResource = R.color.home_weather_fallback_state_bkg
            }
        }
        // Animate the background color change
        val targetColor = binding.root.resources.getColor(bgResource, null)
        val currentDrawable = binding.background.drawable
        // If the background is not a plain color yet, the start color falls back to the target, so
        // the animator runs from target to target and the color simply appears.
        val currentColor = when (currentDrawable) {
            is ColorDrawable -> currentDrawable.color
            else -> targetColor
        }

        // Over 500 ms each frame installs a new ColorDrawable, which the next bind reads as its
        // start color, so a rebind mid-animation continues from the color last drawn.
        ValueAnimator.ofArgb(currentColor, targetColor).apply {
            duration = 500 // milliseconds
            addUpdateListener { animator ->
                val animatedColor = animator.animatedValue as Int
                binding.background.setImageDrawable(ColorDrawable(animatedColor))
            }
            start()
        }

        binding.weatherIllustration.setImageResource(imageResource)
        // Loading and empty leave the adapter's last pill list in place; the pill row is hidden in
        // those states anyway.
        val pillsItem = when (item) {
            is WeatherState.Success -> item.locationPillItems
            is WeatherState.Error -> item.locationPillItems
            WeatherState.Loading, WeatherState.Empty -> null
        }

        pillsItem?.let { locationPillsAdapter.updateItems(it) }

        // Handle visibility
        when (item) {
            is WeatherState.Loading -> {
                hideViews(errorStateViews)
                hideViews(contentViews)
                hideViews(noLocationsViews)
                showViews(loadingViews)
            }

            is WeatherState.Error -> {
                hideViews(contentViews)
                hideViews(noLocationsViews)
                hideViews(loadingViews)
                showViews(errorStateViews)
                binding.errorContainer.errorTitle.text = item.title
                binding.errorContainer.errorMessage.text = item.message
            }

            is WeatherState.Success -> {
                hideViews(errorStateViews)
                hideViews(noLocationsViews)
                hideViews(loadingViews)
                showViews(contentViews)
                currentConditions.bind(item.currentConditions)
                // showViews just made both precipitation containers visible, so this block and the
                // null check below settle them again: the graph shows only when the tool exists
                // and at least one near-term event remains, and otherwise it is hidden.
                item.precipitationTool?.let {
                    binding.precipitationToolContainer.visibility = View.VISIBLE
                    precipitationTool.bind(it)
                    // If the tool is present but the event data is null, the graph container is
                    // hidden and is not rebound.
                    if (item.precipitationEventData == null) {
                        binding.precipitationGraphContainer.visibility = View.GONE
                    }
                    item.precipitationEventData?.let {
                        val nearTermEvents = getNearTermPrecipitationEvents(it)
                        if (nearTermEvents.isNotEmpty()) {
                            binding.precipitationGraphContainer.visibility = View.VISIBLE
                            precipitationGraph.bind(nearTermEvents)
                        } else {
                            binding.precipitationGraphContainer.visibility = View.GONE
                        }
                    }
                }
                if (item.precipitationTool == null) {
                    binding.precipitationToolContainer.visibility = View.GONE
                    binding.precipitationGraphContainer.visibility = View.GONE
                }
                modeSelector.bind(item.modeSelector)
                graph.bind(item.graph)
                details.bind(item.details)

            }

            WeatherState.Empty -> {
                hideViews(errorStateViews)
                hideViews(contentViews)
                hideViews(loadingViews)
                showViews(noLocationsViews)
            }
        }
    }

    // Keeps events with precipitation that start, end or span within the next hour.
    private fun getNearTermPrecipitationEvents(precipitationEventData: DetailState.PrecipitationEventData) : List<PrecipitationEvent> {
        // Taken once so that both bounds and every event compare against the same instant; for now
        // 10:00 the window runs from 10:00 to 11:00.
        val now = LocalDateTime.now()
        val nextHourDate = now.plusHours(1)

        // This first pass drops events without intensity or times, which keeps the non-null
        // assertions in the next pass from throwing.
        return precipitationEventData.precipitationEvents.filter {
            // Events with no intensity or no times are dropped before any time parsing is done.
            it.intensity > 0 && it.eventStartLocal != null && it.eventEndLocal != null
        }.filter {
            // At 10:00, events 09:30 to 10:20 and 10:30 to 11:30 pass, 09:00 to 12:00 passes as
            // spanning, and 09:00 to 09:50 and 11:10 to 12:00 fail; comparisons are strict, so
            // times exactly at 10:00 or 11:00 do not match.
            val start = parseDateTime(it.eventStartLocal!!)
            val end = parseDateTime(it.eventEndLocal!!)

            (start.isAfter(now) && start.isBefore(nextHourDate)) ||
                (end.isAfter(now) && end.isBefore(nextHourDate)) ||
                (end.isAfter(nextHourDate) && start.isBefore(now))
        }
    }

    private fun showViews(views: List<View>) {
        views.forEach { view ->
            view.visibility = View.VISIBLE
        }
    }

    /**
     * GONE, unlike INVISIBLE, takes the views out of layout, so hidden state groups leave no gap.
     */
    private fun hideViews(views: List<View>) {
        views.forEach { view ->
            view.visibility = View.GONE
        }
    }
}
