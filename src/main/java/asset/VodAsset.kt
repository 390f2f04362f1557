package asset

/**
 * An on-demand video, found by its media id.
 */
data class VodAsset(
    override val title: String?,
    override val imageURL: String?,
    val mediaId: String?,
    val description: String?,
    val url: String?,
    val blurb: String?,
    val enableRecommendedAds: Boolean,
    val enableUds: Boolean,
) : Asset
