package app.plan

/**
 * Implementations are used by cancelling everything, then rescheduling every plan's notifications
 * in one pass.
 */
interface NotificationScheduler {
    /**
     * Remove all pending notifications
     */
    suspend fun cancelAllNotifications()

    /**
     * Schedules a notification for delivery
     */
    suspend fun scheduleNotification(notification: PlanNotification)
}
