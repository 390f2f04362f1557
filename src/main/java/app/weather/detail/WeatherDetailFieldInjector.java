/*
 * Assigns an analytics manager straight to the fragment's field. That field must be public for
 * this class, in another package, to write it.
 */
package app.weather.detail;

import com.valroto.weather.android.ui.detail.PreviewWeatherDetailFragment;
import analytics.events.CompositeAnalyticsManager;

public final class WeatherDetailFieldInjector {
   /**
    * Sets the analyticsManager field on the instance.
    */
   public static void injectAnalyticsManager(PreviewWeatherDetailFragment instance, CompositeAnalyticsManager value) {
      instance.analyticsManager = value;
   }
}
