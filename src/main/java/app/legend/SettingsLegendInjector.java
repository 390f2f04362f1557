/*
 * Declares one method that injects members into a SettingsLegendFragment.
 */
package app.legend;

import com.valroto.weather.android.ui.settings.SettingsLegendFragment;

public interface SettingsLegendInjector {
    void injectLegendFragment(SettingsLegendFragment obj);
}
