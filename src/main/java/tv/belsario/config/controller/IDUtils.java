/*
 * Derives device, channel and session identifiers and network facts from Android system services,
 * build fields and network interfaces. Device type is the hub: getMyDeviceID prefixes it onto the
 * Android ID, and the sender type, sender subtype and isTypeRemote all map from it. getMyDeviceID
 * and getMyDeviceType take their Context from the ConfigManager singleton and fall back when it is
 * null, while isConnectedToLAN uses the Context of the class's own ConfigDB. bytesToHex with the
 * hexArray table renders raw bytes as uppercase hex.
 */
package tv.belsario.config.controller;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;


import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.utils.Logger;

public class IDUtils {
  private static final String LOG_TAG = IDUtils.class.getSimpleName();

  /**
   * Created when the class loads; only isConnectedToLAN reads it.
   */
  private static ConfigDB configDB = new ConfigDB();

  /**
   * In demo mode the channel ID is always "demo"; otherwise the three inputs are lowercased,
   * joined as "appId:deviceType:deviceId", digested and hex-encoded, so "App" and "app" give the
   * same ID.
   */
  public static String getChannelIDWithMD5Hash(String appId, String deviceType, String deviceId) {
    if (ConfigManager.getInstance().mChannelDemo) {
      return "demo";
    } else {
      String outChannelId = "";

      /* appId, deviceType and deviceId are converted to lowercase before hashing */
      appId = appId.toLowerCase();
      deviceType = deviceType.toLowerCase();
      deviceId = deviceId.toLowerCase();
      Logger.d(LOG_TAG, "appId=" + appId + " deviceType=" + deviceType + " deviceId=" + deviceId);

      String strToMD5Hash = appId + ":" + deviceType + ":" + deviceId;

      Logger.d(LOG_TAG, "Input string to MD5 hash = " + strToMD5Hash);

      MessageDigest MD5 = null;
      try {
        // If the requested digest algorithm is unavailable, the stack trace is printed and the
        // empty string is returned as the channel ID.
        MD5 = MessageDigest.getInstance("");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return outChannelId;
      }

      MD5.update(strToMD5Hash.getBytes());
      byte[] md5Digest = MD5.digest();

      StringBuilder hexString = new StringBuilder();
      for (byte md5Byte : md5Digest) {
        // Masking with 0xFF maps a signed byte to 0–255: byte -1 prints "ff", and byte 10 prints
        // "a", which the loop pads to "0a" so each byte yields exactly two digits.
        String h = Integer.toHexString(0xFF & md5Byte);
        while (h.length() < 2) h = "0" + h;
        hexString.append(h);
      }
      outChannelId = hexString.toString().toLowerCase();

      Logger.d(LOG_TAG, "Output channel string = " + outChannelId);

      return outChannelId;
    }
  }

  public static String getMyDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;

    return manufacturer + "" + model;
  }

  public static String getMyAndroidID(Context context) {
    String myAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    Logger.i(LOG_TAG, "Android ID = " + myAndroidID);

    return myAndroidID;
  }

  /**
   * Returns "<deviceType>:<id>", such as "android:" plus the Android ID; with no ConfigManager
   * Context a new random UUID is used instead, so the result differs on every call.
   */
  public static String getMyDeviceID() {
    String myAndroidID;
    Context context = ConfigManager.getInstance().getContext();
    if (context != null) {
      myAndroidID = getMyAndroidID(context);
    } else {
      myAndroidID = UUID.randomUUID().toString();
    }
    myAndroidID = getMyDeviceType() + ":" + myAndroidID;
    return myAndroidID;
  }

  /**
   * Checked in order: a model matching the pattern gives "firetv", a UiModeManager in television
   * mode gives "android_tv", and anything else, including a null Context or a missing service,
   * gives "android".
   */
  public static String getMyDeviceType() {
    String model = Build.MODEL;

    if (model.matches("")) {
      return "firetv";
    } else {

      final Context context = ConfigManager.getInstance().getContext();
      if (context != null) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
          return "android_tv";
        }
      }
      return "android";
    }
  }

  public static String getMySenderType() {
    return (getMyDeviceType() == "android" ? "remote" : "screen");
  }

  public static String getMySenderSubType() {
    return (getMyDeviceType() == "android" ? "Android" : "Fire TV");
  }

  /**
   * Writes two characters per byte, high nibble first: 0xAF gives v = 175, 175 >>> 4 = 10 picks
   * 'A' and 175 & 0x0F = 15 picks 'F'.
   */
  public static String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    int v;
    for (int j = 0; j < bytes.length; j++) {
      v = bytes[j] & 0xFF;
      hexChars[j * 2] = hexArray[v >>> 4];
      hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
    return new String(hexChars);
  }

  /**
   * Returns the hardware address of the first listed interface whose name matches either checked
   * name, is up and has an IP address, as separator-free uppercase hex; returns null if none
   * qualifies or any exception occurs while scanning.
   */
  public static String getMACAddress() {
    String addr = null;
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface intf : interfaces) {
        if (intf.getName().equalsIgnoreCase("") || intf.getName().equalsIgnoreCase("wlan0")) {
          if (intf.isUp()) {
            if (intf.getInetAddresses().hasMoreElements()) {
              byte[] mac = intf.getHardwareAddress();
              Logger.i(LOG_TAG, bytesToHex(mac));
              return bytesToHex(mac);
            }
          }
        }
      }
    } catch (Exception e) {
    }
    return addr;
  }

  public static String getSessionID() {
    Date date = new Date();
    Timestamp ts = new Timestamp(date.getTime());
    // Replacing each '.', ' ' and '-' with ':' leaves the date, time and fractional-second fields
    // of Timestamp.toString all colon-separated.
    String strSessionID = ts.toString().replace('.', ':').replace(' ', ':').replace('-', ':');
    Logger.i(LOG_TAG, "Session id = " + strSessionID);

    return strSessionID;
  }

  /**
   * True only for a connected active network of type Wi-Fi or Ethernet; mobile data, no active
   * network or no ConnectivityManager all give false.
   */
  public static boolean isConnectedToLAN() {
    Context context = configDB.getContext();
    /* See if the device is connected to network */
    ConnectivityManager networkMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (networkMgr != null) {
      NetworkInfo networkInfo = networkMgr.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
        return (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
      }
    }
    return false;
  }

  public static boolean isTypeRemote() {
    return "remote".equalsIgnoreCase(getMySenderType());
  }

  /**
   * Diagnostic dump of every interface's names, details, up state, hardware address and IP
   * addresses; an exception ends the dump silently, skipping the remaining interfaces.
   */
  public static void listInterfaces() {
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

      for (NetworkInterface intf : interfaces) {

        byte[] mac = intf.getHardwareAddress();

        Logger.i(LOG_TAG, "------------------");
        Logger.i(LOG_TAG, "Name = " + intf.getDisplayName() + " | " + intf.getName());
        Logger.i(LOG_TAG, "Details = " + intf.toString());
        Logger.i(LOG_TAG, String.valueOf(intf.isUp()));
        Logger.i(LOG_TAG, "HWAddress = " + bytesToHex(mac));

        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

        for (InetAddress addr : addrs) {
          Logger.i(LOG_TAG, "" + addr.getHostAddress());
        }
        Logger.i(LOG_TAG, "------------------");
      }
    } catch (Exception ex) {
    }
  } /*end list interfaces */

  /*****************************************************************************************************/
  /* Constants */
  /******************************************************************************************************/
  protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
}
