/*
 * Serves Asset's imageURL from its imageUrl property, so both names return the same value.
 */
package channel

import asset.Asset

/**
 * A live channel that a preview shows and plays, found by its stream id.
 */
data class LiveChannel(
    override val title: String?,
    val subtitle: String?,
    val streamId: String?,
    val imageUrl: String?,
) : Asset {
    override val imageURL: String? get() = imageUrl
}
