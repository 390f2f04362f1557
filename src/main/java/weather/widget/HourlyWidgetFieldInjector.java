/*
 * Static setter that injection uses to assign the provider's widgetConfigPersistence field from
 * outside its class.
 */
package weather.widget;

import com.valroto.weather.android.widget.HourlyWidgetProvider;

public final class HourlyWidgetFieldInjector {
   /**
    * Sets the widgetConfigPersistence field on the instance.
    */
   public static void injectWidgetConfigPersistence(HourlyWidgetProvider instance, WidgetConfigPersistence value) {
      instance.widgetConfigPersistence = value;
   }
}
