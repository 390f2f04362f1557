/*
 * Fills a Bundle, received as Object, with signal entries: app_open_version becomes "2" once the
 * version's minorVersion reaches the threshold read from the APP_OPEN_VERSION flag, and avo
 * becomes "p" for orientation 1 or "l" for orientation 2.
 */
package app.ads2;

import android.os.Bundle;

/**
 * Adds the app open version and orientation values to a signal bundle.
 */
public final class AppOpenSignalListener implements DataProcessor {
    public final OrientationInfo state;
    public final VersionParcel version;

    public AppOpenSignalListener(OrientationInfo state, VersionParcel version) {
        this.state = state;
        this.version = version;
    }

    @Override
    public final void process(Object obj) {
        Bundle bundle = (Bundle) obj;
        Flag<Integer> flag = Flags.APP_OPEN_VERSION;
        int intValue = AdsGlobals.getPrefs().getValue(flag).intValue();
        VersionParcel version = this.version;
        if (version != null && version.minorVersion >= intValue) {
            bundle.putString("app_open_version", "2");
        }
        OrientationInfo state = this.state;
        // A null state or any other orientation value leaves avo unset.
        if (state != null) {
            int i = state.orientation;
            if (i == 1) {
                bundle.putString("avo", "p");
            } else if (i == 2) {
                bundle.putString("avo", "l");
            }
        }
    }
}
