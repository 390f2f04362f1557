/*
 * Holds one SharedComponent created at class initialization and returns that same instance from
 * every getInstance call.
 */
package app.ads2;

public final class ServiceHolder {
    public static final SharedComponent INSTANCE = new SharedComponent();

    public static SharedComponent getInstance() {
        return INSTANCE;
    }
}
