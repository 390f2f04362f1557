/*
 * Turns an if__2 input into an adutil.AdInfoBuilder filled from that input plus this instance's
 * context, version config and request settings, and returns the builder itself, not a finished
 * object. apply is the only entry point, and the three fields are read once per call.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.hh_2;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public final class AdInfoMapper implements hh_2 {
    public final Context context;
    public final VersionParcel config;
    public final AdRequestConfig settings;

    public AdInfoMapper(Context context, VersionParcel config, AdRequestConfig settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final Object apply(Object input) {
        Context context = this.context;
        VersionParcel config = this.config;
        AdRequestConfig settings = this.settings;
        // Any other input type makes this cast throw ClassCastException.
        com.google.android.gms.internal.ads.if__2 input2 = (com.google.android.gms.internal.ads.if__2) input;
        adutil.AdInfoBuilder builder = new adutil.AdInfoBuilder(context);
        builder.setResponse(input2.A);
        JSONObject jsonContent = input2.B;
        // B is typed JSONObject, so any non-null value takes the instrumentation helper's toString
        // branch.
        builder.setJson(!(jsonContent instanceof JSONObject) ? jsonContent.toString() : JSONObjectInstrumentation.toString(jsonContent));
        builder.setVersion(config.versionName);
        builder.setAdUnitId(settings.adUnitId);
        return builder;
    }
}
