/*
 * Rejects non-objects, then reads each of four members only when it exists and is not JSON null. A
 * missing or null member leaves nextTime at -1 and the other three fields null. Only ads goes
 * through the context; the other members are read as primitives.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.PingResponse;
import com.valroto.android.video.player.epg.delta.Ads;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import errors.DeserializationException;

/**
 * Reads a ping answer: "next_time" (seconds; -1, no further ping, when absent), "current_break_end",
 * "ads" (bound with the registered adapters) and "error".
 */
public class PingDeserializer implements JsonDeserializer<PingResponse> {

    @Override
    public PingResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws DeserializationException {
        if (json == null || !json.isJsonObject()) {
            throw new DeserializationException("Ping answer is not a JSON object");
        }
        JsonObject object = json.getAsJsonObject();
        PingResponse response = new PingResponse();
        // getAsDouble also accepts a numeric string, e.g. "12.5" gives 12.5, while a non-numeric
        // string throws NumberFormatException.
        response.nextTime = has(object, "next_time") ? object.get("next_time").getAsDouble() : -1;
        response.currentBreakEnd = has(object, "current_break_end") ? object.get("current_break_end").getAsDouble() : null;
        response.ads = has(object, "ads") ? context.deserialize(object.get("ads"), Ads.class) : null;
        response.error = has(object, "error") ? object.get("error").getAsString() : null;
        return response;
    }

    /**
     * Treats an explicit JSON null the same as a missing key, which keeps getAsDouble and
     * getAsString from being called on JsonNull.
     */
    private static boolean has(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull();
    }
}
