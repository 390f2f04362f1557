/*
 * Lists the type tags a Component can carry; each subclass shown fixes one of these constants in
 * its constructor rather than reading it.
 */
package com.valroto.weather.core.network.layout.model.component

public enum class ComponentType {
    VOD_SHELF,
    LIVE_SHELF,
    POSTER_SHELF,
    PERSONALIZED_SHELF,
    LIVE_PREVIEW,
    CURRENT_FORECAST,
    HOURLY_FORECAST,
    WEEKLY_FORECAST,
    PERSON_SHELF,
    SPONSOR,
    VOD_EMBED,
    RADAR,
    DAILY_THREE_PART_FORECAST,
    LOCATION_SELECTION_SHELF,
    UNKNOWN,
}
