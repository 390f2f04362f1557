/*
 * Models the kinds of location pill shown in the pill row, each carrying the color resource id its
 * pill is drawn with.
 */
package app.home.items

import androidx.annotation.ColorRes
import app.locations.PlaceId

sealed class LocationPillItem(@ColorRes open val basePillColorId: Int) {

    data class AddLocationItem(
        @ColorRes override val basePillColorId: Int
    ) : LocationPillItem(basePillColorId)

    /**
     * Saved place pill; the id and name may be null, and the current location icon defaults to
     * off.
     */
    data class SavedLocationItem(
        val placeId: PlaceId?,
        val displayName: String?,
        val isSelected: Boolean,
        @ColorRes override val basePillColorId: Int,
        val showCurrentLocationIcon: Boolean = false
    ) : LocationPillItem(basePillColorId)

    data class SearchLocationsItem(
        @ColorRes override val basePillColorId: Int
    ) : LocationPillItem(basePillColorId)
}
