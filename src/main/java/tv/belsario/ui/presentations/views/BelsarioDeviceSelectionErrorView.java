package tv.belsario.ui.presentations.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.belsario.R;
import tv.belsario.utils.NetworkUtils;

/**
 * Custom class to show device selection error screen when no local network is present or no devices
 * are found. Handles UI for the view, also supports a learn more button.
 */
public class BelsarioDeviceSelectionErrorView extends FrameLayout {
    /**
     * Shows the no-wifi or no-devices screen, chosen when it becomes visible.
     */
    private TextView titleView;
    private TextView bodyView;
    private BelsarioImageView icon;
    private Button learnMoreButton;

    /**
     * Creates the error view.
     *
     * @param context Context.
     */
    public BelsarioDeviceSelectionErrorView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Creates the error view.
     *
     * @param context Context.
     * @param attrs   Layout attributes.
     */
    public BelsarioDeviceSelectionErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Creates the error view.
     *
     * @param context      Context.
     * @param attrs        Layout attributes.
     * @param defStyleAttr Layout style.
     */
    public BelsarioDeviceSelectionErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Creates the error view.
     *
     * @param context      Context.
     * @param attrs        Layout attributes.
     * @param defStyleAttr Layout style.
     * @param defStyleRes  Layout style.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BelsarioDeviceSelectionErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context);
    }

    private void initViews(Context context) {
        // Setup layout
        View rootView = View.inflate(context, R.layout.vzb_layout_device_list_error_fallback, this);

        titleView = (TextView) rootView
                .findViewById(R.id.vzb_deviceSelectionError_titleTextView);
        bodyView = (TextView) rootView
                .findViewById(R.id.vzb_deviceSelectionError_bodyTextView);
        icon = (BelsarioImageView) rootView
                .findViewById(R.id.vzb_deviceSelectionError_iconView);
        learnMoreButton = (Button) rootView
                .findViewById(R.id.vzb_deviceSelectionError_learnMoreButton);
    }

    /**
     * Updates the description, texts and icon to match the network state.
     */
    private void updateContent() {
        // If connected to the local network then no devices were found.
        if (NetworkUtils.isConnectedToWiFiOrLAN()) {
            // The content description tells accessibility services which screen is showing.
            setContentDescription(getResources().getString(R.string.vzb_no_devices_screen));

            titleView.setText(getContext().getString(R.string.vzb_no_devices_title));

            bodyView.setText(getContext().getString(R.string.vzb_no_devices_body));

            icon.setImageResource(R.drawable.vzb_ic_no_device);
        }
        // If not connected to the local network then prompt user.
        else {
            setContentDescription(getResources().getString(R.string.vzb_no_wifi_screen));

            titleView.setText(getContext().getString(R.string.vzb_no_wifi_title));

            bodyView.setText(getContext().getString(R.string.vzb_no_wifi_body));

            icon.setImageResource(R.drawable.vzb_ic_no_wifi);
        }
    }

    /**
     * Sets the click listener of the learn more button.
     *
     * @param listener On click listener.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        learnMoreButton.setOnClickListener(listener);
    }

    /**
     * Toggles the view visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        // When view has visibility, update content to be relevant.
        if (visibility == VISIBLE) {
            updateContent();
        }

        super.setVisibility(visibility);
    }
}
