package app.legend;

import com.valroto.weather.android.ui.settings.SettingsFragment;

// Implemented by the generated component to inject the fragment's members.
public interface SettingsInjector {
	/**
	 * Called exactly once per fragment, by injectIfNeeded.
	 */
	void injectSettingsFragment(SettingsFragment fragment);
}
