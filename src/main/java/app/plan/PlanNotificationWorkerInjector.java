package app.plan;

import com.valroto.weather.android.ui.plan.PlanNotificationWorker;

import work.WorkerInjector;

/**
 * Marker type binding PlanNotificationWorker to the generic worker injector.
 */
public interface PlanNotificationWorkerInjector extends WorkerInjector<PlanNotificationWorker> {
}
