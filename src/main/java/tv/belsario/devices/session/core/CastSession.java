/*
 * Holds the selected device and its ScreenState; only code in this package can change them,
 * through update, which CastSessionManager calls before it broadcasts.
 */
package tv.belsario.devices.session.core;

import tv.belsario.devices.instance.model.CastDevice2;

/** The session with the selected screen: which device, and how far connecting to it has come. */
public class CastSession {

    /**
     * A selected screen goes through powering on, pairing, installing and launching the app and
     * connecting, to connected; DISCONNECTED when none is, PHONE_CONNECTED when the phone was chosen.
     */
    public enum ScreenState {
        SCREEN_SELECTED,
        SCREEN_POWER_ON_STARTED,
        SCREEN_PAIRING_STARTED,
        SCREEN_INSTALL_STARTED,
        SCREEN_APP_LAUNCH_STARTED,
        SCREEN_CONNECTION_STARTED,
        SCREEN_CONNECTED,
        DISCONNECTED,
        PHONE_CONNECTED
    }

    private CastDevice2 device;
    /**
     * Starts DISCONNECTED with no device, which is also the state disconnect returns it to.
     */
    private ScreenState state = ScreenState.DISCONNECTED;

    public ScreenState getState() {
        return state;
    }

    public CastDevice2 getDevice() {
        return device;
    }

    /**
     * Sets device and state in one call; package-private, so outside code changes them only
     * through CastSessionManager.
     */
    void update(CastDevice2 device, ScreenState state) {
        this.device = device;
        this.state = state;
    }
}
