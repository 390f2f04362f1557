package app.locationupdate;

import androidx.hilt.work.WorkerAssistedFactory;

import com.valroto.weather.android.location.LocationUpdateWorker;

/**
 * Builds LocationUpdateWorker from the DI graph for WorkManager.
 */
public interface LocationUpdateWorkerFactory extends WorkerAssistedFactory<LocationUpdateWorker> {
}
