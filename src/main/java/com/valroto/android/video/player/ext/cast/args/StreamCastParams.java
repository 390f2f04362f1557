/*
 * Groups the cast request's nested views; only the purchase receipt is a plain string, and every
 * other getter returns another interface from this package.
 */
package com.valroto.android.video.player.ext.cast.args;

/**
 * Parameters of a cast request: purchase receipt, source app, page data, ads and heartbeat.
 */
public interface StreamCastParams {
    StreamCastHeartbeat getStreamCastHeartbeat();

    String getStreamCastIapReceipt();

    StreamCastParamsAds getStreamCastParamAds();

    StreamCastParamsSource getStreamCastParamsSource();

    StreamCastParamsUtagData getStreamCastParamsUtagData();
}
