/*
 * Assigns the given analytics manager to the fragment's analyticsManager field; it sets nothing
 * else on the fragment.
 */
package app.weather.detail;

import analytics.events.CompositeAnalyticsManager;
import com.valroto.weather.android.ui.detail.PreviewWeatherDetailFragment;

public final class ViewModelFactoryInjector {
  public static void setViewModelFactory(PreviewWeatherDetailFragment fragment,
                                         CompositeAnalyticsManager compositeAnalyticsManager) {
    fragment.analyticsManager = compositeAnalyticsManager;
  }
}
