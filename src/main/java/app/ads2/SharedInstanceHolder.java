/*
 * Holds one eagerly created g9_2 that every getInstance() call returns.
 */
package app.ads2;

import com.google.android.gms.internal.ads.g9_2;

public final class SharedInstanceHolder {
    public static final g9_2 instance = new g9_2();

    public static g9_2 getInstance() {
        return instance;
    }
}
