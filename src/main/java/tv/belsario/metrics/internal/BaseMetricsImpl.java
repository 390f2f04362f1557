/*
 * Builds the property set for each metrics event and hands it to the router once post-processing
 * succeeds. Base properties are filled once at construction, and the timestamp is refreshed on
 * every log call. Subclasses add their own device fields by overriding the two populate methods.
 * For each event, the session's custom attributes are merged into the caller's properties first,
 * then the shared base properties are merged in. The merged properties then pass through a
 * post-processing director, and only a successful result reaches the router.
 */
package tv.belsario.metrics.internal;

import android.content.Context;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.IMetrics;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.metrics.workers.MetricsDirector;
import tv.belsario.metrics.workers.postprocessing.MetricsPostProcessingDirector;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.model.session.app.AppSessionModel;

abstract class BaseMetricsImpl implements IMetrics {

    protected final String LOG_TAG = "BaseMetricsImpl";


    /*
    Fields
     */
    protected final Context context;
    protected final ConfigManager configManager;
    private final MetricsRouter metricsRouter;
    /**
     * Shared across all log calls and mutated on each one, so it always holds the most recent
     * dynamic values.
     */
    protected final JSONObject baseProperties;


    public BaseMetricsImpl(Context applicationContext, ConfigManager configManager) {
        this.context = applicationContext;
        this.configManager = configManager;
        this.metricsRouter = new MetricsRouter(configManager);
        baseProperties = new JSONObject();
        populateDefaultProperties();
    }

    public BaseMetricsImpl(Context applicationContext
            , ConfigManager configManager
            , MetricsRouter metricsRouter) {
        this.context = applicationContext;
        this.configManager = configManager;
        this.metricsRouter = metricsRouter;
        baseProperties = new JSONObject();
        populateDefaultProperties();
    }


    /*
    Abstract methods
     */
    abstract public String getDeviceType();


    /*
    IMetrics implementation
     */

    @Override
    public void log(final MetricsEvent event, MetricsProperties properties) {

        // A null event or null properties is logged and dropped, so nothing is post-processed or
        // sent.
        if (event == null || properties == null) {
            Logger.e(LOG_TAG, "Sanity error while logging metrics"
                    + " with event = " + event + ", properties = " + properties);
            return;
        }

        synchronized (this) {
            // Session custom attributes go in with CUSTOM_-prefixed, upper-cased keys, so they
            // stay apart from the built-in property keys.
            properties.combine(prefixCustomAttributeKeys(AppSessionModel.getInstance().getCustomProperties()));
        }

        // Refreshed before the merge so that the event carries the timestamp of this log call
        // rather than the previous one.
        populateDynamicProperties();
        properties.combine(baseProperties);

        // A new director is created per event, and it receives an empty JSONObject as its fourth
        // argument.
        final MetricsDirector director = new MetricsPostProcessingDirector(context);
        try {
            director.update(event.name(), properties.getProperties(), new JSONObject(),
                    new ICommandCallback<Object>() {
                @Override
                public void onSuccess(Object successObject) {
                    // The event is routed only from this callback, after post-processing has
                    // succeeded.
                    metricsRouter.send(event, properties);
                }

                @Override
                public void onFailure(BelsarioError error) {
                    // On failure the event is discarded with only a warning, and nothing retries
                    // it.
                    Logger.w(LOG_TAG, "DROPPING event " + event);
                }
            });
        } catch (JSONException e) {
            // A JSONException from update is logged, and the event is not sent.
            Logger.e(LOG_TAG, "Exception while post processing through workers", e);
        }
    }


    /*
    Base metrics stuff
     */

    public void populateDefaultProperties() {
        try {
            // Called from both constructors, so subclass overrides run here before their own
            // constructor bodies and can rely only on inherited fields.
            baseProperties.put(MetricsProperties.Key.APP_ID.toString()
                    , configManager.getAppID());
            baseProperties.put(MetricsProperties.Key.distinct_id.toString()
                    , configManager.getDeviceID());
        } catch (JSONException jsone) {
            Logger.e(LOG_TAG, "Error populating default metrics properties:", jsone);
        }
    }

    public void populateDynamicProperties() {
        try {
            baseProperties.put(MetricsProperties.Key.VZB_TIMESTAMP.toString()
                    , Calendar.getInstance().getTimeInMillis());
        } catch (JSONException jsone) {
            Logger.e(LOG_TAG, "Error populating dynamic metrics properties", jsone);
        }
    }

    /**
     * Prefixes each custom app attribute key with CUSTOM_ and upper-cases it, so that it can be identified
     */
    public final JSONObject prefixCustomAttributeKeys(JSONObject attributes) {
        // For example, the key plan becomes CUSTOM_PLAN. Null attributes yield an empty object,
        // and keys differing only in case collide, so one value overwrites the other.
        JSONObject prefixedAttributes = new JSONObject();
        if (attributes != null) {
            Iterator<String> keys = attributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String prefixedKey = "CUSTOM_" + key;
                    prefixedAttributes.put(prefixedKey.toUpperCase(), attributes.opt(key));
                } catch (Exception e) {
                    // A failure on one key is logged and that key is skipped, while the remaining
                    // keys are still copied.
                    Logger.e(LOG_TAG, "Error prefixing custom attribute keys", e);
                }
            }
        }
        return prefixedAttributes;
    }
}
