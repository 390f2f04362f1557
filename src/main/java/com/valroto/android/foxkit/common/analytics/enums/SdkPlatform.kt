/*
 * One SDK platform whose value and printed form equal its name.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class SdkPlatform{
    ANDROID;

    val value = name

    override fun toString(): String {
        return value
    }
}
