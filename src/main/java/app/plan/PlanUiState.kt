package app.plan

import com.valroto.weather.R
import com.valroto.weather.android.network.json.LongWeatherDayForecast
import com.valroto.weather.android.ui.plan.Plan
import com.valroto.weather.android.ui.plan.PlanItem

import app.push.formatClockHourMinuteOfHourWithAMPM
import app.repository.WeatherIcon
import resources.StringResources

import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import kotlin.math.max

val dateFormatter = DateTimeFormatter.ofPattern("E, MMMM d, y")

fun daysBetween(date1: LocalDate, date2: LocalDate) =
    // The days until plan should never be less than 0 -- ignore this and call it the same day
    max(0, ChronoUnit.DAYS.between(date1, date2).toInt())

/**
 * Build the info needed to display the plan detail screen.
 *
 * @param plan the plan being displayed on the detail screen
 * @param planForecasts the retrieved plan forecasts
 * @param stringResources the Android string resources interface for getting localized strings
 * @param now the current date, for how many days until the plan
 * @param isUserDefinedPlanCard true if user defined plan card
 */
fun buildPlanUiState(
    plan: Plan,
    planForecasts: List<LongWeatherDayForecast>,
    stringResources: StringResources,
    now: LocalDate = LocalDate.now(),
    isUserDefinedPlanCard: Boolean,
): PlanItem? {
    if (planForecasts.isEmpty()) {
        return null
    }

    return if (plan.startDate == plan.endDate) {
        buildOneDayPlanState(plan, planForecasts.first(), stringResources, now)
    } else {
        buildPlanDetail(plan, planForecasts, stringResources, now, isUserDefinedPlanCard)
    }
}


/**
 * Build the info needed to display the plan detail screen.
 *
 * @param plan the plan being displayed on the detail screen
 * @param planForecasts the retrieved plan forecasts
 * @param stringResources the Android string resources interface for getting localized strings
 * @param now the current date, for how many days until the plan
 * @param isUserDefinedPlanCard true if user defined plan card
 */
fun buildPlanDetail(
    plan: Plan,
    planForecasts: List<LongWeatherDayForecast>,
    stringResources: StringResources,
    now: LocalDate,
    isUserDefinedPlanCard: Boolean
): PlanItem.MultiDayPlan {
    val expandState = when {
        // 2 or fewer cards, so not applicable
        planForecasts.size <= 2 -> PlanItem.MultiDayPlan.ExpandState.NO_EXPANSION

        // Saved plans are not collapsable - full height
        isUserDefinedPlanCard -> PlanItem.MultiDayPlan.ExpandState.EXPANDED

        // Start collapsed showing just the first 2 cards
        else -> PlanItem.MultiDayPlan.ExpandState.COLLAPSED
    }

    // Only show the first 2 days (0 and 1) when collapsed
    val forecastCells = planForecasts.mapIndexed { idx, day ->
        if (expandState == PlanItem.MultiDayPlan.ExpandState.COLLAPSED && idx >= 2) {
            // Don't show when collapsed
            null
        } else {
            val weatherIcon = WeatherIcon.fromCode(day.iconCode)
            PlanItem.MultiDayPlan.ForecastCell(
                location = plan.locationName,
                shouldShowLocation = (idx == 0),
                dateText = dateFormatter.format(day.date),
                iconResId = weatherIcon.appearance.iconRes,
                conditionPhrase = day.phrase
                    ?: stringResources.getString(R.string.blank_dash),
                backgroundResId = weatherIcon.appearance.colorRes(true),
                highTemp = "${day.maxTemp}°",
                lowTemp = "${day.minTemp}°",
            )
        }
    }.filterNotNull()

    return PlanItem.MultiDayPlan(
        planId = plan.id,
        title = plan.name,
        daysUntil = daysBetween(now, plan.startDate),
        showDaysUntil = !now.isAfter(plan.startDate),
        expandState = expandState,
        forecastCells = forecastCells,
    )
}

fun buildOneDayPlanState(
    plan: Plan,
    planForecast: LongWeatherDayForecast,
    stringResources: StringResources,
    now: LocalDate,
): PlanItem.SingleDayPlan {
    // Compute daylight duration in hours and minutes separately, instead of (for example)
    // "8.5 hours".
    val daylightDuration = Duration.between(planForecast.sunrise ?: planForecast.date, planForecast.sunset ?: planForecast.date).abs()
    val daylightHours = daylightDuration.toHours()
    val daylightMinutes = daylightDuration.minusHours(daylightHours).toMinutes()

    val weatherIcon = WeatherIcon.fromCode(planForecast.iconCode)
    return PlanItem.SingleDayPlan(
        planId = plan.id,
        title = plan.name,
        daysUntil = daysBetween(now, plan.startDate),
        location = plan.locationName,
        dateText = dateFormatter.format(planForecast.date),
        iconResId = weatherIcon.appearance.iconRes,
        conditionPhrase = planForecast.phrase ?: stringResources.getString(R.string.blank_dash),
        backgroundResId = weatherIcon.appearance.colorRes(true),
        highTemp = "${planForecast.maxTemp}°",
        lowTemp = "${planForecast.minTemp}°",
        sunriseTime = planForecast.sunrise?.formatClockHourMinuteOfHourWithAMPM() ?: stringResources.getString(R.string.blank_dash),
        sunsetTime = planForecast.sunset?.formatClockHourMinuteOfHourWithAMPM() ?: stringResources.getString(R.string.blank_dash),
        daylightDuration = stringResources.getString(R.string.daylight_duration_format, daylightHours, daylightMinutes)
    )
}
