/*
 * Writes a battery level and a charging flag into a Bundle under device, then battery, creating
 * the nested bundles when absent and keeping any existing keys in them.
 */
package app.ads2;

import android.os.Bundle;

public final class BatteryInfoWriter implements DataProcessor {
    public final double batteryLevel;
    public final boolean charging;

    public BatteryInfoWriter(double level, boolean isCharging) {
        this.batteryLevel = level;
        this.charging = isCharging;
    }

    @Override
    public final void writeTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        Bundle deviceBundle = BundleUtil.getOrCreateBundle(bundle, "device");
        // Putting the bundle back attaches a newly created one to its parent; for an existing one
        // it just rewrites the same entry.
        bundle.putBundle("device", deviceBundle);
        Bundle batteryBundle = BundleUtil.getOrCreateBundle(deviceBundle, "battery");
        deviceBundle.putBundle("battery", batteryBundle);
        batteryBundle.putBoolean("is_charging", this.charging);
        // Example: an empty bundle ends up with device.battery holding is_charging and
        // battery_level.
        batteryBundle.putDouble("battery_level", this.batteryLevel);
    }
}
