/*
 * Holds the bookmark answer and converts it into a ParcelableStreamBookMarkResponse. Its nested
 * Deserializer binds the four known fields with a fresh default Gson. When built with
 * includeAdditionalFields, it collects every other top-level member into additionalFields;
 * otherwise that map is null.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.args.ParcelableStreamBookMarkResponse;
import com.valroto.android.video.player.args.StreamBookMarkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** The saved bookmark as the profile API answers it. */
public class BookmarkResponseBody {

    public String id;
    public long bookmark;
    public int percentWatched;
    public boolean watched;
    /** The answer's other fields, kept only when the configuration asks for additional fields. */
    public Map<String, Object> additionalFields;

    public StreamBookMarkResponse toStreamBookMarkResponse() {
        // The constructor takes the fields in the order additionalFields, bookmark, id,
        // percentWatched, watched, which differs from their declaration order here.
        return new ParcelableStreamBookMarkResponse(additionalFields, bookmark, id, percentWatched, watched);
    }

    public static class Deserializer implements JsonDeserializer<BookmarkResponseBody> {
        private final boolean includeAdditionalFields;

        public Deserializer(boolean includeAdditionalFields) {
            this.includeAdditionalFields = includeAdditionalFields;
        }

        @Override
        public BookmarkResponseBody deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject object = json.getAsJsonObject();
            // A new Gson without this deserializer registered does the binding, so binding the
            // class again does not recurse into this method.
            Gson gson = new Gson();
            BookmarkResponseBody body = gson.fromJson(object, BookmarkResponseBody.class);
            body.additionalFields = null;
            if (includeAdditionalFields) {
                body.additionalFields = new HashMap<>();
                for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                    switch (field.getKey()) {
                        case "id": case "bookmark": case "percentWatched": case "watched": break;
                        // Each extra member is bound as Object, so numbers become Double, objects
                        // become maps and arrays become lists; e.g. "rating": 4 is stored as 4.0.
                        default: body.additionalFields.put(field.getKey(), gson.fromJson(field.getValue(), Object.class));
                    }
                }
            }
            return body;
        }
    }
}
