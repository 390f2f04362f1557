/*
 * Both durations are nullable Integers; the ad start time is a UTC string.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamAdListMetum carries.
 */
public interface StreamAdListMetum {
    Integer getActualAdDuration();
    String getAdStartTimeUtc();
    Integer getScteAdDuration();
}
