/*
 * Display data for one correspondent; the image and detail URLs may be null.
 */
package app.home.items

data class AmericasNewsTeamUiModel(
    val correspondentName: String,
    val correspondentBlurb: String,
    val correspondentImageUrl: String?,
    val correspondentDetailUrl: String?
)
