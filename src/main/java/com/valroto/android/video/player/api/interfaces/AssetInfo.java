/*
 * A Retrofit call with no fixed path. The caller supplies the full URL plus the API key and access
 * token headers, and gets one AssetInfoResponse through an RxJava Observable.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.AssetInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/** The live asset info API: what a live stream is showing now (asset, tracking data, media). */
public interface AssetInfo {

    @GET
    Observable<AssetInfoResponse> getAssetInfo(@Header("x-api-key") String apiKey,
                                               @Header("x-access-token") String jwtAccessToken,
                                               @Url String url);
}
