/*
 * Pairs a vendor string with its list of StreamVerification entries.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamVASTAdVerification carries.
 */
public interface StreamVASTAdVerification {
    String getVendor();
    List<StreamVerification> getVerification();
}
