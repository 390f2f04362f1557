/*
 * Captures a controller and a Namespace so that run passes the namespace to
 * CastDeviceController.handleNamespace when it executes.
 */
package cast.channel;

public final class NamespaceRunnable implements Runnable {
    public final CastDeviceController controller;
    public final Namespace namespace;

    public NamespaceRunnable(ControllerHolder holder, CastDeviceController controller, Namespace namespace) {
        this.controller = controller;
        this.namespace = namespace;
    }

    @Override
    public final void run() {
        CastDeviceController.handleNamespace(controller, namespace);
    }
}
