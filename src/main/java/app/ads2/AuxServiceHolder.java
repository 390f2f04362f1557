/*
 * Holds one AuxComponent, created at class initialization, and returns that same instance on every
 * getInstance call.
 */
package app.ads2;

public final class AuxServiceHolder {
    public static final AuxComponent INSTANCE = new AuxComponent();

    public static AuxComponent getInstance() {
        return INSTANCE;
    }
}
