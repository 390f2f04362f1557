/*
 * Types a Hilt worker assisted factory for FirstOfMonthNotificationWorker and declares nothing
 * more.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.FirstOfMonthNotificationWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface FirstOfMonthWorkerInjector extends WorkerAssistedFactory<FirstOfMonthNotificationWorker> {}
