/*
 * Finds the film strip document that matches the configured FilmStripSpec in a release list,
 * downloads its JSON description over OkHttp, parses it with Moshi and hands the thumbnails to
 * FilmStripBitmapHelper. The helper loads them into memory or into a disk cache and returns the
 * bitmaps through the caller's listener. Failures along that path are reported through
 * onFilmStripLoadError. The in-flight call and the current bitmap helper are kept in fields so
 * cancelLoadFilmStripRequest can stop either stage. The disk cache folder is wiped before each
 * disk load and by maybeDeleteCache, and only the configuration survives parceling.
 */
package com.valroto.android.video.player.api.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.configuration.FilmStripSpec;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.models.FilmStripResponse;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableStreamFilmStrip;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Marks the class for the New Relic agent, matching the OkHttp3Instrumentation calls used to build
 * requests.
 */
@Instrumented
public class DefaultFilmStripLoader extends ParcelableFilmStripLoader
{
    private final String mTAG = "DefaultFilmStripLoader";

    /**
     * Configuration object used by this loader.
     */
    @Nullable
    private ClientConfiguration config;

    /**
     * The call being loaded, kept so cancelLoadFilmStripRequest can reach it and isCancelled can
     * read its state; it is cleared once a successful response has been handled.
     */
    private Call mOkCall = null;

    /**
     * Replaced for each handled response, so cancellation reaches only the most recent bitmap
     * load.
     */
    private FilmStripBitmapHelper bitmapHelper = null;

    /**
     * Creates a new default film strip loader.
     * @param config the client configuration used for the film strip requests.
     */
    public DefaultFilmStripLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException
    {
        this.config = config;
    }

    /**
     * By setting ClientConfiguration property FilmStripCacheStrategy to be Disk you can enable storing filmstrip images on disk.
     * use this helper functions to manually delete those images on disk.
     * @param context : to delete.
     */
    @Override
    public void maybeDeleteCache(Context context){
        // Only the Disk strategy writes files, so other strategies leave nothing to delete; the
        // folder is removed without being recreated.
        if(config.getFilmStripCacheStrategy() == StreamFilmStrip.CacheStrategyType.Disk){
            resetCache(context, false);
        }
    }

    /**
     * Loads a film strip based on the desired spec, such as size/dimensions.
     * @param context : to get cache, its the application/activity context.
     * @param filmStrips to be searched.
     * @param handler to receive callbacks on completion.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void maybeLoadFilmStrip(Context context, List<StreamDocumentRelease> filmStrips, FilmStripLoader.OnLoadCompleteListener handler)
    {
        if(filmStrips != null) {

            // A configuration without a spec falls back to FilmStripSpec.small.
            FilmStripSpec filmStripSpec = config.getFilmStripSpec() != null
                    ? config.getFilmStripSpec() : FilmStripSpec.small;

            String documentUrl = null;
            // The first release matching aspect ratio, Filmstrip format, height and width all
            // together wins; if none matches, documentUrl stays null and the not-found error is
            // reported.
            for (StreamDocumentRelease filmStrip : filmStrips) {
                if (Objects.equals(filmStrip.getAspectRatio(), filmStripSpec.aspectRatio.getValue()) &&
                        Objects.equals(filmStrip.getFormat(), StreamDocumentRelease.FormatType.Filmstrip) &&
                        Objects.equals(filmStrip.getHeight(), filmStripSpec.height.getValue()) &&
                        Objects.equals(filmStrip.getWidth(), filmStripSpec.width.getValue())) {
                    documentUrl = filmStrip.getUrl();
                    break;
                }
            }

            if (documentUrl != null) {
                // Logger.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.HEADERS);

                // Add a custom header interceptor.
                RequestHeaders headerInterceptor = new RequestHeaders(
                        config.getRequestHeaders());

                // A new client is built for each load. Interceptors run in the order added, so the
                // logging interceptor records the request before the header and loader
                // interceptors change it.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(headerInterceptor)
                        .addInterceptor(config.getLoaderInterceptor())
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);

                // Protocols are overridden only when a non-empty list is configured; otherwise
                // OkHttp's defaults apply.
                if(config.getFilmStripHttpProtocols() != null && config.getFilmStripHttpProtocols().size() > 0) {
                    builder.protocols(config.getFilmStripHttpProtocols());
                }

                OkHttpClient client = builder.build();

                // Build a new HTTP request to retrieve the film strip data.
                Request.Builder reqBuilder = new Request.Builder().url(documentUrl);
                // The request and call are created through the OkHttp3Instrumentation wrappers so
                // the agent can track them.
                Request req = OkHttp3Instrumentation.build(reqBuilder);

                Call reqCall = OkHttp3Instrumentation.newCall(client, req);
                // Stored before enqueueing so a cancel issued at any point afterwards reaches this
                // call.
                mOkCall = reqCall;

                reqCall.enqueue(new Callback()
                {
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
                    {
                        // Enqueued callbacks run on an OkHttp dispatcher thread, so the handler's
                        // methods are called from that thread, not the main thread.
                        if (response.isSuccessful())
                        {
                            // Parse the downloaded film strip details.
                            Moshi moshi = new Moshi.Builder().build();
                            JsonAdapter<FilmStripResponse> jsonAdapter = moshi.adapter(FilmStripResponse.class);
                            try {
                                // The body is parsed before the cancel check. A parse exception
                                // reaches onFilmStripLoadError.
                                FilmStripResponse jsonResponse = jsonAdapter.fromJson(response.body().source());
                                // If the call was cancelled by this point, the parsed result is
                                // dropped and neither handler callback runs.
                                if(!isCancelled()) {
                                    handleFilmStripResponse(context, jsonResponse, config.getFilmStripCacheStrategy(), handler);
                                }
                            } catch (Exception e){
                                handler.onFilmStripLoadError(-1, e.getMessage() != null ? e.getMessage() : "Parsing error", false);
                            } finally {
                                if (isCancelled()) {
                                    Log.d(mTAG, "Cancel HTTP request done");
                                }
                                // Cleared whether parsing succeeded, failed or was cancelled, so a
                                // later cancel no longer targets this call.
                                mOkCall = null;
                            }
                        }
                        else
                        {
                            // Responses outside the 2xx range report the HTTP code and message,
                            // and the body is not parsed.
                            handler.onFilmStripLoadError(response.code(), response.message() != null ? response.message() : "API error", false);
                        }
                    }

                    public void onFailure(@NonNull Call call, @NonNull IOException error)
                    {
                        // Network failures report -1. OkHttp also delivers cancellation of an
                        // enqueued call through onFailure, so a cancel before the response arrives
                        // ends up here.
                        handler.onFilmStripLoadError(-1, error.getMessage() != null ? error.getMessage() : "API error", false);
                    }
                });
            } else {
                handler.onFilmStripLoadError(-1, "Film Strip was not found.", false);
            }
        } else {
            handler.onFilmStripLoadError(-1, "NULL film strips were provided to the Default Film Strip Loader.", false);
        }
    }

    /**
     * Cancels the pending film strip request and any bitmap loading in progress.
     */
    @Override
    public void cancelLoadFilmStripRequest()
    {

        // Both checks run, so an HTTP call and a bitmap load can be stopped in one call.
        if (mOkCall!= null )
        {
            Log.d(mTAG, "Cancel HTTP request begin");
            mOkCall.cancel();
        }

        if(bitmapHelper != null){
            bitmapHelper.cancelBitmapLoading();
        }
    }

    private boolean isCancelled()
    {
         // Returns false once mOkCall has been cleared, so it reflects only the call still stored
         // in the field.
         return (mOkCall != null && mOkCall.isCanceled());
    }

    private void handleFilmStripResponse(Context context, FilmStripResponse filmStripResponse, StreamFilmStrip.CacheStrategyType cacheStrategyType, FilmStripLoader.OnLoadCompleteListener handler){
        bitmapHelper = new FilmStripBitmapHelper();

        // The listener packages the loaded bitmaps with the response's height, width, start and
        // end time and image count, plus the cache strategy used.
        FilmStripBitmapHelper.OnBitmapsReadyListener readyListener = bitmaps -> handler.onFilmStripLoaded(new ParcelableStreamFilmStrip(cacheStrategyType, filmStripResponse.getHeight(),
                filmStripResponse.getWidth(), filmStripResponse.getStartTime(), filmStripResponse.getEndTime(),
                filmStripResponse.getImageCount(), bitmaps));
        if(cacheStrategyType == StreamFilmStrip.CacheStrategyType.Disk){
            // Disk loads start from an emptied, newly created folder, so thumbnails from an
            // earlier strip are not mixed in.
            File cacheFolder = resetCache(context, true);
            bitmapHelper.loadBitmapsToDisk(cacheFolder, filmStripResponse.getThumbnails(), readyListener);
        } else {
            bitmapHelper.loadBitmapsToMemory(filmStripResponse.getThumbnails(), readyListener);
        }
    }

    private File resetCache(Context context,boolean shouldCreate){
        // The cache lives in one fixed folder under the app's internal files directory, shared by
        // all instances.
        File filmStripFolder = new File(context.getFilesDir().getAbsolutePath() + "/mpf/filmstrip");
        if(filmStripFolder.exists()) {
            // Children are deleted first because File.delete removes a directory only when it is
            // empty.
            if (filmStripFolder.listFiles() != null) {
                File[] children = filmStripFolder.listFiles();
                for (File child : children) {
                    child.delete();
                }
            }
            filmStripFolder.delete();
        }
        if(shouldCreate){
            filmStripFolder.mkdirs();
        }
        // The File is returned even when shouldCreate is false, and in that case it no longer
        // exists on disk.
        return filmStripFolder;
    }

    /*-----------------------------------------------------------------*
     * Parcelable Methods
     *-----------------------------------------------------------------*/
    @Override
    public int describeContents()
    {
        // No file descriptors are carried, so the contents mask is 0.
        return 0;
    }

    /**
     * Writes the provided values into the parcel.
     * @param dest The destination parcel.
     * @param flags The flags used to indicate how the parcelable will be deconstructed.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        // Only the configuration is parceled; the call and the bitmap helper are not.
        dest.writeParcelable(this.config, flags);
    }

    /**
     * Creates a new instance of the DefaultFilmStripLoader.
     * @param source The parcel to use in the construction of the instance.
     */
    private DefaultFilmStripLoader(@NonNull Parcel source)
    {
        // Retrieve the parcelable arguments.
        this.config = source.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * The creator required to deconstruct the parcel containing a DefaultFilmStripLoader instance.
     */
    public static final Parcelable.Creator<DefaultFilmStripLoader> CREATOR = new Parcelable.Creator<DefaultFilmStripLoader>()
    {
        @Override
        public DefaultFilmStripLoader createFromParcel(Parcel source) {
            // Rebuilds through the private constructor, which reads the configuration written by
            // writeToParcel; mOkCall and bitmapHelper start out null.
            return new DefaultFilmStripLoader(source);
        }

        @Override
        public DefaultFilmStripLoader[] newArray(int size) {
            return new DefaultFilmStripLoader[size];
        }
    };
}
