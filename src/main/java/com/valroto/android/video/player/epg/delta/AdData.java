/*
 * Holds no fields, so toStreamAdData always returns a new, empty ParcelableStreamAdData whatever
 * the payload contained.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdData;
import com.valroto.android.video.player.args.StreamAdData;

/**
 * The ad data of an asset; the player reads none of its contents.
 */
public class AdData {

    public StreamAdData toStreamAdData() {
        return new ParcelableStreamAdData();
    }
}
