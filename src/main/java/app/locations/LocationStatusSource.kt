/*
 * Lets callers observe whether a current-location entry is listed.
 */
package app.locations

import kotlinx.coroutines.flow.Flow

interface LocationStatusSource {
    fun hasCurrentLocation(): Flow<Boolean>

    companion object
}
