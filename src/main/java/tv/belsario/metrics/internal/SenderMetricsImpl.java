/*
 * Remote-side metrics with a fixed device-type string. Default properties add REMOTE_ device
 * fields and IDFV, set once when the object is constructed. On every log call, the dynamic
 * properties add the ad-tracking limit and the upper-cased IDFA, looked up by this class's device
 * type.
 */
package tv.belsario.metrics.internal;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Logger;
import tv.belsario.utils.model.session.app.AppSessionModel;

public class SenderMetricsImpl extends BaseMetricsImpl {


    /*
    Constructors
     */
    public SenderMetricsImpl(Context applicationContext, ConfigManager configManager) {
        super(applicationContext, configManager);
    }

    public SenderMetricsImpl(Context applicationContext
            , ConfigManager configManager
            , MetricsRouter metricsRouter) {
        super(applicationContext, configManager, metricsRouter);
    }


    /*
    BaseMetricsImpl implementation
     */
    public String getDeviceType() {
        // Used as the lookup key for the session's ad-tracking and IDFA values below.
        return "android";
    }

    /*
    Overrides
     */
    public void populateDefaultProperties() {
        // Super runs first for APP_ID and distinct_id, and this method runs from the base
        // constructor.
        super.populateDefaultProperties();
        try {
            baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_TYPE.toString()
                    , "Android");
            // IDFV, REMOTE_DEVICE_ID and the base distinct_id all carry the same config device ID.
            baseProperties.put(MetricsProperties.Key.IDFV.toString()
                    , configManager.getDeviceID());
            baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_ID.toString()
                    , configManager.getDeviceID());
            baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_MAKE.toString()
                    , Build.MANUFACTURER);
            baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_MODEL.toString()
                    , Build.MODEL);
        } catch (JSONException jsone) {
            Logger.e(LOG_TAG, "Error populating default metrics properties", jsone);
        }
    }

    public void populateDynamicProperties() {
        // Super refreshes the timestamp before these per-event values are added.
        super.populateDynamicProperties();
        String limitAdTracking = AppSessionModel.getInstance().getLimitAdTracking(this.getDeviceType());
        // Upper-cased here, so the stored IDFA matches the upper-case form the receiver puts under
        // SCREEN_IDFA.
        String idfa = AppSessionModel.getInstance().getDeviceIDFA(this.getDeviceType()).toUpperCase();

        try {
            // If this put throws, the IDFA put is skipped and the error is logged.
            baseProperties.put(MetricsProperties.Key.REMOTE_LIMIT_AD_TRACKING.toString(), limitAdTracking);
            baseProperties.put(MetricsProperties.Key.IDFA.toString(), idfa);

        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error adding idfa", e);
        }
    }

}
