/*
 * Holds stream metadata bound from JSON by Gson, with JSON keys set by the field annotations.
 * MetaDeserializer first rewrites the raw object so that ad_list_meta, which arrives as a string
 * holding JSON, becomes a real array before reflective binding. toStreamMeta then copies every
 * field into a ParcelableStreamMeta and converts each AdListMetum along the way.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamMeta;
import com.valroto.android.video.player.args.StreamAdListMetum;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMeta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import errors.DeserializationException;

import com.google.gson.annotations.SerializedName;

public class Meta {

    /**
     * The field annotation and the deserializer share this key, so the entry the deserializer
     * rewrites is the same one Gson later binds into adListMeta.
     */
    public static final String AD_LIST_META = "ad_list_meta";

    @SerializedName("Original_UPID")
    public String originalUPID;

    @SerializedName("plugin_version")
    public String pluginVersion;

    @SerializedName("CityState")
    public String cityState;

    @SerializedName("slicer_version")
    public String slicerVersion;

    @SerializedName("Server")
    public String server;

    /**
     * Without an annotation, Gson matches this field only to a JSON key spelled exactly
     * "slicerID".
     */
    public String slicerID;

    @SerializedName("Timezone")
    public String timezone;

    @SerializedName(AD_LIST_META)
    public List<AdListMetum> adListMeta;

    @SerializedName("Ignore_Program_SCTE")
    public String ignoreProgramSCTE;

    @SerializedName("blackout_id")
    public String blackoutId;

    /**
     * Because Meta has a no-arg constructor, Gson keeps this initializer when the JSON has no
     * slateType key, so the value stays unknown rather than null.
     */
    public StreamAssetInfo.AssetType slateType = StreamAssetInfo.AssetType.unknown;

    public Meta() {}

    /**
     * A null adListMeta gives an empty list rather than null, so the parcelable always gets a
     * list; order is kept.
     */
    public StreamMeta toStreamMeta() {
        final List<StreamAdListMetum> adListMetums = new ArrayList<>();
        if (null != adListMeta) {
            for (AdListMetum m : adListMeta) {
                adListMetums.add(m.toStreamAdListMetum());
            }
        }
        return new ParcelableStreamMeta(
                originalUPID,
                pluginVersion,
                cityState,
                slicerVersion,
                server,
                slicerID,
                timezone,
                adListMetums,
                ignoreProgramSCTE,
                blackoutId,
                slateType
        );
    }

    @Instrumented
    public static class MetaDeserializer implements JsonDeserializer<Meta> {

        @Override
        public Meta deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context)
                throws DeserializationException {

            final JsonObject jsonObj = json.getAsJsonObject();
            final JsonElement adListMetaElement = jsonObj.get(AD_LIST_META);
            // ad_list_meta arrives as a JSON-encoded string; replace it with the parsed array
            if (null != adListMetaElement && !adListMetaElement.isJsonNull()) {
                JsonParser gson = new JsonParser();
                // getAsString needs a string primitive, and the parsed text must be a JSON array
                // or getAsJsonArray throws; for example the string "[{...}]" becomes a one-element
                // array.
                JsonElement str = gson.parse(adListMetaElement.getAsString());
                jsonObj.add(AD_LIST_META, str.getAsJsonArray());
            } else {
                // A missing key or a JSON null becomes an empty array, so binding yields an empty
                // adListMeta list instead of null.
                jsonObj.add(AD_LIST_META, new JsonArray());
            }

            // A fresh Gson, without this deserializer registered, binds the rewritten object, so
            // this method is not entered again recursively.
            return GsonInstrumentation.fromJson(new Gson(), jsonObj, Meta.class);
        }
    }

    /**
     * Assigns every field as given, including a null list or slateType; unlike Gson binding,
     * nothing here falls back to unknown.
     */
    public Meta(String originalUPID, String pluginVersion, String cityState, String slicerVersion, String server, String slicerID, String timezone, List<AdListMetum> adListMeta, String ignoreProgramSCTE, String blackoutId, StreamAssetInfo.AssetType slateType) {
        this.originalUPID = originalUPID;
        this.pluginVersion = pluginVersion;
        this.cityState = cityState;
        this.slicerVersion = slicerVersion;
        this.server = server;
        this.slicerID = slicerID;
        this.timezone = timezone;
        this.adListMeta = adListMeta;
        this.ignoreProgramSCTE = ignoreProgramSCTE;
        this.blackoutId = blackoutId;
        this.slateType = slateType;
    }
}
