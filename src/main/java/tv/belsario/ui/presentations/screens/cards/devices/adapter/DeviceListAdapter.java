/*
 * Adapter for a ListView of cast devices. It keeps its own copy of the devices and creates
 * DeviceItemView rows themed with the row style. When a row limit is set, it sizes the ListView's
 * height from the measured height of the first row. setDevices and setMaxNumberOfVisibleRows both
 * reapply that height.
 */
package tv.belsario.ui.presentations.screens.cards.devices.adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.ui.presentations.views.DeviceItemView;

/**
 * The device list's rows (one DeviceItemView per device, in the row style). With a row limit set,
 * the list is at most that many rows high (a half row shows there is more to scroll).
 */
public class DeviceListAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private final int rowStyle;
    /**
     * A separate list, so later changes to the caller's list show only after setDevices.
     */
    private final List<CastDevice2> devices = new ArrayList<>();
    /**
     * The default 0 means no height limit; fractional values are allowed.
     */
    private float maxVisibleRows;

    public DeviceListAdapter(Context context, ListView listView, List<CastDevice2> devices, int rowStyle) {
        this.context = context;
        this.listView = listView;
        this.rowStyle = rowStyle;
        this.devices.addAll(devices);
    }

    public void setDevices(List<CastDevice2> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
        applyMaxHeight();
    }

    public void setMaxNumberOfVisibleRows(float rows) {
        this.maxVisibleRows = rows;
        applyMaxHeight();
    }

    private void applyMaxHeight() {
        // With no limit or no devices, the ListView's height is left as it is.
        if (maxVisibleRows <= 0 || devices.isEmpty()) {
            return;
        }
        // Builds a spare row for device 0 only to measure it; every row is sized as that one.
        View row = getView(0, null, listView);
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        if (lp != null) {
            // Example: 5 devices, limit 2.5, row 80 px gives min(5, 2.5) * 80 = 200 px; with 2
            // devices it gives 160 px, so a short list leaves no empty space.
            lp.height = (int) (Math.min(devices.size(), maxVisibleRows) * row.getMeasuredHeight());
            listView.setLayoutParams(lp);
        }
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public CastDevice2 getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only if it is a DeviceItemView; a rowStyle of 0 uses the plain
        // context without a theme wrapper.
        DeviceItemView row = convertView instanceof DeviceItemView
                ? (DeviceItemView) convertView
                : new DeviceItemView(rowStyle != 0 ? new ContextThemeWrapper(context, rowStyle) : context);
        row.setDevice(devices.get(position));
        return row;
    }
}
