/*
 * A single shared instance answers questions about the SDK's UI by asking other parts.
 * Remote-screen state comes from UiController's screen controller. Status and button labels come
 * from string resources through the app context held by BelsarioContext. Nothing is kept besides
 * the instance itself and one fixed flag.
 */
package tv.belsario.ui.state;

import android.content.Context;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.ui.UiController;

/** The state of the SDK's own UI: whether its remote screen is up, and the cast icon's no-devices rule. */
public class UiStateManager {

    private static UiStateManager instance;

    /**
     * Fixed at true, so shouldShowWhenNoDevices always answers true.
     */
    private final boolean showWhenNoDevices = true;

    /**
     * Created on the first call; synchronized so that two threads calling at the same moment still
     * get one instance.
     */
    public static synchronized UiStateManager getInstance() {
        if (instance == null) {
            instance = new UiStateManager();
        }
        return instance;
    }

    /** True while the remote screen is attached to the screen controller. */
    public boolean isUiActive() {
        return UiController.getScreenController().isAttached();
    }

    /** Whether the cast icon shows (to open the help card) when no device was found. */
    public boolean shouldShowWhenNoDevices() {
        return showWhenNoDevices;
    }

    /* The device status card's texts, one per connection step. */
    public String getScreenSelectedStatusText() { return text(R.string.vzb_status_screen_selected); }
    public String getPowerOnStatusText() { return text(R.string.vzb_status_power_on); }
    public String getPairingStatusText() { return text(R.string.vzb_status_pairing); }
    public String getInstallStatusText() { return text(R.string.vzb_status_install); }
    public String getAppLaunchStatusText() { return text(R.string.vzb_status_app_launch); }
    public String getConnectingStatusText() { return text(R.string.vzb_status_connecting); }
    public String getConnectedStatusText() { return text(R.string.vzb_status_connected); }
    public String getDisconnectedStatusText() { return text(R.string.vzb_status_disconnected); }
    public String getConnectingButtonText() { return text(R.string.vzb_button_cancel); }
    public String getConnectedButtonText() { return text(R.string.vzb_button_disconnect); }

    /**
     * Looked up on every call and never cached. Before BelsarioContext has an app context, each
     * label comes back as an empty string rather than failing.
     */
    private static String text(int resId) {
        Context context = BelsarioContext.getInstance().getAppContext();
        return context != null ? context.getString(resId) : "";
    }
}
