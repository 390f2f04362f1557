/*
 * Lays out a device picker with a title and subtitle header, a row for the phone itself, a
 * ListView of cast devices fed by an adapter, dividers and a help button. The constructor inflates
 * the layout and reads style attributes into fields. It then uses those fields to build the phone
 * row and set paddings, so the attribute read has to come first. Clicks on the phone row or on a
 * list row go to one DeviceClickListener, but only when the clicked device differs from the
 * session's selected device. Callers push devices in through setDevices and can change texts,
 * visibility and touch handling afterwards.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.R;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.ui.UiController;
import tv.belsario.ui.presentations.screens.cards.devices.adapter.DeviceListAdapter;
import tv.belsario.ui.presentations.screens.cards.devices.adapter.DeviceListAdapterFactory;
import tv.belsario.ui.styling.DrawableFactory;
import tv.belsario.utils.Logger;

public class DeviceListView extends RelativeLayout {

    private static final String logTag = "DeviceListView";
    private ViewGroup phoneContainer;
    private View header;
    private BelsarioTextView titleView;
    private BelsarioTextView subtitleView;
    private View headerDivider;
    private ListView deviceList;
    private View footerDivider;
    private Button helpButton;
    private View headerText;

    /**
     * These flags and the padding fields are set only from style attributes that are present.
     * Absent ones keep the defaults of false and 0, so an unstyled instance gets zero padding and
     * loses its dividers on restoreDividers.
     */
    private boolean headerDividerEnabled;
    private boolean footerDividerEnabled;
    /**
     * Style resource IDs: the first is passed to the adapter for list rows, and the second wraps
     * the phone row's context.
     */
    private int deviceRowStyle;
    private int localDeviceRowStyle;
    private float headerPadding;
    private float subTitleHorizontalPadding;
    private float subTitleTopPadding;
    private float headerDividerPadding;
    private float footerDividerPadding;
    private boolean showDeviceDivider;
    private float helpButtonHorizontalPadding;

    /**
     * Created only outside edit mode, so it stays null in the layout editor; getListItemCount,
     * setDevices and setMaxNumberOfVisibleRow all go through it.
     */
    private DeviceListAdapter adapter;
    private DeviceItemView localDeviceView;

    /**
     * A single receiver for both list-row and phone-row clicks; while it is null, clicks are
     * dropped.
     */
    private DeviceClickListener deviceClickListener;

    public DeviceListView(Context context) {
        this(context, null);
    }

    public DeviceListView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_deviceListViewStyle);
    }

    public DeviceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate underlying layout
        LayoutInflater.from(context)
                .inflate(R.layout.vzb_view_device_list, this);

        // Extract views
        header = findViewById(R.id.deviceList_header);
        headerText = findViewById(R.id.deviceList_header_text);
        titleView = findViewById(R.id.deviceList_title);
        subtitleView = findViewById(R.id.deviceList_subtitle);
        headerDivider = findViewById(R.id.deviceList_header_divider);
        deviceList = findViewById(R.id.deviceList_list);
        footerDivider = findViewById(R.id.deviceList_footer_divider);
        helpButton = findViewById(R.id.deviceList_help_button);
        // Field initializers run before this constructor body, so itemClickListener is already
        // non-null here.
        deviceList.setOnItemClickListener(itemClickListener);

        //Get attributes from style
        applyStyleAttributes(context, attrs, defStyleAttr, 0);

        // Host the phone row item
        localDeviceView = new DeviceItemView(new ContextThemeWrapper(context, localDeviceRowStyle));
        localDeviceView.setId(R.id.vzb_deviceList_phone);
        localDeviceView.setOnClickListener(localDeviceClickListener);
        phoneContainer = findViewById(R.id.deviceList_phone_container);
        phoneContainer.addView(localDeviceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set the padding for the header
        findViewById(R.id.deviceList_header_text).setPadding(0, (int) headerPadding, 0, (int) headerPadding);
        subtitleView.setPadding((int) subTitleHorizontalPadding, (int) subTitleTopPadding, (int) subTitleHorizontalPadding, 0);
        getHelpButton().setPadding((int) helpButtonHorizontalPadding, 0, (int) helpButtonHorizontalPadding, 0);

        // Set padding for the dividers
        headerDivider.setPadding((int) headerDividerPadding, 0, (int) headerDividerPadding, 0);
        footerDivider.setPadding((int) footerDividerPadding, 0, (int) footerDividerPadding, 0);

        // Set divider on the devicelist
        if (showDeviceDivider) {
            Drawable dividerDrawable = createDividerDrawable();
            deviceList.setDivider(dividerDrawable);
            deviceList.setDividerHeight(1);
        }

        // In the layout editor, construction stops here: no dynamic drawables, no adapter and no
        // device in the phone row.
        if (isInEditMode()) {
            // Set the title text for designer view
            titleView.setText("Connect To");
            return;
        }

        // Apply dynamic drawables
        DrawableFactory.styleDeviceList(deviceList, attrs, defStyleAttr, 0);


        // Create the adapter
        adapter = DeviceListAdapterFactory.create(context, deviceList, new ArrayList<CastDevice2>(), deviceRowStyle);
        deviceList.setAdapter(adapter);
        // localDeviceView already exists at this point, so the null check inside updateLocalDevice
        // passes on this path.
        updateLocalDevice();
    }

    /**
     * Hides both dividers without touching the style flags, so restoreDividers can bring back the
     * styled state later.
     */
    public void hideDividers() {
        headerDivider.setVisibility(View.GONE);
        footerDivider.setVisibility(GONE);
    }

    /**
     * Each attribute is applied only when the XML or the resolved style defines it. Text
     * appearance and typeface go straight onto the views, while paddings, row styles and divider
     * settings are stored in fields for the constructor to use.
     */
    private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.VZBDeviceListView, defStyleAttr, defStyleRes);
        int index = R.styleable.VZBDeviceListView_vzb_deviceListTitleTextAppearance;
        if (ta.hasValue(index)) {
            int textStyleID = ta.getResourceId(index, 0);
            titleView.setTextAppearance(textStyleID);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListTitleTypeface;
        if (ta.hasValue(index)) {
            String textStyle = ta.getString(index);
            titleView.setTypeface(textStyle);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListSubTitleTextAppearance;
        if (ta.hasValue(index)) {
            int textStyleID = ta.getResourceId(index, 0);
            subtitleView.setTextAppearance(textStyleID);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListSubTitleTypeface;
        if (ta.hasValue(index)) {
            String textStyle = ta.getString(index);
            subtitleView.setTypeface(textStyle);
        }

        index = R.styleable.VZBDeviceListView_vzb_deviceListSubTitleMaxLines;
        if (ta.hasValue(index)) {
            int value = ta.getInteger(index, Integer.MAX_VALUE);
            subtitleView.setMaxLines(value);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListSubTitleHorizontalPadding;
        if (ta.hasValue(index)) {
            subTitleHorizontalPadding = ta.getDimension(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListSubTitleTopPadding;
        if (ta.hasValue(index)) {
            subTitleTopPadding = ta.getDimension(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_enableListHeaderDivider;
        if (ta.hasValue(index)) {
            headerDividerEnabled = ta.getBoolean(index, false);
            // Visibility is set here as well as stored, so a style that disables the header
            // divider hides it at construction.
            headerDivider.setVisibility(headerDividerEnabled ? VISIBLE : GONE);
        }
        index = R.styleable.VZBDeviceListView_vzb_enableListFooterDivider;
        if (ta.hasValue(index)) {
            footerDividerEnabled = ta.getBoolean(index, false);
            footerDivider.setVisibility(footerDividerEnabled ? VISIBLE : GONE);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListRowStyle;
        if (ta.hasValue(index)) {
            deviceRowStyle = ta.getResourceId(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_localDeviceRowStyle;
        if (ta.hasValue(index)) {
            localDeviceRowStyle = ta.getResourceId(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListHeaderPadding;
        if (ta.hasValue(index)) {
            headerPadding = ta.getDimension(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_listHeaderDividerPadding;
        if (ta.hasValue(index)) {
            headerDividerPadding = ta.getDimension(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_listFooterDividerPadding;
        if (ta.hasValue(index)) {
            footerDividerPadding = ta.getDimension(index, 0);
        }
        index = R.styleable.VZBDeviceListView_vzb_showDeviceDivider;
        if (ta.hasValue(index)) {
            showDeviceDivider = ta.getBoolean(index, false);
        }
        index = R.styleable.VZBDeviceListView_vzb_deviceListHelpButtonHorizontalPadding;
        if (ta.hasValue(index)) {
            helpButtonHorizontalPadding = ta.getDimension(index, 0);
        }

        // The TypedArray has to be recycled after the last read; nothing reads from ta after this.
        ta.recycle();
    }


    /**
     * Resolves the tapped row through the adapter and casts it, so the adapter's items must be
     * CastDevice2 instances.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            CastDevice2 selectedDevice = (CastDevice2) parent.getItemAtPosition(position);
            if (deviceClickListener != null && !isAlreadySelected(selectedDevice)) {
                deviceClickListener.onDeviceClick(selectedDevice);
            }
        }
    };

    /**
     * Builds a line-shaped GradientDrawable with a 2-pixel black stroke, used as the list divider
     * only when showDeviceDivider is set.
     */
    private Drawable createDividerDrawable() {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.LINE);
        shape.setColor(Color.BLACK);
        shape.setStroke(2, Color.BLACK);
        return shape;
    }

    /**
     * Chooses the device object the phone row shows. When UiController reports the local device as
     * enabled, the object from getLocalDevice is used as is. Otherwise a new CastDevice2 is built
     * from it and the new instance's screenType is set to the local-screen string. No field of the
     * object returned by getLocalDevice is assigned here.
     */
    private void updateLocalDevice() {
        CastDevice2 device;
        if (UiController.getInstance().isLocalDeviceEnabled()) {
            device = CastDevice2.getLocalDevice();
        } else {
            // Use a copy of the local device labelled with the local screen type
            device = new CastDevice2(CastDevice2.getLocalDevice());
            device.screenType = getContext().getString(R.string.vzb_local_device_screen_type);
        }
        if (localDeviceView != null) {
            localDeviceView.setDevice(device);
        }
    }

    /**
     * Reapplies visibility from the stored style flags. An attribute that was never set leaves its
     * flag false, so that divider ends up GONE even if the layout showed it.
     */
    public void restoreDividers() {
        headerDivider.setVisibility(headerDividerEnabled ? View.VISIBLE : View.GONE);
        footerDivider.setVisibility(footerDividerEnabled ? View.VISIBLE : View.GONE);
    }

    public View getHeaderView() {
        return header;
    }

    public Button getHelpButton() {
        return helpButton;
    }

    public int getListItemCount() {
        int count = adapter.getCount();
        return count;
    }

    public ListView getListView() {
        return deviceList;
    }

    /**
     * Estimates one row's height. findViewById returns the first view with the row root ID in this
     * hierarchy; it is measured unconstrained, and the larger of its laid-out and measured heights
     * wins. If there is no such view, or both heights are 0, a throwaway DeviceItemView styled
     * like the phone row and holding the local device is measured instead. Example: a row laid out
     * at 0 but measuring 144 yields 144.
     */
    public int getListViewItemHeight() {
        View rootView = findViewById(R.id.vzb_deviceListItem_rootView);
        int listItemHeight = 0;
        if (rootView != null) {
            // MeasureSpec.UNSPECIFIED is 0, so this spec means unspecified mode with size 0, which
            // lets the view report its natural height.
            rootView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            listItemHeight = Math.max(rootView.getHeight(), rootView.getMeasuredHeight());
        }

        if (listItemHeight == 0) {
            DeviceItemView deviceItem = new DeviceItemView(new ContextThemeWrapper(getContext(), localDeviceRowStyle));
            deviceItem.setDevice(CastDevice2.getLocalDevice());
            deviceItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            listItemHeight = Math.max(deviceItem.getHeight(), deviceItem.getMeasuredHeight());
        }

        return listItemHeight;
    }

    public DeviceItemView getLocalDeviceView() {
        return localDeviceView;
    }

    public void setDevices(List<CastDevice2> devices) {
        adapter.setDevices(devices);
    }

    /**
     * Replaces any touch listener on the list. On ACTION_DOWN the parent is told whether it may
     * intercept the gesture, and on ACTION_UP interception is allowed again. Every event is then
     * passed to the list's own onTouchEvent and reported as consumed.
     */
    public void setDisallowInterceptOnTouch(final boolean disallowInterceptOnTouch) {
        deviceList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Apply the requested intercept policy to the parent.
                        v.getParent().requestDisallowInterceptTouchEvent(disallowInterceptOnTouch);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true keeps the framework from calling onTouchEvent again for the same
                // event, so the explicit call above is the only one.
                return true;
            }
        });
    }

    public void setMaxNumberOfVisibleRow(float value) {
        adapter.setMaxNumberOfVisibleRows(value);
    }

    public void setOnDeviceClickListener(DeviceClickListener l) {
        this.deviceClickListener = l;
    }

    public void setShowPhoneAsOption(boolean value) {
        phoneContainer.setVisibility(value ? View.VISIBLE : View.GONE);
        localDeviceView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setSubTitleText(String value) {
        subtitleView.setText(value);
        subtitleView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty or null title also hides the whole header text block, not just the title view.
     */
    public void setTitleText(String value) {
        Log.i("DeviceListBottomSheet", "Set Title Text and visible");
        titleView.setText(value);
        titleView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        headerText.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }



    /**
     * Local device clicked
     */
    private View.OnClickListener localDeviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deviceClickListener != null && !isAlreadySelected(CastDevice2.getLocalDevice())) {
                deviceClickListener.onDeviceClick(CastDevice2.getLocalDevice());
            }
        }
    };

    /**
     * Compares with CastDevice2.equals against the session's selected device, and returns false
     * when nothing is selected. Example: tapping the row of the device already selected logs and
     * returns true, so no listener is called.
     */
    private boolean isAlreadySelected(CastDevice2 clickedDevice) {

        boolean isAlreadySelected = false;

        // If user clicked on the currently selected device, ignore the click
        CastDevice2 previousSelectedDeviceInfo = CastSessionManager.getInstance().getSelectedDevice();
        if (previousSelectedDeviceInfo != null &&
                clickedDevice.equals(previousSelectedDeviceInfo)) {
            Logger.d(logTag, "Ignoring newly selected device - already selected");

            // Set the local flag
            isAlreadySelected = true;
        } else {
            isAlreadySelected = false;
        }

        return isAlreadySelected;
    }


    /**
     * Handles (only) device clicks
     *
     */
    public interface DeviceClickListener {

        void onDeviceClick(CastDevice2 device);

    }
}
