/*
 * The init block casts both the view and the application context, so any other subclass, or an
 * application of another class, fails with ClassCastException while the view is built. The
 * subclass has to declare screenRouter without an initializer (for example lateinit), or its own
 * initializer would overwrite the injected value.
 */
package d6

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valroto.weather.FoxApplication
import com.valroto.weather.ui.widget.weatherwidget.WeatherWidgetAltView

/**
 * Base of the other weather widget: as an injecting view base does, it sets the widget's injected
 * field (the app's screen router) while the widget is built, before the widget's own fields are.
 */
abstract class BaseWeatherWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        (this as WeatherWidgetAltView).screenRouter =
            (context.applicationContext as FoxApplication).configInteractor.screenRouter
    }
}
