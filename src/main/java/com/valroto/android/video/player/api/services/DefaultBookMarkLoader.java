/*
 * Saves a playback bookmark through a REST call, driven by a ClientConfiguration that it keeps and
 * can write to a Parcel. maybeSaveBookMark runs a chain of guard checks on the event and
 * configuration, and each failed check logs and returns. Once all checks pass, it builds a Gson,
 * OkHttp and Retrofit stack from the current configuration and enqueues an asynchronous call. The
 * callbacks report success or failure to the listener and, in debug mode, write the result into
 * the player's debug views on the UI thread. The setters change the shared configuration, so the
 * next save request uses the new values.
 */
package com.valroto.android.video.player.api.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.Profile;
import com.valroto.android.video.player.api.models.BookmarkRequestBody;
import com.valroto.android.video.player.api.models.BookmarkResponseBody;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Objects;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls media bookmark API if values are provided for provided required fields.
 */
public class DefaultBookMarkLoader extends ParcelableBookMarkLoader {

    /**
     * Read afresh on every save, so changes made through the setters or by the caller holding the
     * same object take effect on the next request. The parcel constructor assigns whatever
     * readParcelable returns, which is why the setters check for null.
     */
    private ClientConfiguration config;

    /**
     *  Passing a {@link ClientConfiguration} implementation to this initializer will check whether
     *  the values needed for API calls are present and log a warning if not.  The ClientConfiguration will be stored
     *  internally to reference latest values for apiKey, baseApiUrl, request headers, and jwt token.
     *
     * @param config the client configuration
     * @throws IllegalArgumentException
     */
    public DefaultBookMarkLoader(ClientConfiguration config) throws IllegalArgumentException {


        // Check that the API Key has been provided
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            // A missing key, null or empty, only logs a warning, and the loader is still built;
            // the key is not checked again before a save.
            String errValue = "apiKey";
            Log.w("DefaultBookMarkLoader", "Client Configuration " + errValue + " argument was not provided.  API calls will not be invoked unless it is set.");
        }

        // Check that the Base API URL has been provided
        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
            // This check also only warns. A base URL that Retrofit rejects later makes the builder
            // in maybeSaveBookMark throw, and the catch block there reports it.
            String errValue = "baseApiUrl";
            Log.w("DefaultBookMarkLoader", "Client Configuration " + errValue + " is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }

        // Kept by reference rather than copied, so later edits to the same configuration are seen
        // here.
        this.config = config;
    }

    /**
     * Each guard below returns without calling the listener, so a skipped save is visible only in
     * the log. Only the HTTP callbacks and the catch block report back through
     * onLoadCompleteListener.
     */
    @Override
    public void maybeSaveBookMark( BookmarkEvent e,  BookMarkLoader.OnLoadCompleteListener onLoadCompleteListener) {



        // Must have non-null Context
        if (Objects.equals(e.getContext(), null)) {
            Log.w("maybeSaveBookMark", "Context instance is NULL. Bookmark API will not be called.");
            return;
        }

        Context context = e.getContext();

        // Must have instance of FoxPlayer
        if (!(e.getSource() instanceof FoxPlayer)) {
            // The player is needed later to reach its debug views. Any other event source, null
            // included, fails this instanceof test.
            Log.w("maybeSaveBookMark", context.getString(R.string.error_api_exoplayer_null, context.getString(R.string.error_api_bookmark_skip)));
            return;
        }
        final FoxPlayer fp = (FoxPlayer) e.getSource();
        // Everything after the cast runs inside this try, so an exception from the checks or from
        // building the client, such as a null stream media or a rejected base URL, ends in the
        // catch block below. Exceptions thrown later inside the async callbacks are not covered.
        try {


            // Check that the profile is authenticated
            if (!config.getIsProfileAuthenticated()) {
                Log.w("maybeSaveBookMark", context.getString(R.string.error_api_fox_profile_not_authenticated, context.getString(R.string.error_api_bookmark_skip)));
                return;
            }
            // Check that the content position is valid
            if (e.getContentPosition() <= 0) {
                Log.w("maybeSaveBookMark", context.getString(R.string.error_api_fox_player_content_position, context.getString(R.string.error_api_bookmark_skip)));
                return;
            }
            // Check that the tracking data is available to get the properties from
            StreamTrackingData trackingData = e.getStreamMedia().getTrackingData();
            if (Objects.equals(trackingData, null)) {
                Log.w("maybeSaveBookMark", context.getString(R.string.error_api_metadata_tracking_data_null, context.getString(R.string.error_api_bookmark_skip)));
                return;
            }
            StreamProperties properties = trackingData.getProperties();
            // Check that the properties are available to get the UID from
            if (Objects.equals(properties, null)) {
                Log.w("maybeSaveBookMark", context.getString(R.string.error_api_metadata_tracking_properties_null, context.getString(R.string.error_api_bookmark_skip)));
                return;
            }
            // Check that the profile id is provided
            final String profileId = config.getProfileId();
            if (Objects.equals(profileId, null)) {
                Log.w("maybeSaveBookMark", context.getString(R.string.error_api_profile_id_null, context.getString(R.string.error_api_bookmark_skip)));
                return;
            }
            // Check that the uid is provided
            final String uId = properties.getUID();
            if (Objects.equals(uId, null)) {
                Log.w("maybeSaveBookMark", context.getString(R.string.error_api_metadata_tracking_properties_uid_null, context.getString(R.string.error_api_bookmark_skip)));
                return;
            }


            // The Gson, OkHttp client and Retrofit instance are built again on every save. That
            // picks up the latest base URL, headers, interceptor and additional-fields flag, at
            // the cost of a new client per request.
            Gson bookMarkResponseGson = new GsonBuilder()
                    // Using custom Gson parsing logic for the bookmark response
                    .registerTypeAdapter(
                            BookmarkResponseBody.class,
                            new BookmarkResponseBody.Deserializer(
                                    config.getIncludeAdditionalFields()
                            )
                    )
                    .create();

            // OkHttp runs application interceptors in the order they are added. The logger
            // therefore sees the request before the header interceptor and the configured loader
            // interceptor change it. A null loader interceptor makes OkHttp's builder throw, and
            // the catch block reports it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(config.getBaseApiUrl())
                    .addConverterFactory(GsonConverterFactory.create(bookMarkResponseGson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(
                            new OkHttpClient.Builder()
                                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                    .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                                    .addInterceptor(config.getLoaderInterceptor())
                                    .build()
                    )
                    .build();

            Profile profile = retrofit.create(Profile.class);

            // The API key and JWT token are read from the configuration at call time. enqueue
            // returns at once, and Retrofit on Android delivers the callbacks on the main thread.
            profile.createBookmark(
                    config.getApiKey(),
                    config.getJwtAccessToken(),
                    profileId,
                    // Send body request
                    new BookmarkRequestBody.Builder(
                            uId,
                            e.getContentPosition() / 1000  // Convert and provide as seconds
                    ).build()
            ).enqueue(new Callback<BookmarkResponseBody>() {
                @Override
                public void onResponse(Call<BookmarkResponseBody> call, Response<BookmarkResponseBody> response) {
                    // isSuccessful covers HTTP status codes 200 to 299. The listener receives a
                    // copy of the original event with the parsed bookmark response attached.
                    if (response.isSuccessful()) {


                        String msg = String.format("Bookmark SAVED | Viewer Id: %s | uId: %s | contentPosition: %s", profileId, uId, e.getContentPosition());
                        onLoadCompleteListener.onBookMarkSaved(
                                new BookmarkEvent.Builder(e).setStreamBookmarkResponse(
                                        response.body().toStreamBookMarkResponse()
                                ).build());
                        Log.d("maybeSaveBookMark", msg);

                        if (e.isDebugMode()) {
                            setDebugTextView(
                                    fp, context,
                                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark),
                                    msg,
                                    R.color.limeGreen
                            );
                        }
                    } else {

                        // For a non-2xx reply, the listener gets the HTTP status code and the
                        // response message. The third argument is false on every error path in
                        // this class.
                        String errResponse = String.format("Bookmark FAILED | Profile Id: %s | uId: %s | contentPosition: %s | Error: %s", profileId, uId, e.getContentPosition(), response.message());
                        onLoadCompleteListener.onBookMarkSaveError(response.code(), errResponse, false);
                        Log.e("maybeSaveBookMark", errResponse);
                        if (e.isDebugMode()) {
                            setDebugTextView(
                                    fp, context,
                                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark_error),
                                    errResponse,
                                    R.color.red
                            );
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookmarkResponseBody> call, Throwable t) {



                    // A throwable that is an HttpException passes its status code, for example
                    // 404. Any other throwable, such as an I/O failure or a body that cannot be
                    // parsed, gives -1.
                    long errCode = t instanceof HttpException ? ((HttpException) t).code() : -1;
                    String errMsg = String.format("Bookmark FAILED | Profile Id: %s | uId: %s | contentPosition: %s | Error: %s", profileId, uId, e.getContentPosition(), t.getMessage());
                    onLoadCompleteListener.onBookMarkSaveError(errCode, errMsg, false);
                    Log.e("maybeSaveBookMark", errMsg);
                    if (e.isDebugMode()) {
                        setDebugTextView(
                                fp, context,
                                ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                                ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark_error),
                                errMsg,
                                R.color.red
                        );
                    }
                }
            });
        } catch (Exception ex) {
            // Unlike the callbacks, this path updates the debug views whether or not debug mode is
            // on. It reports code -1 to the listener after the views are updated.
            String errMsg = String.format("Bookmark Failed | Error: %s", ex.getMessage());
            Log.e("maybeSaveBookMark", errMsg);
            setDebugTextView(
                    fp, context,
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                    ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark_error),
                    errMsg,
                    R.color.red
            );
            onLoadCompleteListener.onBookMarkSaveError(-1, errMsg, false);
        }
    }

    /**
     * Answers synchronously and from the current authentication flag alone. The API key, URL and
     * profile id are not considered here.
     */
    @Override
    public void isBookMarkingEnabled(BookMarkLoader.OnLoadCompleteListener onLoadCompleteListener) {
        onLoadCompleteListener.onBookMarkingEnabled(config.getIsProfileAuthenticated());
    }

    /**
     * The context must be an Activity, because the UI work is posted through runOnUiThread. Debug
     * views without a bookmark TextView are skipped, and a null list means no update.
     */
    private void setDebugTextView(FoxPlayer exoPlayer, Context context, Drawable startIcon, Drawable easIcon, String message, int color) {
        List<FoxPlayerDebugView> debugViews = exoPlayer.getDebugViews();
        if (debugViews == null) return;
        for (FoxPlayerDebugView debugView : debugViews) {
            TextView tv = debugView.getBookMarkTextView();
            if (tv == null) continue;
            ((Activity) context).runOnUiThread(() -> {
                // color is a resource id and is resolved to a color value here.
                tv.setTextColor(ContextCompat.getColor(context, color));
                tv.setText(message);
                // getCompoundDrawables returns left, top, right and bottom. Passing entries 1 and
                // 3 back keeps the top and bottom icons while the start and end icons are
                // replaced.
                Drawable[] drawables = tv.getCompoundDrawables();
                tv.setCompoundDrawablesWithIntrinsicBounds(startIcon, drawables[1], easIcon, drawables[3]);
            });
        }
    }

    /**
     * Unparceled loaders are built through the private parcel constructor, which skips the
     * warnings the public constructor logs.
     */
    public static final Parcelable.Creator<DefaultBookMarkLoader> CREATOR =
            new Parcelable.Creator<DefaultBookMarkLoader>() {
                public DefaultBookMarkLoader createFromParcel(Parcel in) {
                    return new DefaultBookMarkLoader(in);
                }

                public DefaultBookMarkLoader[] newArray(int size) {
                    return new DefaultBookMarkLoader[size];
                }
            };

    /**
     * Only the configuration is written, so no special objects are flagged.
     */
    @Override
    public int describeContents() {
        /**
         *  Describes the kinds of special objects contained in this Parcelable instance's marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
         */
        return 0;
    }

    /**
     * The configuration is the only state, so it is all that must round-trip. The parcel
     * constructor must read it back with a matching readParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        /**
         * Flatten this object in to a Parcel.
         *
         * dest: The Parcel in which the object should be written.
         * flags: Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
         *
         * Attention: In order for Parcelable to work correctly,
         * you must call the writeParcelable method of the custom object variables.
         */
        dest.writeParcelable(config, flags);
    }

    /**
     * Recreating the object from a parcel.
     *
     */
    private DefaultBookMarkLoader(Parcel parcel) {
        /**
         * parcel: The Parcel from which that object should read.
         *
         * Attention: In order for Parcelable to work correctly,
         * you must call the readParcelable method of the custom object variables.
         */
        this.config = parcel.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * Changes the shared configuration in place. The new key is used by the next save because the
     * request stack is rebuilt each time, and no warning is logged for an empty value.
     */
    public void setApiKey(String apiKey) {
        if (config != null) {
            config.setApiKey(apiKey);
        } else {
            Log.w("setApiKey", "Client Configuration is null.");
        }
    }

     /**
      * Works like setApiKey. The token is read when the next createBookmark call is made, not when
      * the loader was built.
      */
     public void setJwtAccessToken(String jwtAccessToken) {
        if (config != null) {
            config.setJwtAccessToken(jwtAccessToken);
        } else {
            Log.w("setJwtAccessToken", "Client Configuration is null.");
        }
    }
}
