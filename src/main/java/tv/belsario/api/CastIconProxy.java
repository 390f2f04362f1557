/*
 * Tracks one casting state for a cast icon and pushes each change to registered listeners. The
 * constructor registers three local-broadcast receivers and then computes the initial state.
 * SDK-mode and device-cache broadcasts re-run the full activation check, while selected-device
 * broadcasts only re-resolve the state from the device registry and the current session. Every
 * refresh path ends in setCastState, which stores and broadcasts a state only when it differs from
 * the current one. getAllowedScreenDevices and performClick stand apart from this state and
 * delegate to the config and the UI controller.
 */
package tv.belsario.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.belsario.config.api.ConfigDBException;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.devices.session.core.CastSession;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.devices.discovery.model.DeviceType;
import tv.belsario.ui.UiController;
import tv.belsario.utils.Logger;

/**
 * Use this class to listen for changes to cast state
 */

public class CastIconProxy {
    /**
     * Listeners hear only transitions. The initial state is computed inside the constructor,
     * before any listener can be added, so callers read getCastState for the starting value.
     */
    public interface CastIconStateListener {

        /**
         * This method is called when the cast state changes.
         *
         * @param state The state of the connection to the cast device.
         */
        void onStateChange(CastingState state);

    }

    // ----------------------------------------------------------------------
    // Private variables
    // ----------------------------------------------------------------------
    private static final String LOG_TAG = "CastIconProxy";

    /**
     * Copy-on-write lets notifyListeners iterate while a listener adds or removes itself. Being a
     * set, a listener added twice is notified once.
     */
    private CopyOnWriteArraySet<CastIconStateListener> stateListeners;

    /**
     * setCastState compares against this value, so a refresh that computes DEACTIVATED again on a
     * fresh proxy notifies nobody.
     */
    private CastingState currentState = CastingState.DEACTIVATED;

    /**
     * Holds exactly the receivers added through registerReceiver, so tearDownReceivers unregisters
     * those and no others.
     */
    private ArrayList<BroadcastReceiver> receivers;

    /**
     * The application context is stored so that the local broadcast registrations do not hold on
     * to the caller's Activity.
     */
    private Context context;


    /**
     * Runs from the constructor after receivers has been created, because registerReceiver appends
     * to that list. The initial state comes from refreshActivation after all three registrations.
     */
    private void setUpReceivers() {
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleSdkModeChanged(CastIconProxy.this);
            }
        }, new IntentFilter("tv.belsario.action.SDK_MODE_CHANGED"));

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleSelectedDeviceStateChanged(CastIconProxy.this);
            }
        }, new IntentFilter("tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED"));

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleDeviceCacheChanged(CastIconProxy.this);
            }
        }, new IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED"));

        refreshActivation();
    }

    private void tearDownReceivers() {
        // Unregisters every stored receiver and then empties the list, so a second call finds
        // nothing to remove.
        for (BroadcastReceiver r : receivers) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(r);
        }
        receivers.clear();
    }

    private void notifyListeners() {
        Logger.d(LOG_TAG, "notifyListeners - State: " + currentState.name());
        // Each listener receives the same currentState. An exception thrown by one listener ends
        // the loop and reaches whoever triggered the refresh.
        for (CastIconStateListener l : stateListeners) {
            l.onStateChange(currentState);
        }
    }

    private void registerReceiver(final BroadcastReceiver receiver, final IntentFilter intentFilter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        receivers.add(receiver);
    }

    /**
     * Skips the active check and goes straight to resolveCastState. A selected-device broadcast
     * can therefore move the state away from DEACTIVATED.
     */
    public static void handleSelectedDeviceStateChanged(CastIconProxy proxy) {
        proxy.refreshCastState();
    }

    /**
     * Cache changes re-run refreshActivation, which checks the active flag before the device
     * count.
     */
    public static void handleDeviceCacheChanged(CastIconProxy proxy) {
        proxy.refreshActivation();
    }

    public static void handleSdkModeChanged(CastIconProxy proxy) {
        proxy.refreshActivation();
    }

    /**
     * Repeated results are dropped. For example, two CONNECTED results in a row notify listeners
     * once.
     */
    private void setCastState(final CastingState newCastState) {
        if (newCastState != currentState) {
            currentState = newCastState;
            notifyListeners();
        }
    }

    /**
     * The receivers list must exist before setUpReceivers runs, since every registration is
     * appended to it.
     */
    public CastIconProxy(final Context context) {
        this.context = context.getApplicationContext();
        stateListeners = new CopyOnWriteArraySet<>();
        receivers = new ArrayList<>();
        setUpReceivers();
    }

    /**
     * An active SDK takes its state from the device count and the session. An inactive one is
     * DEACTIVATED no matter how many devices are known.
     */
    private void refreshActivation() {
        if (BelsarioContext.getInstance().isActive()) {
            resolveCastState();
        } else {
            setCastState(CastingState.DEACTIVATED);
        }
    }

    private void resolveCastState() {
        // With no known devices the state is UNAVAILABLE, and the session is not consulted.
        if (DeviceRegistry.getInstance().getDeviceCount() == 0) {
            setCastState(CastingState.UNAVAILABLE);
        } else {
            updateCastStateFromSession();
        }
    }

    private void refreshCastState() {
        resolveCastState();
    }

    private void updateCastStateFromSession() {

        final CastSession castSession = CastSessionManager.getCurrentSession();
        CastingState state;

        // Five in-progress screen steps all map to CONNECTING and SCREEN_CONNECTED maps to
        // CONNECTED. Any other session state, including ones added later, becomes DISCONNECTED.
        switch (castSession.getState()) {
            case SCREEN_SELECTED:
            case SCREEN_PAIRING_STARTED:
            case SCREEN_INSTALL_STARTED:
            case SCREEN_APP_LAUNCH_STARTED:
            case SCREEN_CONNECTION_STARTED:
                state = CastingState.CONNECTING;
                break;
            case SCREEN_CONNECTED:
                state = CastingState.CONNECTED;
                break;
            default:
                state = CastingState.DISCONNECTED;
        }

        setCastState(state);
    }


    // ----------------------------------------------------------------------
    // Public APIs
    // ----------------------------------------------------------------------

    /**
     * Registers a listener for cast state changes.
     */
    public void addStateChangeListener(final CastIconStateListener listener) {
        // A null listener is ignored, so notifyListeners never calls through null.
        if (listener == null) return;
        stateListeners.add(listener);
    }

    /**
     * Returns the sorted names of the allowed screen device types from the config.
     *
     * @return A list of allowed screen devices.
     */
    public List<String> getAllowedScreenDevices() {
        // The returned list is never null. If the config read throws ConfigDBException, the stack
        // trace is printed and whatever was collected before the failure is returned.
        final List<String> allowedScreenDevices = new ArrayList<>();

        try {

            final Set<String> deviceNames = ConfigManager.getInstance().getAllowedDeviceSet();
            String deviceString;

            for (String deviceName : deviceNames) {

                // Names that map to UNKNOWN are dropped. For example, a set of three names with
                // one unrecognised name yields two display names.
                final DeviceType deviceType = DeviceType.fromString(deviceName);
                if (!DeviceType.UNKNOWN.equals(deviceType)) {
                    deviceString = deviceType.getDisplayName();
                    allowedScreenDevices.add(deviceString);
                }
            }


            try {
                // Sorting uses natural String order. A failure is only logged and leaves the
                // collected names in set iteration order.
                Collections.sort(allowedScreenDevices);
            } catch (Exception e) {
                Logger.w(LOG_TAG, e.getLocalizedMessage());
            }
        } catch (ConfigDBException e) {
            e.printStackTrace();
        }

        return allowedScreenDevices;
    }

    /**
     * Returns the current state of the connection to the cast device.
     *
     * @return The connection state.
     */
    public CastingState getCastState() {
        return currentState;
    }

    /**
     * Performs the cast icon click action for the given activity.
     */
    public void performClick(final Activity activity) {
        // A null activity does nothing. Otherwise the click is handed unchanged to the UI
        // controller's cast icon handler.
        if (activity == null) {
            return;
        }

        UiController.getInstance().getCastIconController().onCastIconClicked(activity);
    }

    /**
     * Unregister listeners
     *
     * @see #addStateChangeListener(CastIconStateListener)
     */
    public void removeStateChangeListener(final CastIconStateListener listener) {
        // Removing null, or a listener that was never added, has no effect.
        if (listener == null) return;
        stateListeners.remove(listener);
    }

}
