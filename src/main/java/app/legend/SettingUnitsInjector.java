package app.legend;

import com.valroto.weather.android.ui.settings.SettingUnitsFragment;

// Implemented by the generated component to inject the fragment's members.
public interface SettingUnitsInjector {
	/**
	 * Called exactly once per fragment, by injectIfNeeded.
	 */
	void injectSettingUnitsFragment(SettingUnitsFragment fragment);
}
