/*
 * Tracks the connection to a remote screen as an int state and keeps at most one BelsarioSession
 * for it. Two local broadcast receivers, for device-cache and selected-device changes, both lead
 * to updateSessionState. That method derives the current state and, only when it differs from the
 * stored one, calls applySessionState. Entering state 4 builds a fresh session from the current
 * device, and any other state releases and clears the session. Listeners are then told the new
 * state. The constructor registers the receivers and runs one initial update.
 */
package tv.belsario.api.session;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.CopyOnWriteArraySet;

import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.metrics.MetricsReporter;
import tv.belsario.ui.UiController;

/**
 * Manages sessions with a remote screen
 */
public class BelsarioSessionManager {

    private BroadcastReceiver deviceCacheReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSessionDataChanged();
        }
    };

    private BroadcastReceiver selectedDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSessionDataChanged();
        }
    };

    private BelsarioSession session;

    private CopyOnWriteArraySet<SessionStateListener> sessionStateListeners = new CopyOnWriteArraySet<>();

    /**
     * Starts at 1, the value used when the registry is empty. With no devices at start-up, the
     * first update therefore sees no change and notifies nobody.
     */
    private int sessionState = 1;

    /**
     * Repeated broadcasts that yield the same state are ignored, so listeners hear only
     * transitions.
     */
    private void updateSessionState() {

        int sessionState;
        if (DeviceRegistry.getInstance().getDevices().isEmpty()) {
            sessionState = 1;
        } else {
            sessionState = CastSessionManager.toSessionState(CastSessionManager.getInstance().getConnectionState());
        }

        if (sessionState != this.sessionState) {
            applySessionState(sessionState);
        }
    }

    /**
     * If state 4 arrives but there is no current device, the method returns before storing the
     * state or notifying anyone. For example, with 3 stored, the state stays 3 and the next
     * broadcast retries.
     */
    private void applySessionState(int sessionState) {
        // 4 is the connected state
        if (4 == sessionState) {
            CastDevice2 castDevice = CastSessionManager.getInstance().getCurrentDevice();
            if (castDevice == null) {
                return;
            }
            session = new BelsarioSession(castDevice);

        } else {
            // Any state other than 4, including the empty-registry 1, releases the old session.
            closeSession();
        }
        this.sessionState = sessionState;

        for (SessionStateListener listener : sessionStateListeners) {
            if (listener != null) {
                listener.onSessionStateChanged(this.sessionState);
            }
        }
    }

    private void registerReceivers(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(deviceCacheReceiver, new IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED"));
        LocalBroadcastManager.getInstance(context).registerReceiver(selectedDeviceReceiver, new IntentFilter("tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED"));
        // Syncs the state once at construction, before any broadcast arrives. No listeners can be
        // registered yet, so nobody is notified.
        updateSessionState();
    }

    private void onSessionDataChanged() {
        updateSessionState();
    }

    public BelsarioSessionManager(Context context) {
        registerReceivers(context);
    }

    private void closeSession() {
        if (session != null) {
            session.release();
        }
        session = null;
    }

    /**
     * Adds a sessionStateListener that will be notified about the different session states
     */
    public void addSessionStateListener(SessionStateListener listener) {
        sessionStateListeners.add(listener);
    }

    /**
     * Returns True if session has reconnected
     */
    @SuppressWarnings("unused")
    public boolean didReconnect() {
        return CastSessionManager.getInstance().didReconnect();
    }

    /**
     * Disconnects from current session if any
     */
    public void disconnectSession() {
        // getCurrentSession is non-null only in state 4, so disconnect is requested only while
        // connected.
        if (getCurrentSession() != null) {
            CastSessionManager.getInstance().disconnect(false);
        }
    }

    /**
     * Each transition into state 4 replaces the session. A reference kept across a disconnect
     * points to a session that has already been released.
     */
    public BelsarioSession getCurrentSession() {
        if (isConnected()) {
            return session;
        } else {
            return null;
        }
    }

    /**
     * Returns a int indicating the status of the connection
     */
    public int getSessionState() {
        return sessionState;
    }

    /**
     * Returns True if screen is connected
     */
    public boolean isConnected() {
        return (sessionState == 4);
    }

    /**
     * Returns True if screen is connecting
     */
    @SuppressWarnings("unused")
    public boolean isConnecting() {
        return (sessionState == 3);
    }

    /**
     * Invoked when Cast Icon is clicked.
     */
    public void onCastIconClicked(Activity activity) {
        UiController.getInstance().getCastIconController().onCastIconClicked(activity);
    }

    public void removeSessionStateListener(SessionStateListener listener) {
        sessionStateListeners.remove(listener);
    }

    public void trackDeviceSelectionShownEvent() {
        MetricsReporter.trackDeviceSelectionShown();
    }
}
