/*
 * Assigns the radar fragment's analytics manager from outside the fragment by writing straight to
 * its field, so the call must come before the fragment reads it.
 */
package app.radar;

import com.valroto.weather.android.ui.radar.RadarFragment;

import analytics.events.CompositeAnalyticsManager;

public final class RadarFieldInjector {

   /**
    * Sets the analytics manager on the fragment instance.
    */
   public static void injectAnalyticsManager(RadarFragment instance, CompositeAnalyticsManager compositeAnalyticsManager) {
      instance.analyticsManager = compositeAnalyticsManager;
   }
}
