/*
 * Turns a StreamMedia into a playable stream and reports the outcome to a MediaPlaybackLoader
 * listener. For Live and VideoOnDemand it first checks the API key and, when needed, the JWT, then
 * picks a player-screen URL. resolvePlayerScreenUrl calls the playback API and adds query
 * parameters to the returned URL, and getPrePlay requests that URL and filters the ads. The onNext
 * handler then merges configuration and request values into the resulting media. M3U8 media is
 * passed through without network calls, and Platform media skips the resolve step. The
 * configuration and the network-id list are fixed at construction and parcelled in that order.
 */
package com.valroto.android.video.player.api.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.PlayerScreenDeserializer;
import com.valroto.android.video.player.api.exceptions.AFPHttpException;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.Playback;
import com.valroto.android.video.player.api.models.ConvivaError;
import com.valroto.android.video.player.api.models.PlaybackResponse;
import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.api.models.PrePlayResponse;
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Properties;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.PlaybackLoader;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import io.reactivex.observers.DisposableObserver;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class DefaultPlaybackLoader implements Parcelable, PlaybackLoader {
    public static final Creator<DefaultPlaybackLoader> CREATOR = new Creator<DefaultPlaybackLoader>() {
        public DefaultPlaybackLoader createFromParcel(Parcel in) {
            return new DefaultPlaybackLoader(in);
        }

        public DefaultPlaybackLoader[] newArray(int size) {
            return new DefaultPlaybackLoader[size];
        }
    };

    /**
     * Must not be null: the load paths read it without checking.
     */
    private final ClientConfiguration config;
    /**
     * Loaded once from a raw resource and handed to the Media deserializer in
     * resolvePlayerScreenUrl.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;

    public DefaultPlaybackLoader(Context context, ClientConfiguration config) throws IllegalArgumentException, IOException {
        this.config = config;
        // May throw the declared exceptions while reading the resource, so construction fails
        // rather than producing a loader without network ids.
        this.nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    private DefaultPlaybackLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
        // Read in the same order writeToParcel writes: configuration first, then the list.
        nielsenNetworks = in.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadPlayback(StreamMedia streamMedia,
                             boolean restartBeyondDvr,
                             MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener listener) {

        // streamMedia must be non-null with a media type. A type other than Live, VideoOnDemand,
        // M3U8 or Platform matches no branch below, and the listener is never called.
        final StreamMedia.MediaType mediaType = streamMedia.getMediaType();
        final boolean fromRestart = restartBeyondDvr;
        final MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener loadCompleteListener = listener;
        if ((mediaType.equals(StreamMedia.MediaType.Live) || mediaType.equals(StreamMedia.MediaType.VideoOnDemand))) {

            // Null and empty keys are both rejected before any request is made, and the failure is
            // reported with code -1.
            if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
                String apiKeyError = "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.";
                Log.w("loadPlayback", apiKeyError);
                loadCompleteListener.onMediaPlaybackLoadFailure(-1,
                        apiKeyError,
                        true,
                        new IllegalStateException(apiKeyError));
                return;
            }

            // The token is required only for media that require auth; an empty token counts as
            // missing.
            if (streamMedia.getRequiresAuth() && (Objects.equals(config.getJwtAccessToken(), null) || Objects.equals(config.getJwtAccessToken(), ""))) {
                String jwtAccessTokenError = "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was provided.  API calls will not be invoked unless it is set.";
                Log.e("loadPlayback", jwtAccessTokenError);
                loadCompleteListener.onMediaPlaybackLoadFailure(-1,
                        jwtAccessTokenError,
                        true,
                        new IllegalStateException(jwtAccessTokenError));
                return;
            }

            String loadUrl = null;
            // VideoOnDemand prefers the live player-screen URL when one is set, else the
            // player-screen URL. Live uses the player-screen URL when restarting beyond DVR and
            // the live URL otherwise. For example, Live with restartBeyondDvr false and no live
            // URL leaves loadUrl null and fails with -987.
            if (mediaType.equals(StreamMedia.MediaType.VideoOnDemand) && streamMedia.getLivePlayerScreenUrl() != null) {
                loadUrl = streamMedia.getLivePlayerScreenUrl();
            } else if (mediaType.equals(StreamMedia.MediaType.VideoOnDemand)) {
                loadUrl = streamMedia.getPlayerScreenUrl();
            } else if (mediaType.equals(StreamMedia.MediaType.Live) && restartBeyondDvr) {
                loadUrl = streamMedia.getPlayerScreenUrl();
            } else if (mediaType.equals(StreamMedia.MediaType.Live) && !restartBeyondDvr) {
                loadUrl = streamMedia.getLivePlayerScreenUrl();
            }
            //Media must have URL
            if (loadUrl == null) {
                String noUrlErrorMessage = String.format("No URL detected on StreamMedia for Media Type: %s | ID: %s | fromRestart: %s", streamMedia.getMediaType().name(), streamMedia.getId(), restartBeyondDvr);
                loadCompleteListener.onMediaPlaybackLoadFailure(-987,
                        noUrlErrorMessage,
                        true,
                        new IllegalStateException(noUrlErrorMessage));
                return;
            }
            final String finalUrl = loadUrl;

            // The Disposable returned by subscribeWith is discarded, hence the CheckResult
            // suppression. Callbacks run on the main thread because of the observeOn in the
            // request chains.
            getPlayBack(finalUrl, mediaType).subscribeWith(new DisposableObserver<PlaybackResponse>() {
                @Override
                public void onNext(PlaybackResponse value) {

                    final PlayerScreenResponse playerScreenResponse = value.playerScreenResponse;
                    final PrePlayResponse prePlayResponse = value.prePlayResponse;

                    // A response without media info is reported with the same message and code as
                    // a media that fails to convert below.
                    if (playerScreenResponse.mediaInfo != null) {

                        Media mediaInfo = playerScreenResponse.mediaInfo;
                        //LIVE RESTART Without new session
                        if (restartBeyondDvr && mediaType.equals(StreamMedia.MediaType.Live) && mediaInfo.timeShiftedLiveRestart) {
                            mediaInfo.mediaType = StreamMedia.MediaType.Live;

                            //LIVE RESTART SWITCHING TO REAL LIVE
                        } else if (restartBeyondDvr && mediaType.equals(StreamMedia.MediaType.Live) && !mediaInfo.timeShiftedLiveRestart) {
                            mediaInfo.livePlayerScreenUrl = streamMedia.getLivePlayerScreenUrl();
                        }

                        TrackingData trackingData = mediaInfo.trackingData;
                        // trackingData may be absent, in which case there are no properties to
                        // update.
                        Properties trackingDataProperties = trackingData != null ? trackingData.properties : null;
                        // Server values for these properties are replaced by the client
                        // configuration, so the configuration wins whenever tracking properties
                        // exist.
                        if (trackingDataProperties != null) {
                            trackingDataProperties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                            trackingDataProperties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                            trackingDataProperties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                            trackingDataProperties.mvpd = config.getMvpdDisplayName();
                            trackingDataProperties.viewerId = config.getProfileId();
                            trackingDataProperties.previewPassExpirationTime = config.getJwtAccessTokenExpiration();
                        }
                        if (trackingData != null) {
                            mediaInfo.trackingData = trackingData;
                        }

                        StreamMedia finalStreamMedia = mediaInfo.toStreamMedia();

                        if (finalStreamMedia != null) {

                            // Only for VideoOnDemand results are the caller's content position,
                            // credit cue point (when positive), and continuity and page-collection
                            // title carried over from the request.
                            if (finalStreamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {

                                finalStreamMedia.setContentPosition(streamMedia.getContentPosition());
                                if (streamMedia.getCreditCuePoint() > 0) {
                                    finalStreamMedia.setCreditCuePoint(streamMedia.getCreditCuePoint());
                                }
                                if (streamMedia.getTrackingData() != null &&
                                        streamMedia.getTrackingData().getProperties() != null &&
                                        finalStreamMedia.getTrackingData() != null &&
                                        finalStreamMedia.getTrackingData().getProperties() != null) {
                                    finalStreamMedia.getTrackingData().getProperties().setIsContinuous(streamMedia.getTrackingData().getProperties().getIsContinuous());
                                    finalStreamMedia.getTrackingData().getProperties().setPageCollectionTitle(streamMedia.getTrackingData().getProperties().getPageCollectionTitle());
                                }

                                // A missing duration counts as 0, which makes both thresholds 0,
                                // so any positive bookmark is reset and playback starts from the
                                // beginning.
                                long mediaDuration = 0L;
                                if(finalStreamMedia.getDurationInSeconds() != null) {
                                    mediaDuration = finalStreamMedia.getDurationInSeconds().longValue();
                                }

                                // With a 1000-second duration, bookmarks below 50 or above 900
                                // reset to 0, while 400 is kept. An unauthenticated profile always
                                // starts from 0.
                                if (config.getIsProfileAuthenticated()) {
                                    //avoids resuming content within 5% of beginning of content/within 10% of end of content
                                    if (finalStreamMedia.getBookmarkSeconds() < ((double) mediaDuration * 0.05) || finalStreamMedia.getBookmarkSeconds() > ((double) mediaDuration * 0.9)) {
                                        finalStreamMedia.setBookmarkSeconds(0);
                                    }
                                } else {
                                    finalStreamMedia.setBookmarkSeconds(0);
                                }

                            }

                            // Copied only when true, so a false on the request leaves the value
                            // the converted media already has.
                            if(streamMedia.getYoSpaceSDKFailed()){
                                finalStreamMedia.setYoSpaceSDKFailed(streamMedia.getYoSpaceSDKFailed());
                            }

                            // prePlayResponse is used without a null check; ads are converted only
                            // when present and are passed as null otherwise.
                            loadCompleteListener.onMediaPlaybackLoadSuccess(finalStreamMedia, finalStreamMedia.getTrackingData(), prePlayResponse.prefix, prePlayResponse.playURL, prePlayResponse.sid, prePlayResponse.ads != null ? prePlayResponse.ads.toStreamAds() : null, prePlayResponse.redirectUrl, fromRestart);

                        } else {
                            String apiErrorMessage = "API error: Stream media unavailable.";
                            loadCompleteListener.onMediaPlaybackLoadFailure(-1,
                                    apiErrorMessage,
                                    true,
                                    new IllegalStateException(apiErrorMessage));
                        }
                    } else {
                        String apiErrorMessage = "API error: Stream media unavailable.";
                        loadCompleteListener.onMediaPlaybackLoadFailure(-1,
                                apiErrorMessage,
                                true,
                                new IllegalStateException(apiErrorMessage));
                    }

                }

                @Override
                public void onError(Throwable e) {

                    // Non-HTTP errors such as timeouts or parse failures report -1 and a generic
                    // body. HTTP errors report the status code and the ConvivaError text built
                    // from the response.
                    int code = -1;
                    String errorBody = "API ERROR";
                    if (e instanceof HttpException) {
                        HttpException ehttp = (HttpException) e;
                        AFPHttpException afpHttpException = AFPHttpException.fromHttpException(ehttp);
                        ConvivaError convivaError = new ConvivaError(ConvivaError.APIType.SEL, afpHttpException);
                        code = ehttp.code();
                        errorBody = convivaError.toString();
                    }

                    loadCompleteListener.onMediaPlaybackLoadFailure(code,
                            errorBody,
                            true,
                            e);
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (mediaType.equals(StreamMedia.MediaType.M3U8)) {
            // No request is made: the player-screen URL is handed over as the play URL, with no
            // tracking data, prefix, session id or ads.
            loadCompleteListener.onMediaPlaybackLoadSuccess(streamMedia, null, null, streamMedia.getPlayerScreenUrl(), null, null, null, fromRestart);
        } else if (mediaType.equals(StreamMedia.MediaType.Platform)) {
            String platformUrl = streamMedia.getPlayerScreenUrl();
            if (platformUrl != null) {
                // The URL is wrapped in a PlayerScreenResponse without media info, so neither the
                // resolve call nor its added query parameters apply to Platform media.
                getPrePlay(new PlayerScreenResponse(platformUrl,null)).subscribeWith(new DisposableObserver<PlaybackResponse>() {
                    @Override
                    public void onNext(PlaybackResponse value) {
                        PrePlayResponse prePlayResponse = value.prePlayResponse;
                        loadCompleteListener.onMediaPlaybackLoadSuccess(streamMedia, null, prePlayResponse.prefix, prePlayResponse.playURL, prePlayResponse.sid, prePlayResponse.ads != null ? prePlayResponse.ads.toStreamAds() : null, prePlayResponse.redirectUrl, fromRestart);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to a generic message because a Throwable's message can be
                        // null.
                        String message = e.getMessage();
                        if (message == null) {
                            message = "API error";
                        }
                        loadCompleteListener.onMediaPlaybackLoadFailure(-1,
                                message,
                                true,
                                e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                String missingPlatformUrl = "No Platform Url provided in StreamMedia";
                loadCompleteListener.onMediaPlaybackLoadFailure(-1,
                        missingPlatformUrl,
                        true,
                        new IllegalStateException(missingPlatformUrl));
            }
        }
    }

    /**
     * The pre-play request starts only after the resolve call emits, and it uses the rewritten
     * URL. An error from either request reaches the same onError.
     */
    private Observable<PlaybackResponse> getPlayBack(String url, StreamMedia.MediaType mediaType) {
        return resolvePlayerScreenUrl(url, mediaType).flatMap(this::getPrePlay);
    }

    /**
     * Each call builds its own Gson, OkHttp client and Retrofit. This Gson registers only the
     * Events deserializer, because the pre-play response needs no Media handling.
     */
    private Observable<PlaybackResponse> getPrePlay(PlayerScreenResponse playerScreenResponse) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(Events.class, new Events.EventsDeserializer()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Logs headers, while resolvePlayerScreenUrl logs only the BASIC level.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpClientBuilder.addInterceptor(loggingInterceptor);
        // Here the loader interceptor is added only when configured, whereas resolvePlayerScreenUrl replaces a
        // null one with a pass-through.
        httpClientBuilder.addInterceptor(new RequestHeaders(config.getRequestHeaders()));
        if (config.getLoaderInterceptor() != null) {
            httpClientBuilder.addInterceptor(config.getLoaderInterceptor());
        }
        httpClientBuilder.callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS);
        httpClientBuilder.connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = httpClientBuilder.build();

        Retrofit retrofit = retrofitBuilder.client(httpClient).build();
        Playback playbackService = retrofit.create(Playback.class);

        return playbackService.getPrePlay(playerScreenResponse.url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(prePlayResponse -> {
                    // VPAID ads are filtered out before the pair is built, so the caller receives
                    // both the player-screen response and the filtered pre-play response together.
                    PrePlayResponse filteredPrePlayResponse = MediaLoaderUtils.filterVpaidAds(prePlayResponse);
                    return Observable.just(new PlaybackResponse(playerScreenResponse, filteredPrePlayResponse));
                });
    }

    /**
     * Unlike getPrePlay, this request sends capability headers built from the configuration
     * instead of the configured request headers.
     */
    private Observable<PlayerScreenResponse> resolvePlayerScreenUrl(String url, StreamMedia.MediaType mediaType) {
        // pass-through interceptor when no loader interceptor is configured
        Interceptor interceptor = chain -> chain.proceed(chain.request());
        if (config.getLoaderInterceptor() != null) {
            interceptor = config.getLoaderInterceptor();
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(PlayerScreenResponse.class, new PlayerScreenDeserializer())
                        .registerTypeAdapter(Media.class, new Media.MediaDeserializer(config.getAffiliateLogoUrl(), config.getNetworkLogoUrl(), config.getIncludeAdditionalFields(), nielsenNetworks)).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        httpClientBuilder.addInterceptor(new RequestHeaders(LoaderUtils.buildCapabilityHeaders(config)));
        httpClientBuilder.addInterceptor(interceptor);
        httpClientBuilder.callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS);
        httpClientBuilder.connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = httpClientBuilder.build();

        Retrofit retrofit = retrofitBuilder.client(httpClient).build();
        Playback playbackService = retrofit.create(Playback.class);

        // Custom parameters are added to the request URL before the call; the query parameters
        // below go on the URL returned in the response.
        url = LoaderUtils.appendCustomUrlParams(url, config);

        // Coordinates are sent as strings only when set, and null otherwise.
        String testLatitude = null;
        if (config.getLatitude() != null) {
            testLatitude = String.valueOf(config.getLatitude());
        }
        String testLongitude = null;
        if (config.getLongitude() != null) {
            testLongitude = String.valueOf(config.getLongitude());
        }

        return playbackService.resolvePlayerScreenUrl(config.getApiKey(), config.getJwtAccessToken(),
                url, testLatitude, testLongitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(playerScreenResponse -> {
                    // Runs on the main thread, since it follows observeOn.
                    Uri playerScreenUri = Uri.parse(playerScreenResponse.url);
                    Uri.Builder filteredPlayerScreenUri = playerScreenUri.buildUpon();
                    String adDebugParameter = null;
                    // For every type except Platform, query parameters are appended in a fixed
                    // order through Uri.Builder, which encodes each value.
                    if (!mediaType.equals(StreamMedia.MediaType.Platform)) {

                        //Add MVPD asset
                        if (config.getMvpdHash() != null) {
                            filteredPlayerScreenUri.appendQueryParameter("mvpd", config.getMvpdHash());
                        } else {
                            // The mvpd parameter is always present, set to "nomvpd" when no hash
                            // is configured.
                            filteredPlayerScreenUri.appendQueryParameter("mvpd", "nomvpd");
                        }

                        if (config.getNielsenAppId() != null) {
                            filteredPlayerScreenUri.appendQueryParameter("nielsen_app_id", config.getNielsenAppId());
                        }

                        if (config.getAdEnvironment() != null) {
                            filteredPlayerScreenUri.appendQueryParameter("adenv", config.getAdEnvironment().toString());
                        }

                        // The same device id is sent under three parameter names.
                        if (config.getDeviceId() != null) {
                            filteredPlayerScreenUri.appendQueryParameter("android_id", config.getDeviceId());
                            filteredPlayerScreenUri.appendQueryParameter("vcid2",config.getDeviceId());
                            filteredPlayerScreenUri.appendQueryParameter("device_id",config.getDeviceId());
                        }

                        if (config.getIABUSPrivacyString() != null) {
                            filteredPlayerScreenUri.appendQueryParameter("_fw_us_privacy",config.getIABUSPrivacyString());
                        }

                        if (config.getAdDebugParameter() != null) {
                            // Built by hand and appended after build(), so its encoded ampersand
                            // is not encoded a second time. For example, the value on gives
                            // extra=%26ad._debug=on.
                            try {
                                String amp = "&";
                                String adDebugHeader = "extra";
                                adDebugParameter = adDebugHeader + "=" + URLEncoder.encode(amp, "UTF-8") + "ad._debug=" + URLEncoder.encode(config.getAdDebugParameter(), "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                String errorMessage = "encoding exception";
                                if (e.getMessage() != null) {
                                    errorMessage = e.getMessage();
                                }
                                Log.e("adDebugParameter", errorMessage);
                            }
                        }
                    }

                    String resolvedUrl = filteredPlayerScreenUri.build().toString();
                    // For example, a resolved URL ending in ?mvpd=nomvpd becomes
                    // ?mvpd=nomvpd&extra=%26ad._debug=on when a debug value is set.
                    playerScreenResponse.url = adDebugParameter != null ? resolvedUrl + "&" + adDebugParameter : resolvedUrl;

                    return Observable.just(playerScreenResponse);

                });
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private constructor: configuration first, then the
        // network list.
        dest.writeParcelable(this.config, flags);
        dest.writeList(this.nielsenNetworks);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
