/*
 * Models a widget's location choice: no location, or a saved place with coordinates and naming
 * fields.
 */
package weather.widget

sealed class WidgetLocationItem {
    object NoLocation : WidgetLocationItem()
    data class WidgetLocationListItem(
        val name: String,
        val latitude: Float,
        val longitude: Float,
        val city: String,
        val country: String,
        val adminDistrictCode: String,
    ) : WidgetLocationItem()
}
