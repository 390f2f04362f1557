/*
 * Writes the given CompositeAnalyticsManager straight into ReadFragment's analyticsManager field;
 * nothing else happens.
 */
package app.article.ui;

import com.valroto.weather.android.ui.read.ReadFragment;
import analytics.events.CompositeAnalyticsManager;

public final class ReadFieldInjector {
   /**
    * Sets the analyticsManager field on the instance.
    */
   public static void injectAnalyticsManager(ReadFragment instance, CompositeAnalyticsManager value) {
      instance.analyticsManager = value;
   }
}
