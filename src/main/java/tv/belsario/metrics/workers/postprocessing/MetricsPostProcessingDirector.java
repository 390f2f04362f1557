/*
 * Answers synchronously on the calling thread. The callback has already fired when update returns,
 * either with a BAD_ARGS or GENERIC_ERROR failure or with the properties object itself.
 */
package tv.belsario.metrics.workers.postprocessing;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.workers.MetricsDirector;
import tv.belsario.metrics.workers.disable.MetricsDisableWorker;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

/**
 * The post-processing step before an event is sent. Its workers are not here, so an event with a name and
 * properties passes unchanged; one without them, or any while MetricsDisableWorker has events off, is
 * refused (and dropped by the caller).
 */
public class MetricsPostProcessingDirector implements MetricsDirector {

    private final Context context;

    public MetricsPostProcessingDirector(Context context) {
        this.context = context;
    }

    @Override
    public void update(String eventName, JSONObject properties, JSONObject extras, ICommandCallback<Object> callback)
            throws JSONException {
        if (eventName == null || properties == null) {
            callback.onFailure(BelsarioError.newError(BelsarioError.BAD_ARGS, "no event or properties"));
            return;
        }
        // Checked after the argument test, so a missing name is reported as BAD_ARGS even while
        // events are off.
        if (MetricsDisableWorker.disableAllEvents) {
            callback.onFailure(BelsarioError.newError(BelsarioError.GENERIC_ERROR, "events are disabled"));
            return;
        }
        // extras is ignored, and the very same properties instance goes back, so any later change
        // to it is visible to both sides.
        callback.onSuccess(properties);
    }
}
