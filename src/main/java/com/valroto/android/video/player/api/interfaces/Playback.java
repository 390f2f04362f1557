/*
 * Two Retrofit GETs whose full URL comes from the caller, each returning an RxJava Observable of
 * the decoded answer. getPrePlay sends no headers. resolvePlayerScreenUrl adds the API key and
 * access token headers and passes the coordinates as lat and long query parameters.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.api.models.PrePlayResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Playback requests of the video API; both take the full URL that the media item names.
 */
public interface Playback {

    @GET
    Observable<PrePlayResponse> getPrePlay(@Url String url);

    @GET
    Observable<PlayerScreenResponse> resolvePlayerScreenUrl(@Header("x-api-key") String apiKey,
                                                            @Header("x-access-token") String jwtAccessToken,
                                                            @Url String url,
                                                            @Query("lat") String latitude,
                                                            @Query("long") String longitude);
}
