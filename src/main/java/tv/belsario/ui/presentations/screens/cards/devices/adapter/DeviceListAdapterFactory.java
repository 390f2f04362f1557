/*
 * Static factory that passes its four arguments unchanged to a new DeviceListAdapter; every call
 * creates a new adapter.
 */
package tv.belsario.ui.presentations.screens.cards.devices.adapter;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

import tv.belsario.devices.instance.model.CastDevice2;

/** Makes the device list's adapter. */
public final class DeviceListAdapterFactory {

    private DeviceListAdapterFactory() {
    }

    public static DeviceListAdapter create(Context context, ListView listView, List<CastDevice2> devices, int rowStyle) {
        return new DeviceListAdapter(context, listView, devices, rowStyle);
    }
}
