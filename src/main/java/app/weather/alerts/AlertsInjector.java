/*
 * Gives WeatherAlertsFragmentBase a type to cast its generated component to before injecting.
 */
package app.weather.alerts;

import com.valroto.weather.android.ui.alerts.WeatherAlertsFragment;

/**
 * Implemented by the component that injects WeatherAlertsFragment.
 */
public interface AlertsInjector {
  void inject(WeatherAlertsFragment fragment);
}
