/*
 * One verification: its API framework, JavaScript resource, parameters and tracking events, plus a
 * primitive browserOptional flag that can never be null.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamVerification carries.
 */
public interface StreamVerification {
    String getApiFramework();
    boolean getBrowserOptional();
    String getJavaScriptResource();
    List<StreamTrackingEvent> getTrackingEvents();
    String getVerificationParameters();
}
