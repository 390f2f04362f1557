/*
 * One shared instance owns the only CastSession and moves it through screen states as the
 * connection steps report, or back to DISCONNECTED on disconnect. Each change is followed by a
 * local broadcast with no extras, so listeners read getCurrentSession or the getters. The
 * reconnecting flag, set from outside, turns the next SCREEN_CONNECTED into a recorded reconnect.
 */
package tv.belsario.devices.session.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tv.belsario.api.BelsarioContext;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.utils.Logger;

/**
 * Keeps the one session with the selected screen. Each state change is broadcast locally as
 * tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED.
 */
public class CastSessionManager {

    public static final String ACTION_SELECTED_DEVICE_STATE_CHANGED = "tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED";

    private static final String TAG = "CastSessionManager";

    private static CastSessionManager instance;

    /** True while a lost session is being connected again. */
    public boolean reconnecting;

    /**
     * Set when a reconnect succeeds; it stays true through later state changes until disconnect
     * clears it.
     */
    private boolean reconnected;

    private final CastSession currentSession = new CastSession();

    public static synchronized CastSessionManager getInstance() {
        if (instance == null) {
            instance = new CastSessionManager();
        }
        return instance;
    }

    /**
     * A static shortcut that creates the manager on first use, so it never returns null.
     */
    public static CastSession getCurrentSession() {
        return getInstance().currentSession;
    }

    /**
     * The session state of a screen state, in Cast's numbering: 2 not connected, 3 connecting,
     * 4 connected (1, no devices, is the caller's to tell).
     */
    public static int toSessionState(CastSession.ScreenState state) {
        // Every step before SCREEN_CONNECTED counts as connecting: SCREEN_PAIRING_STARTED gives 3
        // and SCREEN_CONNECTED gives 4, while DISCONNECTED and PHONE_CONNECTED fall to the
        // default, 2.
        switch (state) {
            case SCREEN_SELECTED:
            case SCREEN_POWER_ON_STARTED:
            case SCREEN_PAIRING_STARTED:
            case SCREEN_INSTALL_STARTED:
            case SCREEN_APP_LAUNCH_STARTED:
            case SCREEN_CONNECTION_STARTED:
                return 3;
            case SCREEN_CONNECTED:
                return 4;
            default:
                return 2;
        }
    }

    public CastSession.ScreenState getConnectionState() {
        return currentSession.getState();
    }

    /** The connected device, or null while none is connected. */
    public CastDevice2 getCurrentDevice() {
        // Only SCREEN_CONNECTED yields a device; during SCREEN_PAIRING_STARTED or after
        // PHONE_CONNECTED this is null, though getSelectedDevice may not be.
        return currentSession.getState() == CastSession.ScreenState.SCREEN_CONNECTED ? currentSession.getDevice() : null;
    }

    /** The device the user selected (connected or not yet), or null. */
    public CastDevice2 getSelectedDevice() {
        return currentSession.getDevice();
    }

    public boolean didReconnect() {
        return reconnected;
    }

    /** Moves the session to device in state (the device connection steps call this). */
    public void setState(CastDevice2 device, CastSession.ScreenState state) {
        Logger.d(TAG, "Session " + device + " -> " + state);
        // The check runs before the update so a reconnect is recorded once: reconnecting is
        // cleared here, and later SCREEN_CONNECTED calls leave reconnected as it is.
        if (state == CastSession.ScreenState.SCREEN_CONNECTED && reconnecting) {
            reconnected = true;
            reconnecting = false;
        }
        currentSession.update(device, state);
        notifyChanged();
    }

    /** Ends the session with the selected screen; userInitiated tells whether the user asked for it. */
    public void disconnect(boolean userInitiated) {
        Logger.d(TAG, "disconnect userInitiated=" + userInitiated);
        // Both flags are cleared, so a later connect is not counted as a reconnect unless
        // reconnecting is set again.
        reconnecting = false;
        reconnected = false;
        currentSession.update(null, CastSession.ScreenState.DISCONNECTED);
        notifyChanged();
    }

    private void notifyChanged() {
        Context context = BelsarioContext.getInstance().getAppContext();
        // Without an app context the state still changes, but no broadcast is sent.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SELECTED_DEVICE_STATE_CHANGED));
        }
    }
}
