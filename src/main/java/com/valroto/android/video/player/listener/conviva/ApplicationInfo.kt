/*
 * Holds the app's package name and version; either may be null.
 */
package com.valroto.android.video.player.listener.conviva

internal data class ApplicationInfo(val packageName: String?, val appVersion: String?)
