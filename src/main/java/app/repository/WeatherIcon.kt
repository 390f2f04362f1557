/*
 * Maps a forecast's numeric condition code to an enum entry that carries both the condition's own
 * title and the shared look of its kind. Eight file-private Appearance values define the kinds,
 * and each entry names one of them. At construction each entry derives its legend Details and its
 * background colour from that kind. Callers turn raw codes into entries through fromCode, which
 * never fails and falls back to NotAvailable. Card colours are chosen later through
 * Appearance.colorRes with the caller's day flag, while backgroundRes fixes the choice from the
 * entry's own night flag.
 */
package app.repository

import com.valroto.weather.R

/**
 * Every entry of one kind shares this same instance. FOG, WIND and NOT_AVAILABLE reuse the cloudy
 * colours, so they differ from CLOUDY only in art and words.
 */
private val STORM = WeatherIcon.Appearance(R.drawable.ic_weather_thunderstorm, R.string.weather_thunderstorm, R.color.weather_storm_day, R.color.weather_storm_night)
private val RAIN = WeatherIcon.Appearance(R.drawable.ic_weather_rain, R.string.weather_rain, R.color.weather_rain_day, R.color.weather_rain_night)
private val SNOW = WeatherIcon.Appearance(R.drawable.ic_weather_snow, R.string.weather_snow, R.color.weather_snow_day, R.color.weather_snow_night)
private val FOG = WeatherIcon.Appearance(R.drawable.ic_weather_fog, R.string.weather_fog, R.color.weather_cloudy_day, R.color.weather_cloudy_night)
private val WIND = WeatherIcon.Appearance(R.drawable.ic_weather_wind, R.string.weather_wind, R.color.weather_cloudy_day, R.color.weather_cloudy_night)
private val CLOUDY = WeatherIcon.Appearance(R.drawable.ic_weather_cloudy, R.string.weather_cloudy, R.color.weather_cloudy_day, R.color.weather_cloudy_night)
private val CLEAR = WeatherIcon.Appearance(R.drawable.ic_weather_clear, R.string.weather_clear, R.color.weather_clear_day, R.color.weather_clear_night)
private val NOT_AVAILABLE = WeatherIcon.Appearance(R.drawable.ic_weather_not_available, R.string.weather_not_available, R.color.weather_cloudy_day, R.color.weather_cloudy_night)

/**
 * The weather conditions behind the forecast's icon codes (0-47), each with its name and the art,
 * words and card colour of its kind. Night conditions show on the night colour.
 */
enum class WeatherIcon(val code: Int, titleRes: Int, val appearance: Appearance, isNight: Boolean = false) {
    // Codes run from 0 to 47 with no gaps or repeats, so fromCode matches at most one entry. The
    // fourth argument marks night entries. Clear (31) passes true, so backgroundRes =
    // colorRes(false) gives the clear night colour. Sunny (32) takes the default false and gets
    // the clear day colour.
    Tornado(0, R.string.weather_tornado, STORM),
    TropicalStorm(1, R.string.weather_tropical_storm, STORM),
    Hurricane(2, R.string.weather_hurricane, STORM),
    StrongStorms(3, R.string.weather_strong_storms, STORM),
    Thunderstorms(4, R.string.weather_thunderstorm, STORM),
    RainSnow(5, R.string.weather_rain_snow, RAIN),
    RainSleet(6, R.string.weather_rain_sleet, RAIN),
    WintryMix(7, R.string.weather_wintry_mix, RAIN),
    FreezingDrizzle(8, R.string.weather_freezing_drizzle, RAIN),
    Drizzle(9, R.string.weather_drizzle, RAIN),
    FreezingRain(10, R.string.weather_freezing_rain, RAIN),
    Showers(11, R.string.weather_showers, RAIN),
    Rain(12, R.string.weather_rain, RAIN),
    Flurries(13, R.string.weather_flurries, SNOW),
    SnowShowers(14, R.string.weather_snow_showers, SNOW),
    BlowingDriftingSnow(15, R.string.weather_blowing_drifting_snow, SNOW),
    Snow(16, R.string.weather_snow, SNOW),
    Hail(17, R.string.weather_hail, SNOW),
    Sleet(18, R.string.weather_sleet, SNOW),
    BlowingDustSandstorm(19, R.string.weather_blowing_dust_sandstorm, FOG),
    Foggy(20, R.string.weather_foggy, FOG),
    Haze(21, R.string.weather_haze, FOG),
    Smoke(22, R.string.weather_smoke, FOG),
    Breezy(23, R.string.weather_breezy, WIND),
    Windy(24, R.string.weather_wind, WIND),
    FrigidIceCrystals(25, R.string.weather_frigid_ice_crystals, SNOW),
    Cloudy(26, R.string.weather_cloudy, CLOUDY),
    MostlyCloudyNight(27, R.string.weather_mostly_cloudy, CLOUDY, true),
    MostlyCloudy(28, R.string.weather_mostly_cloudy, CLOUDY),
    PartlyCloudyNight(29, R.string.weather_partly_cloudy, CLOUDY, true),
    PartlyCloudy(30, R.string.weather_partly_cloudy, CLOUDY),
    Clear(31, R.string.weather_clear, CLEAR, true),
    Sunny(32, R.string.weather_sunny, CLEAR),
    FairMostlyClear(33, R.string.weather_fair_mostly_clear, CLEAR, true),
    FairMostlySunny(34, R.string.weather_fair_mostly_sunny, CLEAR),
    MixedRainAndHail(35, R.string.weather_mixed_rain_and_hail, RAIN),
    Hot(36, R.string.weather_hot, CLEAR),
    IsolatedThunderstorms(37, R.string.weather_isolated_thunderstorms, STORM),
    ScatteredThunderstorms(38, R.string.weather_scattered_thunderstorms, STORM),
    ScatteredShowers(39, R.string.weather_scattered_showers, RAIN),
    HeavyRain(40, R.string.weather_heavy_rain, RAIN),
    ScatteredSnowShowers(41, R.string.weather_scattered_snow_showers, SNOW),
    HeavySnow(42, R.string.weather_heavy_snow, SNOW),
    Blizzard(43, R.string.weather_blizzard, SNOW),
    NotAvailable(44, R.string.weather_not_available, NOT_AVAILABLE),
    ScatteredShowersNight(45, R.string.weather_scattered_showers, RAIN, true),
    ScatteredSnowShowersNight(46, R.string.weather_scattered_snow_showers, SNOW, true),
    ScatteredThunderstormsNight(47, R.string.weather_scattered_thunderstorms, STORM, true);

    /** The condition's own name and its kind's art, as the weather legend lists them. */
    val details = Details(titleRes, appearance.iconRes)

    /** The colour behind the condition's icon in the legend. */
    val backgroundRes = appearance.colorRes(!isNight)

    // Holds the pair a legend row needs. iconRes comes from the kind, so Hail (17) shows the snow
    // art under its own hail title.
    class Details(val titleRes: Int, val iconRes: Int)

    // descriptionRes names the kind rather than the condition, so Drizzle and HeavyRain both
    // describe as weather_rain.
    class Appearance(val iconRes: Int, val descriptionRes: Int, private val dayColorRes: Int, private val nightColorRes: Int) {
        /** The card colour; without day/night information the day colour is used. */
        fun colorRes(isDay: Boolean?): Int = if (isDay == false) nightColorRes else dayColorRes
    }

    companion object {
        /**
         * Scans the entries in declaration order and returns the first whose code equals the
         * argument. A null or out-of-range code matches nothing, so fromCode(null) and
         * fromCode(48) both return NotAvailable (44).
         */
        fun fromCode(code: Int?): WeatherIcon = values().firstOrNull { it.code == code } ?: NotAvailable
    }
}
