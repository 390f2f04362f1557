/*
 * A Retrofit POST to a path relative to the base URL, with the profile id filled into it. The body
 * is serialized by the configured converter, and the answer comes back as a Call that the caller
 * must execute or enqueue.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.BookmarkRequestBody;
import com.valroto.android.video.player.api.models.BookmarkResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The profile API's bookmarks: saves the viewer's position in a video. */
public interface Profile {

    @POST("v2.0/profiles/{profileId}/bookmarks")
    Call<BookmarkResponseBody> createBookmark(@Header("x-api-key") String apiKey,
                                              @Header("x-access-token") String jwtAccessToken,
                                              @Path("profileId") String profileId,
                                              @Body BookmarkRequestBody body);
}
