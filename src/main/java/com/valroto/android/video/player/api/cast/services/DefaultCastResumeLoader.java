package com.valroto.android.video.player.api.cast.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.MpfFeatureFlagService;
import com.valroto.android.video.player.api.cast.R;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.CastResumeLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import java.util.Objects;

/**
 * Resumes a cast by loading media metadata through a ParcelableMediaMetadataLoader and forwarding
 * the outcome to an OnResumeCompleteListener. The receiver configuration is stored and parcelled
 * but is not read by loadCastResume.
 */
public class DefaultCastResumeLoader extends ParcelableCastResumeLoader {

    // ------------------------------------------------------------
    // Parcelable Appropriate Logic
    // ------------------------------------------------------------

    public static final Parcelable.Creator<DefaultCastResumeLoader> CREATOR = new Parcelable.Creator<DefaultCastResumeLoader>() {

        // The parcel-reading constructor must read the configuration first and the metadata loader
        // second, matching writeToParcel.
        @Override
        /**
         * This method returns a new instance of the implementing class constructed from the {@link Parcel}
         * argument via the private constructor.
         */
        public DefaultCastResumeLoader createFromParcel(Parcel parcelIn) {
            // Unlike the public constructor, no null checks are applied to values read from the
            // Parcel.
            return new DefaultCastResumeLoader(parcelIn);
        }

        @Override
        /**
         * This method returns a new instance of the parcelable array of implementing class construct from the {@link Parcel}
         * argument vai the 'createFromParcel' constructor.
         */
        public DefaultCastResumeLoader[] newArray(int sizeIn) {
            // The array slots start as null, as the Parcelable contract expects.
            return new DefaultCastResumeLoader[sizeIn];
        }
    };

    /**
     * This method returns the Cast Receiver Configuration object data provided by the caller, in its entirety.
     *
     * @return The Cast Receiver Configuration object data provided by the caller, in its entirety.
     */
    public ReceiverConfiguration getConfig() {
        // Returns the live field, not a copy; it may be null after setConfig(null).
        return config;
    }

    @Override
    /**
     * {@link Parcelable}'s descriptive content constant.
     */
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * This method loads and returns in a successful scenario, the metadata loaded upon successful completion, else
     * it returns the error upon a fault outcome.
     *
     * @param contextIn: The context associated with the logic operation.
     * @param mediaTypeIn: Corresponds to the media type for which to resume.
     * @param contentIdIn: The content identifier; not used by this implementation.
     * @param onLoadCompleteListenerIn: The callback that provides the outcome of the asyn logic.
     * @throws IllegalArgumentException: Declared by the overridden contract; an invalid media type is reported to the
     * listener as an error.
     */
    @Override
    public void loadCastResume(Context contextIn, StreamMedia.MediaType mediaTypeIn, String contentIdIn,
                               CastResumeLoader.OnResumeCompleteListener onLoadCompleteListenerIn) throws IllegalArgumentException {
        // Exceptions raised while validating and starting the load are caught below and reported
        // through onCastResumeError with -1 and a critical flag of true. That includes the
        // invalid-media-type IllegalArgumentException and a NullPointerException for a null media
        // type. Failures delivered later through the metadata callbacks are not covered by this
        // catch.
        try {
            // validate resume content type now
            if (!mediaTypeIn.equals(StreamMedia.MediaType.Live) &&                                                      // 1
                    !mediaTypeIn.equals(StreamMedia.MediaType.VideoOnDemand)) {                                         // 2
                // an "invalid arguments" state
                throw new IllegalArgumentException(contextIn.getString(R.string.error_api_media_type_invalid));         // 3
            }

            // derive and obtain the local metadata loader instance now
            MediaMetadataLoader mediaMetadataLoaderTemp = this.mediaMetadataLoader;                                     // 4

            // ensure allocated metadata loader instance now
            if (mediaMetadataLoaderTemp != null) {
                // fetch media metadata loader configuration now
                MediaMetadataLoaderConfiguration configTemp = mediaMetadataLoaderTemp.getMediaMetadataLoaderConfiguration();                        // 4

                // When the metadata loader or its configuration is null, the method returns
                // without calling the listener at all. The caller then gets neither a loaded nor
                // an error callback. The loader can only be null for an instance read from a
                // Parcel, since the public constructor rejects null.
                if (configTemp != null) {
                    // The feature flag only selects which loadMediaMetadata overload is used: the
                    // legacy one without a Context, or the one with a Context. Both branches
                    // forward success and failure to the listener identically.
                    if (MpfFeatureFlagService.isAfp1322LegacyEnabled(contextIn)) {
                        // Logs which overload is chosen on every call. The tag is shared with the
                        // other branch.
                        Log.d("AndroidMPF", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode");
                        // derive and obtain media metadata loader support
                        this.mediaMetadataLoader.loadMediaMetadata(configTemp, new MediaMetadataLoader.OnMediaMetadataLoadCompleteListener() {

                            // Failures reported by the metadata loader are forwarded as
                            // non-critical regardless of isCriticalIn, and the Throwable is
                            // dropped. Only the exception path in the catch block below reports a
                            // critical failure.
                            @Override
                            /**
                             * Dynamically handles load media metadata failure callback scenario.
                             *
                             * @param indexIn: The failure code, passed on to the caller.
                             * @param eventIn: String description of outcome.
                             * @param isCriticalIn: Critical flag of the failure; not passed on.
                             * @param errorIn: Any exception that may have been associated with the failed operation.
                             */
                            public void onMediaMetadataLoadFailure(int indexIn, String eventIn, boolean isCriticalIn, Throwable errorIn) {
                                // The int failure index is passed where the catch block passes
                                // -1L, so both go through the same onCastResumeError parameter.
                                onLoadCompleteListenerIn.onCastResumeError(indexIn, eventIn, false);
                            }

                            // Success hands the loaded StreamMedia to the caller unchanged.
                            @Override
                            /**
                             * Dynamically handles load media metadata success callback scenario.
                             *
                             * @param streamMediaIn: The metadata for the media load request.
                             */
                            public void onMediaMetadataLoadSuccess(StreamMedia streamMediaIn) {
                                // derive result
                                onLoadCompleteListenerIn.onCastResumeLoaded(streamMediaIn);
                            }
                        });
                    } else {
                        // This branch passes the Context through to the metadata loader.
                        Log.d("AndroidMPF", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode");
                        // derive and obtain media metadata loader support
                        this.mediaMetadataLoader.loadMediaMetadata(contextIn, configTemp, new MediaMetadataLoader.OnMediaMetadataLoadCompleteListener() {

                            // Same forwarding as the legacy branch: isCriticalIn is ignored and
                            // every failure is reported as non-critical.
                            @Override
                            /**
                             * Dynamically handles load media metadata failure callback scenario.
                             *
                             * @param indexIn: The failure code, passed on to the caller.
                             * @param eventIn: String description of outcome.
                             * @param isCriticalIn: Critical flag of the failure; not passed on.
                             * @param errorIn: Any exception that may have been associated with the failed operation.
                             */
                            public void onMediaMetadataLoadFailure(int indexIn, String eventIn, boolean isCriticalIn, Throwable errorIn) {
                                // Forwards the loader's index and message unchanged.
                                onLoadCompleteListenerIn.onCastResumeError(indexIn, eventIn, false);
                            }

                            // Success hands the loaded StreamMedia to the caller unchanged.
                            @Override
                            /**
                             * Dynamically handles load media metadata success callback scenario.
                             *
                             * @param streamMediaIn: The metadata for the media load request.
                             */
                            public void onMediaMetadataLoadSuccess(StreamMedia streamMediaIn) {
                                // derive result
                                onLoadCompleteListenerIn.onCastResumeLoaded(streamMediaIn);
                            }
                        });
                    }
                }
            }
        } catch (Exception errorIn) {
            // prepare needed variables and objects
            // convert callers "error" response into the required strategy: "error", response and when available, the
            // associated exception message (sink localized message)
            String errorTemp = String.format("%s Failed | Error: %s",                                                   // 1
                    "loadCastResume",                                                                                   // 2
                    ((errorIn.getMessage() != null) ? errorIn.getMessage() : "error"));                                 // 3

            // log it
            Log.e("loadCastResume", errorTemp);                                                                         // 4
            // report the error to the caller
            onLoadCompleteListenerIn.onCastResumeError(-1L, errorTemp, true);                                           // 5
        }
    }

    /**
     * This method explicitly sets the Cast Receiver Configuration object data provided by the caller, in its entirety.
     *
     * @param configIn: Corresponds to optional parameter data.
     */
    public void setConfig(ReceiverConfiguration configIn) {
        // No null check here, unlike the public constructor. The stored value is only parcelled,
        // not read by loadCastResume.
        this.config = configIn;
    }

    /**
     * Writes the two fields in a fixed order: configuration, then metadata loader.
     */
    @Override
    /**
     * Writes the receiver configuration and the media metadata loader to the {@link Parcel} argument, as required by
     * {@link Parcelable}.
     *
     * @param destinationIn: Needed "Parcelable" 'writable' required by {@link Parcelable} respective to any writeToParcel
     * implementation.
     * @param flagsIn: Corresponds to {@link Parcel} requirement to declare call to this method as a result.
     */
    public void writeToParcel(Parcel destinationIn, int flagsIn) {
        // The configuration must stay first to match the first read in the private Parcel
        // constructor.
        destinationIn.writeParcelable(config, flagsIn);
        // The metadata loader must stay second. Reordering these writes without reordering the
        // reads would read each value back in the wrong slot.
        destinationIn.writeParcelable(mediaMetadataLoader, flagsIn);
    }

    // ------------------------------------------------------------
    // Initialization Appropriate Logic
    // ------------------------------------------------------------

    /**
     * The default "core business" configuration local instance variable.
     */
    private ReceiverConfiguration config;
    /**
     * Default "core business" metadata loader.
     */
    private final ParcelableMediaMetadataLoader mediaMetadataLoader;

    /**
     * Ensures required, core, dynamic, "business logic" stateful sources are instantiated upon their provisioning or
     * reported IAW a fault.
     *
     * @param configIn: The core Receiver Configuration object data provided by the caller, in its entirety.
     * @param mediaMetadataLoaderIn: The media metadata loader used to resume the cast content.
     * @throws IllegalArgumentException: Reports any core, mandatory source that is not available at initialization.
     */
    public DefaultCastResumeLoader(ReceiverConfiguration configIn, ParcelableMediaMetadataLoader mediaMetadataLoaderIn) throws IllegalArgumentException {
        // ensure mandatory bridged "business logic" sources are good, else just throw exception now...
        if (Objects.equals(configIn, null)) {
            // Rejecting a null configuration keeps the field non-null for instances built through
            // this constructor.
            throw new IllegalArgumentException("Receiver Configuration argument cannot be null");
        }
        // ensure mandatory bridged "business logic" sources are good, else just throw exception now...
        if (Objects.equals(mediaMetadataLoaderIn, null)) {
            // Rejecting a null loader here means that, for instances built this way, the
            // null-loader branch in loadCastResume is never taken. The field is final, so it
            // cannot become null later.
            throw new IllegalArgumentException("Media Loader argument cannot be null");
        }
        // obtain needed receiver configuration source
        this.config = configIn;
        // The final field is assigned exactly once in each constructor, and this one is never
        // null.
        this.mediaMetadataLoader = mediaMetadataLoaderIn;
    }

    /**
     * This constructor has been declared private as such to restrict it usages solely to new instance creation required
     * by the "CREATOR" abstract {@link Parcelable} constant definition.
     *
     * @param parcelIn: Needed "Parcelable" 'readable' required by {@link Parcelable} respective to any readToParcel
     * implementation.
     */
    private DefaultCastResumeLoader(Parcel parcelIn) {
        // Read first, matching writeToParcel. It uses the ReceiverConfiguration class loader so
        // the nested Parcelable can be resolved.
        this.config = parcelIn.readParcelable(ReceiverConfiguration.class.getClassLoader());
        // Read second, matching writeToParcel. This is null if null was written, which
        // loadCastResume handles by returning without calling the listener.
        this.mediaMetadataLoader = parcelIn.readParcelable(ParcelableMediaMetadataLoader.class.getClassLoader());
    }
}
