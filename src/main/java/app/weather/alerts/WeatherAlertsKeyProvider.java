/*
 * Returns the same fixed string, the view model's fully qualified class name, on every call.
 */
package app.weather.alerts;

/**
 * Supplies the lookup key for WeatherAlertsViewModel.
 */
public final class WeatherAlertsKeyProvider {
   public static String provide() {
      return "com.valroto.weather.android.ui.alerts.WeatherAlertsViewModel";
   }
}
