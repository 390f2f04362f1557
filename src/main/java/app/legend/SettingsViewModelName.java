/*
 * Returns the fully qualified class name of the settings view model.
 */
package app.legend;

public final class SettingsViewModelName {
    public static String getClassName() {
        return "com.valroto.weather.android.ui.settings.SettingsViewModel";
    }
}
