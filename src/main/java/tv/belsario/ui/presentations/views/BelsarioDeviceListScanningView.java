/*
 * Cycles a device-list row through four device-type icons and names while a once-per-second
 * countdown runs. startScanning shows the view, stores the count and posts the first tick one
 * second later. Each tick decrements the count and, while it is still above zero, shows the next
 * device and reposts itself; at zero it runs the timeout runnable and stops. stopScanning removes
 * any pending tick and hides the view. The Handler is created in init, so ticks run on the thread
 * that built the view.
 */
package tv.belsario.ui.presentations.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import tv.belsario.R;
import tv.belsario.devices.discovery.model.DeviceType;
import tv.belsario.utils.Logger;

/**
 * Component to show scanning network animation.
 */
public class BelsarioDeviceListScanningView extends FrameLayout {

    /**
     * The runtime class's simple name serves as the log tag.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Decremented before being checked, so startScanning(3) gives ticks at 1 s (2, refresh), 2 s
     * (1, refresh) and 3 s (0, timeout).
     */
    private int countdown;
    private Handler handler;

    private ImageView iconView;
    private TextView friendlyNameView;
    private TextView deviceTypeView;
    private ProgressBar loadingBar;

    /**
     * Index of the next device to show, wrapping around to 0 after the last one.
     */
    private int deviceIndex = 0;
    /**
     * Sets the order of the cycle shown by showNextDevice.
     */
    private DeviceType[] deviceTypes = {
            DeviceType.ROKU,
            DeviceType.FIRETV,
            DeviceType.CHROMECAST,
            DeviceType.SAMSUNGTV_SMART
    };

    /**
     * May be null, in which case reaching zero just ends the countdown.
     */
    private Runnable timeoutRunnable;

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if(getContext() == null) return;

            countdown--;

            Logger.d(logTag, "Scanning devices countdown=" + countdown);

            if (countdown > 0) {
                // The countdown always refreshes without animation.
                BelsarioDeviceListScanningView.refreshDevice(BelsarioDeviceListScanningView.this, false);

                // Reposting itself keeps the chain going until the count reaches zero or
                // stopScanning removes it.
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                if (timeoutRunnable != null) {
                    timeoutRunnable.run();
                }
            }
        }
    };

    /**
     * Empty override constructor.
     *
     * @param context App context.
     */
    public BelsarioDeviceListScanningView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Empty override constructor.
     *
     * @param context App context.
     * @param attrs   Layout attributes.
     */
    public BelsarioDeviceListScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Empty override constructor.
     *
     * @param context      App context.
     * @param attrs        Layout attributes.
     * @param defStyleAttr Layout style.
     */
    public BelsarioDeviceListScanningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Empty override constructor.
     *
     * @param context      App context.
     * @param attrs        Layout attributes.
     * @param defStyleAttr Layout style.
     * @param defStyleRes  Layout style.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BelsarioDeviceListScanningView(Context context, AttributeSet attrs,
                                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Stops scanning. Hide view and remove countdown handler.
     */
    public void stopScanning() {
        // Only pending ticks are removed; the count is left as it is, and the next startScanning
        // resets it.
        handler.removeCallbacks(countdownRunnable);

        setVisibility(GONE);
    }

    /**
     * Starts scanning. Show view and start countdown handler.
     *
     * @param seconds Seconds to scan for devices.
     */
    public void startScanning(long seconds) {
        setVisibility(VISIBLE);

        // The long is cast to int. Passing 0 makes the first tick reach -1 and fire the timeout
        // after one second. Every call posts another tick, so calling it twice without
        // stopScanning leaves two chains decrementing the same count.
        countdown = (int) seconds;
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Configures a runnable to call when scanning finished.
     *
     * @param timeoutRunnable Runnable to call.
     */
    public void setTimeoutOnFinishedRunnable(Runnable timeoutRunnable) {
        this.timeoutRunnable = timeoutRunnable;
    }

    private void init(Context context) {
        // Reuses the device list item layout, so the scanning row matches the look of real device
        // rows.
        View rootView = View.inflate(context, R.layout.vzb_layout_device_list_item, this);

        iconView = (ImageView) rootView
                .findViewById(R.id.vzb_deviceListItem_iconView);
        friendlyNameView = (TextView) rootView
                .findViewById(R.id.vzb_deviceListItem_friendlyNameTextView);
        deviceTypeView = (TextView) rootView
                .findViewById(R.id.vzb_deviceListItem_deviceTypeTextView);
        loadingBar = (ProgressBar) rootView
                .findViewById(R.id.device_loadingBar);
        // The progress bar stays visible for the view's whole lifetime.
        loadingBar.setVisibility(View.VISIBLE);

        // Hide divider
        View divider = findViewById(R.id.divider);
        divider.setVisibility(View.INVISIBLE);

        // Handler to increment device names
        handler = new Handler();

        // Show first device
        showNextDevice(false);
    }

    // Shows the next device type in the cycle
    public static void refreshDevice(BelsarioDeviceListScanningView view, final boolean animate) {
        // Static entry point that the countdown runnable uses to advance the cycle.
        view.showNextDevice(animate);
    }

    private void showNextDevice(final boolean animate) {
        // Populate UI with device name
        Drawable icon;
        // Reads the device, then advances the index: init shows ROKU and leaves the index at 1, so
        // the first tick shows FIRETV.
        final DeviceType deviceType = deviceTypes[deviceIndex];
        // Modulo the array length of 4, so index 3 wraps back to 0.
        deviceIndex = (deviceIndex + 1) % deviceTypes.length;
        switch (deviceType) {
            case ROKU:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.vzb_ic_roku_active);
                break;
            case FIRETV:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.vzb_ic_firetv_active);
                break;
            case CHROMECAST:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.vzb_ic_googlecast_active);
                break;
            case SAMSUNGTV_SMART:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.vzb_ic_samsung_active);
                break;
            default:
                // Any type outside the four listed falls back to the Roku icon.
                icon = ContextCompat.getDrawable(getContext(), R.drawable.vzb_ic_roku_active);
                break;
        }

        iconView.setImageDrawable(icon);
        friendlyNameView.setText("Finding TV devices near you");
        deviceTypeView.setText(deviceType.getDisplayName().toUpperCase());

        // Within this class every call passes false, so the animations below run only for outside
        // callers passing true.
        if (!animate) {
            return;
        }

        // Animate icon and device type
        Animation animIconOut = AnimationUtils.loadAnimation(getContext(), R.anim.vzb_slide_in_top_down);
        // The icon slides in from the top and the type text from the left, each over 500 ms.
        animIconOut.setDuration(500);
        Animation animNameOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        animNameOut.setDuration(500);
        iconView.startAnimation(animIconOut);
        deviceTypeView.startAnimation(animNameOut);
    }
}
