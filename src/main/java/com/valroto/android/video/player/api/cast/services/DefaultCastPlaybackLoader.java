package com.valroto.android.video.player.api.cast.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.api.cast.R;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.CastConfig;
import com.valroto.android.video.player.ext.cast.CastConfigKt;
import com.valroto.android.video.player.ext.cast.CastConfigWatch;
import com.valroto.android.video.player.ext.cast.CastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastAuth;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastGeo;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParams;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsAds;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsHeartbeat;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsSource;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParamsUtagData;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastProfile;

import java.util.Objects;

/**
 * Holds a ReceiverConfiguration and turns it, plus the media and an optional caller CastConfigKt,
 * into the parameters and authentication handed to an OnLoadCompleteListener. The CastConfig
 * overload rebuilds a CastConfigKt and delegates to the CastConfigKt overload, so every load ends
 * up in that one method. Only the configuration travels through a Parcel.
 */
public class DefaultCastPlaybackLoader extends ParcelableCastPlaybackLoader {

    // ------------------------------------------------------------
    // Parcelable Appropriate Logic
    // ------------------------------------------------------------

    public static final Parcelable.Creator<DefaultCastPlaybackLoader> CREATOR =
            new Parcelable.Creator<DefaultCastPlaybackLoader>() {

                // The parcel-reading constructor must read fields in the same order writeToParcel
                // writes them. Today that is the single configuration object.
                @Override
                /**
                 * This method returns a new instance of the implementing class constructed from the {@link Parcel}
                 * argument via the private constructor.
                 */
                public DefaultCastPlaybackLoader createFromParcel(Parcel parcelIn) {
                    // The parcel-reading constructor skips the null check done by the public
                    // constructor, so the configuration may be null here if the Parcel held none.
                    return new DefaultCastPlaybackLoader(parcelIn);
                }

                @Override
                /**
                 * This method returns a new instance of the parcelable array of implementing class construct from the {@link Parcel}
                 * argument vai the 'createFromParcel' constructor.
                 */
                public DefaultCastPlaybackLoader[] newArray(int sizeIn) {
                    // The array slots start as null, as the Parcelable contract expects.
                    return new DefaultCastPlaybackLoader[sizeIn];
                }
            };

    /**
     * This method returns the Cast Receiver Configuration object data provided by the caller, in its entirety.
     *
     * @return The Cast Receiver Configuration object data provided by the caller, in its entirety.
     */
    public ReceiverConfiguration getConfig() {
        // Returns the live field, not a copy. It may be null after setConfig(null) or after
        // reading a Parcel that held no configuration.
        return config;
    }

    @Override
    /**
     * {@link Parcelable}'s descriptive content constant.
     */
    public int describeContents() {
        // Zero means the parcel carries no file descriptors. Only the configuration is written.
        return 0;
    }

    /**
     * This method rebuilds the caller's cast configuration, with the watch data derived from the media, and loads the
     * cast playback with it.
     *
     * @param contextIn: The context associated with the logic operation.
     * @param mediaIn: The media to be cast.
     * @param isAdEnabledIn: Flag passed on to the media type derivation and to the listener.
     * @param configIn: The configuration associated with the cast strategy|configuration logic.
     * @param onLoadCompleteListenerIn: The callback that provides the outcome of the asyn logic.
     * @throws IllegalArgumentException: Declared by the overridden contract.
     */
    @Override
    public void loadCastPlayback(Context contextIn, StreamMedia mediaIn, boolean isAdEnabledIn, CastConfig configIn,
                                 CastPlaybackLoader.OnLoadCompleteListener onLoadCompleteListenerIn) throws IllegalArgumentException {
        // initialize required caast configuration now, too, derived from callers incoming localized bridged business logic
        // source
        CastConfigKt configTemp = new CastConfigKt.Builder()                                                            // 1
                .messageType(configIn.getMessageType())                                                                 // 1
                .releaseURL(configIn.getReleaseURL())                                                                   // 2
                .videoID(configIn.getVideoID())                                                                         // 3
                .listingID(configIn.getListingID())                                                                     // 4
                .params(new ParcelableStreamCastParams(configIn.getParams()))                                           // 5
                .watch(new CastConfigWatch(mediaIn.getId(),
                        CastConfigKt.getMediaTypeFromStreamMedia(mediaIn, isAdEnabledIn)))                              // 6
                .auth(new ParcelableStreamCastAuth(configIn.getAuth()))                                                 // 7
                .image(configIn.getImage())                                                                             // 8
                .mode(configIn.getMode())                                                                               // 9
                .captionLang(configIn.getCaptionLang())                                                                 // 10
                .captionIndex(configIn.getCaptionIndex())                                                               // 11
                .captionStyle(configIn.getCaptionStyle())                                                               // 12
                .sourcePlatform(configIn.getSourcePlatform())                                                           // 13
                .siteSection(configIn.getSiteSection())                                                                 // 14
                .googleAdvertisingId(configIn.getGoogleAdvertisingId())                                                 // 15
                .videoCastSourcePlatform(configIn.getVideoCastSourcePlatform())                                         // 16
                .nielsenOptOut(configIn.getNielsenOptOut())                                                             // 17
                .restart(configIn.getRestart())                                                                         // 18
                .videoCrossDevicePlay(configIn.getVideoCrossDevicePlay())                                               // 19
                .restartPlayerScreenUrl(configIn.getRestartPlayerScreenUrl())
                .build();                                                                                               // 20

        // This call always passes a non-null CastConfigKt, so the overload below always takes its
        // caller-values branch. Authentication, the Google Advertising ID and the Nielsen opt-out
        // come from configIn. The receiver configuration is never used for them here. The stream
        // parameters are still rebuilt from the receiver configuration, so the params copied into
        // configTemp do not reach the listener.
        loadCastPlayback(contextIn, mediaIn, isAdEnabledIn, configTemp, onLoadCompleteListenerIn);
    }

    /**
     * This method loads and returns in a successful scenario, the cast playback loaded upon successful completion, else
     * it returns the error upon a fault outcome.
     *
     * @param contextIn: The context associated with the logic operation.
     * @param mediaIn: The media to be cast.
     * @param isAdEnabledIn: Flag passed on to the listener.
     * @param castConfigIn: Optional cast configuration; when absent, the authentication is derived from the receiver
     * configuration.
     * @param onLoadCompleteListenerIn: The callback that provides the outcome of the asyn logic.
     * @throws IllegalArgumentException: Declared by the overridden contract; an invalid media type is reported to the
     * listener as an error.
     */
    @Override
    public void loadCastPlayback(Context contextIn, StreamMedia mediaIn, boolean isAdEnabledIn, CastConfigKt castConfigIn,
                                 CastPlaybackLoader.OnLoadCompleteListener onLoadCompleteListenerIn) throws IllegalArgumentException {
        // Every exception raised in this block is caught below and reported through
        // onCastPlaybackLoadError with -1 and a critical flag of true, instead of propagating.
        // That includes the invalid-media-type IllegalArgumentException and a NullPointerException
        // from a null media, configuration or media type. The declared throws clause therefore
        // does not fire for them.
        try {
            // prepare local variables now
            StreamMedia.MediaType mediaTypeTemp = mediaIn.getMediaType();                                               // 1

            // validate cast media type now
            if (!mediaTypeTemp.equals(StreamMedia.MediaType.Live) &&                                                    // 2
                    !mediaTypeTemp.equals(StreamMedia.MediaType.VideoOnDemand)) {                                       // 3
                // an "invalid arguments" state
                throw new IllegalArgumentException(contextIn.getString(R.string.error_api_media_type_invalid));         // 4
            }

            // initialize cast configuration appropriate callers source configurations and interim variables needed
            // for their strategy operations - passing in cast parameters, auth and publisherId params, too
            CastParams castParamsTemp = new CastParams(                                                                 // 5
                    config.getIapReceipt(),                                                                             // 6
                    new CastParamsSource(                                                                               // 7
                            config.getVideoCastSourceName(),                                                            // 8
                            config.getVideoCastSourcePlatform(),                                                        // 9
                            config.getVideoCastSourceVersion(),                                                         // 10
                            config.getVideoCastSourceBuild()),                                                          // 11
                    new CastParamsUtagData(                                                                             // 12
                            config.getPageName(),                                                                       // 13
                            config.getPageType(),                                                                       // 14
                            config.getSourcePlatform()),                                                                // 15
                    new CastParamsAds(                                                                                  // 16
                            config.getAdDebugParameter(),                                                               // 17
                            config.getPrivacy(),                                                                        // 18
                            config.getPublisherId(),                                                                    // 19
                            mediaIn.getSiteSection()),                                                            // 20
                    new CastParamsHeartbeat(config.getHeartbeatOptOut())                                                // 21
            );

            // derive required cast authentication configuration
            CastAuth castAuthTemp = null;                                                                               // 22

            // derive result based upon existence of optional parameter data
            if (Objects.equals(castConfigIn, null)) {                                                                   // 23
                // evaluate optional "Google Advertising ID" now
                if (Objects.equals(config.getGoogleAdvertisingId(), null) ||                                            // 24
                        Objects.equals(config.getGoogleAdvertisingId(), "")) {                                          // 25
                    // log it
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 26
                            R.string.error_api_google_advertising_id_null,                                              // 27
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 28
                }
                // evaluate optional "latitude" now
                if (Objects.equals(config.getLatitude(), 0.0)) {                                                        // 29
                    // log it
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 30
                            R.string.error_api_latitude_null,                                                           // 31
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 32
                }
                // evaluate optional "longitude" now
                if (Objects.equals(config.getLongitude(), 0.0)) {                                                       // 33
                    // log it
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 34
                            R.string.error_api_longitude_null,                                                          // 35
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 36
                }
                // evaluate optional "mvpdId" now
                if (Objects.equals(config.getMvpdId(), null) || Objects.equals(config.getMvpdId(), "")) {               // 37
                    // log it
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 38
                            R.string.error_api_mvpd_id_null,                                                            // 39
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 40
                }
                // evaluate mandatory "networkEntitlementList" now
                if (Objects.equals(config.getNetworkEntitlementList(), null)) {                                         // 41
                    // complete processing
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 42
                            R.string.error_api_network_entitlement_list_null,                                           // 43
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 44
                    // A null entitlement list ends the load; the error reaches the caller through
                    // onCastPlaybackLoadError in the catch block below.
                    throw new IllegalArgumentException(contextIn.getString(                                             // 45
                            R.string.error_api_network_entitlement_list_null,
                            contextIn.getString(R.string.error_api_cast_skip)));
                }
                // evaluate mandatory "profileId" now
                if (Objects.equals(config.getProfileId(), null) || Objects.equals(config.getProfileId(), "")) {         // 46
                    // complete processing
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 47
                            R.string.error_api_profile_id_null,                                                         // 48
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 49
                    // A null or empty profile id ends the load the same way: logged, then
                    // reported through onCastPlaybackLoadError.
                    throw new IllegalArgumentException(contextIn.getString(                                             // 50
                            R.string.error_api_profile_id_null,
                            contextIn.getString(R.string.error_api_cast_skip)));
                }
                // evaluate mandatory "jwtAccessToken" now
                if (Objects.equals(config.getJwtAccessToken(), null) ||
                        Objects.equals(config.getJwtAccessToken(), "")) {                                               // 51
                    // complete processing
                    Log.w("loadCastPlayback", contextIn.getString(                                                      // 52
                            R.string.error_api_jwt_access_token_null,                                                   // 53
                            contextIn.getString(R.string.error_api_cast_skip)));                                        // 54
                    // A null or empty JWT access token ends the load with an onCastPlaybackLoadError
                    // callback. The advertising id, latitude, longitude and mvpd id checks above
                    // only warn and let the load continue.
                    throw new IllegalArgumentException(contextIn.getString(                                             // 55
                            R.string.error_api_jwt_access_token_null,
                            contextIn.getString(R.string.error_api_cast_skip)));
                }
                // evaluate variables and objects now
                String network = null;                                                                                  // 56

                // evaluate result for network value now
                if (mediaIn.getTrackingData() != null &&                                                                // 57
                        mediaIn.getTrackingData().getProperties() != null) {                                            // 58
                    // update network value to callers value
                    network = mediaIn.getTrackingData().getProperties().getNetwork();                                   // 59
                }
                // derive required cast authentication configuration objects now
                CastGeo castGeoTemp = new CastGeo(config.getLatitude(), config.getLongitude());                         // 60
                // The profile and authentication objects are built only after the mandatory checks
                // pass. The profile id and token are therefore non-null and non-empty here.
                // Latitude and longitude may still be exactly 0.0, and the mvpd id and network may
                // be null. A 0.0 coordinate is treated as unset: it only logs a warning and is
                // still passed into CastGeo unchanged.
                CastProfile castProfileTemp = new CastProfile(                                                          // 61
                        config.getProfileId(),                                                                          // 62
                        config.getProfileAnonymous(),                                                                   // 63
                        config.getLastKnownProfileId(),                                                                 // 64
                        config.getLastAnonymousProfileId(),                                                             // 65
                        config.getJwtAccessToken());                                                                    // 66
                // The network comes from the media's tracking data. It stays null when either the
                // tracking data or its properties are absent, and is passed as null in that case.
                castAuthTemp = new CastAuth(                                                                            // 67
                        castGeoTemp,                                                                                    // 68
                        config.getMvpdId(),                                                                             // 69
                        castProfileTemp,                                                                                // 70
                        network,                                                                                        // 71
                        config.getNetworkEntitlementList());                                                            // 72
                // derive result now
                onLoadCompleteListenerIn.onCastPlaybackLoaded(                                                          // 73
                        castParamsTemp.toStreamCastParams(),                                                            // 74
                        castAuthTemp.toStreamCastAuth(),                                                                // 75
                        config.getGoogleAdvertisingId(),                                                                // 76
                        config.getNielsenOptOut(),                                                                      // 77
                        isAdEnabledIn);                                                                                 // 78
            } else {
                // NOT blank :(  Using caller optional values...
                onLoadCompleteListenerIn.onCastPlaybackLoaded(                                                          // 79
                        castParamsTemp.toStreamCastParams(),                                                            // 80
                        castConfigIn.getAuth(),                                                                         // 81
                        castConfigIn.getGoogleAdvertisingId(),                                                          // 82
                        castConfigIn.getNielsenOptOut(),                                                                // 83
                        isAdEnabledIn);                                                                                 // 84
            }
        } catch (Exception errorIn) {
            // prepare needed variables and objects
            // convert callers "error" response into the required strategy: "error", response and when available, the
            // associated exception message (sink localized message)
            String errorTemp = String.format("%s Failed | Error: %s",                                                   // 1
                    "loadCastPlayback",                                                                                 // 2
                    ((errorIn.getMessage() != null) ? errorIn.getMessage() : "error"));                                 // 3

            // log it
            Log.e("loadCastPlayback", errorTemp);                                                                       // 4
            // report the error to the caller
            onLoadCompleteListenerIn.onCastPlaybackLoadError(-1L, errorTemp, true);                                     // 5
        }
    }

    /**
     * This method explicitly sets the Cast Receiver Configuration object data provided by the caller, in its entirety.
     *
     * @param configIn: Corresponds to optional parameter data.
     */
    public void setConfig(ReceiverConfiguration configIn) {
        // No null check here, unlike the public constructor. Later loads read whatever value is
        // set, and a null would surface as a NullPointerException inside loadCastPlayback's catch
        // block.
        this.config = configIn;
    }

    @Override
    /**
     * Writes the receiver configuration to the {@link Parcel} argument, as required by {@link Parcelable}.
     *
     * @param destinationIn: Needed "Parcelable" 'writable' required by {@link Parcelable} respective to any writeToParcel
     * implementation.
     * @param flagsIn: Corresponds to {@link Parcel} requirement to declare call to this method as a result.
     */
    public void writeToParcel(Parcel destinationIn, int flagsIn) {
        // This is the only field written, and the private Parcel constructor reads exactly this
        // one value back. Adding a field means writing and reading it in the same position in both
        // places.
        destinationIn.writeParcelable(config, flagsIn);
    }

    // ------------------------------------------------------------
    // Initialization Appropriate Logic
    // ------------------------------------------------------------

    /**
     * The default "core business" configuration local instance variable.
     */
    private ReceiverConfiguration config;

    /**
     * Ensures required, core, dynamic, "business logic" stateful sources are instantiated upon their provisioning or
     * reported IAW a fault.
     *
     * @param configIn: The core Receiver Configuration object data provided by the caller, in its entirety.
     * @throws IllegalArgumentException: Reports any core, mandatory source that is not available at initialization.
     */
    public DefaultCastPlaybackLoader(ReceiverConfiguration configIn) throws IllegalArgumentException {
        // ensure mandatory bridged "business logic" sources are good, else just throw exception now...
        if (Objects.equals(configIn, null)) {
            // Rejecting null here keeps the configuration non-null for instances built through
            // this constructor. Instances built from a Parcel or changed by setConfig do not get
            // this check.
            throw new IllegalArgumentException("Receiver Configuration argument cannot be null");
        }
        this.config = configIn;
    }

    /**
     * This constructor has been declared private as such to restrict it usages solely to new instance creation required
     * by the "CREATOR" abstract {@link Parcelable} constant definition.
     *
     * @param parcelIn: Needed "Parcelable" 'readable' required by {@link Parcelable} respective to any readToParcel
     * implementation.
     */
    private DefaultCastPlaybackLoader(Parcel parcelIn) {
        // Uses the ReceiverConfiguration class loader so the nested Parcelable can be resolved.
        // The result is null if null was written.
        this.config = parcelIn.readParcelable(ReceiverConfiguration.class.getClassLoader());
    }
}
