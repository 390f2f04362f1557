/*
 * Builds an AssetInfoRequest for one asset with empty header and query maps. The station id is
 * added only when the StreamMedia has one.
 */
package com.valroto.android.video.player.api.providers

import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.video.player.args.StreamMedia
import java.util.HashMap

internal class MetadataAssetInfoProvider {
  internal fun buildAssetInfoRequest(assetId: String, streamMedia: StreamMedia): AssetInfoRequest {
    val builder = AssetInfoRequest.Builder()
        .setAssetId(assetId)
        .setHeaders(HashMap())
        .setQueryParameters(HashMap())
    // A null stationID leaves the station unset on the request.
    streamMedia.stationID?.let { builder.setStationId(it) }
    return builder.create()
  }
}
