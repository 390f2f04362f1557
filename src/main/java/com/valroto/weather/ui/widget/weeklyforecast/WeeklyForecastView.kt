package com.valroto.weather.ui.widget.weeklyforecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import adapter.WeeklyForecastAdapter
import databinding.WeeklyForecastViewBinding
import focus.WeeklyForecastFocusListener
import forecast.WeeklyForecast

class WeeklyForecastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    private val binding = WeeklyForecastViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(weeklyForecast: WeeklyForecast) {
        binding.title.text = weeklyForecast.title

        val adapter = WeeklyForecastAdapter(weeklyForecast.dailyForecasts)
        // One grid column per daily forecast, so every day sits in a single row; an empty list
        // still gets one column, as GridLayoutManager needs a span count of at least one.
        val layoutManager = GridLayoutManager(context, weeklyForecast.dailyForecasts.size.coerceAtLeast(1))

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    init {
        // Sets the initial visibility to match the title's focus; the listener below keeps it in
        // step afterwards.
        binding.earth.visibility = if (binding.title.hasFocus()) VISIBLE else GONE
        binding.title.onFocusChangeListener = WeeklyForecastFocusListener(this)
    }
}
