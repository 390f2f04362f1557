/*
 * A Gson deserializer that binds the whole object as an AssetInfo, derives its asset type from the
 * isAd field, and binds the optional mediaInfo and trackingData members when they are present.
 * Anything that is not a JSON object is rejected with DeserializationException before any binding.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.AssetInfoResponse;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.epg.delta.AssetInfo;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import errors.DeserializationException;

/**
 * A live asset info answer is the asset's info object; it may carry the item's "mediaInfo" and
 * "trackingData". An asset flagged is_ad is an ad, any other the live content.
 */
public class AssetInfoDeserializer implements JsonDeserializer<AssetInfoResponse> {

    @Override
    public AssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws DeserializationException {
        if (json == null || !json.isJsonObject()) {
            throw new DeserializationException("Asset info is not a JSON object");
        }
        JsonObject object = json.getAsJsonObject();
        AssetInfoResponse response = new AssetInfoResponse();
        // The top-level object itself, not a nested member, is bound as AssetInfo; the context
        // applies any adapter registered for that class.
        response.assetInfo = context.deserialize(object, AssetInfo.class);
        // Calling equals on Integer.valueOf(1) handles a null isAd. Only an Integer equal to 1
        // gives ad; null or any other value gives live.
        response.assetInfo.assetType = Integer.valueOf(1).equals(response.assetInfo.isAd)
                ? StreamAssetInfo.AssetType.ad : StreamAssetInfo.AssetType.live;
        // A present member that holds JSON null still goes to the context, which yields null for
        // it.
        if (object.has("mediaInfo")) {
            response.mediaInfo = context.deserialize(object.get("mediaInfo"), Media.class);
        }
        if (object.has("trackingData")) {
            response.trackingData = context.deserialize(object.get("trackingData"), TrackingData.class);
        }
        return response;
    }
}
