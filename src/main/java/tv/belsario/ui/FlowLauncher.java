/*
 * Starts and ends the SDK's UI flows. Each entry method (show, startSmartHelp, startSmartPlay)
 * first begins the entry point, then launch marks the UI flow active, stores the card as
 * ScreenController's pending card and starts RemoteActivity, whose attached screen runs that
 * pending transaction. dismiss undoes this: it ends the entry point, clears the active flag and
 * finishes a remote screen.
 */
package tv.belsario.ui;

import android.app.Activity;
import android.content.Intent;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.api.BelsarioRequest;
import tv.belsario.api.RemoteActivity;
import tv.belsario.api.SmartPlayOptions;
import tv.belsario.metrics.MetricsReporter;
import tv.belsario.ui.workflow.entry.controller.EntryPoint;
import tv.belsario.ui.workflows.common.metrics.EntryPoints;
import tv.belsario.utils.Logger;

/**
 * Opens and closes the SDK's remote screen: the cast icon and smart play open the device selection
 * card, smart help the cast introduction card.
 */
public class FlowLauncher {

    private static final String TAG = "FlowLauncher";

    private final ScreenController screenController;
    private final EntryPoint entryPoint;

    FlowLauncher(ScreenController screenController, EntryPoint entryPoint) {
        this.screenController = screenController;
        this.entryPoint = entryPoint;
    }

    /** The cast icon's entry: device selection. */
    public void show(Activity activity) {
        entryPoint.begin(EntryPoints.EntryPoint.CAST_ICON, null);
        MetricsReporter.trackDeviceSelectionShown();
        launch(activity, R.layout.vzb_card_device_selection);
    }

    public void startSmartHelp(Activity activity) {
        entryPoint.begin(EntryPoints.EntryPoint.CAST_ICON, null);
        launch(activity, R.layout.vzb_card_cast_introduction);
    }

    public void startSmartPlay(Activity activity, BelsarioRequest request, SmartPlayOptions options) {
        entryPoint.begin(EntryPoints.EntryPoint.SMART_PLAY, request);
        launch(activity, R.layout.vzb_card_device_selection);
    }

    /** Signed in: the screen shows its card again. */
    public void onUserAuthCompleted(Activity activity) {
        // Re-showing needs a card already on screen; detach resets currentCard to 0, so after the
        // screen is gone nothing happens. Making the current card pending and executing it
        // inflates that card again.
        if (activity instanceof RemoteActivity && screenController.getCurrentCard() != 0) {
            screenController.setPendingCard(screenController.getCurrentCard());
            screenController.executePendingTransaction();
        }
    }

    /** Ends the flow; a remote screen closes. */
    public void dismiss(Activity activity) {
        Logger.d(TAG, "dismiss " + activity.getClass().getSimpleName());
        // Pairs with the begin call made by each entry method.
        entryPoint.end();
        BelsarioContext.getInstance().setUiFlowActive(false);
        if (activity instanceof RemoteActivity) {
            activity.finish();
        }
    }

    private void launch(Activity activity, int card) {
        BelsarioContext.getInstance().setUiFlowActive(true);
        // Must be set before startActivity so the pending card is in place when the started screen
        // executes the transaction; the extra below flags that a transaction is waiting.
        screenController.setPendingCard(card);
        Intent intent = new Intent(activity, RemoteActivity.class)
                .putExtra(RemoteActivity.EXTRA_SOURCE, activity.getClass().getName())
                .putExtra(RemoteActivity.EXTRA_PENDING_TRANSACTION, true);
        activity.startActivity(intent);
        // Passing 0 for both animations opens the remote screen with no transition.
        activity.overridePendingTransition(0, 0);
    }
}
