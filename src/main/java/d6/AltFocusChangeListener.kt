/*
 * Mirrors focus into the view's selected state, so a state_selected drawable or colour gives the
 * focused look.
 */
package d6

import android.view.View
import com.valroto.weather.ui.widget.weatherwidget.WeatherWidgetAltView

/**
 * The widget's manage-locations button shows as selected while it has focus.
 */
class AltFocusChangeListener(private val widget: WeatherWidgetAltView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        view.isSelected = hasFocus
    }
}
