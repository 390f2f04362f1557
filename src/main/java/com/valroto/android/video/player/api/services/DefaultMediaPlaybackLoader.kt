/*
 * Loads playback details for a StreamMedia and reports them to an
 * OnMediaPlaybackLoadCompleteListener. It either hands the work to DefaultPlaybackLoader or sends
 * a PrePlay request through a Retrofit service built for that call. loadMediaPlayback validates
 * the configuration, needs a Context set beforehand, picks the player screen URL and then chooses
 * the path. On the PrePlay path, makePrePlayRequest builds the client and maps the reply, and
 * initPrePlayRequest subscribes to it, sets the DRM fields on the media and forwards the reply's
 * fields to the listener. Only the ClientConfiguration crosses a parcel, so a Context must be
 * supplied again after unparcelling.
 */
package com.valroto.android.video.player.api.services

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.interceptors.RequestHeaders
import com.valroto.android.video.player.api.interfaces.Playback
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.models.ConvivaErrorInterceptor
import com.valroto.android.video.player.api.models.PlaybackResponse
import com.valroto.android.video.player.api.models.PlayerScreenResponse
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.epg.delta.Events
import com.valroto.android.video.player.loaders.MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DefaultMediaPlaybackLoader(val clientConfiguration: ClientConfiguration) : ParcelableMediaPlaybackLoader() {
    /**
     * Set by the secondary constructor or by the Context overload of loadMediaPlayback, and not
     * written to the parcel; the other overload throws if it is still null.
     */
    private var context: Context? = null

    /**
     * A null context leaves the field unset, so a loader built this way with null still needs the
     * Context overload before it can load.
     */
    constructor(context: Context?, clientConfiguration: ClientConfiguration) : this(clientConfiguration) {
        context?.let {
            this.context = context
            Log.d("AndroidMPF", "DefaultMediaPlaybackLoader Constructor - MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
            Log.w(
                "AndroidMPF",
                "It is recommended to pass Context in via the loadMediaPlayback(Context,...) instead of passing Context in via the constructor"
            )
        }
    }

    /**
     * Both fields are reset first so a reused media does not keep a license from an earlier
     * response. DRM is turned on only when the drm block has a Widevine URL; for example, a drm
     * block whose widevineLicenseURL is null leaves DRM off and the license null.
     */
    private fun configureDRMRequirements(media: StreamMedia, response: PlaybackResponse) {
        media.setDRMLicense(null)
        media.setDRMRequired(false)
        if (response.prePlayResponse.drm == null) return
        if (response.prePlayResponse.drm.widevineLicenseURL != null) {
            media.setDRMRequired(true)
            media.setDRMLicense(response.prePlayResponse.drm.widevineLicenseURL)
        }
    }

    /**
     * The disposable returned by subscribeWith is not kept, which is what the lint suppression
     * covers, so this subscription cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private fun initPrePlayRequest(
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ) {
        val prePlayRequest = makePrePlayRequest(streamMedia, mediaPlaybackLoadCompleteListener)
        prePlayRequest?.let {
            prePlayRequest.subscribeWith(object : DisposableObserver<PlaybackResponse>() {
                override fun onNext(t: PlaybackResponse) {
                    configureDRMRequirements(streamMedia, t)
                    // Runs on the main thread because of observeOn in makePrePlayRequest; ads and
                    // redirectUrl may be null, and fromRestart is passed through unchanged.
                    mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                        streamMedia,
                        streamMedia.trackingData,
                        t.prePlayResponse.prefix,
                        t.prePlayResponse.playURL,
                        t.prePlayResponse.sid,
                        t.prePlayResponse.ads?.toStreamAds(),
                        t.prePlayResponse.redirectUrl,
                        fromRestart
                    )
                }

                override fun onError(throwable: Throwable) {
                    // -1 stands for a failure with no HTTP status, such as a timeout or a
                    // connection error; only an HttpException replaces it with the real code.
                    var statusCode = -1
                    // Uses the throwable's own message and falls back to a generic text when that
                    // message is null.
                    var errorBody =
                        throwable.message ?: Exception("An error has occurred while attempting to make the PrePlay request")
                            .message!!
                    if (throwable is HttpException) {
                        statusCode = throwable.code()
                        val afpHttpException = AFPHttpException.fromHttpException(throwable)
                        // The body becomes a ConvivaError tagged as a PRE request, built from the
                        // wrapped HTTP exception, in place of the plain message.
                        errorBody = ConvivaError(ConvivaError.APIType.PRE, afpHttpException).toString()
                    }
                    mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(statusCode, errorBody, true, throwable)
                }

                override fun onComplete() {}
            })
        }
    }

    private fun makePrePlayRequest(
        streamMedia: StreamMedia,
        mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ): Observable<PlaybackResponse>? {
        val client = clientConfiguration
        val prePlayUrlInterceptor = PrePlayUrlInterceptor()
        // A new Retrofit service and OkHttp client are built on each load, so the
        // PrePlayUrlInterceptor and the error callback belong to this request alone. The
        // application interceptors are added in this order: header logging, the configured request
        // headers, the configuration's own interceptor, redirect tracking and error mapping. The
        // three timeouts come from the configuration in milliseconds.
        val playback: Playback = Retrofit.Builder()
            .baseUrl("https://127.0.0.1/")
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().registerTypeAdapter(Events::class.java, Events.EventsDeserializer()).create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(RequestHeaders(client.getRequestHeaders()))
                .addInterceptor(client.getLoaderInterceptor())
                .addInterceptor(prePlayUrlInterceptor)
                .addInterceptor(ConvivaErrorInterceptor(streamMedia.linkPlatformUrl ?: "") { exception, convivaError ->
                    mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                        exception.code(),
                        convivaError.toString(),
                        true,
                        exception
                    )
                })
                .callTimeout(client.getCallTimeOutMs().toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(client.getConnectTimeOutMs().toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(client.getReadTimeOutMs().toLong(), TimeUnit.MILLISECONDS)
                .build())
            .build()
            .create(Playback::class.java)

        val playerScreenResponse = PlayerScreenResponse()
        playerScreenResponse.url = streamMedia.linkPlatformUrl
        // The request goes to the media's linkPlatformUrl. The network work runs on the io
        // scheduler and results are delivered on the main thread.
        val prePlayResponse = playback.getPrePlay(playerScreenResponse.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(object : Function<PrePlayResponse, ObservableSource<out PlaybackResponse>> {
                override fun apply(prePlay: PrePlayResponse): ObservableSource<out PlaybackResponse> {
                    // The interceptor of this request is read when the mapped value is built,
                    // after it has run for this response, so the redirect seen by this call is
                    // attached. If filterVpaidAds returns null, no redirect is set.
                    return Observable.just(PlaybackResponse(
                        playerScreenResponse,
                        MediaLoaderUtils.filterVpaidAds(prePlay)
                            ?.apply { redirectUrl = prePlayUrlInterceptor.redirectUrl }))
                }
            })
        return prePlayResponse
    }

    /**
     * Stores the Context for this and later loads, then delegates to the overload that does the
     * work.
     */
    override fun loadMediaPlayback(
        context: Context,
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ) {
        Log.d(
            "AndroidMPF",
            "DefaultMediaPlaybackLoader::loadMediaPlayback -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode"
        )
        this.context = context
        loadMediaPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
    }

    override fun loadMediaPlayback(
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ) {
        // A non-null pair means the configuration is invalid: its first value becomes the error
        // body and its second the throwable, with status -1, and nothing is loaded.
        MediaLoaderUtils.validateClientConfiguration(clientConfiguration)?.let { validation ->
            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(-1, validation.first, true, validation.second)
            return
        }

        // A missing Context throws here instead of being reported through the listener.
        val ctx: Context = this.context ?: throw NullPointerException("Context cannot be null")
        // A restart always uses playerScreenUrl. Otherwise livePlayerScreenUrl is preferred; for
        // example, if it is null, playerScreenUrl is used instead.
        val playerScreenUrl = if (fromRestart) {
            streamMedia.playerScreenUrl
        } else streamMedia.livePlayerScreenUrl ?: streamMedia.playerScreenUrl

        if (MediaLoaderUtils.useLegacyApiRequests(ctx, clientConfiguration, playerScreenUrl)) {
            DefaultPlaybackLoader(ctx, clientConfiguration).loadPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
        } else {
            // Only Live media loaded from a restart is marked, and this code only ever sets the
            // flag to true.
            if (streamMedia.mediaType == StreamMedia.MediaType.Live && fromRestart) {
                streamMedia.setIsLiveRestart(true)
            }
            initPrePlayRequest(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
        }
    }

    // Remembers the Location of a redirect that led to the PrePlay response
    inner class PrePlayUrlInterceptor : Interceptor {
        /**
         * Written inside intercept on an OkHttp thread and read in flatMap on the main thread, so
         * the field is volatile for visibility across the two.
         */
        @Volatile
        var redirectUrl: String? = null

        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // priorResponse is the response just before the final one, so after a chain of
            // redirects the Location kept is the one from the last hop.
            val prevResponse = response.priorResponse
            // Only a redirect hop is recorded; each request has its own interceptor, so on a
            // direct response its redirectUrl stays null.
            if (prevResponse != null && prevResponse.isRedirect) {
                val location = prevResponse.header("Location")
                redirectUrl = location
            }
            return response
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only clientConfiguration is written, and Creator reads that single value back in the
        // same way.
        parcel.writeParcelable(clientConfiguration, flags)
    }

    class Creator : Parcelable.Creator<DefaultMediaPlaybackLoader> {
        override fun createFromParcel(parcel: Parcel): DefaultMediaPlaybackLoader {
            // The !! throws if the parcel held null where the configuration was expected.
            return DefaultMediaPlaybackLoader(parcel.readParcelable(DefaultMediaPlaybackLoader::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<DefaultMediaPlaybackLoader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR by that name when it rebuilds
         * a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultMediaPlaybackLoader> = Creator()
    }
}
