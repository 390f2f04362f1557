/*
 * Picks a display name for this device, preferring the Bluetooth adapter's name and otherwise
 * using the manufacturer and model from Build.
 */
package tv.belsario.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;


import androidx.core.content.ContextCompat;

public class RemoteDeviceUtils {

    private static final String LOG_TAG = NetworkUtils.class.getSimpleName();

    public static String getRemoteDeviceName() {
        // Get device friendly name
        String friendlyName = Build.MANUFACTURER + "" + Build.MODEL;

        try {
            String bluetoothName;
            Context appContext = UtilsManager.getContext();
            // Without a Context or the BLUETOOTH permission, the Build-based name is kept. With no
            // Bluetooth adapter, the resulting exception is logged and the Build-based name is
            // also kept.
            if (appContext != null &&
                    ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
                BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
                bluetoothName = myDevice.getName();
                friendlyName = bluetoothName;
            }

        } catch (Exception e) {
            Logger.w(LOG_TAG, e.getLocalizedMessage());
        }

        return friendlyName;
    }

}
