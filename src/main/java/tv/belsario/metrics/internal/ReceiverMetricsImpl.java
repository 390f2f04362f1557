/*
 * Screen-side metrics with a fixed device-type string. Default properties add SCREEN_ device
 * fields from the config and from Build, set once when the object is constructed. On every log
 * call, the dynamic properties add the ad-tracking limit and the upper-cased advertising ID,
 * looked up by this class's device type.
 */
package tv.belsario.metrics.internal;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Logger;
import tv.belsario.utils.model.session.app.AppSessionModel;

public class ReceiverMetricsImpl extends BaseMetricsImpl {


    /*
    Constructors
     */
    public ReceiverMetricsImpl(Context applicationContext, ConfigManager configManager) {
        super(applicationContext, configManager);
    }

    public ReceiverMetricsImpl(Context applicationContext
            , ConfigManager configManager
            , MetricsRouter metricsRouter) {
        super(applicationContext, configManager, metricsRouter);
    }


    /*
    BaseMetricsImpl implementation
     */
    public String getDeviceType() {
        // Used only as the lookup key for the session values below. SCREEN_DEVICE_TYPE comes from
        // the config instead.
        return "firetv";
    }

    @Override
    public void populateDefaultProperties() {
        // Super runs first so APP_ID and distinct_id are present, and this whole method runs from
        // the base constructor.
        super.populateDefaultProperties();

        // A JSONException aborts the remaining puts, while the values already put are kept.
        try {

            /*
            Basic params
             */
            baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_TYPE.toString()
                    , configManager.getDeviceType());
            baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_ID.toString()
                    , configManager.getDeviceID());
            baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_MAKE.toString()
                    , Build.MANUFACTURER);
            baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_MODEL.toString()
                    , Build.MODEL);
            // The SDK version is a fixed literal and is not read from the build.
            baseProperties.put(MetricsProperties.Key.SCREEN_SDK_VERSION.toString()
                    , "6.2.3-4.1.0");
            baseProperties.put(MetricsProperties.Key.SCREEN_OS_VERSION.toString()
                    , Build.VERSION.RELEASE);

        } catch (JSONException jsone) {
            Logger.e(LOG_TAG, "Error populating default metrics properties", jsone);
        }

    }

    @Override
    public void populateDynamicProperties() {
        // Super runs first so the timestamp is refreshed along with these values.
        super.populateDynamicProperties();

        // Both values are read fresh on each log call, so changes in the session show up on the
        // next event.
        String limitAdTracking = AppSessionModel.getInstance().getLimitAdTracking(this.getDeviceType());
        String idfa = AppSessionModel.getInstance().getDeviceIDFAWithUpperCase(this.getDeviceType());

        try {
            // If this put throws, the IDFA put below is skipped.
            baseProperties.put(MetricsProperties.Key.SCREEN_LIMIT_AD_TRACKING.toString(), limitAdTracking);
            baseProperties.put(MetricsProperties.Key.SCREEN_IDFA.toString(), idfa);

        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error adding idfa", e);
        }
    }

}
