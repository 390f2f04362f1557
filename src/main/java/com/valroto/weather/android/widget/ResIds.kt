package com.valroto.weather.android.widget

/**
 * Data class to hold resource IDs for a single hourly forecast slot
 */
internal data class ResIds(
    val tempId: Int,
    val iconId: Int,
    val timeId: Int
)
