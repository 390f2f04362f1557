/*
 * Chooses between the hourly and the daily timeline builders.
 */
package com.valroto.weather.android.ui.detail

/**
 * Whether the forecast graph and details show the coming hours or the coming days.
 */
enum class DetailMode {
    HOURLY,
    DAILY
}
