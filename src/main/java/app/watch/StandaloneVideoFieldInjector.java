/*
 * Assigns the analytics manager to StandaloneVideoFragment's analyticsManager field, overwriting
 * any previous value.
 */
package app.watch;

import com.valroto.weather.android.ui.watch.StandaloneVideoFragment;

import analytics.events.CompositeAnalyticsManager;

public final class StandaloneVideoFieldInjector {
   

   public static void setFragmentFactory(StandaloneVideoFragment instance, CompositeAnalyticsManager compositeAnalyticsManager) {
      instance.analyticsManager = compositeAnalyticsManager;
   }
}
