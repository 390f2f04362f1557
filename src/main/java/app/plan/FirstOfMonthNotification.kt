package app.plan

import `j$`.time.ZonedDateTime

class FirstOfMonthNotification(
    val notificationTime: ZonedDateTime,
) : PlanPersistenceBase() {
    val key = "${notificationTime.month}_${notificationTime.year}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstOfMonthNotification) return false

        if (notificationTime != other.notificationTime) return false

        return true
    }

    override fun hashCode(): Int {
        return notificationTime.hashCode()
    }

    override fun toString(): String {
        return "FirstOfMonthPlanNotification(notificationTime=$notificationTime)"
    }

}
