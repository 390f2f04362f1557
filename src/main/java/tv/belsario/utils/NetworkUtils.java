/*
 * Reports the device's network state from the Android connectivity and Wi-Fi system services,
 * reached through the Context that UtilsManager supplies. When no Context or service can be
 * obtained, the lookups return null, false or their initial value rather than throwing. The
 * connectivity checks use NetworkCapabilities on Android N and later and fall back to NetworkInfo
 * on older versions. The SSID and BSSID lookups read connection info only when isWifiAvailable
 * reports a Wi-Fi link with internet, while getIPV4Address scans the local interfaces directly.
 */
package tv.belsario.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {
    private static final String LOG_TAG = NetworkUtils.class.getSimpleName();

    private static NetworkCapabilities getActiveNetworkCapabilities() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        NetworkCapabilities result = null;
        if (connectivityManager != null) {
            // getActiveNetwork needs API 23; both callers reach this only on N and later, where it
            // is available.
            result = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        }
        return result;
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        NetworkInfo result = null;
        if (connectivityManager != null) {
            result = connectivityManager.getActiveNetworkInfo();
        }
        return result;
    }

    private static ConnectivityManager getConnectivityManager() {
        // This is null while UtilsManager holds no Context, and the callers here turn that into
        // null or false.
        Context context = UtilsManager.getContext();
        ConnectivityManager cm = null;
        if (context != null) {
            cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return cm;
    }

    public static String getWifiBSSID() {
        WifiManager wifiMgr = getWifiManager();
        String hexBSSID = "";
        // The lookup is skipped unless Wi-Fi carries internet; otherwise the initial value is
        // returned.
        if (wifiMgr != null && isWifiAvailable()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null) {
                hexBSSID = wifiInfo.getBSSID();
                // A null BSSID from WifiInfo is returned as null; a value equal to the literal
                // tested here is replaced by UNKNOWN.
                if (hexBSSID != null && hexBSSID.equals("")) {
                    Logger.i(LOG_TAG, "Insufficient permissions to access BSSID: " + hexBSSID + " Setting to UNKNOWN");
                    hexBSSID = "UNKNOWN";
                }
            }
        }
        Logger.i(LOG_TAG, "BSSID: " + hexBSSID);
        return hexBSSID;
    }

    private static WifiManager getWifiManager() {
        Context context = UtilsManager.getContext();
        WifiManager wifiMgr = null;
        if (context != null) {
            // The Wi-Fi service is requested from the application Context rather than from the
            // Context that was supplied.
            Context appCtx = context.getApplicationContext();
            if (appCtx != null) {
                wifiMgr = (WifiManager) appCtx.getSystemService(Context.WIFI_SERVICE);
            }
        }
        return wifiMgr;
    }

    public static String getWifiSSID() {
        WifiManager wifiMgr = getWifiManager();
        String ssid = "";
        if (wifiMgr != null && isWifiAvailable()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
                // Android reports this placeholder when the app may not read the network name, so
                // it is swapped for UNKNOWN. Real names come back exactly as WifiInfo returns
                // them.
                if (ssid != null && ssid.equals("<unknown ssid>")) {
                    Logger.i(LOG_TAG, "Insufficient permissions to access SSID: " + ssid + " Setting to UNKNOWN");
                    ssid = "UNKNOWN";
                }
            }
        }
        Logger.i(LOG_TAG, "SSID: " + ssid);
        return ssid;
    }

    public static boolean isConnectedToWiFiOrLAN() {
        boolean isConnected = false;
        // From N on, a network counts only if it runs over Wi-Fi or Ethernet and also declares
        // internet capability; for example, an Ethernet link without NET_CAPABILITY_INTERNET
        // yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkCapabilities nc = getActiveNetworkCapabilities();
            if (nc != null) {
                isConnected = (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        } else {
            // Before N, the check uses the deprecated NetworkInfo type of the active network and
            // requires that network to be connected.
            NetworkInfo info = getActiveNetworkInfo();
            if (info != null) {
                isConnected = info.isConnected() &&
                        info.isConnectedOrConnecting() &&
                        (info.getType() == ConnectivityManager.TYPE_WIFI ||
                                info.getType() == ConnectivityManager.TYPE_ETHERNET);
            }
        }
        Logger.i(LOG_TAG, "" + isConnected);
        return isConnected;
    }

    public static boolean isWifiAvailable() {
        boolean isAvailable = false;
        // Same split as isConnectedToWiFiOrLAN, but Ethernet does not count, so a device with only
        // a wired link gets false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkCapabilities nc = getActiveNetworkCapabilities();
            if (nc != null) {
                isAvailable = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        } else {
            NetworkInfo wifiCheck = getActiveNetworkInfo();
            if (wifiCheck != null) {
                isAvailable = wifiCheck.isConnected() &&
                        wifiCheck.isConnectedOrConnecting() &&
                        wifiCheck.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        Logger.i(LOG_TAG, "isWifiAvailable: " + isAvailable);
        return isAvailable;
    }

    public String getIPV4Address() {
        String ipv4 = "";

        try {
            // Walks the interfaces in the order the system lists them and returns the first IPv4
            // address found on an up interface whose name matches; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                if ((intf.getName().equalsIgnoreCase("") || intf.getName().equalsIgnoreCase("wlan0"))
                        && intf.isUp()
                        && intf.getInetAddresses().hasMoreElements()) {
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (inetAddress instanceof Inet4Address) {
                            Logger.i(LOG_TAG, "" + inetAddress.getHostAddress() + "| intf=" + intf.getName());
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {}

        // Reached when no matching interface has an IPv4 address, or when enumeration throws,
        // since the catch above swallows every exception.
        return ipv4;
    }
}
