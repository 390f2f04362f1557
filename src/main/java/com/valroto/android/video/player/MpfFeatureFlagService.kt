/*
 * Reads the flag from a JVM system property on every call and never consults the context argument.
 * An absent property, or any value other than "true" compared ignoring case, gives false.
 */
package com.valroto.android.video.player

import android.content.Context

/**
 * The player SDK's feature flags. AFP-1322 legacy mode (metadata loaded with the Context given at
 * construction instead of per call) is on when the setting `foxplayer.afp1322.legacy` (system
 * property) is "true"; by default the new mode is used.
 */
object MpfFeatureFlagService {
    @JvmStatic
    fun isAfp1322LegacyEnabled(context: Context?): Boolean =
        System.getProperty("foxplayer.afp1322.legacy").toBoolean()
}
