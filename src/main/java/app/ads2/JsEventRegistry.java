/*
 * Wraps a JsEngine, forwarding evaluation and handler registration to it while recording each
 * (event name, handler) pair registered through it, so unregisterAll can later remove exactly
 * those from the engine. The message helpers pass this wrapper to JsMessages as the target.
 */
package app.ads2;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

import logging.Logger;

public final class JsEventRegistry implements JsMessenger, JsHandlerRegistry {
    public final JsEngine delegate;
    /**
     * SimpleEntry equality compares both key and value, so one handler under two names counts as
     * two entries, while registering the same pair twice is stored once.
     */
    public final HashSet<AbstractMap.SimpleEntry<String, StreamHandler<? super JsEngine>>> handlers;

    public JsEventRegistry(JsEngine engine) {
        this.delegate = engine;
        this.handlers = new HashSet<>();
    }

    @Override
    public final void sendMessage(String str, String str2) {
        JsMessages.sendMessage(this, str, str2);
    }

    @Override
    public final void sendJson(String str, JSONObject jSONObject) {
        JsMessages.sendJson(this, str, jSONObject);
    }

    @Override
    public final void unregisterAll() {
        for (AbstractMap.SimpleEntry<String, StreamHandler<? super JsEngine>> simpleEntry : this.handlers) {
            String valueOf = String.valueOf(simpleEntry.getValue().toString());
            // The message is built from the handler's toString; both branches produce the same
            // prefix, differing only when the value is empty.
            Logger.debug(valueOf.length() != 0 ? "Unregistering eventhandler: ".concat(valueOf) : new String("Unregistering eventhandler: "));
            this.delegate.unregister(simpleEntry.getKey(), simpleEntry.getValue());
        }
        // The set is cleared after the loop rather than entries being removed inside it, which
        // would disturb the HashSet iteration.
        this.handlers.clear();
    }

    @Override
    public final void evaluate(String str) {
        this.delegate.evaluate(str);
    }

    @Override
    public final void register(String str, StreamHandler<? super JsEngine> streamHandler) {
        this.delegate.register(str, streamHandler);
        // The engine is called before the pair is recorded, so a register call that throws leaves
        // nothing recorded.
        this.handlers.add(new AbstractMap.SimpleEntry<>(str, streamHandler));
    }

    @Override
    public final void unregister(String str, StreamHandler<? super JsEngine> streamHandler) {
        this.delegate.unregister(str, streamHandler);
        // Removal finds the entry by equal name and equal handler through SimpleEntry.equals, not
        // by identity.
        this.handlers.remove(new AbstractMap.SimpleEntry<>(str, streamHandler));
    }

    @Override
    public final void sendEvent(String str, JSONObject jSONObject) {
        JsMessages.sendEvent(this, str, jSONObject);
    }

    @Override
    public final void sendMap(String str, Map map) {
        JsMessages.sendMap(this, str, map);
    }
}
