package stream

import asset.Asset

/**
 * The assets to play, starting with the one at startIndex.
 */
data class StreamRequest(val startIndex: Int, val assets: List<Asset>)
