package app.plan;

import com.valroto.weather.android.ui.plan.TimeChangeReceiver;

import kotlinx.coroutines.CoroutineScope;

/**
 * Field setters used during injection.
 */
public final class TimeChangeReceiverSetters {
    public static void injectCoroutineScope(TimeChangeReceiver broadcast, CoroutineScope applicationScope) {
        broadcast.applicationScope = applicationScope;
    }

    public static void injectPlanNotificationScheduler(TimeChangeReceiver broadcast, PlanNotificationManager planNotificationManager) {
        broadcast.planNotificationManager = planNotificationManager;
    }

    public static void injectPlanRepository(TimeChangeReceiver broadcast, PlanRepository planRepository) {
        broadcast.planRepository = planRepository;
    }

}
