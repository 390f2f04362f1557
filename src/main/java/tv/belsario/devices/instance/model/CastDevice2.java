/*
 * A screen is identified by deviceId, which alone decides equals and hashCode, so copies and
 * rediscovered instances of one screen count as the same device in lists and in the registry. The
 * id and DeviceInfo are fixed at construction. The name, screen type text, event sender and
 * controller are public and can be changed. One shared local device stands for the phone itself.
 */
package tv.belsario.devices.instance.model;

import tv.belsario.api.ScreenType;
import tv.belsario.devices.controllers.base.DeviceController;
import tv.belsario.devices.controllers.base.events.EventSender;
import tv.belsario.devices.discovery.model.DeviceType;

/**
 * A screen the SDK can play on: a discovered TV, or the local device (this phone) that stands for
 * "play here". Two devices are the same device when their ids match.
 */
public class CastDevice2 {

    /**
     * Built once when the class loads and returned by every getLocalDevice call, so any change to
     * its public fields is seen by every caller.
     */
    private static final CastDevice2 LOCAL_DEVICE = new CastDevice2("local", "This device", new DeviceInfo(new ScreenType(), DeviceType.UNKNOWN));

    public final String deviceId;
    public String friendlyName;
    /** What the device list shows as the kind of screen. */
    public String screenType;
    /** Sends app events to the device once a session is connected (null before). */
    public EventSender eventSender;
    /** Controls the device (volume) once a session is connected (null before). */
    public DeviceController deviceController;
    private final DeviceInfo deviceInfo;

    public CastDevice2(String deviceId, String friendlyName, DeviceInfo deviceInfo) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.deviceInfo = deviceInfo;
    }

    /** A copy of device, whose display fields may then be changed. */
    public CastDevice2(CastDevice2 device) {
        // Shares the DeviceInfo, event sender and controller rather than copying them, so the copy
        // acts on the same connection; it equals the original because the ids match.
        this(device.deviceId, device.friendlyName, device.deviceInfo);
        this.screenType = device.screenType;
        this.eventSender = device.eventSender;
        this.deviceController = device.deviceController;
    }

    public static CastDevice2 getLocalDevice() {
        return LOCAL_DEVICE;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceType getDeviceType() {
        // Delegates to DeviceInfo, so this device must have been built with a non-null DeviceInfo.
        return deviceInfo.getDeviceType();
    }

    @Override
    public boolean equals(Object o) {
        // Needs a non-null deviceId; a null id throws here and in hashCode.
        return o instanceof CastDevice2 && deviceId.equals(((CastDevice2) o).deviceId);
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode();
    }

    @Override
    public String toString() {
        return friendlyName + " (" + deviceId + ")";
    }

    /** What the device reported about itself. */
    public static class DeviceInfo {
        /**
         * The screen type object the device reported, separate from CastDevice2.screenType, which
         * is the text the list shows.
         */
        private final ScreenType screenType;
        private final DeviceType deviceType;

        public DeviceInfo(ScreenType screenType, DeviceType deviceType) {
            this.screenType = screenType;
            this.deviceType = deviceType;
        }

        public DeviceType getDeviceType() {
            return deviceType;
        }

        public ScreenType getScreenType() {
            return screenType;
        }
    }
}
