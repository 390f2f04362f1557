/*
 * Binds weather_widget: inflate builds the widget, prepares its details list and groups the views
 * into the binding. WeatherDetails looks up its fields inside the included weather_details view
 * only, and DetailsList wraps the RecyclerView, so callers reach nested views through these two
 * holders.
 */
package u5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout weather_widget (with its included weather_details and details list).
 */
class WeatherWidgetBinding(
    private val rootView: View,
    val manageLocationsBtn: Button,
    val clock: TextClock,
    val weatherDetails: WeatherDetails,
    val detailsList: DetailsList,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Each field is found once, at construction, by searching the subtree under view rather than
     * the whole widget.
     */
    class WeatherDetails(view: View) {
        val background: View = view.findViewById(R.id.background)
        val locationName: TextView = view.findViewById(R.id.location_name)
        val conditionIcon: ImageView = view.findViewById(R.id.condition_icon)
        val conditionLabel: TextView = view.findViewById(R.id.condition_label)
        val temperature: TextView = view.findViewById(R.id.temperature)
        val highLow: TextView = view.findViewById(R.id.high_low)
        val windSpeed: TextView = view.findViewById(R.id.wind_speed)
        val precipitation: TextView = view.findViewById(R.id.precipitation)
        val dayNightIcon: ImageView = view.findViewById(R.id.day_night_icon)
    }

    class DetailsList(val root: RecyclerView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): WeatherWidgetBinding {
            // Inflated detached and then added, so the returned root is the widget's own view, not
            // parent.
            val view = inflater.inflate(R.layout.weather_widget, parent, false)
            if (attachToParent) parent.addView(view)
            val list = view.findViewById<RecyclerView>(R.id.details_list)
            // A RecyclerView lays out no rows without a layout manager; this one gives a vertical
            // list that uses the widget's context.
            list.layoutManager = LinearLayoutManager(view.context)
            return WeatherWidgetBinding(
                view, view.findViewById(R.id.manage_locations_btn), view.findViewById(R.id.clock),
                WeatherDetails(view.findViewById(R.id.weather_details)), DetailsList(list),
            )
        }
    }
}
