package app.legend;

public final class AnalyticsModule implements so.a_2 {
    public static String getKey() {
        // Despite this class's name, its key comes from SettingsViewModel's class name.
        return pn.c_2.c(SettingsViewModelName.getClassName());
    }
}
