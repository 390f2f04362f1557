/*
 * Turns a StreamMedia into a Gson JSON tree for a registered JsonSerializer, giving the plain
 * reflective form of the object's runtime class. A stored Context and two private helpers support
 * key-art lookup by URL and Base64 encoding of a Bitmap.
 */
package com.valroto.android.video.player.api.serializers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.valroto.android.video.player.args.StreamMedia;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

/**
 * Custom serializer for {@link StreamMedia}.
 */
@Deprecated
public class MediaSerializer implements JsonSerializer<StreamMedia> {

    public Context mContext;
    public MediaSerializer(Context context) {
        this.mContext = context;
    }

    /**
     * A fresh Gson is used instead of the context, so this serializer is not re-entered for the
     * same type, and adapters registered on the calling Gson do not apply to src's fields.
     */
    @Override
    public JsonElement serialize(StreamMedia src, Type typeOfSrc, JsonSerializationContext context) {
        // The serialized form is the default reflective form of the media's own class; no key-art
        // field is added to it.
        final JsonObject jsonMedia = new Gson().toJsonTree(src).getAsJsonObject();

        if (src.getKeyArtImageUrl() != null) {
            getBase64Bitmap(mContext, src.getKeyArtImageUrl());
        }

        return jsonMedia;

    }



    private String getBase64Bitmap(Context context, String mediaResId) {
        return null;
    }

    /**
     * Compresses to JPEG at quality 100 in memory, then encodes with Base64.DEFAULT, which wraps
     * the text with line breaks.
     */
    private String bitmapToBase64(Bitmap originalBitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    
}
