/*
 * Builds JSON-to-JSON processors through the shared AdsServices registry and exposes the one
 * created for the SDK-constants request through getProcessor.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.j2_2;

import org.json.JSONObject;

import registry.AdsServices;

public final class AdDictionaryProvider
    implements JsonProvider
{

    /**
     * Public and not final, so it can be replaced after construction; getProcessor returns
     * whatever it holds at the time.
     */
    public Processor<JSONObject, JSONObject> processor;

    public AdDictionaryProvider(Context context)
    {
        // Each create call gets a fresh builder with the default VersionParcel, and the same
        // parser object is passed as both parser arguments.
        ProcessorBuilder builder = AdsServices.processors().builder(context, VersionParcel.createDefault());
        Parser<JSONObject> parser = j2_2.b;
        // The ad dictionary processor is created but not kept
        builder.create("google.afma.request.getAdDictionary", parser, parser);
        processor = AdsServices.processors().builder(context, VersionParcel.createDefault()).create("google.afma.sdkConstants.getSdkConstants", parser, parser);
    }

    @Override
    public final Processor<JSONObject, JSONObject> getProcessor()
    {
        return processor;
    }
}
