/*
 * Returns the fully qualified class name of the notification messaging theme view model.
 */
package app.legend;

public final class NotificationMessagingThemeViewModelName {
    public static String getClassName() {
        return "com.valroto.weather.android.ui.settings.NotificationMessagingThemeViewModel";
    }
}
