package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;

import tv.belsario.R;

/**
 * A dialog view that hosts a {@link DeviceListView}.
 */
public class DeviceListDialogView extends DialogView {

    /**
     * Package-visible list inside the dialog layout set up by the constructor.
     */
    final DeviceListView deviceListView;

    public DeviceListDialogView(Context context) {
        this(context, null);
    }

    public DeviceListDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceListDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        super.setContentView(R.layout.vzb_view_device_list_dialog);

        deviceListView = findViewById(R.id.device_list_view);
    }

    /**
     * Ignored so the device list content set in the constructor stays.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Intentionally empty; the content is set in the constructor.
    }

}
