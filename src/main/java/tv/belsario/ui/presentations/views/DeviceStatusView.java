/*
 * Shows the state of a cast connection: device info, a status line, an optional volume slider, a
 * disconnect button and one of two progress indicators. setState maps each ScreenState to status
 * and button texts taken from UiStateManager, and either shows the styled indicator or hides both.
 * Style attributes, read once during construction after the layout is inflated, decide which
 * indicator is used and whether the slider can ever appear.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tv.belsario.R;
import tv.belsario.devices.session.core.CastSession;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.ui.state.UiStateManager;

public class DeviceStatusView extends FrameLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressStyle {
    }

    private DeviceInfoView deviceInfo;
    private AudioControlSeekBar audioSeekBar;
    private BelsarioTextView statusText;
    private BelsarioButton disconnectButton;
    private BelsarioAnimatedIconView animatedIcon;
    private BelsarioProgressSpinner progressSpinner;

    private boolean playingVideo;
    /**
     * A style-level veto: while this is false, setAudioControlVisible always hides the slider.
     */
    private boolean showAudioControl = true;

    /**
     * Values for progressStyle: 0 selects the animated icon, and any other value selects the
     * indeterminate spinner.
     */
    public static final int MODE_ICON = 0;
    public static final int MODE_SPINNER = 1;

    private int progressStyle = 0;    // mode at runtime

    public DeviceStatusView(Context context) {
        this(context, null);
    }

    /**
     * Shows the chosen indicator and hides the other. Because of the visibility check, the icon
     * animation starts only when the icon turns visible, so consecutive in-progress states do not
     * restart it.
     */
    private void updateStatusIndicator() {
        if (this.progressStyle == MODE_ICON) {
            progressSpinner.setVisibility(View.GONE);
            if (animatedIcon.getVisibility() != View.VISIBLE) {
                animatedIcon.setVisibility(View.VISIBLE);
                animatedIcon.start();
            }
        } else {
            animatedIcon.setVisibility(View.GONE);
            if (progressSpinner.getVisibility() != View.VISIBLE) {
                progressSpinner.setVisibility(View.VISIBLE);
                progressSpinner.setIndeterminate(true);
            }
        }
    }

    /**
     * Hides both indicators, and stops the icon's animation as well as hiding it.
     */
    private void hideIndicators() {
        if (null != animatedIcon && animatedIcon.getVisibility() != View.GONE) {
            animatedIcon.setVisibility(View.GONE);
            animatedIcon.stop();
        }

        if (null != progressSpinner & progressSpinner.getVisibility() != View.GONE) {
            progressSpinner.setVisibility(View.GONE);
        }
    }

    public DeviceStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_deviceStatusViewStyle);
    }

    /**
     * Looks up every child before readStyleAttributes runs. The fixed button text set here is
     * replaced on the first setState.
     */
    private void initViews(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Inflate the underlying view
        LayoutInflater.from(getContext())
                .inflate(R.layout.vzb_view_device_status, this);

        // Display casting info
        statusText = findViewById(R.id.devicestatus_connection_status);

        // Display icon
        deviceInfo = findViewById(R.id.devicestatus_device_info);
        animatedIcon = findViewById(R.id.devicestatus_spinner);
        progressSpinner = findViewById(R.id.devicestatus_progress_spinner);
        audioSeekBar = findViewById(R.id.devicestatus_audio_control_slider);

        // Display disconnect
        disconnectButton = findViewById(R.id.devicestatus_disconnect_button);
        disconnectButton.setText("Disconnect");

        readStyleAttributes(context, attrs, defStyle, defStyleRes);
        if (isInEditMode()) {
            statusText.setText("Connected To");
            disconnectButton.setText("Disconnect");
        }
    }

    /**
     * Loops only over attributes the XML or style actually set, so an absent one keeps its field
     * default: showAudioControl stays true and progressStyle stays 0.
     */
    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.VZBDeviceStatusView, defStyle, defStyleRes);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (R.styleable.VZBDeviceStatusView_vzb_statusLabelStyle == attr) {
                int id = a.getResourceId(attr, -1);
                if (-1 != id) {
                    theme.obtainStyledAttributes(id, R.styleable.TextAppearance);
                }
            } else if (R.styleable.VZBDeviceStatusView_vzb_showAudioControlSeekBar == attr) {
                showAudioControl = a.getBoolean(attr, true);
            } else if (R.styleable.VZBDeviceStatusView_vzb_statusProgressStyle == attr) {
                progressStyle = a.getInt(attr, 0);
            }
        }
        a.recycle();
    }

    /**
     * The other two constructors delegate here; the two-argument one supplies
     * vzb_deviceStatusViewStyle as the default style attribute.
     */
    public DeviceStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle, 0);
    }

    public void setAudioControlVisible(boolean visible) {
        // Example: showAudioControl false with visible true gives GONE; both true gives VISIBLE.
        audioSeekBar.setVisibility(showAudioControl && visible ? View.VISIBLE : View.GONE);
    }

    public void setDevice(CastDevice2 castDevice) {
        // A null device is ignored, which leaves the previous device info and slider controller in
        // place.
        if (castDevice != null) {
            deviceInfo.setDevice(castDevice);
            audioSeekBar.setDeviceController(castDevice.deviceController);
            setAudioControlVisible(true);
        }
    }

    // Video Playback state
    public void setIsPlayingVideo(boolean videoPlaying) {
        playingVideo = videoPlaying;

        if (videoPlaying) {
            setState(CastSession.ScreenState.SCREEN_CONNECTED);
        }
    }

    public void setOnDisconnectionButtonClickListener(OnClickListener listener) {
        disconnectButton.setOnClickListener(listener);
    }

    /**
     * The connecting texts serve as fallbacks. Each in-progress state swaps in its own status text
     * and shows the indicator. SCREEN_CONNECTED uses the connected status and button texts and
     * hides the indicators. DISCONNECTED and PHONE_CONNECTED change only the status text, keeping
     * the connecting button text and leaving the indicators as they were.
     */
    public void setState(CastSession.ScreenState state) {

        UiStateManager uiState = UiStateManager.getInstance();

        String newStatus = uiState.getConnectingStatusText();
        String buttonText = uiState.getConnectingButtonText();

        switch (state) {
            case SCREEN_SELECTED:
                newStatus = uiState.getScreenSelectedStatusText();
                updateStatusIndicator();
                break;
            case SCREEN_POWER_ON_STARTED:
                newStatus = uiState.getPowerOnStatusText();
                updateStatusIndicator();
                break;
            case SCREEN_PAIRING_STARTED:
                newStatus = uiState.getPairingStatusText();
                updateStatusIndicator();
                break;
            case SCREEN_INSTALL_STARTED:
                newStatus = uiState.getInstallStatusText();
                updateStatusIndicator();
                break;
            case SCREEN_APP_LAUNCH_STARTED:
                newStatus = uiState.getAppLaunchStatusText();
                updateStatusIndicator();
                break;
            case SCREEN_CONNECTION_STARTED:
                newStatus = uiState.getConnectingStatusText();
                updateStatusIndicator();
                break;
            case SCREEN_CONNECTED:
                newStatus = uiState.getConnectedStatusText();
                buttonText = uiState.getConnectedButtonText();
                hideIndicators();
                break;
            case DISCONNECTED:
            case PHONE_CONNECTED:
                newStatus = uiState.getDisconnectedStatusText();
                break;
            default:
                newStatus = uiState.getConnectingStatusText();
                buttonText = uiState.getConnectingButtonText();
                updateStatusIndicator();
        }

        statusText.setText(newStatus);
        disconnectButton.setText(buttonText);
    }
}
