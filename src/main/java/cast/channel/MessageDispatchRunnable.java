/*
 * Delivers one text message to the MessageReceivedCallback registered for its namespace on a
 * controller, and logs at debug level when no callback is registered.
 */
package cast.channel;

import com.google.android.gms.cast.Cast;

public final class MessageDispatchRunnable implements Runnable {

  public final CastDeviceController controller;
  public final String namespace;
  public final String message;

  public MessageDispatchRunnable(ControllerHolder holder, CastDeviceController controller, String namespace, String message) {
    this.controller = controller;
    this.namespace = namespace;
    this.message = message;
  }

  @Override
  public final void run() {
    Cast.MessageReceivedCallback callback;
    synchronized (CastDeviceController.getNamespaceMap(controller)) {
      callback = CastDeviceController.getNamespaceMap(controller).get(namespace);
    }
    // The lookup holds the map's lock, but the callback runs after the lock is released, so user
    // code never executes while holding the lock that guards the namespace map.
    if (callback != null) {
      callback.onMessageReceived(CastDeviceController.getCastDevice(controller), namespace, message);
    } else {
      CastDeviceController.getLogger().debug("Discarded message for unknown namespace \'%s\'", namespace);
    }

  }
}
