/*
 * Top-level helpers that read display size, total RAM, platform type and OS release from Android
 * services. The color space and resolution helpers return constants rather than probing the
 * device.
 */
package com.valroto.android.video.player.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration

fun getDeviceWidth(activity: Activity) = activity.windowManager.defaultDisplay.width

fun getDeviceHeight(activity: Activity) = activity.windowManager.defaultDisplay.height

fun getDeviceMemory(context: Context) = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let {
    val info = ActivityManager.MemoryInfo()
    it.getMemoryInfo(info)
    // totalMem is in bytes, and dividing by 1048576 gives whole MiB, so 4294967296 becomes 4096.
    // The result is null when the service is not an ActivityManager.
    info.totalMem / 1048576
}

fun isLowMemory(context: Context, memoryThresholdMb: Long): Boolean {
    val deviceMemory = getDeviceMemory(context) ?: 0L
    // Unknown memory becomes 0 and counts as not low. The range is inclusive, so with a threshold
    // of 2048, a value of 2048 is low.
    return deviceMemory in 1..memoryThresholdMb
}

fun getOSName(context: Context?) = context?.packageManager?.run {
    // The Fire TV feature is checked first, so a device reporting both features is named FireTV. A
    // null context or package manager yields the fallback name.
    when {
        hasSystemFeature("amazon.hardware.fire_tv") -> "FireTV"
        hasSystemFeature("android.software.leanback") -> "AndroidTV"
        else -> "Android"
    }
} ?: "acme-unknown"

fun isTV(context: Context): Boolean = context.packageManager.hasSystemFeature("android.software.leanback")
fun getDeviceMaxColorSpace(): MediaMetadataLoaderConfiguration.MaxColorSpace {
    return MediaMetadataLoaderConfiguration.MaxColorSpace.COLOR_SPACE_HDR
}
fun getDeviceMaxResolution(): MediaMetadataLoaderConfiguration.MaxResolution {
    return MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_HDR
}

fun getOSVersion(): String = Build.VERSION.RELEASE
