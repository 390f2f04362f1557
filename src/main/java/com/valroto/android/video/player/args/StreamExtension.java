/*
 * Groups three lists of an ad extension: ad verifications, StreamDart entries and geo entries.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamExtension carries.
 */
public interface StreamExtension {
    List<StreamAdVerification> getAdVerifications();
    List<StreamDart> getDart();
    List<StreamGeo> getGeo();
}
