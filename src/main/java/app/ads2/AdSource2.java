/*
 * Source exposing an ad's request configuration, its response relay and a future for the ad.
 */
package app.ads2;

public interface AdSource2<AdT> {
    AdRequestConfig adRequestInfo();

    ParentRelay adResponseInfo();

    com.google.android.gms.internal.ads.m8_2<AdT> adFuture();
}
