/*
 * Copies the cast device's friendlyName and deviceId at construction, so later changes to the
 * device's fields leave it unchanged. toString prints both.
 */
package tv.belsario.api.session;

import tv.belsario.devices.instance.model.CastDevice2;

/** The connected screen's name and id, as the app sees them. */
public class ScreenInfo {

    private final String name;
    private final String id;

    public ScreenInfo(CastDevice2 castDevice) {
        this.name = castDevice.friendlyName;
        this.id = castDevice.deviceId;
    }

    @Override
    public String toString() {
        return "ScreenInfo{name=" + name + ", id=" + id + "} ";
    }
}
