/*
 * Builds, when the class loads, a lookup table indexed by NotificationTheme ordinal.
 */
package app.legend;

import com.valroto.weather.android.ui.settings.NotificationPreferences;

// Maps NotificationPreferences.NotificationTheme ordinals to switch case labels.
public final class NotificationPreferencesSwitchMap {
	/**
	 * Sized from values(), so every ordinal is a valid index; only FoxWeatherStories is set, to 1,
	 * and every other theme reads 0.
	 */
	public static final int[] $SwitchMap$com$fox$weather$android$ui$settings$NotificationPreferences$Category =
		new int[NotificationPreferences.NotificationTheme.values().length];

	static {
		$SwitchMap$com$fox$weather$android$ui$settings$NotificationPreferences$Category[NotificationPreferences.NotificationTheme.FoxWeatherStories.ordinal()] = 1;
	}
}
