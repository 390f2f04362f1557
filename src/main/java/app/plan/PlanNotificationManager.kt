package app.plan

import com.valroto.weather.android.ui.plan.Plan

import java.time.Clock

class PlanNotificationManager(
    private val notificationScheduler: NotificationScheduler,
    private val clock: Clock,
) {
    suspend fun updateAllPlanNotifications(plans: List<Plan>) {
        // Remove all pending notifications
        notificationScheduler.cancelAllNotifications()

        val notificationsToSchedule = plans
            // Only plans where the user wants notifications
            .filter { it.notifications }
            // Add standard pending notifications and first of month remaining conditions notifications
            .flatMap { plan ->
                val pendingNotifications = buildPendingNotifications(clock, plan.id, plan.startDate)
                pendingNotifications + firstOfMonthNotifications(clock, pendingNotifications)
            }
        for (notification in notificationsToSchedule) {
            notificationScheduler.scheduleNotification(notification)
        }
    }
}
