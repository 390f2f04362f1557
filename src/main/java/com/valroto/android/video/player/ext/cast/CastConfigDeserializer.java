/*
 * Rebuilds a CastConfig from its JSON object form. The auth and params objects are parsed into
 * CastAuth and CastParams and converted to the stream argument types. The remaining keys are read
 * one by one, and everything is passed to CastConfig's all-values constructor. Keys it does not
 * read, such as "type", "captionIndex" and "releaseURL", leave those fields null in the result.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastAuth;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParams;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

@Deprecated
@Instrumented
public class CastConfigDeserializer implements JsonDeserializer<CastConfig> {

    @Override
    public CastConfig deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject config = json.getAsJsonObject();

        JsonElement authJson = config.get("auth");
        // Nested objects are parsed with a fresh Gson rather than the context, so adapters
        // registered on the outer Gson are not applied to them.
        StreamCastAuth auth = GsonInstrumentation.fromJson(new Gson(), authJson, CastAuth.class).toStreamCastAuth();

        JsonElement paramsJson = config.get("params");
        StreamCastParams params = GsonInstrumentation.fromJson(new Gson(), paramsJson, CastParams.class).toStreamCastParams();

        // Each optional string becomes null when its key is absent, and that null replaces the
        // CastConfig default; a missing "videoCastSourcePlatform" yields null, not "android".
        String videoID = config.get("videoID") != null ? config.get("videoID").getAsString() : null;

        String listingID = config.get("listingID") != null ? config.get("listingID").getAsString() : null;

        String image = config.get("image") != null ? config.get("image").getAsString() : null;

        String mode = config.get("mode") != null ? config.get("mode").getAsString() : null;

        String captionLang = config.get("captionLang") != null ? config.get("captionLang").getAsString() : null;

        JsonElement captionStyleJson = config.get("captionStyle");
        // The caption style object is parsed only when its key is present.
        CastCaptionStyle captionStyle = captionStyleJson != null ? GsonInstrumentation.fromJson(new Gson(), captionStyleJson, CastCaptionStyle.class) : null;

        String sourcePlatform = config.get("sourcePlatform") != null ? config.get("sourcePlatform").getAsString() : null;

        String siteSection = config.get("siteSection") != null ? config.get("siteSection").getAsString() : null;

        String googleAdvertisingId = config.get("google_advertising_id") != null ? config.get("google_advertising_id").getAsString() : null;

        String videoCastSourcePlatform = config.get("videoCastSourcePlatform") != null ? config.get("videoCastSourcePlatform").getAsString() : null;

        // Absent booleans are treated differently: nielsenOptOut and videoCrossDevicePlay fall
        // back to false, while restart stays null. A message without "videoCrossDevicePlay"
        // therefore comes back false, even though the media constructors default it to true.
        boolean nielsenOptOut = config.get("nielsenOptOut") != null ? config.get("nielsenOptOut").getAsBoolean() : false;

        Boolean restart = config.get("restart") != null ? config.get("restart").getAsBoolean() : null;

        boolean videoCrossDevicePlay = config.get("videoCrossDevicePlay") != null ? config.get("videoCrossDevicePlay").getAsBoolean() : false;

        return new CastConfig(
            videoID,
            listingID,
            params,
            auth,
            image,
            mode,
            captionLang,
            captionStyle,
            sourcePlatform,
            siteSection,
            googleAdvertisingId,
            videoCastSourcePlatform,
            nielsenOptOut,
            restart,
            videoCrossDevicePlay
        );
    }
}
