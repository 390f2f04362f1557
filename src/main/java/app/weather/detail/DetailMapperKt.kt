/*
 * Turns a parsed weather forecast into the rows and cards of the detail screen, as display strings
 * in which "--" stands in for missing values. buildDetailItems is the entry point: it always adds
 * the current-conditions header, the mode selector and the forecast graph, and it adds
 * precipitation rows and a details panel only when the data allows. The same forecastMode and
 * startIndex go to both the graph and the details, so in hourly mode the index picks an hour and
 * in daily mode it picks a day. The temperature setting is passed through every builder and
 * resolved by the formatted, formattedMax and formattedMin extensions at the end.
 */
package app.weather.detail

import app.locations.LocationFormatter
import app.persistence.TemperatureType
import app.push.formatHourWithAMPM
import app.repository.WeatherIcon
import app.weather.DayForecast
import resources.StringResources
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.network.json.ForecastTemperature
import com.valroto.weather.android.network.json.Daily
import com.valroto.weather.android.network.json.Hourly
import com.valroto.weather.android.network.json.Wind
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.detail.DetailMode
import com.valroto.weather.android.ui.detail.WeatherDetailViewModel
import java.time.format.DateTimeFormatter
import java.util.Locale

// Transforms the raw API response into UI state models for the Detail screen.
internal fun formatWind(wind: Wind?): String? = wind?.let {
    "${it.direction} ${it.speed} ${it.unit}"
}

/**
 * Builds the header card from the current observation and the first daily entry; every temperature
 * gets a degree sign, so a missing one reads "--°".
 */
internal fun buildCurrentUiModel(
    latitude: Float,
    longitude: Float,
    forecast: CurrentWeatherForecast,
    stringRes: StringResources,
    temperatureType: TemperatureType,
): DetailState.CurrentConditions {
    val hasAlerts = forecast.alerts.isNullOrEmpty().not()
    val alerts = forecast.alerts.orEmpty()
    // One alert shows its own event description; two or more show a count through the format
    // string, so 3 alerts pass 3 into weather_alerts_badge_format. With no alerts the text is
    // null, the same case in which alertBadgeGone is true.
    val alertBadge = when {
        !hasAlerts -> null
        alerts.size == 1 -> alerts[0].eventDescription
        else -> stringRes.getString(
            com.valroto.weather.R.string.weather_alerts_badge_format,
            alerts.size,
        )
    }
    val locationName = LocationFormatter.formatCityRegion(
        city = forecast.location.city,
        country = forecast.location.country,
        adminDistrictCode = forecast.location.adminDistrictCode,
    )
    val isAlertListEmpty = forecast.alerts.isNullOrEmpty()
    // The badge arguments hold only the coordinates, not the alerts themselves.
    val alertsArgs = AlertsArgs(latitude, longitude)

    val nextHoursText = stringRes.getString(com.valroto.weather.R.string.next_hours)
    // The first daily entry is treated as today; its narrative fills the phrase under the
    // next-hours label and is empty when there is no daily data.
    val precipData = forecast.daily?.firstOrNull()?.narrative ?: ""

    val currentCondition = forecast.current?.description ?: ""
    val tempCurrent = "${forecast.current?.temperature?.formatted(temperatureType) ?: "--"}°"
    // High and low come from today's day and night values through formattedMax and formattedMin,
    // so a feels-like setting also shows feels-like extremes.
    val tempHi = "${forecast.daily?.firstOrNull()?.formattedMax(temperatureType) ?: "--"}°"
    val tempLo = "${forecast.daily?.firstOrNull()?.formattedMin(temperatureType) ?: "--"}°"

    return DetailState.CurrentConditions(
        locationName = locationName,
        alertBadgeGone = isAlertListEmpty,
        alertBadgeText = alertBadge,
        alertBadgeArgs = alertsArgs,
        currentDayPhraseDescriptor = nextHoursText,
        currentDayPhrase = precipData,
        currentShortPhrase = currentCondition,
        currentTemperature = tempCurrent,
        currentDayLowTemp = tempLo,
        currentDayHighTemp = tempHi,
    )
}

/**
 * Builds the graph series. Hourly mode plots one primary point per hour and no secondary series.
 * Daily mode plots daytime values as primary points and night values as secondary points,
 * index-aligned because both map the same dailyList. A null list gives an empty series, and
 * startIndex is passed through unchanged.
 */
internal fun buildForecastList(
    hourList: List<Hourly>?,
    dailyList: List<Daily>?,
    forecastMode: DetailMode,
    startIndex: Int,
    temperatureType: TemperatureType,
): DetailState.ForecastGraph {
    val primaryPoints = when (forecastMode) {
        DetailMode.HOURLY -> (hourList ?: emptyList()).map { hourly ->
            val temperature = when (temperatureType) {
                TemperatureType.ActualType -> hourly.temperature?.actual
                // Feels-like is truncated toward zero by toInt, so 21.9 shows as 21 and -0.5 shows
                // as 0.
                TemperatureType.FeelsLikeType -> hourly.temperature?.feelsLike?.toInt()
            }
            // A missing time gives a "--" label instead of dropping the point, so points stay
            // aligned with hourList indices.
            val timeLabel = hourly.time?.formatHourWithAMPM() ?: "--"
            val iconCode = hourly.iconCode
            // Only a positive chance of precipitation gets a label
            val precipChance = hourly.precipitation?.probability
                ?.let { chance -> if (chance > 0) "$chance%" else null }
            // The precipitation chance is the only extra label an hourly point carries; 40 becomes
            // "40%" while 0 becomes null.
            PrimaryGraphDataPoint(temperature, precipChance, iconCode, timeLabel)
        }
        DetailMode.DAILY -> (dailyList ?: emptyList()).map { daily ->
            val labelDayOfWeek = daily.datetime.format(DateTimeFormatter.ofPattern("EEE\nd"))
            val temperature = when (temperatureType) {
                TemperatureType.ActualType -> daily.actualTempDay
                TemperatureType.FeelsLikeType -> daily.feelsLikeTempDay
            }
            // Daily points carry no precipitation label.
            PrimaryGraphDataPoint(temperature, null, daily.dayIconCode, labelDayOfWeek)
        }
    }
    val secondaryPoints = when (forecastMode) {
        // Hourly mode has no night series, so the secondary list is empty.
        DetailMode.HOURLY -> emptyList<SecondaryGraphDataPoint>()
        DetailMode.DAILY -> (dailyList ?: emptyList()).map { daily ->
            val temperature = when (temperatureType) {
                TemperatureType.ActualType -> daily.actualTempNight
                TemperatureType.FeelsLikeType -> daily.feelsLikeTempNight
            }
            SecondaryGraphDataPoint(temperature, null, daily.nightIconCode)
        }
    }
    return DetailState.ForecastGraph(startIndex, primaryPoints, secondaryPoints, forecastMode)
}

/**
 * Picks the mode-selector pill colour from the current condition's icon and day flag, whichever
 * mode is selected.
 */
internal fun buildWeatherIcon(
    mode: DetailMode,
    forecast: CurrentWeatherForecast,
): DetailState.ForecastModeSelector {
    // A null iconCode or isDay is passed through; fromCode and colorRes decide the fallback.
    val pillColor = WeatherIcon.fromCode(forecast.current?.iconCode)
        .appearance
        .colorRes(forecast.current?.isDay)

    return DetailState.ForecastModeSelector(
        mode = mode,
        basePillColorId = pillColor,
    )
}

/**
 * Assembles the screen list in display order: current conditions, optional precipitation tool and
 * events, mode selector, forecast graph, and optional details panel. The caller receives a
 * read-only copy of the list built here.
 */
internal fun buildDetailItems(
    forecastMode: DetailMode,
    startIndex: Int,
    latitude: Float,
    longitude: Float,
    forecast: CurrentWeatherForecast,
    stringRes: StringResources,
    temperatureType: TemperatureType,
): List<DetailState> {
    val detailItems = mutableListOf<DetailState>()
    detailItems.add(
        buildCurrentUiModel(
            latitude,
            longitude,
            forecast,
            stringRes,
            temperatureType,
        ),
    )

    // Precipitation rows appear only when at least one event has nonzero intensity; a null event
    // list, an empty one or all-zero intensities skip both rows.
    val hasPrecip = forecast.precipitation?.events?.any { it.intensity != 0 } == true
    if (hasPrecip) {
        detailItems.add(
            DetailState.PrecipitationTool(
                narrative = forecast.precipitation?.narrative ?: "--",
            ),
        )

        // hasPrecip is true only with a non-null event list, so the event row follows the tool
        // row.
        forecast.precipitation?.events?.let { events ->
            detailItems.add(
                DetailState.PrecipitationEventData(
                    precipitationEvents = events,
                ),
            )
        }
    }

    detailItems.add(buildWeatherIcon(forecastMode, forecast))
    detailItems.add(
        buildForecastList(
            hourList = forecast.hourly,
            dailyList = forecast.daily,
            forecastMode, startIndex, temperatureType,
        ),
    )

    // The details panel needs both lists non-empty, because buildForecastDetail indexes into them
    // and findDailyForHour falls back to dailyList[0]; the !! below rely on this check.
    val canShowDetail = !forecast.daily.isNullOrEmpty() && !forecast.hourly.isNullOrEmpty()
    if (canShowDetail) {
        detailItems.add(
            buildForecastDetail(
                forecastMode,
                forecast,
                forecast.daily!!,
                forecast.hourly!!,
                startIndex,
                temperatureType,
                stringRes,
            ),
        )
    }

    return detailItems.toList()
}

/**
 * Maps [CurrentWeatherForecast] daily blocks to DetailViewModel-style daily cards.
 * Returns 15 items, null-safe for each field.
 */
internal fun buildDailyItems(
    forecast: CurrentWeatherForecast,
    temperatureType: TemperatureType,
): List<WeatherDetailViewModel.ForecastItem> {
    // Yields exactly 15 cards. Indexes past the end of daily, or a null daily list, give a null
    // entry that renders as "--" labels and "--°". With 10 days of data, cards 10 to 14 are
    // placeholders.
    return (0 until 15).map { index -> forecast.daily?.getOrNull(index) }
        .map { d ->
            val defaultText = "--"
            // The try makes a datetime the formatter rejects fall back to the default instead of
            // throwing; Locale.US keeps weekday names from following the device language.
            val weekDay = try {
                d?.datetime?.format(DateTimeFormatter.ofPattern("EEE", Locale.US)) ?: defaultText
            } catch (e: Exception) {
                defaultText
            }
            val weekDayLong = try {
                // The long weekday falls back to the short one, so a missing date gives "--" for
                // both.
                d?.datetime?.format(DateTimeFormatter.ofPattern("EEEE", Locale.US)) ?: weekDay
            } catch (e: Exception) {
                weekDay
            }
            val dayMonth = try {
                d?.datetime?.format(DateTimeFormatter.ofPattern("d", Locale.US)) ?: defaultText
            } catch (e: Exception) {
                defaultText
            }
            WeatherDetailViewModel.ForecastItem(
                temperature = "${d?.formattedMax(temperatureType) ?: defaultText}°",
                iconCode = d?.dayIconCode,
                timeLabelLine1 = weekDay,
                timeLabelLine1Description = weekDayLong,
                timeLabelLine2 = dayMonth,
                timeLabelLine2Description = dayMonth,
            )
        }
}

/**
 * Maps [CurrentWeatherForecast] hourly blocks to DetailViewModel-style hourly cards.
 * Returns 49 items, null-safe for each field.
 */
internal fun buildHourlyItems(
    forecast: CurrentWeatherForecast,
    temperatureType: TemperatureType,
): List<WeatherDetailViewModel.ForecastItem> {
    // Yields exactly 49 cards, padded with placeholders in the same way as buildDailyItems when
    // fewer hours exist.
    return (0 until 49).map { index -> forecast.hourly?.getOrNull(index) }
        .map { h ->
            val defaultText = "--"
            val hourString = try {
                h?.time?.formatHourWithAMPM() ?: defaultText
            } catch (e: Exception) {
                defaultText
            }
            val weekDay = try {
                h?.time?.format(DateTimeFormatter.ofPattern("EEE", Locale.US)) ?: defaultText
            } catch (e: Exception) {
                defaultText
            }
            val weekDayLong = try {
                h?.time?.format(DateTimeFormatter.ofPattern("EEEE", Locale.US)) ?: weekDay
            } catch (e: Exception) {
                weekDay
            }
            // The temperature goes through formatted, so a feels-like setting truncates toward
            // zero, e.g. 21.9 gives "21°".
            WeatherDetailViewModel.ForecastItem(
                temperature = "${h?.temperature?.formatted(temperatureType) ?: defaultText}°",
                iconCode = h?.iconCode,
                timeLabelLine1 = hourString,
                timeLabelLine1Description = hourString,
                timeLabelLine2 = weekDay,
                timeLabelLine2Description = weekDayLong,
            )
        }
}

// The daily entry on the same date as the hour, else the first entry of [dailyList].
internal fun findDailyForHour(
    forecast: CurrentWeatherForecast,
    hour: Hourly,
    dailyList: List<Daily>,
): Daily = forecast.daily?.firstOrNull { day ->
    hour.time?.toLocalDate()?.let { hourDate -> day.datetime.toLocalDate().isEqual(hourDate) } == true
} ?: dailyList[0]

/**
 * Builds the details panel for the entry at startIndex of hourList or dailyList. startIndex must
 * fall within the chosen list, and dailyList must be non-empty because it supplies the fallback
 * day.
 */
internal fun buildForecastDetail(
    forecastMode: DetailMode,
    forecast: CurrentWeatherForecast,
    dailyList: List<Daily>,
    hourList: List<Hourly>,
    startIndex: Int,
    temperatureType: TemperatureType,
    stringRes: StringResources,
): DetailState.ForecastDetails {
    return when (forecastMode) {
        DetailMode.HOURLY -> {
            val hourly = hourList[startIndex]
            // Sunrise and sunset come from the day whose date matches the hour, so an hour early
            // the next morning uses the next day's entry.
            val daily = findDailyForHour(forecast, hourly, dailyList)
            val condition = hourly.phrase ?: "N/A"
            val sunrise = daily.sunriseTimeLocal
            val sunset = daily.sunsetTimeLocal
            // Value and unit are joined with a space, so a missing amount reads "--" followed by
            // the unit, and a missing unit leaves a trailing space.
            val precipAmount =
                "${hourly.precipitation?.amount?.value ?: "--"} ${hourly.precipitation?.amount?.unit ?: ""}"
            // A missing type becomes an empty string; capitalisation uses the device locale.
            val precipType = (hourly.precipitation?.type ?: "").capitalize(Locale.getDefault())
            val precipChance = "${hourly.precipitation?.probability ?: "--"}%"
            // This value is always the feels-like temperature and temperatureAlt always the actual
            // one, whatever temperatureType is; the details show the one the setting does not.
            val temperature = "${hourly.temperature?.feelsLike?.toInt() ?: "--"}°"
            val temperatureAlt = "${hourly.temperature?.actual ?: "--"}°"
            val pressure = "${hourly.pressure?.value ?: "--"} ${hourly.pressure?.unit ?: ""}"
            val dewPoint = "${hourly.dewPoint ?: "--"}°"
            val humidity = "${hourly.humidity ?: "--"}%"
            // toString applies to whichever of the value or "--" is present.
            val uvIndex = (hourly.uvIndex ?: "--").toString()
            val cloudCover = "${hourly.cloudCover ?: "--"}%"
            val wind = formatWind(hourly.wind) ?: "--"
            // Air quality belongs to the forecast as a whole, not to the selected hour, so every
            // index shows the same value and source.
            val airQualityIndex = forecast.airQuality?.aqi?.toString() ?: ""
            // The description is only shown for the first entry
            val airQualityDescription = if (startIndex == 0) forecast.airQuality?.aqiCategory ?: "" else ""
            val airQualityPollutant = forecast.airQuality?.source ?: ""
            val airQualityCategory = forecast.airQuality?.disclaimer ?: ""
            val visibility = "${hourly.visibility?.value ?: "--"} ${hourly.visibility?.unit ?: ""}"
            // The icon and day flag also come from the current observation, not from the selected
            // hour; a missing isDay counts as daytime.
            val iconCode = forecast.current?.iconCode
            val isDaytime = forecast.current?.isDay ?: true
            DetailState.ForecastDetails(
                condition, sunrise, sunset, precipChance, precipAmount, precipType,
                temperature, temperatureAlt, pressure, dewPoint, humidity, uvIndex, cloudCover,
                wind, airQualityDescription, airQualityIndex, airQualityPollutant, airQualityCategory,
                temperatureType, stringRes, visibility, iconCode, isDaytime,
            )
        }
        DetailMode.DAILY -> {
            val daily = dailyList[startIndex]
            // An empty phrase falls back to the narrative, and a missing narrative falls back to
            // an empty string.
            val condition = daily.phrase.ifEmpty { daily.narrative ?: "" }
            val sunrise = daily.sunriseTimeLocal
            val sunset = daily.sunsetTimeLocal
            val precipAmount =
                "${daily.precipitation.amount.value ?: "--"} ${daily.precipitation.amount.unit ?: ""}"
            val precipType = (daily.precipitation.type ?: "").capitalize(Locale.getDefault())
            val precipChance = "${daily.precipitation.probability ?: "--"}%"
            // The daily detail uses the daytime temperatures.
            val temperature = "${daily.feelsLikeTempDay ?: "--"}°"
            val humidity = "${daily.humidity ?: "--"}%"
            val uvIndex = (daily.uvIndex ?: "--").toString()
            val cloudCover = "${daily.cloudCover ?: "--"}%"
            val wind = formatWind(daily.wind) ?: "--"
            val airQualityIndex = forecast.airQuality?.aqi?.toString() ?: ""
            // The description is only shown for the first entry
            val airQualityDescription = if (startIndex == 0) forecast.airQuality?.aqiCategory ?: "" else ""
            val airQualityPollutant = forecast.airQuality?.source ?: ""
            val airQualityCategory = forecast.airQuality?.disclaimer ?: ""
            // temperatureAlt is the actual daytime temperature, paired with the feels-like one as
            // in hourly mode.
            val temperatureAlt = "${daily.actualTempDay ?: "--"}°"
            val iconCode = forecast.current?.iconCode
            val isDaytime = forecast.current?.isDay ?: true
            // The daily branch passes "--" for pressure, dew point and visibility, in the same
            // argument positions the hourly branch fills from the hour.
            DetailState.ForecastDetails(
                condition, sunrise, sunset, precipChance, precipAmount, precipType,
                temperature, temperatureAlt, "--", "--", humidity, uvIndex, cloudCover,
                wind, airQualityDescription, airQualityIndex, airQualityPollutant, airQualityCategory,
                temperatureType, stringRes, "--", iconCode, isDaytime,
            )
        }
    }
}

/**
 * The temperature the setting asks for, as text without a unit; null when it is missing.
 */
internal fun ForecastTemperature.formatted(temperatureType: TemperatureType): String? = when (temperatureType) {
    // Actual is printed through its own toString; feels-like is truncated toward zero first, so
    // 21.9 gives "21".
    TemperatureType.ActualType -> actual?.toString()
    TemperatureType.FeelsLikeType -> feelsLike?.toInt()?.toString()
}

// The day's high (daytime) and low (night) in the temperature the setting asks for.
internal fun DayForecast.formattedMax(temperatureType: TemperatureType): String? = when (temperatureType) {
    // toString applies after the when, so a null value stays null and callers print "--" in its
    // place.
    TemperatureType.ActualType -> actualTempDay
    TemperatureType.FeelsLikeType -> feelsLikeTempDay
}?.toString()

/**
 * The low is the night value, actualTempNight or feelsLikeTempNight depending on the setting.
 */
internal fun DayForecast.formattedMin(temperatureType: TemperatureType): String? = when (temperatureType) {
    TemperatureType.ActualType -> actualTempNight
    TemperatureType.FeelsLikeType -> feelsLikeTempNight
}?.toString()
