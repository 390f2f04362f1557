/*
 * Depth amount paired with its unit; neither field is nullable.
 */
package com.valroto.weather.core.network.weather.model

data class Depth(
    val unit: String,
    val value: Double
)
