/*
 * Captures a controller and a status code so that run, whenever it executes, passes the code to
 * the controller's status handler.
 */
package cast.channel;

public final class DeviceStatusRunnable implements Runnable {
    public final CastDeviceController controller;
    public final int statusCode;

    public DeviceStatusRunnable(ControllerHolder holder, CastDeviceController controller, int statusCode) {
        this.controller = controller;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        CastDeviceController.getStatusHandler(controller).handleStatus(statusCode);
    }
}
