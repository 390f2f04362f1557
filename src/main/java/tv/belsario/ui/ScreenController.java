/*
 * Tracks the remote screen activity through a weak reference and swaps card layouts into its
 * container. FlowLauncher sets the pending card before the screen starts.
 * executePendingTransaction inflates it, records it as current and clears the pending value, so
 * each pending card is shown once. Layout ids use 0 for "none" throughout. When the inflated card
 * contains a device list, showDevices wires it to the registry and the session manager.
 */
package tv.belsario.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import tv.belsario.R;
import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.devices.session.core.CastSession;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.ui.presentations.views.DeviceListView;
import tv.belsario.utils.Logger;

/**
 * Shows the SDK's cards in the remote screen (RemoteActivity). A flow sets the card to show as the
 * pending transaction, then starts the screen, which attaches and runs it.
 */
public class ScreenController {

    private static final String TAG = "ScreenController";

    /**
     * Weak so that a finished activity is not held; it starts empty, so isAttached is false until
     * attach.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private int pendingCard;
    private int currentCard;

    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void detach() {
        activityRef.clear();
        // Resetting currentCard makes FlowLauncher.onUserAuthCompleted skip re-showing once the
        // screen is gone.
        currentCard = 0;
    }

    public boolean isAttached() {
        return activityRef.get() != null;
    }

    /** The card (a layout) the next executePendingTransaction shows. */
    public void setPendingCard(int layoutResId) {
        pendingCard = layoutResId;
    }

    /** Shows the pending card in the attached screen's card container. */
    public void executePendingTransaction() {
        Activity activity = activityRef.get();
        if (activity == null || pendingCard == 0) {
            Logger.w(TAG, "No screen or no pending card");
            return;
        }
        ViewGroup container = activity.findViewById(R.id.vzb_remote_card_container);
        // Clearing first leaves only the new card in the container rather than stacking cards.
        container.removeAllViews();
        LayoutInflater.from(activity).inflate(pendingCard, container, true);
        currentCard = pendingCard;
        // Reset so that a second call without a new setPendingCard logs a warning instead of
        // inflating again.
        pendingCard = 0;
        showDevices(activity, container);
    }

    /**
     * A card with the device list lists the found devices; picking a screen selects it for the
     * session (the connection steps that follow are the device controllers', not rebuilt), picking
     * the phone ends the session; either way the flow ends.
     */
    private void showDevices(final Activity activity, ViewGroup card) {
        DeviceListView list = card.findViewById(R.id.vzb_card_device_list);
        // Cards without vzb_card_device_list need no device wiring.
        if (list == null) {
            return;
        }
        // Filled once from the registry when the card is shown; nothing here refreshes the list
        // afterwards.
        list.setDevices(DeviceRegistry.getInstance().getDevices());
        list.setOnDeviceClickListener(new DeviceListView.DeviceClickListener() {
            @Override
            public void onDeviceClick(CastDevice2 device) {
                // The local device entry stands for the phone itself, so choosing it disconnects
                // instead of selecting a screen.
                if (device.equals(CastDevice2.getLocalDevice())) {
                    CastSessionManager.getInstance().disconnect(true);
                } else {
                    CastSessionManager.getInstance().setState(device, CastSession.ScreenState.SCREEN_SELECTED);
                }
                // Both branches end the flow, and dismiss finishes the remote screen.
                UiController.getInstance().getFlowLauncher().dismiss(activity);
            }
        });
    }

    /** The card shown now (a layout id), 0 for none. */
    public int getCurrentCard() {
        return currentCard;
    }

    /** Back leaves the SDK's UI: the flow is dismissed. */
    public void onBackPressed() {
        // Does nothing when no screen is attached.
        Activity activity = activityRef.get();
        if (activity != null) {
            UiController.getInstance().getFlowLauncher().dismiss(activity);
        }
    }
}
