/*
 * Groups what a caller needs for one connected device: the screen description, a volume client, a
 * video client and a way to send named events. The volume client and the event sender share the
 * device's eventSender. The video client is built on the SmartPlayTracker singleton rather than on
 * the device.
 */
package tv.belsario.api.session;

import org.json.JSONObject;

import tv.belsario.devices.controllers.base.events.EventSender;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.devices.session.tracking.SmartPlayTracker;

/**
 * Exposes session properties such as video state and volume of the remote screen
 */
public class BelsarioSession {

    private BelsarioScreen screen;

    private VideoClient videoClient;

    private VolumeClient volumeClient;

    private EventSender eventSender;

    /* Private Constructor */
    private BelsarioSession() {
        throw new RuntimeException("Must initialize BelsarioSession with a DeviceInstance");
    }

    public BelsarioSession(CastDevice2 castDevice) {
        this.screen = new BelsarioScreen(castDevice);
        this.volumeClient = new VolumeClient(castDevice.eventSender);
        this.videoClient = new VideoClient(SmartPlayTracker.getInstance());
        this.eventSender = castDevice.eventSender;
    }

    /**
     * Releases only the two clients. The screen and event sender stay set, so sendEventWithName
     * still works after release.
     */
    public void release() {
        volumeClient.release();
        videoClient.release();
    }

    public VideoClient getVideoClient() {
        return videoClient;
    }

    public BelsarioScreen getBelsarioScreen() {
        return screen;
    }

    public VolumeClient getVolumeClient() {
        return volumeClient;
    }

    /**
     * Does nothing when the device had no event sender.
     */
    public void sendEventWithName(String eventName, JSONObject data) {
        if (eventSender != null) {
            eventSender.sendEvent(eventName, data);
        }
    }
}
