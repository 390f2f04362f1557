/*
 * Holds the association name that LocationResponse reads under the JSON key as.
 */
package com.valroto.weather.core.network.location.model

data class Association(
    val name: String,
)
