/*
 * One ad break: its ads, with getAd taking a creative string, timing as double offsets and long
 * positions, plus size, position and type.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamBreak carries.
 */
public interface StreamBreak {
    StreamAd getAd(String creative);
    List<StreamAd> getAds();
    double getBreakEnd();
    String getBreakId();
    double getDuration();
    long getEndPosition();
    double getHeight();
    String getPosition();
    long getStartPosition();
    double getTimeOffset();
    String getType();
    double getWidth();
}
