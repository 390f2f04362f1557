package tv.belsario.devices.controllers.base;

/** Controls a connected screen: here, its audio volume. */
public interface DeviceController {
    /** Sets the screen's volume, 0 (mute) to 1 (full). */
    void setVolume(float level);
}
