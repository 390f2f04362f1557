/*
 * An alternative weather widget. On construction it builds its view model from screenRouter,
 * inflates its layout as a child of this view, and then gives the manage-locations button a
 * focus-change listener bound to this view.
 */
package com.valroto.weather.ui.widget.weatherwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import d6.AltFocusChangeListener
import d6.BaseWeatherWidget
import u5.WeatherWidgetAltBinding
import navigation.ScreenRouter

class WeatherWidgetAltView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE
) : BaseWeatherWidget(context, attrs, defStyleAttr) {
    lateinit var screenRouter: ScreenRouter
    /**
     * This initializer runs during construction; screenRouter is set before it, by the base while
     * it is built.
     */
    private val viewModel = WeatherWidgetViewAltViewModel(screenRouter)
    /**
     * Declared after viewModel and before init, so the layout exists by the time init reaches the
     * button.
     */
    private val binding: WeatherWidgetAltBinding =
        WeatherWidgetAltBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        binding.manageLocationsBtn.apply {
            onFocusChangeListener = AltFocusChangeListener(this@WeatherWidgetAltView)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
