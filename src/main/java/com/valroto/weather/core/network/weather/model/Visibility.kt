/*
 * Pairs a nullable visibility value with its unit string.
 */
package com.valroto.weather.core.network.weather.model

data class Visibility(
    val unit: String?,
    val value: Double?
)
