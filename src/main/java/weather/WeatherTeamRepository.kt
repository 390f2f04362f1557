package weather

import app.network.ApiResult
import com.valroto.weather.android.network.json.WeatherTeamData

/**
 * Source of the weather team (the persons shown on home), wrapped in an ApiResult.
 */
interface WeatherTeamRepository {
    suspend fun getWeatherTeam(): ApiResult<WeatherTeamData>
}
