/*
 * Rates the device's default display as one of the MaxResolution tiers from its real pixel size
 * and its HDR support. getDeviceMaxResolution reads the metrics, orders the sides as long and
 * short, and calls isHDRDevice, whose result only matters in the UHD branch. Each method looks up
 * the WindowManager from the given Context on its own, with no shared state.
 */
package com.valroto.android.video.player.api.services

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.valroto.android.video.player.api.configuration.ClientConfiguration.MaxResolution

internal object DeviceUtils {

    fun getDeviceMaxResolution(context: Context): MaxResolution {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // getRealMetrics gives the full panel size, including the area under system bars.
        display.getRealMetrics(metrics)

        val width = maxOf(metrics.widthPixels, metrics.heightPixels)
        val height = minOf(metrics.widthPixels, metrics.heightPixels)
        // A 1080p HDR screen is still rated RES_1080P, and a 2560x1440 screen falls to RES_1080P
        // because it is below 3840x2160.
        val isHDR = isHDRDevice(context)

        // Both dimensions must reach the threshold; width is the longer side and height the
        // shorter, so a portrait 1080x1920 reading is rated the same as landscape 1920x1080.
        return when {
            // UHD 4K
            width >= 3840 && height >= 2160 -> if (isHDR) MaxResolution.RES_UHD_HDR else MaxResolution.RES_UHD_SDR

            // 1080p
            width >= 1920 && height >= 1080 -> MaxResolution.RES_1080P

            // 720p
            else -> MaxResolution.RES_720P
        }
    }

    fun isHDRDevice(context: Context): Boolean {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        // HdrCapabilities exists only from API 24, so older devices always report false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var isHdr = false
            val supportedHdrTypes =
                display.hdrCapabilities.supportedHdrTypes
            for (hdrType in supportedHdrTypes) {
                // Any one of these four types is enough, and an empty array leaves the result
                // false.
                if (hdrType == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION || hdrType == Display.HdrCapabilities.HDR_TYPE_HDR10 || hdrType == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS || hdrType == Display.HdrCapabilities.HDR_TYPE_HLG) {
                    isHdr = true
                    break
                }
            }
            return isHdr
        }
        return false
    }

}
