/*
 * Holds one GcDeviceInfoProvider created at class load and returns that same instance on every
 * call.
 */
package app.ads2;

public final class SharedInstanceHolder2 {
    public static final GcDeviceInfoProvider instance = new GcDeviceInfoProvider();

    public static GcDeviceInfoProvider getInstance() {
        return instance;
    }
}
