/*
 * Fetches live ad metadata for an upLynk session. It builds a ping URL from the zone prefix,
 * session id, configured ping version and player time. The request runs through Retrofit with
 * RxJava on an IO thread, and the parsed PingResponse or the failure goes to the caller's listener
 * on the Android main thread. The ClientConfiguration is the only state: the public constructor
 * checks it for a ping version, and it is written to and read from a Parcel so the loader can be
 * passed between components. Every ping builds a new OkHttp client and Retrofit instance.
 */
package com.valroto.android.video.player.api.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.PingDeserializer;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.api.models.PingResponse;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;

import io.reactivex.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import io.reactivex.observers.DisposableObserver;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpLynkLiveAdMetadataLoader extends ParcelableLiveAdMetadataLoader {

    /**
     * Rebuilds the loader through the private Parcel constructor, which reads back the single
     * config that writeToParcel writes.
     */
    public static final Parcelable.Creator<UpLynkLiveAdMetadataLoader> CREATOR = new Parcelable.Creator<UpLynkLiveAdMetadataLoader>() {
        @Override
        public UpLynkLiveAdMetadataLoader createFromParcel(Parcel in) {
            return new UpLynkLiveAdMetadataLoader(in);
        }

        @Override
        public UpLynkLiveAdMetadataLoader[] newArray(int size) {
            return new UpLynkLiveAdMetadataLoader[size];
        }
    };

    private final ClientConfiguration config;

    /**
     * A config without a ping version is rejected here, because ping() calls getValue() on it. A
     * null config fails with a NullPointerException instead.
     */
    public UpLynkLiveAdMetadataLoader(ClientConfiguration config) throws IllegalArgumentException {
        if (Objects.equals(config.getPingVersion(), null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION);
        }
        this.config = config;
    }

    /**
     * This path does not repeat the ping version check.
     */
    private UpLynkLiveAdMetadataLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
    }

    /**
     * Argument errors from ping() are thrown to the caller before subscribe runs, so they do not
     * reach onLiveAdMetadataError. A null playerTime fails when it is unboxed for the comparison.
     */
    @Override
    public void maybeLoadLiveAdMetadata(
            final String zonePrefix,
            final String sessionId,
            final Double playerTime,
            final LiveAdMetadataLoader.OnLoadCompleteListener loadCompleteListener
    ) {
        ping(zonePrefix, sessionId, config.getPingVersion(), playerTime).subscribe(new DisposableObserver<PingResponse>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull PingResponse response) {
                // When currentBreakEnd is missing, Double.MIN_VALUE is sent; that is the smallest
                // positive double, not a negative number. The error argument is never null, even
                // on success.
                loadCompleteListener.onLiveAdMetadataLoaded(
                        response.nextTime,
                        response.currentBreakEnd != null ? response.currentBreakEnd : Double.MIN_VALUE,
                        response.ads != null ? response.ads.toStreamAds() : null,
                        response.error != null ? response.error : "No error message returned in the Ping response"
                );
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // An HTTP failure passes its status code, such as 404. Network or parsing failures
                // pass -1.
                long errorCode = e instanceof HttpException ? ((HttpException) e).code() : -1;
                loadCompleteListener.onLiveAdMetadataError(errorCode, e.getMessage() != null ? e.getMessage() : "API error", false);
            }

            @Override
            public void onComplete() {
                // do nothing
            }
        });
    }

    private Observable<PingResponse> ping(
            final String zonePrefix,
            final String sessionId,
            final LiveAds.PingVersion version,
            final Double playerTime
    ) throws IllegalArgumentException
    {
        if (Objects.equals(zonePrefix, null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE);
        }
        if (Objects.equals(sessionId, null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION);
        }
        if (playerTime < 0) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME);
        }
        LiveAds.PingEventType eventType = playerTime == 0 ? LiveAds.PingEventType.start : null;
        String url = String.format("%s/session/ping/%s.json?v=%s&pt=%s", zonePrefix, sessionId, version.getValue(), playerTime);
        if (eventType != null) {
            url += String.format("&ev=%s", eventType.toString());
        }
        Log.d("ping", url);

        // Retrofit cannot be built without a base URL; the request itself is given the complete
        // ping url built above.
        Retrofit.Builder builder = new Retrofit.Builder()
                                    .baseUrl("https://127.0.0.1/")
                                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                                            .registerTypeAdapter(PingResponse.class, new PingDeserializer())
                                            .registerTypeAdapter(Events.class, new Events.EventsDeserializer())
                                            .create()))
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Interceptors run in the order added, so the logging interceptor records the request
        // before the configured headers and the loader interceptor change it. All three timeouts
        // come from the config in milliseconds.
        OkHttpClient.Builder  clientBuilder = new OkHttpClient.Builder()
                                                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                                                .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                                                .addInterceptor(config.getLoaderInterceptor())
                                                .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                                                .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                                                .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);


        Retrofit retrofit = builder.client(clientBuilder.build()).build();

        LiveAds adsService = retrofit.create(LiveAds.class);

        // The network call runs on the IO scheduler, and the listener callbacks in
        // maybeLoadLiveAdMetadata run on the main thread.
        return adsService
                .ping(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
