/*
 * Component contract that supplies the configure activity's dependencies;
 * CurrentLocationItem.inject calls it.
 */
package weather.widget;

import com.valroto.weather.android.widget.HourlyWidgetConfigureActivity;

/**
 * Implemented by the component that injects HourlyWidgetConfigureActivity.
 */
public interface WidgetInjector {
  void inject(HourlyWidgetConfigureActivity activity);
}
