/*
 * Environments, each printing as its short lowercase code through toString.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class Environment(val value: String) {
    PRODUCTION("prod"),
    DEVELOPMENT("dev"),
    QA("qa");

    override fun toString(): String {
        return value
    }

}
