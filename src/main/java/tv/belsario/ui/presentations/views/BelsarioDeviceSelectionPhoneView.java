package tv.belsario.ui.presentations.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tv.belsario.R;
import tv.belsario.common.ImageLoader;

/**
 * Selection option to start session on the user's current mobile phone.
 */
public class BelsarioDeviceSelectionPhoneView extends FrameLayout {
    /**
     * Device-list row standing for this phone or tablet, with a selectable check mark.
     */
    private TextView nameView;
    private TextView typeView;
    private ImageView radioView;

    /**
     * Creates the phone option view.
     *
     * @param context Context.
     */
    public BelsarioDeviceSelectionPhoneView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Creates the phone option view.
     *
     * @param context Context.
     * @param attrs   Layout attributes.
     */
    public BelsarioDeviceSelectionPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Creates the phone option view.
     *
     * @param context      Context.
     * @param attrs        Layout attributes.
     * @param defStyleAttr Layout style.
     */
    public BelsarioDeviceSelectionPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Creates the phone option view.
     *
     * @param context      Context.
     * @param attrs        Layout attributes.
     * @param defStyleAttr Layout style.
     * @param defStyleRes  Layout style.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BelsarioDeviceSelectionPhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context);
    }

    private void initViews(Context context) {
        // Setup layout
        View rootView = View.inflate(context, R.layout.vzb_layout_device_list_item, this);

        // Resources.getColor without a theme ignores theme attributes when resolving the color.
        int subtextColor = getResources().getColor(R.color.vzb_subtext_default);

        setBackgroundColor(getResources().getColor(R.color.vzb_device_gray));

        nameView = (TextView) rootView
                .findViewById(R.id.vzb_deviceListItem_friendlyNameTextView);
        // The name follows what ImageLoader.isPhone reports for this device.
        nameView.setText(context.getString(ImageLoader.isPhone(context) ?
                R.string.vzb_my_phone : R.string.vzb_my_tablet));

        typeView = (TextView) rootView
                .findViewById(R.id.vzb_deviceListItem_deviceTypeTextView);
        // Device model name, upper-cased to match the other rows' type labels.
        typeView.setText(android.os.Build.MODEL.toUpperCase());
        typeView.setTextColor(subtextColor);

        radioView = (ImageView) rootView
                .findViewById(R.id.radio_select);

        ImageView iconView = (ImageView) rootView
                .findViewById(R.id.vzb_deviceListItem_iconView);

        // Phone image needs more padding because of its shape
        int paddingDp = 8;
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and truncates: 8 dp at density 2.625 gives 21 px.
        int paddingPixel = (int) (paddingDp * density);
        iconView.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

        iconView.setImageResource(R.drawable.vzb_ic_phone);

        // Hide divider

        View divider = rootView.findViewById(R.id.divider);
        // INVISIBLE keeps the divider's space, so row height matches the other rows.
        divider.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggle on and off phone view to show it is selected to start on phone.
     *
     * @param isActive Phone view selected or not.
     */
    public void setChecked(boolean isActive) {
        if (isActive) {
            showSelected();
        } else {
            showUnselected();
        }
    }

    private void showSelected() {
        radioView.setImageResource(R.drawable.vzb_ic_checkbox);
        radioView.setColorFilter(getResources().getColor(R.color.vzb_device_phone_selector));
        nameView.setTextColor(getResources().getColor(R.color.vzb_device_phone_selector));
    }

    private void showUnselected() {
        radioView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
        // Transparent filter color in place of the selected color filter.
        radioView.setColorFilter(getResources().getColor(android.R.color.transparent));
        nameView.setTextColor(getResources().getColor(R.color.vzb_device_default_active_selector));
    }
}
