/*
 * Names summary modes, HiLow or Details, with Unknown as a third value.
 */
package com.valroto.weather.android.network.json

enum class SummaryMode {
    HiLow,
    Details,
    Unknown
}
