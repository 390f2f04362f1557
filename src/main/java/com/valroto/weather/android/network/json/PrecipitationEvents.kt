package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so callers must handle a missing events list.
 */
@Serializable
/**
 * Represents a list of events that will cause precipitation
 * @param narrative a description of the expected precipitation
 * @param  events a list of the expected precipitation events
 */
data class PrecipitationEvents(
    val narrative: String?,
    val events: List<PrecipitationEvent>?,
)
