/*
 * Sends a GET to a URL the caller builds and returns the raw response body, which this interface
 * does not parse.
 */
package com.valroto.android.video.player.api.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Nielsen DAR tag request; the caller builds the full tag URL.
 */
public interface NielsenDar {

    @GET
    Observable<ResponseBody> sendDarTag(@Url String url);
}
