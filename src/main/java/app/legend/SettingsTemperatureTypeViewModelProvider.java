/*
 * Returns the temperature type view model class name, passed through Dagger's provides-method null
 * check.
 */
package app.legend;

import dagger.internal.Preconditions;

public final class SettingsTemperatureTypeViewModelProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SettingsTemperatureTypeViewModelName.getClassName());
    }
}
