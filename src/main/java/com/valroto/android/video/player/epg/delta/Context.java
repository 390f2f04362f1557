/*
 * Copies the three tracking fields into a parcelable StreamContext and converts the nested
 * location along the way.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamContext;
import com.valroto.android.video.player.args.StreamContext;

/**
 * Tracking context of a media item: client ip, location and time zone.
 */
public class Context {

    public String ip;
    public Location location;
    public String timeZone;

    public Context() {
    }

    public StreamContext toStreamContext() {
        // A missing location stays null rather than becoming an empty one.
        return new ParcelableStreamContext(ip, location != null ? location.toStreamLocation() : null, timeZone);
    }
}
