/*
 * Declares one suspending call that fetches the weather team data, wrapped in the app's ApiResult
 * type.
 */
package app.repository

import app.network.ApiResult
import com.valroto.weather.android.network.json.WeatherTeamData

/**
 * The content service's people: the weather team shown on home.
 */
interface ContentRepository {
    suspend fun getWeatherTeam(): ApiResult<WeatherTeamData>
}
