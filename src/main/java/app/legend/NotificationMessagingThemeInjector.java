/*
 * Declares one method that injects members into a NotificationMessagingThemeFragment.
 */
package app.legend;

import com.valroto.weather.android.ui.settings.NotificationMessagingThemeFragment;

public interface NotificationMessagingThemeInjector {
    void injectMessagingThemeFragment(NotificationMessagingThemeFragment obj);
}
