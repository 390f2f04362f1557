package app.legend;

import keys.KeyUtil;
import provider.KeyProvider;

public final class NotificationManagementName implements KeyProvider {

	public static String getName() {
		// The name is derived by hashing the view model name, so changing that name changes this
		// key.
		return KeyUtil.hash(NotificationManagementViewModelName.getName());
	}
}
