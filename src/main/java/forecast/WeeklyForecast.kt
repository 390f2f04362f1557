/*
 * Turns the network weekly forecast into a title and one short entry per day.
 */
package forecast

import com.valroto.weather.core.network.layout.model.weather.NetworkWeeklyForecast
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The week ahead as the weekly forecast view shows it.
 */
data class WeeklyForecast(val title: String, val dailyForecasts: List<DailyForecast>) {

    /** One day: its short name, high (if still ahead) and low. */
    data class DailyForecast(val day: String, val high: Int?, val low: Int)

    companion object {
        fun of(network: NetworkWeeklyForecast): WeeklyForecast {
            // The pattern gives short day names, such as "Mon" in an English locale; a new
            // formatter is made per call because SimpleDateFormat is not thread-safe.
            val dayName = SimpleDateFormat("EEE", Locale.getDefault())
            return WeeklyForecast(
                network.title,
                network.data.orEmpty().map { data ->
                    DailyForecast(data.day.date?.let(dayName::format) ?: data.day.dayPart.orEmpty(), data.hi, data.lo)
                },
            )
        }
    }
}
