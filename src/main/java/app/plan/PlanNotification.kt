package app.plan

/**
 * A notification to schedule for plans: a reminder before one plan or a first-of-month summary.
 */
sealed class PlanNotification
