/*
 * Stores one process-wide context: init keeps the application context, or the passed context when
 * that is null, and getContext returns null until init has run.
 */
package tv.belsario.utils;

import android.content.Context;

/** Keeps the application context for the SDK's utilities. */
public class UtilsManager {
    private static Context sContext;

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        sContext = appContext != null ? appContext : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
