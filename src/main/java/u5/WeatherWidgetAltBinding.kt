/*
 * Binds weather_widget_alt and exposes only its manage-locations button.
 */
package u5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout weather_widget_alt.
 */
class WeatherWidgetAltBinding(private val rootView: View, val manageLocationsBtn: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): WeatherWidgetAltBinding {
            // Inflated against parent but detached, so the root takes its layout params from
            // parent and the inflater returns the layout's own root; adding it afterwards keeps
            // that view as the binding's root.
            val view = inflater.inflate(R.layout.weather_widget_alt, parent, false)
            if (attachToParent) parent.addView(view)
            return WeatherWidgetAltBinding(view, view.findViewById(R.id.manage_locations_btn))
        }
    }
}
