package location

import locations.SavedLocation

/**
 * The location that the screens show weather for.
 */
data class SelectedLocation(val location: SavedLocation)
