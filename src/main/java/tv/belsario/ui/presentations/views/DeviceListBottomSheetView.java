/*
 * Specializes the bottom sheet to show a device list. Its collapsed (peek) height fits the
 * headers, up to six and a half device rows, the local-device row and the help button.
 * Construction installs the device-list layout as the sheet content once, makes later
 * setContentView calls do nothing, registers a slide callback and applies the peek height. While
 * the sheet slides between collapsed and expanded, the callback moves height from a counterweight
 * view into the list. setDevices and refreshSheetLayout recompute the peek height and replay the
 * slide for the current settled state.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import tv.belsario.R;
import tv.belsario.devices.instance.model.CastDevice2;

public class DeviceListBottomSheetView extends BottomSheetLayout {

    private static final String TAG = "DeviceListBottomSheet";

    private ListView listView;
    private DeviceListView deviceListView;
    private View sheetHeaderView;
    private View deviceListHeaderView;
    private View localDeviceView;
    private View helpButton;
    private View counterWeightView;

    /**
     * -1 means no override, and measurePeekHeight then uses the help button's measured height.
     */
    private int helpButtonHeight = -1;

    /**
     * A fractional limit makes the collapsed sheet cut the seventh row in half.
     */
    private static final float COLLAPSED_ROW_LIMIT = 6.5f;

    private BottomSheetBehavior.BottomSheetCallback slideCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            Log.d(TAG, "onStateChanged: " + stateName(newState));
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Example: 10 devices of 100 px with a 6.5 collapsed count put the list at 650 and the
            // counterweight at 350, assuming that fits the transition height. At offset 0.4 the
            // counterweight is 210 and the list 790; at offset 1 the list takes all 1000.
            float collapsedDeviceCount = getCollapsedDeviceCount();
            final int rootViewHeight = getRootViewHeight();
            final int peekHeight = measurePeekHeight(collapsedDeviceCount);
            final int availableHeight = rootViewHeight - peekHeight;
            final int transitionHeight = availableHeight;

            final int allCollapsedHeight = (int) (Math.min(deviceListView.getListItemCount(), collapsedDeviceCount) * deviceListView.getListViewItemHeight());
            int listViewHeight = allCollapsedHeight;
            // Capping the counterweight at the space above the peek height limits how much the
            // list can gain to what the sheet can reveal. With no more devices than the collapsed
            // count, it is zero.
            int counterWeightViewHeight = Math.min((int) ((deviceListView.getListItemCount() - collapsedDeviceCount) * deviceListView.getListViewItemHeight()), transitionHeight);

            // Offsets at or below zero, between hidden and collapsed, keep the collapsed split
            // unchanged.
            if (slideOffset > 0) {
                int offsetViewHeight = (int) (counterWeightViewHeight - (counterWeightViewHeight * slideOffset));
                listViewHeight += counterWeightViewHeight - offsetViewHeight;
                counterWeightViewHeight = offsetViewHeight;
            }
            listView.getLayoutParams().height = listViewHeight;
            counterWeightView.getLayoutParams().height = counterWeightViewHeight;

            listView.requestLayout();
            counterWeightView.requestLayout();

            Log.v(TAG, "onSlide: " + slideOffset + ", list = " + listViewHeight + ", counter = " + counterWeightViewHeight + ", availableSpace = " + availableHeight);
        }

    };

    public DeviceListBottomSheetView(Context context) {
        this(context, null);
    }

    public DeviceListBottomSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceListBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Calls the parent directly because this class overrides setContentView to do nothing. The
        // parent's version also schedules the delayed opening, which this class turns into a
        // collapse.
        super.setContentView(R.layout.vzb_view_device_list_bottom_sheet);

        sheetHeaderView = getHeaderView();
        deviceListView = findViewById(R.id.device_list_view);
        deviceListHeaderView = deviceListView.getHeaderView();
        listView = deviceListView.getListView();
        listView.setDividerHeight((int) -1);
        localDeviceView = deviceListView.getLocalDeviceView();
        helpButton = deviceListView.getHelpButton();
        counterWeightView = findViewById(R.id.bottom_sheet_counter_weight_view);

        // Must run after the child views above are found, since applyPeekHeight measures them.
        registerSlideCallback();
    }

    @Override
    public void setContentView(int resourceId) {
        // Intentionally empty; the content is set in the constructor.
    }

    @Override
    public void expandAfterDelay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens only to the peek height rather than fully expanded.
                getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }, 100);
    }

    public void setDevices(ArrayList<CastDevice2> deviceList) {
        deviceListView.setDevices(deviceList);
        refreshSheetLayout();
    }

    public void refreshSheetLayout() {

        applyPeekHeight();

        int state = getBottomSheetBehavior().getState();
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
            // Only settled states are replayed, with expanded mapped to 1 and collapsed to 0. This
            // lets the list and counterweight heights follow a new device count without waiting
            // for a drag.
            final float slideOffSet = (state == BottomSheetBehavior.STATE_EXPANDED) ? 1 : 0;
            slideCallback.onSlide(DeviceListBottomSheetView.this, slideOffSet);
        }
    }

    public DeviceListView getDeviceListView() {
        return deviceListView;
    }

    private void registerSlideCallback() {
        addBottomSheetCallback(slideCallback);

        Log.i(TAG, "Refresh peek height");
        applyPeekHeight();
    }

    public void setHelpButtonHeight(int helpButtonHeight) {
        this.helpButtonHeight = helpButtonHeight;
    }

    private void applyPeekHeight() {
        float collapsedDeviceCount = getCollapsedDeviceCount();
        final int peekHeight = measurePeekHeight(collapsedDeviceCount);
        // A zero total leaves the behavior's previous peek height in place.
        if (peekHeight != 0) {
            getBottomSheetBehavior().setPeekHeight(peekHeight);
        }

        Log.d(TAG, "RefreshPeekHeight: " + peekHeight);
    }

    private int measurePeekHeight(float collapsedDeviceCount) {

        // measure(0, 0) passes UNSPECIFIED specs, giving each view's natural height even before
        // layout. The larger of the laid-out and measured heights is then used.
        sheetHeaderView.measure(0, 0);
        deviceListHeaderView.measure(0, 0);
        localDeviceView.measure(0, 0);
        helpButton.measure(0,0);

        int bottomSheetHeaderHeight = Math.max(sheetHeaderView.getHeight(), sheetHeaderView.getMeasuredHeight());
        int headerHeight = Math.max(deviceListHeaderView.getHeight(), deviceListHeaderView.getMeasuredHeight());
        float count = collapsedDeviceCount;

        int listViewHeight = (int) (deviceListView.getListViewItemHeight() * count);
        int phoneViewHeight = Math.max(localDeviceView.getHeight(), localDeviceView.getMeasuredHeight());
        int measuredHelpButtonHeight = Math.max(helpButton.getHeight(), helpButton.getMeasuredHeight());

        Log.i(TAG, "bottomSheetHeaderHeight = " + bottomSheetHeaderHeight + ","
                + "headerHeight = " + headerHeight + ","
                + "listViewHeight = " + listViewHeight + ","
                + "phoneViewHeight = " + phoneViewHeight + ","
                + "helpButtonHeight = " + measuredHelpButtonHeight + ","
                + "mHelpButtonHeight = " + helpButtonHeight);

        // A height set through setHelpButtonHeight replaces the measured one.
        int resultHelpButtonHeight = (helpButtonHeight != -1) ? helpButtonHeight : measuredHelpButtonHeight;

        int totalPeekHeight = bottomSheetHeaderHeight +
                headerHeight +
                listViewHeight +
               phoneViewHeight +
                resultHelpButtonHeight;

        return totalPeekHeight;
    }

    private float getCollapsedDeviceCount() {
        return Math.min(deviceListView.getListItemCount(), COLLAPSED_ROW_LIMIT);
    }

    private int getRootViewHeight() {
        // The self-measure does not change the returned value: getHeight is the laid-out height,
        // which is 0 before the first layout.
        measure(0,0);
        return getHeight();
    }

    /**
     * Used only for logging, and states not listed map to UNKNOWN.
     */
    private String stateName(int newState) {
        String stateName = "UNKNOWN";
        switch (newState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                stateName = "COLLAPSED";
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                stateName = "EXPANDED";
                break;
            case BottomSheetBehavior.STATE_DRAGGING:
                stateName = "DRAGGING";
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                stateName = "HIDDEN";
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                stateName = "SETTLING";
                break;
        }
        return stateName;
    }

}
