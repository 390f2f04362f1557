package app.ads2;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Registers the active view message listeners and matches incoming messages by their hash code.
 */
public final class ActiveViewController {

    /**
     * Single handler instances, so the same objects are added to and removed from both the web
     * view and the map.
     */
    public final MessageListener<Object> updateListener = new UpdateActiveViewHandler(this);
    public final MessageListener<Object> untrackListener = new UntrackActiveViewHandler(this);
    public final String adUnitId;
    public final FutureChain listenerMap;
    public final Executor executor;

    /**
     * Set by attach(). detach() does not clear it.
     */
    public ActiveViewListener listenerRef;

    /**
     * Creates an instance from the given listener map.
     *
     * @param adUnitId        the value compared with the hashCode entry of incoming messages
     * @param listenerMap     the listener map to bind listeners to
     * @param executor        the executor handed out by {@link #getExecutor(ActiveViewController)}
     */
    public ActiveViewController(String adUnitId, FutureChain listenerMap, Executor executor) {
        this.adUnitId = adUnitId;
        this.listenerMap = listenerMap;
        this.executor = executor;
    }

    /**
     * Static bridges that give the listener classes access to the controller's fields.
     */
    public static boolean matchesHashCode(ActiveViewController controller, Map map) {
        return controller.matchesHash(map);
    }

    public static Executor getExecutor(ActiveViewController controller) {
        return controller.executor;
    }

    public static ActiveViewListener getListenerRef(ActiveViewController controller) {
        return controller.listenerRef;
    }

    /**
     * Binds the update and untrack active view listeners to the given {@link AdWebView}.
     *
     * @param adWebView a web view to bind listeners to
     */
    public final void attachListeners(AdWebView adWebView) {
        adWebView.addListener("/updateActiveView", updateListener);
        adWebView.addListener("/untrackActiveViewUnit", untrackListener);
    }

    /**
     * Registers the listeners on the listener map and stores the given listenerRef.
     *
     * @param listenerRef the listener to store
     * @see #detach()
     */
    public final void attach(ActiveViewListener listenerRef) {
        // The two listener paths must match the ones that detach() uses.
        listenerMap.chainAsync("/updateActiveView", updateListener);
        listenerMap.chainAsync("/untrackActiveViewUnit", untrackListener);
        this.listenerRef = listenerRef;
    }

    /**
     * Removes the listeners from the listener map.
     *
     * @see #attach(ActiveViewListener)
     */
    public final void detach() {
        // Uses chain, not the chainAsync used when attaching.
        listenerMap.chain("/updateActiveView", updateListener);
        listenerMap.chain("/untrackActiveViewUnit", untrackListener);
    }

    /**
     * Unbinds the update and untrack active view listeners from the given {@link AdWebView}.
     *
     * @param adWebView a web view to unbind listeners from
     */
    public final void detachListeners(AdWebView adWebView) {
        adWebView.removeListener("/updateActiveView", updateListener);
        adWebView.removeListener("/untrackActiveViewUnit", untrackListener);
    }

    /**
     * Matches only when the message has a non-empty hashCode entry equal to adUnitId. A null map
     * or a missing entry never matches.
     */
    public final boolean matchesHash(Map<String, String> map) {
        if (map == null) {
            return false;
        }
        String str = map.get("hashCode");
        return !TextUtils.isEmpty(str) && str.equals(adUnitId);
    }
}
