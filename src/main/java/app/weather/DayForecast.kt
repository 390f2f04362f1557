/*
 * Declares four nullable temperatures; an implementation may leave any of them null.
 */
package app.weather

/**
 * A day's high (day) and low (night) temperatures, actual and feels-like.
 */
interface DayForecast {
    val actualTempDay: Int?
    val feelsLikeTempDay: Int?
    val actualTempNight: Int?
    val feelsLikeTempNight: Int?
}
