package app.legend;

import keys.KeyUtil;
import provider.KeyProvider;

public final class SettingUnitsKeyProvider implements KeyProvider {

	public static String getName() {
		// Hashes the view model name, so renaming it changes the key.
		return KeyUtil.hash(SettingUnitsViewModelName.getName());
	}
}
