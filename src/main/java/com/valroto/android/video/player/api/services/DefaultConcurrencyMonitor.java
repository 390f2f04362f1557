/*
 * Drives concurrency heartbeat monitoring for a player by turning a mutable ClientConfiguration
 * into FoxKitAuthApi calls. maybeHeartbeatRequest is the entry point: it skips media without an
 * upstream user ID, validates the configuration, registers this object on the given Lifecycle,
 * initializes the shared FoxKitAuthApiProvider and then starts or stops the heartbeat. Results,
 * warnings and errors go to the caller's listener. Once registered, the ON_START and ON_STOP
 * handlers re-initialize the provider and detach its lifecycle observer. The public setters change
 * the same configuration object that every later heartbeat and ON_START reads, and only that
 * configuration is carried through a Parcel.
 */
package com.valroto.android.video.player.api.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringContinuation;
import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringResponseCallback;
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface;
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration;
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration;
import com.valroto.android.foxkit.auth.api.provider.FoxKitAuthApiProvider;
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest;
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import errors.FoxKitErrorItem;
import response.FoxKitResponse;
import callback.ApiCallback;

/**
 * The DefaultConcurrencyMonitor provides a reference method for including of an integrated monitoring service using
 * the FoxKitAuthApiProvider.
 */
public class DefaultConcurrencyMonitor extends ParcelableConcurrencyMonitor implements LifecycleObserver{
    /** The DefaultConcurrencyMonitor.CREATOR */
    public static final Parcelable.Creator<DefaultConcurrencyMonitor> CREATOR = new Parcelable.Creator<DefaultConcurrencyMonitor>() {
        @Override
        public DefaultConcurrencyMonitor createFromParcel(Parcel in) {
            // Delegates to the private Parcel constructor, which reads back the configuration
            // written by writeToParcel.
            return new DefaultConcurrencyMonitor(in);
        }

        @Override
        public DefaultConcurrencyMonitor[] newArray(int size) {
            return new DefaultConcurrencyMonitor[size];
        }
    };

    /**
     * Configuration object used by this monitor.
     */
    @Nullable
    private final ClientConfiguration config;

    /**
     * Used only to initialize the auth provider; it is not written to the Parcel, so an instance
     * rebuilt by CREATOR holds null here.
     */
    @Nullable
    private Context context;

    /**
     * Create the DefaultConcurrencyMonitor
     * @param config the client configuration used for the heartbeat requests.
     */
    public DefaultConcurrencyMonitor(Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException {
        // Validation here only logs warnings and its boolean result is not used, so an incomplete
        // configuration is still stored; it is checked again before every heartbeat and on
        // ON_START.
        isConfigValid(config, null);
        this.context = context;
        this.config = config;
    }

    private DefaultConcurrencyMonitor(@NonNull Parcel in) {
        // Reads the single value that writeToParcel writes; the class loader is needed to
        // instantiate the ClientConfiguration Parcelable. The context is not restored.
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * Will format the error message for onHeartbeatError
     */
    private String formatErrorMessage(FoxKitResponse.Failure<ConcurrencyMonitoringResponse> resultFailure){
        // HTTP errors combine the status code, formatted through its toString by %s, with the
        // exception message in one line separated by " | ".
        if(resultFailure.getError() instanceof FoxKitErrorItem.HttpError){
            return String.format("HTTP Status Code: %s | Error Message: %s", ((FoxKitErrorItem.HttpError) resultFailure.getError()).getResponse().getStatusCode(), resultFailure.getError().getException().getMessage());
        } else if(resultFailure.getError() instanceof FoxKitErrorItem.GeneralError){
            return resultFailure.getError().getException().getMessage();
        } else{
            // Any other error type yields a null message, which is passed to onHeartbeatError as
            // is.
            return null;
        }
    }

    /**
     * Will retrieve error code for onHeartbeatError.
     */
    private long getErrorCode(FoxKitResponse.Failure<ConcurrencyMonitoringResponse> resultFailure){
        // -1 means no HTTP status is available, as for general errors; an HTTP failure returns the
        // numeric code taken from its status.
        long errorCode = -1;
        if(resultFailure.getError() instanceof FoxKitErrorItem.HttpError){
            errorCode = ((FoxKitErrorItem.HttpError) resultFailure.getError()).getResponse().getStatusCode().getCode();
        }
        return errorCode;
    }

    /**
     * Initializes the FoxKitAuthApiProvider with the given configuration.
     * @param authClientConfiguration needs to be configured and provided.
     */
    private void initializeAuthKit(@NonNull Context context, @NonNull AuthClientConfiguration authClientConfiguration){
        try{
            // Event logging is always turned on for the provider.
            EventTrackingConfiguration eventTrackingConfiguration = new EventTrackingConfiguration.Builder().setEventLogging(true).create();
            // The loader interceptor from the client configuration is handed to the provider.
            // Exceptions are caught and only logged, so callers go on to
            // FoxKitAuthApiProvider.getInstance() even after a failed initialization.
            FoxKitAuthApiProvider.initialize(context, authClientConfiguration, config.getLoaderInterceptor(), eventTrackingConfiguration);
        } catch (Exception e){
            Log.e("initializeAuthKit", e.getMessage() != null ? e.getMessage() : "error with FoxKitAuthApi");
        }
    }

    /**
     * Will check to make sure configuration values are set.
     * @param config configuration to check against.
     * @param onMonitorCompleteListener to be informed of warnings, may be null.
     * @return Boolean return value of true or false indication configuration validity.
     */
    private boolean isConfigValid(ClientConfiguration config, @Nullable ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener){
        // Every check runs even after an earlier one fails, so a configuration missing several
        // values logs and reports one warning per field, up to five in one call, and returns
        // false. Null and empty strings are both treated as missing.
        boolean isValid = true;

        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            if(onMonitorCompleteListener != null){
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }

        if  (Objects.equals(config.getApplicationId(), null) || Objects.equals(config.getApplicationId(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.");
            if(onMonitorCompleteListener != null){
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }

        // The base URL is checked with LoaderUtils.isValidUrl rather than only for emptiness.
        if  (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
            if(onMonitorCompleteListener != null){
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
            }
        }

        if  (Objects.equals(config.getJwtAccessToken(), null) || Objects.equals(config.getJwtAccessToken(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.");
            if(onMonitorCompleteListener != null){
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }

        if  (Objects.equals(config.getMvpdId(), null) || Objects.equals(config.getMvpdId(), "")) {
            isValid = false;
            Log.w("isConfigValid", "Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.");
            if(onMonitorCompleteListener != null){
                onMonitorCompleteListener.onHeartbeatWarning("Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.");
            }
        }

        return isValid;
    }

    /**
     * Runs on ON_START of a lifecycle this monitor was added to by maybeHeartbeatRequest. With a
     * valid configuration it rebuilds the auth client configuration, re-initializes the provider
     * and hands it the lifecycle owner. An invalid configuration skips all of this with only log
     * warnings, because no listener is passed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart(LifecycleOwner source){
        if(isConfigValid(config, null)){
            AuthClientConfiguration authClientConfiguration = new AuthClientConfiguration
                    .Builder()
                    .setApiKey(config.getApiKey())
                    .setApplicationId(config.getApplicationId())
                    .setBaseUrl(config.getBaseApiUrl())
                    .setDebugModeEnabled(config.getIsDebugMode())
                    .setJwtAccessToken(config.getJwtAccessToken())
                    .create();
            initializeAuthKit(context, authClientConfiguration);
            FoxKitAuthApiProvider.getInstance().addLifecycleObserver(source);
        }
    }

    /**
     * Will create instance of FoxKitAuthApi and initialize with provided Start or Stop request; provides status of request via OnMonitorCompleteListener.
     * @param request will indicate whether the request should be 'Start' or 'Stop'.
     * @param lifecycle will configure the lifecycle binding.
     * @param streamMedia currently unused.
     * @param onMonitorCompleteListener provides status for success or failure of request, as well as any warning.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType request, Lifecycle lifecycle, StreamMedia streamMedia, @NonNull ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener) {
        // Any exception thrown while building or sending the request, including from the provider,
        // is caught below and reported with error code -1.
        try{
            // A missing or empty upstream user ID means no authentication is needed. The request
            // ends with a warning before validation and before this object is registered on the
            // lifecycle.
            if(config.getUpstreamUserID() == null || config.getUpstreamUserID().isEmpty()) {
                Log.w("maybeHeartbeatRequest", "Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
                onMonitorCompleteListener.onHeartbeatWarning("Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
                return;
            }

            // An invalid configuration returns here after isConfigValid has already sent each
            // problem to the listener as a warning.
            if(!isConfigValid(config, onMonitorCompleteListener)){
                return;
            }
            // Registering here is what makes onStart and onStop fire for this lifecycle.
            lifecycle.addObserver(this);

            AuthClientConfiguration authClientConfiguration = new AuthClientConfiguration
                    .Builder()
                    .setApiKey(config.getApiKey())
                    .setApplicationId(config.getApplicationId())
                    .setBaseUrl(config.getBaseApiUrl())
                    .setDebugModeEnabled(config.getIsDebugMode())
                    .setJwtAccessToken(config.getJwtAccessToken())
                    .create();
            initializeAuthKit(context, authClientConfiguration);
            FoxKitAuthApiInterface foxKitAuthApiInterface = FoxKitAuthApiProvider.getInstance();

            // The configuration is pushed to the provider instance as well, so values changed
            // through the setters since the provider was set up apply to this request.
            foxKitAuthApiInterface.updateClientConfiguration(authClientConfiguration);
            ConcurrencyMonitoringHeartbeatRequest concurrencyHeartbeatRequest = new ConcurrencyMonitoringHeartbeatRequest
                    .Builder()
                    .setMvpdId(config.getMvpdId())
                    .setUpstreamUserId(config.getUpstreamUserID())
                    .create();
            // Start sends the heartbeat request carrying the MVPD ID and upstream user ID; Stop
            // needs no request body. Any other request type sends nothing and calls no listener
            // method.
            if(request.equals(ConcurrencyMonitor.HeartbeatRequestType.Start)){
                foxKitAuthApiInterface.startHeartbeat(concurrencyHeartbeatRequest, new ConcurrencyMonitoringResponseCallback() {
                    @Override
                    public void onFailure(@Nullable FoxKitResponse.Failure failure) {
                        // A failure first reports a Failure status, then an error whose code and
                        // message come from getErrorCode and formatErrorMessage; the last argument
                        // is true on every error path in this class.
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(failure.getStatus()), ConcurrencyMonitor.HeartbeatStatusResultType.Failure);
                        onMonitorCompleteListener.onHeartbeatError(getErrorCode(failure), formatErrorMessage(failure), true);
                    }

                    @Override
                    public void onMetadataReceived(@Nullable ConcurrencyMonitoringContinuation concurrencyMonitoringContinuation) {
                        // Each key the service requires is mapped to the value configured for it,
                        // falling back to the key itself when the key is absent or its value is
                        // empty. For required keys a, b, c and configured metadata {a: x, b: ""},
                        // the result is {a: x, b: b, c: c}. With no configured metadata the map
                        // stays empty.
                        Map<String, String> userProvidedMetadata = new HashMap<>();
                        if(config.getConcurrencyMonitoringMetadata() != null){
                            for(String key : concurrencyMonitoringContinuation.getRequiredMetadata()){
                                if(config.getConcurrencyMonitoringMetadata().containsKey(key)){
                                    String metadataKey = config.getConcurrencyMonitoringMetadata().get(key);
                                    if(TextUtils.isEmpty(metadataKey)){
                                        metadataKey = key;
                                    }
                                    userProvidedMetadata.put(key, metadataKey);
                                } else{
                                    userProvidedMetadata.put(key, key);
                                }
                            }
                        }
                        concurrencyMonitoringContinuation.setRequiredMetadata(userProvidedMetadata);
                        // The continuation is resumed only after the metadata is set, so the
                        // heartbeat proceeds with these values.
                        concurrencyMonitoringContinuation.continueTask();

                    }

                    @Override
                    public void onSuccess(@Nullable FoxKitResponse.Success success) {
                        // Success reports the status parsed from the response string with a
                        // Success result; no error callback follows.
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(success.getStatus()), ConcurrencyMonitor.HeartbeatStatusResultType.Success);
                    }
                } );
            } else if(request.equals(ConcurrencyMonitor.HeartbeatRequestType.Stop)){
                // Stop uses the plain ApiCallback, so there is no metadata step; its failure and
                // success handling mirrors Start.
                foxKitAuthApiInterface.stopHeartbeat(new ApiCallback<ConcurrencyMonitoringResponse>() {
                    @Override
                    public void onFailure(@Nullable FoxKitResponse.Failure failure) {
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(failure.getStatus()), ConcurrencyMonitor.HeartbeatStatusResultType.Failure);
                        onMonitorCompleteListener.onHeartbeatError(getErrorCode(failure), formatErrorMessage(failure), true);
                    }

                    @Override
                    public void onSuccess(@Nullable FoxKitResponse.Success success) {
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(success.getStatus()), ConcurrencyMonitor.HeartbeatStatusResultType.Success);
                    }
                } );
            }

        } catch(Exception e){
            // The listener is annotated non-null, so every caught exception reaches it with code
            // -1 and the exception's message.
            onMonitorCompleteListener.onHeartbeatError(-1, e.getMessage(), true);
        }
    }

    /**
     * Runs on ON_STOP of the registered lifecycle and detaches the provider's lifecycle observer;
     * any exception is only logged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(){
        try{
            FoxKitAuthApiProvider.getInstance().removeLifecycleObserver();
        } catch (Exception e){
            Log.e("onStop", e.getMessage() != null ? e.getMessage() : "error with FoxKitAuthApi");
        }
    }

    /**
     * Will provide ability to modify apiKey configuration variable.
     * @param apiKey will be set on the client configuration.
     */
    public void setApiKey(@Nullable String apiKey){
        // Changes the shared configuration in place; the next heartbeat request or ON_START reads
        // the new value. The else branch is reached only for an instance whose Parcel held a null
        // configuration.
        if(config != null){
            config.setApiKey(apiKey);
        } else{
            Log.w("setApiKey","Client Configuration is null.");
        }
    }

    /**
     * Will provide ability to modify applicationId configuration variable.
     * @param applicationId will be set on the client configuration.
     */
    public void setApplicationId(@Nullable String applicationId) {
        if(config != null){
            config.setApplicationId(applicationId);
        } else{
            Log.w("setApplicationId","Client Configuration is null.");
        }
    }

    /**
     * Will provide ability to modify baseApiUrl configuration variable.
     * @param baseApiUrl will be set on the client configuration.
     */
    public void setBaseApiUrl(@Nullable String baseApiUrl) {
        if(config != null){
            config.setBaseApiUrl(baseApiUrl);
        } else{
            Log.w("setBaseApiUrl","Client Configuration is null.");
        }
    }

    /**
     * Will provide ability to modify jwtAccessToken configuration variable.
     * @param jwtAccessToken will be set on the client configuration.
     */
    public void setJwtAccessToken(@Nullable String jwtAccessToken) {
        if(config != null){
            config.setJwtAccessToken(jwtAccessToken);
        } else{
            Log.w("setJwtAccessToken","Client Configuration is null.");
        }
    }

    /**
     * Will provide ability to modify mvpdId configuration variable.
     * @param mvpdId will be set on the client configuration.
     */
    public void setMvpdId(@Nullable String mvpdId) {
        if(config != null){
            config.setMvpdId(mvpdId);
        } else{
            Log.w("setMvpdId","Client Configuration is null.");
        }
    }

    /**
     * Will provide ability to modify upstreamUserId configuration variable.
     * @param upstreamUserId will be set on the client configuration.
     */
    public void setUpstreamUserId(@Nullable String upstreamUserId) {
        // Setting this to null or empty makes maybeHeartbeatRequest skip monitoring with a
        // warning.
        if(config != null){
            config.setUpstreamUserID(upstreamUserId);
        } else{
            Log.w("setUpstreamUserId","Client Configuration is null.");
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Only the configuration is written, and the private Parcel constructor must read it back
        // in the same order.
        parcel.writeParcelable(config, i);
    }
}
