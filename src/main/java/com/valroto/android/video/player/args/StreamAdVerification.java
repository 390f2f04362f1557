/*
 * Wraps one list of VAST ad verifications, each pairing a vendor with its verifications.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamAdVerification carries.
 */
public interface StreamAdVerification {
    List<StreamVASTAdVerification> getAdVerifications();
}
