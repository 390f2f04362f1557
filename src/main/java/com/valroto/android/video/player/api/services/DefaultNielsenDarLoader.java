/*
 * Sends a one-off tracking request built from a referrer, a timestamp and configuration values,
 * and can be written to and rebuilt from a Parcel. loadNielsenDarTag goes ahead only when a
 * configuration is present and its DAR-tag flag is on. It then calls sendNielsenDarTag, which
 * builds a fresh OkHttp client and Retrofit instance, builds the URL, and subscribes on the io
 * scheduler. Results come back on the main thread to an observer that only logs them. The
 * configuration is the only state, and it is the only value parcelled.
 */
package com.valroto.android.video.player.api.services;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.NielsenDar;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.DisposableObserver;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DefaultNielsenDarLoader extends ParcelableNielsenDarLoader {

    /**
     * May be null; every method that dereferences it checks first, so a loader without a
     * configuration never sends anything.
     */
    private ClientConfiguration config;

    public static final Parcelable.Creator<DefaultNielsenDarLoader> CREATOR = new Parcelable.Creator<DefaultNielsenDarLoader>() {
        public DefaultNielsenDarLoader createFromParcel(Parcel in) {
            return new DefaultNielsenDarLoader(in);
        }

        public DefaultNielsenDarLoader[] newArray(int size) {
            return new DefaultNielsenDarLoader[size];
        }
    };

    public DefaultNielsenDarLoader(ClientConfiguration config) {
        this.config = config;
    }

    private DefaultNielsenDarLoader(Parcel in) {
        // Reads back the single value writeToParcel writes; both sides must change together if
        // another field is parcelled.
        this.config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * A new Retrofit and OkHttp client are built on every send, and nothing is cached between
     * calls. The base URL only satisfies the builder, since the service is given the complete URL
     * from buildUrl.
     */
    private Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
    }

    /**
     * Fixed parameters are followed by the referrer as pc, the device id as c9, the app id
     * prefixed with "asid," as c13, and the timestamp as r. For example, app id x1 and timestamp
     * 12345 give c13=asid,x1 and r=12345, with Uri.Builder encoding the comma. Without a
     * configuration, c9 and the app-id part of c13 stay empty.
     */
    private String buildUrl(String referrer, long unixTimestamp){
        String deviceId = "";
        if(this.config != null){
            deviceId = this.config.getDeviceId();
        }

        String nielsenAppId = "";
        if(this.config != null){
            nielsenAppId = this.config.getNielsenAppId();
        }

        return new Uri.Builder()
                .scheme("https")
                .authority("secure-gl.imrworldwide.com")
                .path("cgi-bin")
                .appendPath("m")
                .appendQueryParameter("ca","NIELSEN_CAMPAIGN_ID")
                .appendQueryParameter("cr","creative")
                .appendQueryParameter("ce","acme")
                .appendQueryParameter("ci","NIELSEN_CLIENT_ID")
                .appendQueryParameter("am","4")
                .appendQueryParameter("at","view")
                .appendQueryParameter("rt","banner")
                .appendQueryParameter("st","image")
                .appendQueryParameter("pc",referrer)
                .appendQueryParameter("c9",deviceId)
                .appendQueryParameter("c13", String.format("asid,%s",nielsenAppId))
                .appendQueryParameter("r",Long.toString(unixTimestamp))
                .build()
                .toString();
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Added first, so it logs the request before the configured headers and interceptor below
        // change it.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpClientBuilder.addInterceptor(loggingInterceptor);

        // Without a configuration, the client keeps OkHttp's default timeouts and adds no headers
        // or extra interceptor.
        if (config != null) {
            httpClientBuilder.addInterceptor(new RequestHeaders(config.getRequestHeaders()));
            httpClientBuilder.addInterceptor(config.getLoaderInterceptor());
            httpClientBuilder.callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS);
            httpClientBuilder.connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS);
            httpClientBuilder.readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);
        }

        return httpClientBuilder.build();
    }

    private void sendNielsenDarTag(String referrer, long unixTimestamp) {
        Log.d("AcmeMPF", "DefaultNielsenDarLoader::sendNielsenDarTag");
        Retrofit retrofit = this.buildRetrofit();
        NielsenDar nielsenDarService = retrofit.create(NielsenDar.class);
        // The subscription is not kept, so the request runs to the end and cannot be cancelled
        // from this class.
        nielsenDarService.sendDarTag(this.buildUrl(referrer,unixTimestamp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDisposableObserver());

    }

    @Override
    public void loadNielsenDarTag(String referrer,long unixTimestamp) {
        // When the check fails, the call does nothing at all, not even a log line.
        if (config != null && config.getIsNielsenDarTagEnabled()) {
            sendNielsenDarTag(referrer,unixTimestamp);
        }
    }

    /**
     * Every callback only logs, and errors are not passed on, so a failed tag never reaches the
     * caller.
     */
    private DisposableObserver<ResponseBody> getDisposableObserver(){

        return new DisposableObserver<ResponseBody>(){

            @Override
            public void onNext(ResponseBody value) {
                Log.d("AcmeMPF", "DefaultNielsenDarLoader::onNext");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("AcmeMPF", "DefaultNielsenDarLoader::onError");
                Log.e("AcmeMPF", "ERROR",e);
            }

            @Override
            public void onComplete() {
                Log.d("AcmeMPF", "DefaultNielsenDarLoader::onComplete");
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the configuration is written; CREATOR and the private constructor read it back in
        // the same order.
        dest.writeParcelable(this.config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
