package app.plan

import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

/**
 * When trying to reach conditions, give these notifications in the days before the plan start date.
 */
val daysBeforeReminder = intArrayOf(14, 7, 1)

val notificationTime = LocalTime.NOON

/**
 * Get one "first of month" notification for each month from now to the last standard pending plan notification.
 */
fun firstOfMonthNotifications(clock: Clock, pendingNotifications: List<PendingPlanNotification>): List<PlanNotification> {
    val lastNotifTime = pendingNotifications.maxByOrNull { it.notificationTime }?.notificationTime ?: return emptyList()
    val now = ZonedDateTime.now(clock)

    return buildList {
        // Check and add this month if applicable
        val monthStart = ZonedDateTime.of(now.toLocalDate().withDayOfMonth(1), notificationTime, now.zone)
        if (now.isEqual(monthStart) || now.isBefore(monthStart)) {
            add(FirstOfMonthNotification(monthStart))
        }

        // Iteratively add months while they are before the last individual plan notification
        var notifDateTime = ZonedDateTime.of(now.toLocalDate().plusMonths(1).withDayOfMonth(1), notificationTime, now.zone)
        while (notifDateTime.isBefore(lastNotifTime)) {
            add(FirstOfMonthNotification(notifDateTime))
            notifDateTime = ZonedDateTime.of(notifDateTime.toLocalDate().plusMonths(1).withDayOfMonth(1), notificationTime, now.zone)
        }
    }
}

fun buildPendingNotifications(clock: Clock, planId: String, planStartDate: LocalDate): List<PendingPlanNotification> {
    val now = ZonedDateTime.now(clock)
    return daysBeforeReminder.map { daysBeforeStart ->
        Pair(daysBeforeStart, ZonedDateTime.of(
            planStartDate.minusDays(daysBeforeStart.toLong()),
            notificationTime,
            now.zone,
        ))
    }.filter { triple ->
        triple.second.isAfter(now)
    }.map { triple ->
        PendingPlanNotification(planId, triple.first, triple.second)
    }
}
