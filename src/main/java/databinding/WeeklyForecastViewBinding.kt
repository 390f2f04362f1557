/*
 * Inflates weekly_forecast_view and keeps its title, the earth image that
 * WeeklyForecastFocusListener shows and hides, and the list of days.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout weekly_forecast_view.
 */
class WeeklyForecastViewBinding(
    private val rootView: View,
    val title: TextView,
    val earth: ImageView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent is required here, so the root always gets layout params generated from it,
         * even when it is not attached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): WeeklyForecastViewBinding {
            val root = inflater.inflate(R.layout.weekly_forecast_view, parent, attachToParent)
            return WeeklyForecastViewBinding(
                root,
                root.findViewById(R.id.title),
                root.findViewById(R.id.earth),
                root.findViewById(R.id.recycler_view),
            )
        }
    }
}
