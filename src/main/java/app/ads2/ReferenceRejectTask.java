/*
 * Task that, when run, logs a line and then calls reject on the reference given at construction.
 */
package app.ads2;

public final class ReferenceRejectTask implements EngineTask {

    public final EngineReference callback;

    public ReferenceRejectTask(JsEngineHost adWebView, EngineReference callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        yd.r0_2.m("Rejecting reference for JS Engine.");
        callback.reject();
    }
}
