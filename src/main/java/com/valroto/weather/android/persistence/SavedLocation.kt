/*
 * Models the saved-locations list as a sealed hierarchy, so each JSON entry carries a class
 * discriminator that decides whether it decodes as CurrentLocation or Place. Place is also
 * java.io.Serializable so it can travel in navigation arguments. Its type is never written to
 * JSON, so a decoded Place always has a null type.
 */
package com.valroto.weather.android.persistence

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A location kept in the user's list: the device's current location or a chosen place.
 * Stored as JSON, so the type of each entry is written with it.
 */
@Serializable
sealed class SavedLocation {
    /**
     * Identifies an entry in the list; CurrentLocation has a fixed default, so every
     * current-location entry shares one id.
     */
    abstract val id: String
}

/**
 * Stands for "wherever the device is"; there is at most one in the list.
 */
@Serializable
data class CurrentLocation(override val id: String = "CURRENT_LOCATION") : SavedLocation()

/**
 * A place from the search, with its coordinates and the parts of its name.
 */
@Serializable
data class Place(
    override val id: String,
    val latitude: Float,
    val longitude: Float,
    val region: String,
    val regionName: String,
    val adminDistrict: String,
    val adminDistrictName: String,
    val countryCode: String,
    val city: String,
    @Transient val type: String? = null,
) : SavedLocation(), java.io.Serializable
