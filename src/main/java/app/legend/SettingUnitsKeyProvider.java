package app.legend;

import dagger.internal.Preconditions;

public final class SettingUnitsKeyProvider {

	public static String getName() {
		// The view model's name is the key, so renaming it changes the key.
		return Preconditions.checkNotNullFromProvides(SettingUnitsViewModelName.getName());
	}
}
