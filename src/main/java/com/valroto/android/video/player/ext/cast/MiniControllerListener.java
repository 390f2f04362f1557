/*
 * Three no-argument callbacks. No status or session is passed, so implementers must look up the
 * current state themselves.
 */
package com.valroto.android.video.player.ext.cast;

/**
 * What the fragment hosting the mini cast controller hears: session connected or ended, media
 * status changed.
 */
public interface MiniControllerListener {
    void statusUpdated();

    void sessionConnected();

    void sessionEnded();
}
