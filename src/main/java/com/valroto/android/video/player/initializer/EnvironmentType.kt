/*
 * Maps each environment to its short string; UNKNOWN uses the text "null", not a null value.
 */
package com.valroto.android.video.player.initializer

enum class EnvironmentType(val type: String) {
    PRODUCTION("prod"),
    STAGING("stage"),
    DEV("dev"),
    QA("qa"),
    UNKNOWN("null")
}
