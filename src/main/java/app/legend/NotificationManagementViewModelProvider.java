package app.legend;

public final class NotificationManagementViewModelProvider implements so.a_2 {
    public static String getKey() {
        // The key comes from getClassName(); changing that string changes the key.
        return pn.c_2.c(NotificationManagementViewModelName.getClassName());
    }
}
