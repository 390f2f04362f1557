/*
 * Binds the whole object as Media through the context and wraps it with its linkPlatformUrl as the
 * pre-play URL. A non-object input or a null binding result throws DeserializationException, so
 * this method never returns a response without media.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.epg.delta.Media;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import errors.DeserializationException;

/**
 * A player screen is the media item itself: the item is bound by the Media deserializer and its
 * "url" (the link platform URL) is the pre-play URL.
 */
public class PlayerScreenDeserializer implements JsonDeserializer<PlayerScreenResponse> {

    @Override
    public PlayerScreenResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws DeserializationException {
        if (json == null || !json.isJsonObject()) {
            throw new DeserializationException("Player screen is not a JSON object");
        }
        Media media = context.deserialize(json, Media.class);
        if (media == null) {
            throw new DeserializationException("Player screen holds no media");
        }
        // linkPlatformUrl is not checked here, unlike the media itself.
        return new PlayerScreenResponse(media.linkPlatformUrl, media);
    }
}
