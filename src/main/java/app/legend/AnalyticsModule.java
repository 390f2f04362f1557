/*
 * Returns the settings view model's class name, passed through Dagger's provides-method null
 * check.
 */
package app.legend;

import dagger.internal.Preconditions;

public final class AnalyticsModule {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SettingsViewModelName.getClassName());
    }
}
