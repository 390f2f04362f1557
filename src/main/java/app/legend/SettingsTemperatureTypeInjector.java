/*
 * Declares one method that injects members into a SettingsTemperatureTypeFragment.
 */
package app.legend;

import com.valroto.weather.android.ui.settings.SettingsTemperatureTypeFragment;

public interface SettingsTemperatureTypeInjector {
  void injectTemperatureTypeFragment(SettingsTemperatureTypeFragment obj);
}
