/*
 * The init block casts both the view and the application context, so a subclass other than
 * WeatherWidgetView, or an application of another class, throws ClassCastException during
 * construction. The subclass must declare savedLocationsProvider without an initializer, otherwise
 * its own initializer runs later and replaces the injected value.
 */
package d6

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valroto.weather.FoxApplication
import com.valroto.weather.ui.widget.weatherwidget.WeatherWidgetView

/**
 * Base of the weather widget: as an injecting view base does, it sets the widget's injected field
 * (the app's saved locations) while the widget is built, before the widget's own fields are.
 */
abstract class BaseWeatherWidgetView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        (this as WeatherWidgetView).savedLocationsProvider =
            (context.applicationContext as FoxApplication).configInteractor.savedLocationsProvider
    }
}
