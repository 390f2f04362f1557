/*
 * Hosts the remote screen. On create it attaches itself to the UI controller's screen controller,
 * and when it finishes it detaches, clears its key listeners and tells discovery that the remote
 * closed. Each resume applies the orientation rule and handles the current intent once. It tries a
 * deep link first, then treats the launch as a cast notification tap, and afterwards marks the
 * intent so a later resume skips it. onNewIntent only stores the new intent, so the handling
 * happens at the next onResume. Key events go to registered views first and reach the activity's
 * own handling only when none consumed them.
 */
package tv.belsario.api;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.R;
import tv.belsario.devices.discovery.manager.DiscoveryManager;
import tv.belsario.common.ImageLoader;
import tv.belsario.ui.UiController;
import tv.belsario.ui.presentations.views.OptionsMenuHelper;
import tv.belsario.utils.Logger;

public class RemoteActivity extends AppCompatActivity {

    private static final String TAG = "RemoteActivity";

    /**
     * A boolean extra. When true, onCreate runs the screen controller's pending transaction.
     */
    public static final String EXTRA_PENDING_TRANSACTION = "tv.belsario.api.RemoteActivity.EXTRA_PENDING_TRANSACTION";
    /**
     * The mere presence of this extra, whatever its value, makes handleCastNotification treat the
     * launch as not coming from a notification tap.
     */
    public static final String EXTRA_SOURCE = "tv.belsario.api.RemoteActivity.EXTRA_SOURCE";

    /**
     * Set on the intent once handleIntent has processed it, so a later resume with the same intent
     * does nothing.
     */
    private static final String DUPLICATE_LAUNCH_EXTRA = "tv.belsario.launcher.duplicate";

    /**
     * Views that receive every key event before the activity does. The list is cleared when the
     * activity finishes.
     */
    private List<View> keyEventListeners = new ArrayList<>();

    /**
     * Set in onPause when the activity is finishing, so onDestroy does not repeat the detach and
     * the discovery close. Reset on each resume.
     */
    private boolean isClearingPerformed = false;

    /* lifecycle */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "OnCreate");

        final int theme = BelsarioContext.getInstance().getTheme();
        // Zero is not a valid resource id, so in that case the theme declared for the activity
        // stays.
        if (theme != 0) {
            setTheme(theme);
        }

        setContentView(R.layout.vzb_activity_remote);

        final Window window = getWindow();

        // Arrange the window to adjust soft input
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // hide the action bar
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Attached before handlePendingTransaction, which calls into the screen controller.
        UiController.getScreenController().attach(this);

        handlePendingTransaction();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "OnResume");

        applyRequestedOrientation();

        handleIntent();

        isClearingPerformed = false;
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger.v(TAG, "OnNewIntent");

        // Only replaces what getIntent returns. handleIntent in the following onResume acts on it.
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(TAG, "OnDestroy - clearing things based on isClearingPerformed = " + isClearingPerformed);

        // Covers a destroy that onPause did not treat as finishing, so the detach and the
        // discovery close run exactly once.
        if (!isClearingPerformed) {
            // a catch-all in case onPause did not clear things

            Logger.v(TAG, "onDestroy - do clear things here");

            keyEventListeners.clear();

            UiController.getScreenController().detach();

            DiscoveryManager.getInstance().onRemoteClosed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "OnPause isFinishing = " + this.isFinishing() + " isClearingPerformed = " + isClearingPerformed);

        // Passing 0 for both animations suppresses the transition when the activity leaves the
        // foreground.
        overridePendingTransition(0, 0);

        if (this.isFinishing()) {
            Logger.v(TAG, "onPause - the activity is finishing, do clear things here");
            keyEventListeners.clear();

            UiController.getScreenController().detach();

            DiscoveryManager.getInstance().onRemoteClosed();

            isClearingPerformed = true;
        }
    }

    // toolbar home or dismiss item
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (android.R.id.home == id || R.id.menu_item_dismiss == id) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // hardware back button
    @Override
    public void onBackPressed() {
        // Back is routed to the screen controller instead of finishing the activity directly. The
        // toolbar home and dismiss items end up here too.
        UiController.getScreenController().onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        OptionsMenuHelper.populate(this, menu);
        return true;
    }

    private void handlePendingTransaction() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final boolean executePendingTransaction = bundle.getBoolean(EXTRA_PENDING_TRANSACTION, false);

            if (executePendingTransaction) {
                UiController.getScreenController().executePendingTransaction();

                bundle.remove(EXTRA_PENDING_TRANSACTION);
            }
        }
    }

    private boolean handleCastNotification(Intent intent) {
        boolean shouldHandleCastNotification = false;
        Bundle bundle = intent.getExtras();
        // Reached only for intents that are neither duplicates nor deep links. Without
        // EXTRA_SOURCE the launch counts as a notification tap and the UI is dismissed, and the
        // return value reports whether that happened.
        if (bundle != null && bundle.containsKey(EXTRA_SOURCE)) {
            // the source extra means the launch was not a notification tap
        } else {
            shouldHandleCastNotification = true;
            BelsarioContext.getInstance().dismissUi(this);
        }

        return shouldHandleCastNotification;
    }

    private boolean handleDeepLink(Intent intent) {
        boolean isDeepLinkIntent = false;

        final String action = intent.getAction();
        final Uri data = intent.getData();

        if (action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW)) {
            if (data != null) {
                final String video = data.getLastPathSegment();
                Logger.d(TAG, "From DeepLink: " + data.toString() + " host: " + data.getHost() + " path: " + data.getPath() + " video:" + video);
                final String path = data.getPath();
                // Only a single-segment path counts. For example, "/abc" gives video "abc" and is
                // handled, while "/a/abc" fails because its path differs from "/" plus the last
                // segment.
                if (!TextUtils.isEmpty(path) && path.equals("/" + video)) {
                    UiController.getPlaybackFlow().getDeepLinkHandler().onDeepLink(video, this);
                    isDeepLinkIntent = true;
                }
            }
        }

        return isDeepLinkIntent;
    }

    private void handleIntent() {
        Intent intent = getIntent();

        boolean handled = false;
        Bundle bundle = intent.getExtras();
        // A marked intent is ignored, so resuming with an already handled intent neither replays a
        // deep link nor dismisses the UI again.
        if (bundle != null && bundle.getBoolean(DUPLICATE_LAUNCH_EXTRA)) {
            Logger.d(TAG,  "Saw duplicate intent");
            // don't do anything
        } else {
            handled = handleDeepLink(intent);

            if (handled) {
                Logger.d(TAG,  "Handling new intent as deeplink");
            } else {
                handled = handleCastNotification(intent);

                if (handled) {
                    Logger.d(TAG,  "Handling new intent as cast notification tap");
                }
            }

            // reset action to avoid rehandling
            intent.setAction("");
            // Clearing the action and setting this flag together stop the same intent from being
            // handled on a later resume.
            intent.putExtra(DUPLICATE_LAUNCH_EXTRA, true);
        }

    }

    /**
     * force landscape and portrait modes
     */
    private void applyRequestedOrientation() {
        final int orientation;
        // Phones always get portrait. Tablets get sensor landscape only when the layouts config
        // forces it, and otherwise the current orientation request is left untouched.
        if (ImageLoader.isPhone(this)) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (ImageLoader.isTablet(this) && UiController.getLayoutsConfig().getForceTabletLandscapeOrientation()) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }  else {
            return;
        }

        setRequestedOrientation(orientation);
    }

    public void registerKeyEventListener(View keyEventListener) {
        this.keyEventListeners.add(keyEventListener);
    }

    public void unregisterKeyEventLister(View keyEventListener) {
        this.keyEventListeners.remove(keyEventListener);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        boolean isConsumed = false;

        // notify the inner key event listeners
        for (View v : keyEventListeners) {
            // Every registered view sees the event, even after an earlier view has consumed it.
            // The results are ORed, so a single true is enough to mark the event consumed.
            final boolean isKeyEventDispatchedToViewFromSuperClass = v.dispatchKeyEvent(keyEvent);
            isConsumed |= isKeyEventDispatchedToViewFromSuperClass;
        }

        // fall back to the superclass only when no listener consumed the event
        return isConsumed || super.dispatchKeyEvent(keyEvent);
    }
}
