/*
 * List row that inflates the device item layout into itself and fills its two text views from a
 * CastDevice2. The device is kept so that callers can read it back with getDevice.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.belsario.R;
import tv.belsario.devices.instance.model.CastDevice2;

/** One row of the device list: the device's name and, below it, its kind of screen. */
public class DeviceItemView extends RelativeLayout {

    private final TextView friendlyNameView;
    private final TextView deviceTypeView;
    private CastDevice2 device;

    public DeviceItemView(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout's views to it, so the
        // findViewById calls below find them.
        View.inflate(context, R.layout.vzb_layout_device_list_item, this);
        friendlyNameView = findViewById(R.id.vzb_deviceListItem_friendlyNameTextView);
        deviceTypeView = findViewById(R.id.vzb_deviceListItem_deviceTypeTextView);
    }

    public void setDevice(CastDevice2 device) {
        this.device = device;
        friendlyNameView.setText(device.friendlyName);
        deviceTypeView.setText(device.screenType);
        // A null screenType hides the second line; visibility is set on every call because rows
        // are recycled.
        deviceTypeView.setVisibility(device.screenType == null ? GONE : VISIBLE);
    }

    public CastDevice2 getDevice() {
        return device;
    }
}
