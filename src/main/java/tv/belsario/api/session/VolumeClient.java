/*
 * Keeps the EventSender it is given; release sets it to null and can run repeatedly without
 * further effect.
 */
package tv.belsario.api.session;

import tv.belsario.devices.controllers.base.events.EventSender;

/** The session's volume control: sends volume events to the screen until released. */
public class VolumeClient {

    private EventSender eventSender;

    public VolumeClient(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    public void release() {
        eventSender = null;
    }
}
