// Stand-in for the Cast receiver SDK (cast-tv, not served): custom-namespace messages between senders and this receiver, with no Cast device behind it.
package com.google.android.gms.cast.tv;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cast.tv.media.MediaManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CastReceiverContext {

    public interface MessageReceivedListener {
        void onMessageReceived(String namespace, String senderId, String message);
    }

    /** A message sent to the senders: namespace, sender id (null for all) and text. */
    public static final class SentMessage {
        public final String namespace;
        public final String senderId;
        public final String message;

        SentMessage(String namespace, String senderId, String message) {
            this.namespace = namespace;
            this.senderId = senderId;
            this.message = message;
        }
    }

    private static CastReceiverContext instance;

    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME";

    private final Context context;
    private CastReceiverOptions options;
    private final MediaManager mediaManager = new MediaManager();
    private final Map<String, MessageReceivedListener> listeners = new HashMap<>();
    private final List<SentMessage> sentMessages = new ArrayList<>();
    private boolean started;

    private CastReceiverContext(Context context) {
        this.context = context;
    }

    public static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new CastReceiverContext(context.getApplicationContext());
            instance.options = loadOptions(instance.context);
        }
    }

    /** The options of the app's ReceiverOptionsProvider, named in its manifest meta-data. */
    private static CastReceiverOptions loadOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String provider = metaData != null ? metaData.getString(OPTIONS_PROVIDER_KEY) : null;
            if (provider == null) {
                return null;
            }
            return ((ReceiverOptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance())
                    .getOptions(context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot load the receiver options", e);
        }
    }

    public CastReceiverOptions getOptions() {
        return options;
    }

    public static CastReceiverContext getInstance() {
        return instance;
    }

    public MediaManager getMediaManager() { return mediaManager; }

    /**
     * Only sets a flag; no sender connection is opened, unlike the Cast SDK's start().
     */
    public void start() { started = true; }

    public void stop() { started = false; }

    public boolean isStarted() { return started; }

    public synchronized void setMessageReceivedListener(String namespace, MessageReceivedListener listener) {
        listeners.put(namespace, listener);
    }

    public synchronized void removeMessageReceivedListener(String namespace) {
        listeners.remove(namespace);
    }

    /**
     * Only logs and records the message for getSentMessages; no sender receives it, unlike the
     * Cast SDK.
     */
    public synchronized void sendMessage(String namespace, String senderId, String message) {
        Log.i("CastReceiverContext", "to " + (senderId != null ? senderId : "all senders") + " on " + namespace + ": " + message);
        sentMessages.add(new SentMessage(namespace, senderId, message));
    }

    /** What a sender's message does on arrival: the listener of its namespace gets it. */
    public void onMessageFromSender(String namespace, String senderId, String message) {
        // Not part of the Cast SDK: listeners get messages only when code calls this method. The
        // listener runs outside the lock, so it may add or remove listeners.
        MessageReceivedListener listener;
        synchronized (this) {
            listener = listeners.get(namespace);
        }
        if (listener != null) {
            listener.onMessageReceived(namespace, senderId, message);
        }
    }

    /** The messages sent to senders so far. */
    public synchronized List<SentMessage> getSentMessages() {
        // Not part of the Cast SDK; the result is a copy, so later sends do not change a list
        // already returned.
        return new ArrayList<>(sentMessages);
    }
}
