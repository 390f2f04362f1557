/*
 * Groups a stream's tracking properties, context and user ID, and converts them into a
 * ParcelableStreamTrackingData.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamContext;
import com.valroto.android.video.player.args.ParcelableStreamProperties;
import com.valroto.android.video.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.player.args.StreamTrackingData;

public class TrackingData {

    public Properties properties;

    public Context context;

    public String userId;

    /**
     * A null context or properties is passed as null into a new parcelable wrapper, so the result
     * always holds wrapper objects, never null slots.
     */
    public StreamTrackingData toStreamTrackingData() {
        return new ParcelableStreamTrackingData(
                new ParcelableStreamContext(null != context ? context.toStreamContext() : null),
                new ParcelableStreamProperties(null != properties ? properties.toStreamProperties() : null),
                userId
        );
    }
}
