/*
 * Loads Live or on-demand media metadata by id or by URL, adjusts it with client settings, warms
 * the Glide cache for its images and reports the result to a listener. loadMediaById validates the
 * configuration and media type, turns the id into an API URL and passes it to loadMediaByUrl.
 * loadMediaByUrl checks the URL and API key before fetchMedia builds a Retrofit client and runs
 * the request on the io scheduler. On the main thread the response is checked for player screen
 * URLs, its tracking properties are filled from the configuration, its images are preloaded and
 * the converted StreamMedia is passed on. The configuration and Nielsen networks are written to
 * and read from a parcel in one fixed order.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.MediaInfo;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Properties;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.valroto.android.video.player.loaders.MediaLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import io.reactivex.observers.DisposableObserver;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.request.RequestListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.bumptech.glide.request.target.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;

@Deprecated
public class DefaultMediaLoader implements Parcelable, MediaLoader
{
    /**
     * Passed to the Media deserializer along with the logo URLs and the additional-fields flag.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;
    /**
     * Read on every request for URLs, credentials, location, timeouts and the values copied into
     * tracking properties; setApiKey changes it in place.
     */
    private final ClientConfiguration config;
    /**
     * Used only by preLoadImage for Glide; only the public constructor assigns it.
     */
    private Context context;

    /**
     * Because the shared configuration is changed in place, the next loadMediaByUrl call passes
     * its API key check and sends the new key; with no configuration the method only logs.
     */
    public void setApiKey(String apiKey)
    {
        if (config != null)
        {
            config.setApiKey(apiKey);
        }
        else
        {
            Log.w("setApiKey", "Client Configuration is null.");
        }
    }

    /**
     * A new Retrofit client is built per request, so changes to headers, interceptor, timeouts or
     * logo URLs apply to the next load. Bodies are logged only when the DefaultMediaLoader tag is
     * loggable at DEBUG; otherwise HTTP logging is off.
     */
    private void fetchMedia(
            String mediaUrl,
            MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaMetadataLoadCompleteListener)
    {

        // Placeholder base URL; each request supplies its full URL.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Media.class, new Media.MediaDeserializer(
                                config.getAffiliateLogoUrl(),
                                config.getNetworkLogoUrl(),
                                config.getIncludeAdditionalFields(),
                                nielsenNetworks))
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(Log.isLoggable("DefaultMediaLoader", Log.DEBUG)
                                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build();

        final MediaInfo mediaApi = retrofit.create(MediaInfo.class);

        // Latitude and longitude are turned into strings only when set, e.g. 40.7 becomes "40.7";
        // a null value stays null instead of becoming the text "null" that String.valueOf gives
        // for a null object.
        mediaApi.getMediaInfo(
                config.getApiKey(),
                config.getJwtAccessToken(),
                mediaUrl,
                config.getLatitude() == null ? null : String.valueOf(config.getLatitude()),
                config.getLongitude() == null ? null : String.valueOf(config.getLongitude())
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Media>()
                {

                    @Override
                    public void onNext(Media media)
                    {
                        // A null Media emission triggers neither listener callback.
                        if (media != null)
                        {
                            // Live media fails only when both playerScreenUrl and
                            // livePlayerScreenUrl are null, and the listener then gets two
                            // failures, -990 then -991. These calls do not end processing: the
                            // steps below still run and onMediaMetadataLoadSuccess is also called.
                            if (media.mediaType.equals(StreamMedia.MediaType.Live))
                            {
                                if (Objects.equals(media.playerScreenUrl, null)
                                        && Objects.equals(media.livePlayerScreenUrl, null))
                                {
                                    onMediaMetadataLoadCompleteListener.onMediaMetadataLoadFailure(
                                            -990,
                                            String.format(
                                                    "No Player Screen Url found for %s, | Latitude: %s | Longitude: %s",
                                                    mediaUrl,
                                                    config.getLatitude(),
                                                    config.getLongitude()),
                                            false, null);
                                    onMediaMetadataLoadCompleteListener.onMediaMetadataLoadFailure(
                                            -991,
                                            String.format(
                                                    "No Live Player Screen Url found for %s, | Latitude: %s | Longitude: %s",
                                                    mediaUrl,
                                                    config.getLatitude(),
                                                    config.getLongitude()),
                                            false, null);
                                }
                            }
                            else if (media.mediaType.equals(StreamMedia.MediaType.VideoOnDemand))
                            {
                                // VOD needs only playerScreenUrl; a missing one reports -990 with
                                // the request URL and location, and processing still continues to
                                // the success callback.
                                if (Objects.equals(media.playerScreenUrl, null))
                                {
                                    onMediaMetadataLoadCompleteListener.onMediaMetadataLoadFailure(
                                            -990,
                                            String.format(
                                                    "No Player Screen Url found for %s, | Latitude: %s | Longitude: %s",
                                                    mediaUrl,
                                                    config.getLatitude(),
                                                    config.getLongitude()),
                                            false, null);
                                }
                            }

                            // Overwrites the response's tracking properties with values from the
                            // configuration: ad grace period, MVPD and profile authentication,
                            // MVPD display name, token expiration as preview-pass expiration and
                            // profile id as viewer id. Skipped when tracking data or its
                            // properties are absent.
                            final TrackingData trackingData = media.trackingData;
                            if (trackingData != null)
                            {
                                final Properties properties = trackingData.properties;
                                if (properties != null)
                                {
                                    properties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                                    properties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                                    properties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                                    properties.mvpd = config.getMvpdDisplayName();
                                    properties.previewPassExpirationTime = config.getJwtAccessTokenExpiration();
                                    properties.viewerId = config.getProfileId();
                                }
                            }

                            // Each URL that is present is preloaded into Glide's cache; failures
                            // are only logged and never change the metadata result.
                            final String networkLogoImageUrl = media.networkLogoImageUrl;
                            if (networkLogoImageUrl != null)
                            {
                                preLoadImage(networkLogoImageUrl);
                            }

                            final String keyArtImageUrl = media.keyArtImageUrl;
                            if (keyArtImageUrl != null)
                            {
                                preLoadImage(keyArtImageUrl);
                            }
                            final String castKeyArtImageUrl = media.castKeyArtImageUrl;
                            if (castKeyArtImageUrl != null)
                            {
                                preLoadImage(castKeyArtImageUrl);
                            }
                            // For VOD without profile authentication the bookmark is reset to 0
                            // before conversion, so any value from the server is dropped.
                            if(media.mediaType.equals(StreamMedia.MediaType.VideoOnDemand))
                            {
                                if(!config.getIsProfileAuthenticated())
                                {
                                    media.bookmarkSeconds = 0L;
                                }
                            }
                            // Called last, after the tracking and bookmark changes made to media
                            // above.
                            onMediaMetadataLoadCompleteListener.onMediaMetadataLoadSuccess(media.toStreamMedia());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {

                        // Any request or parsing failure reports -1 with the throwable's message,
                        // or "API error" when it has none; unlike the checks in onNext, the third
                        // argument is true and the throwable is passed along.
                        onMediaMetadataLoadCompleteListener.onMediaMetadataLoadFailure(
                                -1,
                                throwable.getMessage() != null ? throwable.getMessage() : "API error", true, throwable);
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                });
    }

    /**
     * preload() starts a load with no view target, only to fill the cache. Both listener methods
     * return false so Glide still runs its own handling, and exceptions thrown while starting the
     * load are caught and logged.
     */
    private void preLoadImage(final String imageUrl)
    {
        if (imageUrl != null)
        {
            try
            {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions())
                        .addListener(new RequestListener<Drawable>()
                        {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                            {
                                Log.w("preLoadImage", String.format("%s image failed to load", imageUrl));
                                Log.w("preLoadImage", "Glide Load failed", e);
                                e.logRootCauses("preLoadImage");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                            {
                                Log.d("preLoadImage", String.format("%s image loaded successfully", imageUrl));
                                return false;
                            }
                        }).preload();
            }
            catch (Exception exception)
            {
                Log.w("preLoadImage", String.format("%s image failed to load : %s", imageUrl,
                        exception.getMessage() != null ? exception.getMessage() : "error"));
            }
        }
    }

    /**
     * Throws before any request when the base API URL is invalid or the media type is neither Live
     * nor VideoOnDemand; a missing API key only logs and returns without a callback. The URL is
     * the base plus "v2.0/epglistings/" for Live or "v2.0/video/" for VOD, then mediaRef, e.g.
     * Live ref "123" gives base/v2.0/epglistings/123.
     */
    @Override
    public void loadMediaById(
            StreamMedia.MediaType mediaType,
            String mediaRef,
            MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaMetadataLoadCompleteListener) throws IllegalArgumentException
    {
        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl()))
        {
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }

        if (!Objects.equals(mediaType, StreamMedia.MediaType.Live)
                && !Objects.equals(mediaType, StreamMedia.MediaType.VideoOnDemand))
        {
            throw new IllegalArgumentException("Invalid mediaType argument.  Method only valid for Live or VOD media requests.");
        }

        if (Objects.equals(config.getApiKey(), null)
                || Objects.equals(config.getApiKey(), ""))
        {
            Log.w("loadMediaById", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        final Uri.Builder builder = Uri.parse(config.getBaseApiUrl()).buildUpon();

        final boolean isLiveRequest = mediaType.equals(StreamMedia.MediaType.Live);
        final String targetPath = isLiveRequest ? "v2.0/epglistings/" : "v2.0/video/";
        // appendEncodedPath keeps the slashes of the fixed prefix, while appendPath encodes
        // mediaRef, so a "/" inside it cannot add path levels.
        builder.appendEncodedPath(targetPath).appendPath(mediaRef);

        // get the target url and invoke the load utility.
        final String mediaUrl = builder.build().toString();

        loadMediaByUrl(mediaUrl, onMediaMetadataLoadCompleteListener);
    }

    /**
     * Also called directly with a full URL: an invalid URL throws, and a missing API key logs and
     * returns, so the listener gets no callback in that case.
     */
    @Override
    public void loadMediaByUrl(
            String mediaUrl,
            MediaMetadataLoader.OnMediaMetadataLoadCompleteListener onMediaMetadataLoadCompleteListener) throws IllegalArgumentException
    {
        if (!LoaderUtils.isValidUrl(mediaUrl))
        {
            throw new IllegalArgumentException("loadMediaByUrl url argument is invalid.");
        }

        // Repeats the key check from loadMediaById because callers may enter here directly.
        if (Objects.equals(config.getApiKey(), null)
                || Objects.equals(config.getApiKey(), ""))
        {
            Log.w("loadMedia", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        fetchMedia(mediaUrl, onMediaMetadataLoadCompleteListener);

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The configuration is written before the networks, and the parcel constructor reads them in
     * that order; context is not written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(config, flags);
        out.writeList(nielsenNetworks);
    }

    public static final Parcelable.Creator<DefaultMediaLoader> CREATOR = new Parcelable.Creator<DefaultMediaLoader>()
    {
        @Override
        public DefaultMediaLoader createFromParcel(Parcel in)
        {
            return new DefaultMediaLoader(in);
        }

        @Override
        public DefaultMediaLoader[] newArray(int size)
        {
            return new DefaultMediaLoader[size];
        }
    };

    /**
     * Only the base API URL is required: a null, empty or malformed value throws
     * IllegalArgumentException before any field is set. A missing API key or logo URL only logs a
     * warning, and the key can be set later through setApiKey.
     */
    public DefaultMediaLoader(Context context, ClientConfiguration config) throws IllegalArgumentException, IOException
    {
        if (Objects.equals(config.getApiKey(), null)
                || Objects.equals(config.getApiKey(), ""))
        {
            Log.w("DefaultMediaLoader", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
        }

        if (Objects.equals(config.getAffiliateLogoUrl(), null)
                || Objects.equals(config.getAffiliateLogoUrl(), ""))
        {
            Log.w("DefaultMediaLoader", "Client Configuration affiliateLogoUrl argument was not provided." +
                    "  Affiliate Logo images will not be displayed.");
        }

        if (Objects.equals(config.getNetworkLogoUrl(), null)
                || Objects.equals(config.getNetworkLogoUrl(), ""))
        {
            Log.w("DefaultMediaLoader", "Client Configuration networkLogoUrl argument was not provided.  Network Logo" +
                    " images will not be displayed.");
        }

        if (Objects.equals(config.getBaseApiUrl(), null)
                || Objects.equals(config.getBaseApiUrl(), ""))
        {
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }

        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl()))
        {
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }

        this.config = config;
        this.context = context;
        // The network list is read from the bundled raw resource once per loader and reused by
        // every request.
        this.nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    /**
     * Restores the configuration and networks in write order; context is not restored here.
     */
    private DefaultMediaLoader(Parcel parcel)
    {
        this.config = parcel.readParcelable(ClientConfiguration.class.getClassLoader());
        this.nielsenNetworks = parcel.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }
}
