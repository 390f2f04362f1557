/*
 * Exposes one AdapterSettings instance created at class load, and every getInstance call returns
 * it.
 */
package app.ads2;

public final class AdapterHolder {

    public static final AdapterSettings INSTANCE = new AdapterSettings();

    public static AdapterSettings getInstance() {
        return INSTANCE;
    }
}
