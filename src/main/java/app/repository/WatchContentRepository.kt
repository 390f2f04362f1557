/*
 * Describes how watch content is fetched: a video shelf for a shelf number and category, the
 * overall watch layout, and program data for one live stream ID.
 */
package app.repository

import app.network.ApiResult
import com.valroto.weather.android.network.json.FoxVideoData.Panels.Member.Items.EpgMember
import com.valroto.weather.android.network.json.WatchLayoutData
import com.valroto.weather.android.network.json.WatchShelfData

interface WatchContentRepository {
    suspend fun getWatchVideoContent(
        shelf: Int,
        category: String,
    ): ApiResult<WatchShelfData>

    suspend fun getWatchLayoutContent(): ApiResult<WatchLayoutData>

    suspend fun getLiveStreamData(
        streamId: String,
    ): ApiResult<EpgMember>
}
