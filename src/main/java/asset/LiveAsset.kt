package asset

/**
 * A live stream, found by its stream id.
 */
data class LiveAsset(
    val mediaId: String?,
    override val title: String?,
    override val imageURL: String?,
    val streamId: String?,
    val epgTrackingId: String?,
    val epgDurationMinutes: Int,
) : Asset
