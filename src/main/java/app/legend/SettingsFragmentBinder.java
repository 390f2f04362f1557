/*
 * Writes the given analytics manager straight into SettingsFragment's notifications field; a null
 * argument is stored as it is.
 */
package app.legend;

import analytics.events.CompositeAnalyticsManager;

import com.valroto.weather.android.ui.settings.SettingsFragment;

public final class SettingsFragmentBinder {

	public static void setNotifications(SettingsFragment fragment, CompositeAnalyticsManager notifications) {
		fragment.notifications = notifications;
	}
}
