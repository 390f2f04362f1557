/*
 * Describes a remote render target as its screen type plus a ScreenInfo, both read from a
 * CastDevice2 once at construction. Later changes to the device are not reflected here.
 */
package tv.belsario.api.session;

import java.util.Locale;

import tv.belsario.api.ScreenType;
import tv.belsario.devices.instance.model.CastDevice2;

/**
 * Abstracts a screen where video/audio is rendered
 */
public class BelsarioScreen {

    private ScreenType screenType;

    private ScreenInfo screenInfo;

    /**
     * Always throws, so every usable instance is built from a device.
     */
    public BelsarioScreen() {
        throw new RuntimeException("Must initialize BelsarioScreen with a DeviceInstance");
    }

    public BelsarioScreen(CastDevice2 castDevice) {
        this.screenType = castDevice.getDeviceInfo().getScreenType();
        this.screenInfo = new ScreenInfo(castDevice);
    }

    public ScreenInfo getScreenInfo() {
        return screenInfo;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    @Override
    public String toString() {
        // The two parts are joined with no separator.
        return String.format(Locale.US, "%s%s", getScreenInfo().toString(), getScreenType().toString());
    }

}
