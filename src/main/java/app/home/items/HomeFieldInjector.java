/*
 * Writes the given CompositeAnalyticsManager directly into HomeFragment's analyticsManager field;
 * nothing else happens.
 */
package app.home.items;

import com.valroto.weather.android.ui.home.HomeFragment;
import analytics.events.CompositeAnalyticsManager;

public final class HomeFieldInjector {
   /**
    * Sets the analyticsManager field on the instance.
    */
   public static void injectAnalyticsManager(HomeFragment instance, CompositeAnalyticsManager value) {
      instance.analyticsManager = value;
   }
}
