package com.valroto.weather.android.ui.location

import com.valroto.weather.android.persistence.Place
import kotlinx.serialization.Serializable

/**
 * A place the user looked at, with when (epoch seconds) it was looked at.
 */
@Serializable
data class RecentlyViewedPlace(val place: Place, val addedAt: Long)
