/*
 * Static setters that each assign one dependency to a MainActivity field: the analytics manager
 * and the PushStateHandler held in appConfig.
 */
package app.push;

import com.valroto.weather.android.MainActivity;

import analytics.events.CompositeAnalyticsManager;

public final class MainActivityFieldInjector {
   

   public static void injectFactory(MainActivity instance, CompositeAnalyticsManager compositeAnalyticsManager) {
      instance.analyticsManager = compositeAnalyticsManager;
   }

   public static void injectSettings(MainActivity instance, PushStateHandler appConfig) {
      instance.appConfig = appConfig;
   }
}
