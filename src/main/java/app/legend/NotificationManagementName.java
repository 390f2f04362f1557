package app.legend;

import dagger.internal.Preconditions;

public final class NotificationManagementName {

	public static String getName() {
		// The messaging theme view model's name is the key, so changing that name changes this
		// key.
		return Preconditions.checkNotNullFromProvides(NotificationMessagingThemeViewModelName.getClassName());
	}
}
