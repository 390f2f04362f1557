/*
 * Implements the weather-team lookup by passing the call to the content service and reshaping its
 * reply. No state is kept, so every call goes to the service again.
 */
package app.repository

import app.network.ApiResult
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.json.WeatherTeamData

class ContentRepositoryImpl(
    private val foxContentService: FoxContentService,
) : ContentRepository {

    /**
     * No person ids are passed, so the service answers with the whole team; the nested payload is
     * unwrapped as for articles.
     */
    override suspend fun getWeatherTeam(): ApiResult<WeatherTeamData> =
        foxContentService.weatherTeamContent(null).transform { it.data.data }
}
