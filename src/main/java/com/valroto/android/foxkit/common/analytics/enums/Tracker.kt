/*
 * Tracking services, each printed by toString as its lowercase key.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class Tracker(val value: String) {
    DATADOG(value = "datadog"),
    NEW_RELIC(value = "new_relic"),
    FES(value = "fes");

    override fun toString(): String {
        return value
    }

}
