/*
 * Returns the view model's fully qualified class name as its key string.
 */
package weather.widget;

/**
 * Supplies the lookup key for HourlyWidgetViewModel.
 */
public final class WidgetKeyProvider {
   public static String provide() {
      return "com.valroto.weather.android.widget.HourlyWidgetViewModel";
   }
}
