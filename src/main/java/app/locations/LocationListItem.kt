package app.locations

/**
 * Represents a single item in the location list
 */
sealed class LocationListItem {

    /**
     * Label to display
     */
    abstract val label: String

    abstract val id: PlaceId
}
