package app.home.items

import androidx.annotation.ColorRes
import app.locations.PlaceId

/**
 * Every pill type overrides the base color with its own constructor value, so data-class equality
 * includes the color.
 */
sealed class LocationPillItem(@ColorRes open val basePillColorId: Int) {

    data class AddLocation(
        @ColorRes override val basePillColorId: Int
    ) : LocationPillItem(basePillColorId)

    data class SavedLocation(
        val placeId: PlaceId?,
        val displayName: String?,
        val isSelected: Boolean,
        @ColorRes override val basePillColorId: Int,
        val showCurrentLocationIcon: Boolean = false
    ) : LocationPillItem(basePillColorId)

    data class SearchLocations(
        @ColorRes override val basePillColorId: Int
    ) : LocationPillItem(basePillColorId)
}
