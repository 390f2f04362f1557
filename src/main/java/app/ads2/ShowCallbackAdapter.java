/*
 * Adapts a ShowEventHost to the xd.t_2 callback type, whose only callback, f, calls the host's
 * notifySecond.
 */
package app.ads2;

public final class ShowCallbackAdapter implements xd.t_2 {

    public final ShowEventHost host;

    public ShowCallbackAdapter(ShowEventHost host) {
        this.host = host;
    }

    /**
     * Returns a new adapter on every call.
     */
    public static xd.t_2 wrap(ShowEventHost host) {
        return new ShowCallbackAdapter(host);
    }

    @Override
    public final void f() {
        host.notifySecond();
    }
}
