/*
 * Supplies watch content from two services. Shelf and layout requests go to the content service
 * and are unwrapped to their inner payload. Live stream lookups go to the video service and pick a
 * single program entry out of its nested panel structure.
 */
package app.repository

import app.network.ApiResult
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.FoxVideoService
import com.valroto.weather.android.network.json.FoxVideoData.Panels.Member.Items.EpgMember
import com.valroto.weather.android.network.json.WatchLayoutData
import com.valroto.weather.android.network.json.WatchShelfData

internal class WatchContentRepositoryImpl(
    private val foxContentService: FoxContentService,
    private val foxVideoService: FoxVideoService,
) : WatchContentRepository {

    companion object {}

    override suspend fun getWatchVideoContent(
        shelf: Int,
        category: String,
    ): ApiResult<WatchShelfData> {
        // The fixed string "category" is passed before the caller's value, so between calls only
        // the shelf number and category value change.
        return foxContentService.watchVideoContent(shelf, "category", category)
            .transform {
                it.data.data
            }
    }

    override suspend fun getWatchLayoutContent(): ApiResult<WatchLayoutData> {
        return foxContentService.watchLayoutContent()
            .transform {
                it.data.data
            }
    }

    override suspend fun getLiveStreamData(streamId: String): ApiResult<EpgMember> {
        // Empty and Error results are passed back unchanged, so only a loaded response is
        // inspected.
        return when (val apiResult = foxVideoService.videoData("YOUR_VIDEO_API_KEY", streamId)) {
            ApiResult.Empty -> ApiResult.Empty
            is ApiResult.Error -> apiResult
            is ApiResult.ReadStateLoaded -> {
                // An empty list, or a null items or member at any level, ends in null, which
                // becomes an Error below instead of an exception.
                val data = apiResult.data.panels.member
                    .firstOrNull()
                    ?.items
                    ?.member
                    ?.firstOrNull()
                if (data != null) {
                    ApiResult.ReadStateLoaded(data)
                } else {
                    ApiResult.Error(Exception("Live stream ID not present in live stream endpoint"))
                }
            }
        }
    }
}
