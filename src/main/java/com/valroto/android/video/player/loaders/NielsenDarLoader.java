/*
 * Tags are requested by referrer and unix timestamp, and playhead events arrive through
 * NielsenDarTagListener.
 */
package com.valroto.android.video.player.loaders;

/**
 * Sends Nielsen DAR tags for the playhead.
 */
public interface NielsenDarLoader {

    void loadNielsenDarTag(String referrer, long unixTimestamp);

    interface NielsenDarTagListener {
        void onNielsenDarTagEvent(String playheadPosition, long timeMillis);
    }
}
