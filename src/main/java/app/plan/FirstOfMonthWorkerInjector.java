package app.plan;

import com.valroto.weather.android.ui.plan.FirstOfMonthNotificationWorker;

import work.WorkerInjector;

/**
 * Marker type binding FirstOfMonthNotificationWorker to the generic worker injector.
 */
public interface FirstOfMonthWorkerInjector extends WorkerInjector<FirstOfMonthNotificationWorker> {}
