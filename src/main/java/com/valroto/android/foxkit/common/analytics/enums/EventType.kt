/*
 * Event types, each printing as its PascalCase label via toString.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class EventType(val value: String) {
    SDK_ERROR("SdkError"),
    SDK_USAGE("SdkUsage"),
    SDK_PERFORMANCE("SdkPerformance");

    override fun toString(): String {
        return value
    }

}
