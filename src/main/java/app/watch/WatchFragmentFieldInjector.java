/*
 * Assigns the analytics manager to WatchFragment's analyticsManager field, replacing whatever was
 * there.
 */
package app.watch;

import com.valroto.weather.android.ui.watch.WatchFragment;

import analytics.events.CompositeAnalyticsManager;

public final class WatchFragmentFieldInjector {
   

   public static void setWatchFragmentFactory(WatchFragment instance, CompositeAnalyticsManager compositeAnalyticsManager) {
      instance.analyticsManager = compositeAnalyticsManager;
   }
}
