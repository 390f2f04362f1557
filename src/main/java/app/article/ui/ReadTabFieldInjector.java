/*
 * Writes the given manager directly into ReadTabFragment's analyticsManager field, with no checks.
 */
package app.article.ui;

import analytics.events.CompositeAnalyticsManager;

public final class ReadTabFieldInjector {
   /**
    * Sets the analyticsManager field on the instance.
    */
   public static void injectAnalyticsManager(ReadTabFragment instance, CompositeAnalyticsManager value) {
      instance.analyticsManager = value;
   }
}
