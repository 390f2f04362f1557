package weather.widget;

import androidx.hilt.work.WorkerAssistedFactory;

import com.valroto.weather.android.widget.WidgetUpdateWorker;

/**
 * Builds WidgetUpdateWorker from the DI graph for WorkManager.
 */
public interface WidgetUpdateWorkerFactory extends WorkerAssistedFactory<WidgetUpdateWorker> {
}
