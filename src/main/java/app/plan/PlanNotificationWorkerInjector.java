/*
 * Types a Hilt worker assisted factory for PlanNotificationWorker and declares nothing further.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.PlanNotificationWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface PlanNotificationWorkerInjector extends WorkerAssistedFactory<PlanNotificationWorker> {
}
