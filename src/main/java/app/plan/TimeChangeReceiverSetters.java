/*
 * Static setters that each write one TimeChangeReceiver field directly: applicationScope,
 * planNotificationManager and planRepository, in that order. Because they assign the fields from
 * another package, those fields must be public.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.TimeChangeReceiver;

import kotlinx.coroutines.CoroutineScope;

public final class TimeChangeReceiverSetters {
    public static void setEventHelper(TimeChangeReceiver broadcast, CoroutineScope applicationScope) {
        broadcast.applicationScope = applicationScope;
    }

    public static void setDispatcher(TimeChangeReceiver broadcast, PlanNotificationManager planNotificationManager) {
        broadcast.planNotificationManager = planNotificationManager;
    }

    public static void setScheduler(TimeChangeReceiver broadcast, PlanRepository planRepository) {
        broadcast.planRepository = planRepository;
    }

}
