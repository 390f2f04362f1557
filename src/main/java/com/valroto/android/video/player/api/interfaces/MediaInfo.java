/*
 * A Retrofit call whose path is the caller's full URL. The API key and access token go as headers,
 * and the coordinates go as lat and long query parameters, passed as strings; a null coordinate
 * leaves its query parameter out.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.epg.delta.Media;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Media metadata request of the video API; the caller gives the media item's full URL.
 */
public interface MediaInfo {

    @GET
    Observable<Media> getMediaInfo(@Header("x-api-key") String apiKey,
                                   @Header("x-access-token") String jwtAccessToken,
                                   @Url String url,
                                   @Query("lat") String latitude,
                                   @Query("long") String longitude);
}
