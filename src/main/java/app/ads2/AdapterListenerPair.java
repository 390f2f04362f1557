/*
 * Holds an adapter, its listener and a name in final fields; the listener type is bounded by
 * ListenerBase.
 */
package app.ads2;

public final class AdapterListenerPair<AdapterT, ListenerT extends ListenerBase> {
    public final AdapterT adapter;
    public final ListenerT listener;
    public final String name;

    public AdapterListenerPair(AdapterT adapter, ListenerT listener, String name) {
        this.adapter = adapter;
        this.listener = listener;
        this.name = name;
    }
}
