/*
 * A plan notification for one first-of-the-month moment, compared and hashed only by its exact
 * zoned notification time.
 */
package app.plan

import java.time.ZonedDateTime

class FirstOfMonthNotification(
    val notificationTime: ZonedDateTime,
) : PlanNotification() {
    /**
     * The month's enum name and the year, joined by an underscore. Two times in the same month
     * share a key even though equals tells them apart.
     */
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
