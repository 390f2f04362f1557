/*
 * Platforms, printed by toString as their display label, e.g. FireOS.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class Platform(val value: String) {
    ANDROID("Android"),
    FIREOS("FireOS");

    override fun toString(): String {
        return value
    }

}
