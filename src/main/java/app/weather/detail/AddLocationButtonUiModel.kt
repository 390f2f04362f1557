/*
 * Carries a button label and whether to show a refresh drawable, which is off by default.
 */
package app.weather.detail

data class AddLocationButtonUiModel(
    val text: String,
    val showRefreshDrawable: Boolean = false,
)
