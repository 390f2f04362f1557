/*
 * Holds lists of strings for each playback event (quartiles, midpoint, impressions, clicks,
 * completes and a GENERIC list) and converts them to the player's StreamEvents. EventsDeserializer
 * first reshapes the "GENERIC" entry, which may arrive as a single value instead of an array. It
 * then binds the whole object with a plain Gson. toStreamEvents hands the eight lists on in a
 * fixed positional order.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamEvents;
import com.valroto.android.video.player.args.StreamEvents;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.JsonParseException;

public class Events {

    public List<String> firstquartiles;
    public List<String> clicktrackings;
    public List<String> GENERIC;
    public List<String> midpoints;
    public List<String> thirdquartiles;
    public List<String> impressions;
    public List<String> completes;
    public List<String> clickthroughs;

    public Events() {
    }

    /**
     * The lists are passed by reference, null ones included. The argument order must match the
     * ParcelableStreamEvents constructor, and because all eight are List<String> a swap would
     * still compile.
     */
    public StreamEvents toStreamEvents() {
        return new ParcelableStreamEvents(firstquartiles,
                clicktrackings,
                GENERIC,
                midpoints,
                thirdquartiles,
                impressions,
                completes,
                clickthroughs);
    }

    /**
     * Each argument is stored as given, with no copying or null checks.
     */
    public Events(List<String> firstquartiles, List<String> clicktrackings, List<String> GENERIC, List<String> midpoints, List<String> thirdquartiles, List<String> impressions, List<String> completes, List<String> clickthroughs) {
        this.firstquartiles = firstquartiles;
        this.clicktrackings = clicktrackings;
        this.GENERIC = GENERIC;
        this.midpoints = midpoints;
        this.thirdquartiles = thirdquartiles;
        this.impressions = impressions;
        this.completes = completes;
        this.clickthroughs = clickthroughs;
    }

    @Instrumented
    public static class EventsDeserializer implements JsonDeserializer<Events> {
        @Override
        public Events deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject json = element.getAsJsonObject();

                // A bare value such as "GENERIC": "x" becomes ["x"], so the List<String> field can
                // bind it. Arrays and JSON null pass through unchanged, and the change is written
                // into the incoming element itself.
                if (json.has("GENERIC")) {
                    JsonElement generic = json.get("GENERIC");

                    if (!generic.isJsonArray() && !generic.isJsonNull()) {
                        JsonArray jsonElements = new JsonArray(1);
                        jsonElements.add(generic.getAsString());
                        json.add("GENERIC", jsonElements);
                    }
                }

                // A Gson with no registered adapters binds the fields by reflection, so this
                // deserializer is not entered again for the same object.
                final Gson gson = new Gson();
                return GsonInstrumentation.fromJson(gson, json.toString(), Events.class);
            } catch (Exception e) {
                Log.e("EventsDeserializer", e.getMessage());
            }
            return null;
        }
    }
}
