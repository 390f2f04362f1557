/*
 * Copies the thumbnail fields by position in the order width, prefix, bw, bh, height. Reordering
 * either side would put values into the wrong fields with no compile error.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamThumb;
import com.valroto.android.video.player.args.StreamThumb;

/**
 * One thumbnail size of an asset: its width, height and URL prefix, and the box size (bw, bh).
 */
public class Thumb {

    public Integer width;
    public String prefix;
    public Integer bw;
    public Integer bh;
    public Integer height;

    public Thumb() {
    }

    public StreamThumb toStreamThumb() {
        return new ParcelableStreamThumb(width, prefix, bw, bh, height);
    }
}
