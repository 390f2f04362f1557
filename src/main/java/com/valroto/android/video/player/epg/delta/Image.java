/*
 * Copies the four size strings into a parcelable StreamImage in the positional order FHD, HD, SD,
 * raw; a change to either class must keep that order.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamImage;
import com.valroto.android.video.player.args.StreamImage;

/**
 * One image of a media item in its sizes; the JSON keys are the field names (FHD, HD, SD, raw).
 */
public class Image {

    public String FHD;
    public String HD;
    public String SD;
    public String raw;

    public Image() {
    }

    public StreamImage toStreamImage() {
        return new ParcelableStreamImage(FHD, HD, SD, raw);
    }
}
