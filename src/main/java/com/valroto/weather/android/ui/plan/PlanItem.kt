/*
 * Models the rows of a plan list under a shared planId. The three kinds are an error placeholder,
 * a single-day plan with sunrise, sunset and daylight text, and a multi-day plan that holds an
 * expand state and a list of forecast cells. Dates, temperatures and times are ready-to-show
 * strings, and icons and backgrounds are drawable resource ids.
 */
package com.valroto.weather.android.ui.plan

import androidx.annotation.DrawableRes

sealed class PlanItem(open val planId: String) {

    data class ErrorPlan(val id: String) : PlanItem(id)

    data class SingleDayPlan(
        override val planId: String,
        val title: String,
        val daysUntil: Int,
        val location: String,
        val dateText: String,
        @DrawableRes val iconResId: Int,
        val conditionPhrase: String,
        @DrawableRes val backgroundResId: Int,
        val highTemp: String,
        val lowTemp: String,
        val sunriseTime: String,
        val sunsetTime: String,
        val daylightDuration: String,
    ) : PlanItem(planId)

    data class MultiDayPlan(
        override val planId: String,
        val title: String,
        val daysUntil: Int,
        val showDaysUntil: Boolean,
        val expandState: ExpandState,
        val forecastCells: List<ForecastCell>,
    ) : PlanItem(planId) {
        enum class ExpandState {
            EXPANDED, COLLAPSED, NO_EXPANSION
        }

        /**
         * Location is nullable and separate from shouldShowLocation, so a cell can carry a
         * location it does not display.
         */
        data class ForecastCell(
            val location: String?,
            val shouldShowLocation: Boolean,
            val dateText: String,
            @DrawableRes val iconResId: Int,
            val conditionPhrase: String,
            @DrawableRes val backgroundResId: Int,
            val highTemp: String,
            val lowTemp: String,
        )
    }
}
