/*
 * A single primitive flag, so it is always true or false.
 */
package com.valroto.android.video.player.ext.cast.args;

/**
 * Whether the receiver leaves the stream heartbeat out.
 */
public interface StreamCastHeartbeat {
    boolean getOptOut();
}
