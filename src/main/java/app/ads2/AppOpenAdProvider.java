/*
 * Provides the constant ad type name app_open_ad; get() returns it through getAdTypeName, and
 * create hands out the single instance kept by AppOpenAdProviderHolder.
 */
package app.ads2;

public final class AppOpenAdProvider implements Factory {
    public static AppOpenAdProvider create() {
        return AppOpenAdProviderHolder.getInstance();
    }

    public static String getAdTypeName() {
        String str = "app_open_ad";

        Preconditions2.checkNotNull(str, "Cannot return null from a non-@Nullable @Provides method");
        return str;
    }

    @Override
    public final Object get() {
        return getAdTypeName();
    }
}
