/*
 * A plain holder filled by PingDeserializer. nextTime is a primitive that holds -1 when the member
 * is absent, while the other fields are null when absent.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Ads;

/** A live ad server's ping answer: when to ping next, the end of the break now playing, its ads. */
public class PingResponse {

    public double nextTime;
    public Double currentBreakEnd;
    public Ads ads;
    public String error;
}
