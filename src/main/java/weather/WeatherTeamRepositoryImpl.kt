package weather

import app.network.ApiResult
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.json.WeatherTeamData

class WeatherTeamRepositoryImpl(
    private val foxContentService: FoxContentService,
) : WeatherTeamRepository {

    /**
     * No person ids: the whole team. The response nests its payload twice; only the inner data
     * is returned.
     */
    override suspend fun getWeatherTeam(): ApiResult<WeatherTeamData> {
        return foxContentService.weatherTeamContent(personIdList = null)
            .transform { it.data.data }
    }
}
