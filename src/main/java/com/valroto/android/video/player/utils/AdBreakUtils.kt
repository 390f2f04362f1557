package com.valroto.android.video.player.utils

object AdBreakUtils {

    /**
     * Gets a formatted ad break duration
     *
     * Formats the duration as minutes and zero-padded seconds, e.g.
     * 0:30 (30 seconds), 1:30 (for one minute 30 seconds), 2:00 (for two minutes), etc...
     *
     * @param [durationInMillis] the milliseconds to format
     *
     * @return the text to display for an ad duration
     */
    @JvmStatic
    fun getAdDurationTextFormatted(durationInMillis: Long) : String {
        val seconds = durationInMillis / 1000
        val min = seconds / 60
        // mod keeps seconds in 0..59; e.g. 90500 ms gives 90 s, so 1 and 30, printed "1:30".
        // Partial seconds are truncated.
        val sec = seconds.mod(60L).toInt()
        return String.format("%d:%02d", min, sec)
    }
}
