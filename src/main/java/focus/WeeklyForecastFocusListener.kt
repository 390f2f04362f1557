/*
 * Looks up the earth view by id on every focus change; GONE rather than INVISIBLE, so the hidden
 * globe takes no space.
 */
package focus

import android.view.View
import com.valroto.weather.R
import com.valroto.weather.ui.widget.weeklyforecast.WeeklyForecastView

/**
 * Shows the weekly forecast's globe while its title has focus.
 */
class WeeklyForecastFocusListener(private val view: WeeklyForecastView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        view.findViewById<View>(R.id.earth).visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
