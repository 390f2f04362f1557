/*
 * Fetches metadata for a live or on-demand asset over HTTP and hands the tracking data, asset info
 * and media to a listener, while staying parcelable. maybeLoadLiveAssetMetadata checks the
 * configuration, builds the request URL and subscribes to getAssetInfo. getAssetInfo obtains a
 * Retrofit service from getAssetApi, runs the request on the io scheduler and delivers results on
 * the Android main thread. The configuration and the Nielsen network list are used by both the
 * request path and the parcel path, and the parcel methods write and read them in one fixed order.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.AssetInfoDeserializer;
import com.valroto.android.video.player.epg.delta.Meta.MetaDeserializer;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.AssetInfo;
import com.valroto.android.video.player.api.models.AssetInfoResponse;
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Meta;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;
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

public class DefaultLiveAssetMetadataLoader extends ParcelableLiveAssetMetadataLoader
{

    /**
     * Two loaders are equal when they have the same runtime class and equal configuration and
     * Nielsen network lists; the lists are compared with List equality, so element order matters.
     */
    @Override
    public boolean equals(Object o)
    {

        if (this == o)
        {
            return true;
        }

        if (o == null)
        {
            return false;
        }

        if (getClass() != o.getClass())
        {
            return false;
        }

        boolean result;

        DefaultLiveAssetMetadataLoader defaultLiveAssetMetadataLoader = (DefaultLiveAssetMetadataLoader) o;

        result = Objects.equals(this.config, defaultLiveAssetMetadataLoader.config)
                && Objects.equals(this.nielsenNetworks, defaultLiveAssetMetadataLoader.nielsenNetworks);

        return result;
    }

    /**
     * Holds the API key, token, URLs, headers, interceptor and timeouts read on every request;
     * setApiKey and setJwtAccessToken change it in place, so later requests use the new values.
     */
    private final ClientConfiguration config;
    /**
     * Filled from a raw resource by the public constructor or read back from a parcel, then passed
     * to the Media deserializer.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;

    /**
     * Returns without calling the listener when the API key or live asset info URL is null or
     * empty, so a callback only follows an actual request. The URL is the configured base with
     * assetId appended as an encoded path segment, e.g. asset "abc" with Live station "42" gives
     * base/abc?stationID=42.
     */
    @Override
    public void maybeLoadLiveAssetMetadata(String assetId,
                                           StreamMedia streamMedia,
                                           final LiveAssetMetadataLoader.OnLoadCompleteListener onLoadCompleteListener)
    {
        if (Objects.equals(config.getApiKey(), null)
                || Objects.equals(config.getApiKey(), ""))
        {
            Log.w("maybeLoadLiveAssetMeta", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        if (Objects.equals(config.getLiveAssetInfoUrl(), null)
                || Objects.equals(config.getLiveAssetInfoUrl(), ""))
        {
            Log.w("maybeLoadLiveAssetMeta", "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        final StreamMedia.MediaType mediaType = streamMedia.getMediaType();
        final Uri.Builder uriBuilder = Uri.parse(config.getLiveAssetInfoUrl()).buildUpon();
        uriBuilder.appendPath(assetId);

        if (mediaType.equals(StreamMedia.MediaType.Live))
        {
            // Only Live requests carry stationID; other media types look up the asset by id alone.
            uriBuilder.appendQueryParameter("stationID", streamMedia.getStationID());
        }

        // The observer's callbacks run on the main thread because getAssetInfo applies observeOn
        // with AndroidSchedulers.mainThread().
        getAssetInfo(uriBuilder.toString(), streamMedia).subscribe(new DisposableObserver<AssetInfoResponse>()
        {
            @Override
            public void onNext(AssetInfoResponse response)
            {
                Log.d("maybeLoadLiveAssetMeta", String.format("%s Succeeded: %s", "maybeLoadLiveAssetMeta", response.toString()));

                StreamTrackingData trackingData = null;

                // assetInfo is dereferenced without a null check, whereas mediaInfo and
                // trackingData may be absent and then reach the listener as null.
                final StreamAssetInfo streamAssetInfo = response.assetInfo.toStreamAssetInfo();

                final Media media = response.mediaInfo;
                StreamMedia loadedStreamMedia = null;
                if (media != null)
                {
                    loadedStreamMedia = media.toStreamMedia();
                }

                if (response.trackingData != null)
                {
                    trackingData = response.trackingData.toStreamTrackingData();
                }
                // The external id goes onto both the caller's StreamMedia and the loaded one; the
                // helper skips null and non-Live media, so a VOD response leaves both unchanged.
                mapAssetInfoExternalIdToStreamMedia(streamAssetInfo, streamMedia);
                mapAssetInfoExternalIdToStreamMedia(streamAssetInfo, loadedStreamMedia);

                onLoadCompleteListener.onLiveAssetMetadataLoaded(trackingData, streamAssetInfo, loadedStreamMedia);
            }

            @Override
            public void onError(Throwable throwable)
            {
                // -1 stands for a failure without an HTTP status; an HttpException supplies its
                // status instead, e.g. 404. The third listener argument is false on this path.
                long errorCode = -1;

                if (throwable instanceof HttpException)
                {
                    errorCode = ((HttpException) throwable).code();
                }

                final String errorMessage = String.format("Request for Asset Id: %s, %s Failed: %s",
                        assetId, "maybeLoadLiveAssetMeta", throwable.getMessage());

                Log.e("maybeLoadLiveAssetMeta", errorMessage);

                onLoadCompleteListener.onLiveAssetMetadataLoadError(errorCode, errorMessage, false);
            }

            @Override
            public void onComplete()
            {

            }

        });
    }

    @Deprecated
    private Observable<AssetInfoResponse> getAssetInfo(String url, StreamMedia streamMedia)
    {

        // Sends the API key, JWT token and full URL, then on the main thread passes the response
        // through MediaLoaderUtils.updateLiveAssetInfoResponseLegacy with the stream media and
        // configuration; Observable.just inside flatMap emits that one result.
        return getAssetApi()
                .getAssetInfo(config.getApiKey(), config.getJwtAccessToken(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable
                        .just(MediaLoaderUtils
                                .updateLiveAssetInfoResponseLegacy(streamMedia, response, config)));
    }

    @Deprecated
    private AssetInfo getAssetApi()
    {
        // A new Gson and Retrofit stack is built on every call, so header, interceptor or timeout
        // changes in the configuration apply to the next request. The Media deserializer receives
        // the logo URLs, the additional-fields flag and the Nielsen networks.
        final GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(AssetInfoResponse.class, new AssetInfoDeserializer())
                .registerTypeAdapter(Meta.class, new MetaDeserializer())
                .registerTypeAdapter(Media.class, new Media.MediaDeserializer(
                        config.getAffiliateLogoUrl(),
                        config.getNetworkLogoUrl(),
                        config.getIncludeAdditionalFields(),
                        nielsenNetworks));

        // Placeholder base URL; each request supplies its full URL.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build();

        return retrofit.create(AssetInfo.class);
    }

    private void mapAssetInfoExternalIdToStreamMedia(StreamAssetInfo assetInfo, StreamMedia streamMedia)
    {
        // Null media, as when the response had no mediaInfo, is ignored.
        if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.Live)
        {
            streamMedia.setExternalId(assetInfo.getExternalId());
        }
    }

    /**
     * Changes the shared configuration in place; with a null configuration it only logs a warning.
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
     * Same pattern as setApiKey for the JWT token that getAssetInfo sends with each request.
     */
    public void setJwtAccessToken(String jwtAccessToken)
    {
        if (config != null)
        {
            config.setJwtAccessToken(jwtAccessToken);
        }
        else
        {
            Log.w("setJwtAccessToken", "Client Configuration is null.");
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The configuration is written first and the network list second; the parcel constructor must
     * read them in that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(config, flags);
        out.writeList(nielsenNetworks);
    }

    public static final Parcelable.Creator<DefaultLiveAssetMetadataLoader> CREATOR = new Parcelable.Creator<DefaultLiveAssetMetadataLoader>()
    {
        @Override
        public DefaultLiveAssetMetadataLoader createFromParcel(Parcel in)
        {
            return new DefaultLiveAssetMetadataLoader(in);
        }

        @Override
        public DefaultLiveAssetMetadataLoader[] newArray(int size)
        {
            return new DefaultLiveAssetMetadataLoader[size];
        }
    };

    public DefaultLiveAssetMetadataLoader(Context context, ClientConfiguration config) throws IllegalArgumentException, IOException
    {
        this.config = config;
        // The network list is read from the bundled raw resource once, here; the configuration is
        // stored without checks, which run per request in maybeLoadLiveAssetMetadata.
        this.nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    private DefaultLiveAssetMetadataLoader(Parcel parcel)
    {
        this.config = parcel.readParcelable(ClientConfiguration.class.getClassLoader());
        // Reads the fields in write order, using the ParcelableStreamNielsenNetwork class loader
        // so the list elements can be rebuilt.
        this.nielsenNetworks = parcel.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }
}
