package app.plan

import java.time.ZonedDateTime

data class PendingPlanNotification(
    val planId: String,
    val planDayOffset: Int,
    val notificationTime: ZonedDateTime,
) : PlanNotification() {
    /**
     * Example: plan "abc" with offset 2 gives "abc_2", one key per plan and day.
     */
    val notificationKey = "${planId}_${planDayOffset}"
}
