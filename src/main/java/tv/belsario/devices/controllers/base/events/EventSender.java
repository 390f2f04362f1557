/*
 * A CastDevice2 carries one of these for sending events to its screen.
 */
package tv.belsario.devices.controllers.base.events;

import org.json.JSONObject;

/** Sends a named app event with its data to a connected screen. */
public interface EventSender {
    void sendEvent(String eventName, JSONObject data);
}
