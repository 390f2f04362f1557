/*
 * Event subtypes; toString gives a label that differs from the constant name, e.g.
 * GET_RULES_REMOTE prints RulesRemote.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class EventSubType(val value: String) {
    SDK_INIT(value = "SdkInit"),
    SDK_USAGE(value = "SdkUsage"),
    GET_RULES_REMOTE(value = "RulesRemote"),
    GET_RULES_LOCAL(value = "RulesLocal"),
    PATTERNS(value = "RulesPatterns"),
    EVALUATOR(value = "RulesEvaluator"),
    END_TO_END("RulesTotal");
    override fun toString(): String = this.value
}
