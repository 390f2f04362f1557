/*
 * Picks the playback device from shared session and discovery state on each call, keeping nothing
 * between calls.
 */
package tv.belsario.ui.workflow.playback.steps.target;

import tv.belsario.api.SmartPlayOptions;
import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.devices.session.core.CastSessionManager;

/**
 * Where a smart play goes: the connected screen; with devices but none connected, null (the user
 * picks one); with no device found, the local device (play on the phone).
 */
public class PlayTargetResolver {

    private SmartPlayOptions options;

    public void setOptions(SmartPlayOptions options) {
        this.options = options;
    }

    public CastDevice2 resolveTarget() {
        CastDevice2 connected = CastSessionManager.getInstance().getCurrentDevice();
        // Checked first, so a connected screen wins even when the registry lists no devices.
        if (connected != null) {
            return connected;
        }
        if (DeviceRegistry.getInstance().getDeviceCount() > 0) {
            // Null tells the caller that the user must pick a device, so callers have to handle
            // it.
            return null;
        }
        return CastDevice2.getLocalDevice();
    }
}
