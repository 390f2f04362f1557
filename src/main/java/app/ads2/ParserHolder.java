/*
 * Holds one oa_2 created when the class loads and returned by getInstance to every caller.
 */
package app.ads2;

public final class ParserHolder {
    public static final com.google.android.gms.internal.ads.oa_2 instance;

    public static com.google.android.gms.internal.ads.oa_2 getInstance() {
        return instance;
    }

    static {
        instance = new com.google.android.gms.internal.ads.oa_2();
    }
}
