/*
 * Holds film-strip thumbnail metadata bound from JSON: image height and width, start and end
 * times, image count, and the thumbnail strings read from the "thumbnails" key.
 */
package com.valroto.android.video.player.epg.delta;

import android.content.Context;

import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FilmStrip {

    public Integer height;
    public Integer width;
    public long startTime;
    public long endTime;
    public Integer imageCount;

    @SerializedName(value = "thumbnails")
    public ArrayList<String> thumbNails = new ArrayList<String>();

    public FilmStrip() {

    }

    /**
     * startTime and endTime are unboxed into primitive longs, so passing a null Long throws
     * NullPointerException. thumbNails replaces the default empty list even when the argument is
     * null.
     */
    public FilmStrip(Integer height,
                     Integer width,
                     Long startTime,
                     Long endTime,
                     Integer imageCount,
                     ArrayList<String> thumbNails) {
        super();
        this.height = height;
        this.width = width;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageCount = imageCount;
        this.thumbNails = thumbNails;
    }

    public StreamFilmStrip toStreamFilmStrip(Context context, StreamFilmStrip.CacheStrategyType cacheStrategyType) {
        return null;
    }
}
