/*
 * Checks how plan notifications are scheduled as WorkManager jobs. It covers reminders before a
 * plan starts, first-of-month notices, skipping reminders that are already past, rebuilding after
 * a time zone change, and dropping ended plans from the saved list. Each test starts a fresh
 * WorkManager on a single-thread executor. scheduled() reads back the jobs that are not cancelled,
 * keyed by their own tag. The scheduler and manager get a fixed clock, while the repository and
 * broadcast tests use the real date.
 */
package phoneplanwatch

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.plan.DataStorePlanPersistence
import app.plan.PlanNotificationManager
import app.plan.PlanRepositoryImpl
import app.plan.WorkManagerPlanNotificationScheduler
import com.valroto.weather.android.ui.plan.Plan
import com.valroto.weather.android.ui.plan.PlanCategory
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanNotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fixed instant makes the reminder dates, and which of them are already past, the same on
     * every run.
     */
    private val clock = Clock.fixed(Instant.parse("2026-12-14T09:00:00Z"), ZoneOffset.UTC)

    @Before
    fun setUp() {
        // One background thread runs WorkManager's work in order, so a query sees every enqueue before it.
        val executor = Executors.newSingleThreadExecutor()
        // Each test has a new application, so WorkManager is set up again for it.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
    }

    @After
    fun tearDown() {
        // Leaves no WorkManager behind for the next test class.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Every plan lasts three days from its start, at the same place.
     */
    private fun plan(name: String, start: LocalDate, notifications: Boolean) =
        Plan.create(name, 40.7f, -74.0f, "New York", start, start.plusDays(2), notifications, PlanCategory.Vacation)

    /** Pending plan notifications by their key. */
    private fun scheduled(): Map<String, WorkInfo.State> =
        WorkManager.getInstance(context).getWorkInfosByTag(WorkManagerPlanNotificationScheduler.PLAN_NOTIFICATION_WORK_TAG).get()
            .filter { it.state != WorkInfo.State.CANCELLED }
            .associate { info -> info.tags.first { it != WorkManagerPlanNotificationScheduler.PLAN_NOTIFICATION_WORK_TAG && !it.contains('.') } to info.state }

    @Test
    fun remindersAndFirstOfMonthNotificationsAreScheduledForPlansThatWantThem() = runBlocking {
        // Starts about two months after the clock, so all three reminders lie ahead of it.
        val trip = plan("Trip", LocalDate.of(2027, 2, 10), notifications = true)
        // Notifications are off for this plan, so it adds no jobs even though it starts sooner.
        val quiet = plan("Quiet", LocalDate.of(2027, 1, 5), notifications = false)
        // The scheduler and the manager share the fixed clock.
        val manager = PlanNotificationManager(WorkManagerPlanNotificationScheduler(context, clock), clock)

        manager.updateAllPlanNotifications(listOf(trip, quiet))

        // 14, 7 and 1 days before the start, plus the first of each month until the last reminder.
        assertEquals(
            mapOf(
                "${trip.id}_14" to WorkInfo.State.ENQUEUED,
                "${trip.id}_7" to WorkInfo.State.ENQUEUED,
                "${trip.id}_1" to WorkInfo.State.ENQUEUED,
                "JANUARY_2027" to WorkInfo.State.ENQUEUED,
                "FEBRUARY_2027" to WorkInfo.State.ENQUEUED,
            ),
            scheduled(),
        )

        // Rebuilding with no plans cancels what was pending.
        manager.updateAllPlanNotifications(emptyList())
        // scheduled() filters out cancelled jobs, so an empty map means every earlier job was
        // cancelled.
        assertEquals(emptyMap<String, WorkInfo.State>(), scheduled())
    }

    @Test
    fun remindersAlreadyPastAreSkipped() = runBlocking {
        // Starts six days after the clock, so the 14-day and 7-day marks are already past. Only
        // the 1-day reminder is left, and no month notice is expected.
        val soon = plan("Soon", LocalDate.of(2026, 12, 20), notifications = true)

        PlanNotificationManager(WorkManagerPlanNotificationScheduler(context, clock), clock)
            .updateAllPlanNotifications(listOf(soon))

        assertEquals(setOf("${soon.id}_1"), scheduled().keys)
    }

    @Test
    fun savedPlansDropThoseThatHaveEnded() = runBlocking {
        val persistence = DataStorePlanPersistence(context)
        persistence.deletePlans(persistence.getSavedPlans().first())
        val repository = PlanRepositoryImpl(persistence)
        // Started five days ago and, lasting three days, ended three days ago; the upcoming plan
        // starts in three days.
        val ended = plan("Ended", LocalDate.now().minusDays(5), notifications = false)
        val upcoming = plan("Upcoming", LocalDate.now().plusDays(3), notifications = false)
        repository.savePlan(ended)
        repository.savePlan(upcoming)

        // Both plans were saved, but only the upcoming one is returned.
        assertEquals(listOf(upcoming), repository.savedPlans.first())
    }

    @Test
    fun aTimeZoneChangeReschedulesTheSavedPlansReminders() = runBlocking {
        val persistence = DataStorePlanPersistence(context)
        persistence.deletePlans(persistence.getSavedPlans().first())
        // Thirty days ahead of the real date, so its 1-day reminder lies in the future.
        val trip = plan("Trip", LocalDate.now().plusDays(30), notifications = true)
        PlanRepositoryImpl(persistence).savePlan(trip)

        // The manifest's TimeChangeReceiver gets the broadcast and rebuilds the plans' notifications.
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // The broadcast is delivered through the main looper, so idling the looper runs the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // Checks the jobs every 50 ms until the 1-day reminder appears; withTimeout fails the test
        // after 10 s.
        withTimeout(10_000) { while ("${trip.id}_1" !in scheduled()) delay(50) }
    }
}
