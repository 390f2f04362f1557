/*
 * Declares one method that injects members into a NotificationManagementFragment.
 */
package app.legend;

import com.valroto.weather.android.ui.settings.NotificationManagementFragment;

public interface NotificationManagementInjector {
    void injectNotificationManagementFragment(NotificationManagementFragment obj);
}
