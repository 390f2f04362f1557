package app.legend;

import com.valroto.weather.android.ui.settings.SettingsDoNotSellFragment;

// Implemented by the generated component to inject the fragment's members.
public interface SettingsDoNotSellInjector {
	/**
	 * Called exactly once per fragment, by injectIfNeeded.
	 */
	void injectSettingsDoNotSellFragment(SettingsDoNotSellFragment fragment);
}
