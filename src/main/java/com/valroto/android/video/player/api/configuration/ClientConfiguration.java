package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Protocol;

/**
 *
 * Configures common settings for API, ad serving, metrics collection, HTTP client requests, etc.
 */
public class ClientConfiguration implements Parcelable {
    //region CONSTANTS
    // Frontier Constants
    public static final String VIDEO_URL = "v2.0/video/";
    public static final String LISTINGS_URL = "v2.0/epglistings/";
    public static final String LIVE_PLAYER_SCREEN_URL = "v2.0/liveplayer/";
    //endregion

    //region ENUMS

    public enum MaxResolution {
        RES_UHD_HDR(0),
        RES_UHD_SDR(1),
        RES_720P(2),
        RES_1080P(3);

        private final int value;
        private MaxResolution(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
        /**
         * Reverse lookup table from getValue() back to the constant. It is filled once, when the
         * class is initialized.
         */
        private final static HashMap<Integer, MaxResolution> map = new HashMap<Integer, MaxResolution>();
        static {
            for (MaxResolution maxResolution : MaxResolution.values()) {
                map.put(maxResolution.value, maxResolution);
            }
        }

        /**
         * Returns null for any number that has no constant, such as -1. This overloads the
         * name-based Enum.valueOf(String) with an int version.
         */
        public static MaxResolution valueOf(int maxResolution) {
            return map.get(maxResolution);
        }
    }

    /**
     * Still written to and read from the Parcel, so the field must stay in the parcel order even
     * though it is deprecated.
     */
    @Deprecated
    public enum MaxColorSpace {
        HDR(0),
        SDR(1);

        private final int value;
        private MaxColorSpace(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
        /**
         * Maps each numeric value back to its constant, for use when reading a Parcel.
         */
        private final static HashMap<Integer, MaxColorSpace> map = new HashMap<Integer, MaxColorSpace>();

        static {
            for (MaxColorSpace maxColorSpace : MaxColorSpace.values()) {
                map.put(maxColorSpace.value, maxColorSpace);
            }
        }

        /**
         * Returns null for an unknown number, including the -1 written for an unset value.
         */
        public static MaxColorSpace valueOf(int maxColorSpace) {
            return map.get(maxColorSpace);
        }
    }
    //endregion

    /**
     * Builder class to configure and create instances of ClientConfiguration
     */
    public static class Builder {
        //region MEMBER VARIABLES
        private String adDebugParameter;
        private AdEnvironment adEnvironment;
        /**
         * Zero means no grace period.
         */
        private int adGracePeriodInSeconds = 0;
        private String affiliateLogoUrl;
        private String apiKey;
        private String applicationId;
        private String authorizingNetwork;
        private String baseApiUrl;
        /**
         * Zero means no call timeout is set, as the documentation of setCallTimeOutMs describes.
         */
        private int callTimeOutMs = 0;
        private List<String> capabilities;
        private Map<String, String> concurrencyMonitoringMetadata;
        /**
         * The default connect timeout is 10000 ms, which is 10 seconds.
         */
        private int connectTimeOutMs = 10000;
        private Map<String, String> debug;
        private Integer deviceHeight;
        private String deviceId;
        private Integer deviceWidth;
        /**
         * This default is not null. writeToParcel calls getValue on this field, so it must stay
         * non-null.
         */
        private StreamFilmStrip.CacheStrategyType filmStripCacheStrategy = StreamFilmStrip.CacheStrategyType.Memory;
        private List<Protocol> filmStripHttpProtocols;
        private FilmStripSpec filmStripSpec;
        private String googleAdvertisingId;
        private Double latitude;
        private String liveAssetInfoUrl;
        private Double longitude;
        private MaxColorSpace maxColorSpace;
        private MaxResolution maxResolution;
        private String mvpdDisplayName;
        private String mvpdHash;
        private String mvpdId;
        private List<String> networkEntitlementList;
        private String networkLogoUrl;
        private String nielsenAppId;
        private boolean nielsenOptOut;
        private String osName;
        private String osVersion;
        private Privacy privacy;
        private String profileId;
        private Map<String, String> psuCustomParams;
        /**
         * The default read timeout is 10000 ms, which is 10 seconds.
         */
        private int readTimeOutMs = 10000;
        /**
         * This is a HashMap rather than a Map, to match setRequestHeaders and the getter.
         */
        private HashMap<String, String> requestHeaders;
        private String upstreamUserID;

        private boolean includeAdditionalFields;
        private boolean isDebugMode;
        private boolean isMvpdAuthenticated;
        private boolean isNielsenDarTagEnabled;
        private boolean isProfileAuthenticated;
        private boolean useLegacyApiRequests;
        private boolean isYoSpaceCompatible;

        private String jwtAccessToken;
        /**
         * Zero means no expiration was set.
         */
        private long jwtAccessTokenExpiration = 0;
        private String iabUSPrivacyString;
        /**
         * The default interceptor forwards the request unchanged, so loading behaves as if no
         * interceptor were installed.
         */
        private Interceptor loaderInterceptor = (Interceptor.Chain chain) -> chain.proceed(chain.request());
        /**
         * This default is not null. writeToParcel calls getValue on pingVersion.
         */
        private LiveAds.PingVersion pingVersion = LiveAds.PingVersion.v3;
        //endregion

        /**
         * Generate ClientConfiguration using the builder configuration
         * @return ClientConfiguration
         */
        public ClientConfiguration create() {
           // The arguments are positional and must match the order of the private constructor's
           // parameters. Adjacent values of the same type, such as the boolean flags, are not
           // caught by the compiler if they are swapped.
           return new ClientConfiguration(adDebugParameter, adEnvironment, adGracePeriodInSeconds, affiliateLogoUrl, apiKey,
                    applicationId, authorizingNetwork, baseApiUrl, callTimeOutMs, capabilities, concurrencyMonitoringMetadata,
                    connectTimeOutMs, debug, deviceHeight, deviceId, deviceWidth, filmStripCacheStrategy, filmStripHttpProtocols,
                    filmStripSpec, googleAdvertisingId, iabUSPrivacyString, includeAdditionalFields, isDebugMode,
                    isMvpdAuthenticated, isProfileAuthenticated, isYoSpaceCompatible, jwtAccessToken, jwtAccessTokenExpiration,
                    latitude, liveAssetInfoUrl, loaderInterceptor, longitude, maxColorSpace, maxResolution, mvpdDisplayName,
                    mvpdHash, mvpdId, networkEntitlementList, networkLogoUrl, nielsenAppId, nielsenOptOut,
                    isNielsenDarTagEnabled, osName, osVersion, pingVersion, privacy, profileId, psuCustomParams, readTimeOutMs,
                    requestHeaders, upstreamUserID, useLegacyApiRequests);
        }

        /**
         * Set the debug parameter used for ad serving.
         * Default value is null
         * @param debug Ad debug parameter
         * @return {@link Builder}
         */
        public Builder setAdDebugParameter(String debug) {
            adDebugParameter = debug;
            return this;
        }

        /**
         * Set the ad environment to be used for ad serving requests.
         * Default value is null
         * @param adEnvironment Ad environment type
         * @return {@link Builder}
         */
        public Builder setAdEnvironment(AdEnvironment adEnvironment) {
            this.adEnvironment = adEnvironment;
            return this;
        }

        /**
         * Set the maximum number of seconds before showing an ad
         * Default value is 0 seconds
         * @param adGracePeriodInSeconds Grace period in seconds
         * @return {@link Builder}
         * @throws IllegalArgumentException
         */
        public Builder setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
            // Zero is allowed, which means no grace period. Only negative values are rejected,
            // despite the wording of the message.
            if (adGracePeriodInSeconds < 0)
                throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
            this.adGracePeriodInSeconds = adGracePeriodInSeconds;
            return this;
        }

        /**
         * Set the logo url to be displayed when notifying entitlement failures
         * @param logoUrl The affiliate logo url
         * @return {@link Builder}
         */
        public Builder setAffiliateLogoUrl(String logoUrl) {
            affiliateLogoUrl = logoUrl;
            return this;
        }

        /**
         * Set the API Key, used for Frontier API requests
         * @param apiKey App authentication API key
         * @return {@link Builder}
         */
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Set the application ID, used for ad serving, get stream requests, and more
         * Default value is null
         * @param id Application ID
         * @return {@link Builder}
         */
        public Builder setApplicationId(String id) {
            applicationId = id;
            return this;
        }

        /**
         * Set the authorizing network, used for get stream requests
         * Default value is null
         * @param network The network to authorize during get stream requests
         * @return {@link Builder}
         */
        public Builder setAuthorizingNetwork(String network) {
            authorizingNetwork = network;
            return this;
        }

        /**
         * Set the base api url to be used for Frontier API requests
         * Default value is null
         * @param url The base api url for Frontier API requests
         * @return {@link Builder}
         */
        public Builder setBaseApiUrl(String url) {
            baseApiUrl = url;
            return this;
        }

        /**
         * Sets the amount of time, in milliseconds, for the http client to wait for a full response
         * Default value is zero milliseconds (undefined)
         * @param ms Milliseconds for the call timeout time
         * @return {@link Builder}
         */
        public Builder setCallTimeOutMs(int ms) throws IllegalArgumentException {
            // A negative value is rejected. Zero keeps the default of no call timeout.
            if (ms < 0 || ms > Integer.MAX_VALUE)
                throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            callTimeOutMs = ms;
            return this;
        }

        /**
         * Sets the capabilities, used for get streams requests
         * Default value is null
         * @param withValue Capabilities list
         * @return {@link Builder}
         */
        public Builder setCapabilities(List<String> withValue) {
            capabilities = withValue;
            return this;
        }

        /**
         * Sets the concurrency monitoring metadata, used for get streams requests
         * Default value is null
         * @param withMap Concurrency monitoring metadata
         * @return {@link Builder}
         */
        public Builder setConcurrencyMonitoringMetadata(Map<String, String> withMap) {
            concurrencyMonitoringMetadata = withMap;
            return this;
        }

        /**
         * Sets the length of time, in milliseconds, for the http client to wait for connection establishment
         * Default value is 10 seconds
         * @param ms Milliseconds for the connection timeout time
         * @return {@link Builder}
         */
        public Builder setConnectTimeOutMs(int ms) throws IllegalArgumentException {
            // Only negative values are rejected. Zero is accepted.
            if (ms < 0 || ms > Integer.MAX_VALUE)
                throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            connectTimeOutMs = ms;
            return this;
        }

        /**
         * Sets the debug map
         * Default value is NULL
         * @param map Debug map
         * @return {@link Builder}
         */
        public Builder setDebug(Map<String, String> map) {
            debug = map;
            return this;
        }

        /**
         * Sets the stream height to be used for ad serving
         * Default value is NULL
         * @param height Pixels stream height
         * @return {@link Builder}
         */
        public Builder setDeviceHeight(Integer height) {
            deviceHeight = height;
            return this;
        }

        /**
         * Sets the device id, used for getting streams and for spotx ad serving
         * Default value is NULL
         * @param id Device ID
         * @return {@link Builder}
         */
        public Builder setDeviceId(String id) {
            deviceId = id;
            return this;
        }

        /**
         * Sets the stream width to be used for ad serving
         * Default value is NULL
         * @param width Pixels stream width
         * @return {@link Builder}
         */
        public Builder setDeviceWidth(Integer width) {
            deviceWidth = width;
            return this;
        }

        /**
         * Sets the filmstrip cache strategy
         * Default value is StreamFilmStrip.CacheStrategyType.Memory
         * @param cacheStrategyType CacheStrategyType
         * @return {@link Builder}
         */
        public Builder setFilmStripCacheStrategy(StreamFilmStrip.CacheStrategyType cacheStrategyType) {
            filmStripCacheStrategy = cacheStrategyType;
            return this;
        }

        /**
         * Sets the filmstrip http protocols
         * Default value is NULL
         * @param withValue List of OkHttp Protocol Types
         * @return {@link Builder}
         */
        public Builder setFilmStripHttpProtocols(List<Protocol> withValue) {
            filmStripHttpProtocols = withValue;
            return this;
        }

        /**
         * Sets the filmstrip spec
         * Default value is NULL
         * @param spec FilmStripSpec
         * @return {@link Builder}
         */
        public Builder setFilmStripSpec(FilmStripSpec spec) {
            filmStripSpec = spec;
            return this;
        }

        /**
         * Sets the google advertising id, used for ad serving
         * Default value is NULL
         * @param id Google advertising ID.
         * @return {@link Builder}
         */
        public Builder setGoogleAdvertisingId(String id) {
            googleAdvertisingId = id;
            return this;
        }

        /**
         * Sets the IAB US Privacy String, used for ad serving
         * Default value is NULL
         * @param id IAB Privacy String.
         * @return {@link Builder}
         */
        public Builder setIABUSPrivacyString(String id) {
            iabUSPrivacyString = id;
            return this;
        }

        /**
         * Sets flag for including additional fields in requests, such as iab us privacy and google advertising id
         * Default value is FALSE
         * @param include FALSE to exclude the additional fields.
         * @return {@link Builder}
         */
        public Builder setIncludeAdditionalFields(boolean include) {
            includeAdditionalFields = include;
            return this;
        }

        /**
         * Sets flag for Debug Mode
         * Default value is FALSE
         * @param debug TRUE to enable debug mode.
         * @return {@link Builder}
         */
        public Builder setIsDebugMode(boolean debug) {
            isDebugMode = debug;
            return this;
        }

        /**
         * Sets flag for MVPD Authentication
         * Default value is FALSE
         * @param authenticated TRUE to enable MVPD Authentication.
         * @return {@link Builder}
         */
        public Builder setIsMvpdAuthenticated(boolean authenticated) {
            isMvpdAuthenticated = authenticated;
            return this;
        }

        /**
         * Sets flag for Nielsen DAR Tag
         * Default value is FALSE
         * @param enabled TRUE to enable Nielsen DAR Tag.
         * @return {@link Builder}
         */
        public Builder setIsNielsenDarTagEnabled(boolean enabled) {
            isNielsenDarTagEnabled = enabled;
            return this;
        }

        /**
         * Sets flag for Profile Authentication
         * Default value is FALSE
         * @param authenticated TRUE to enable Profile Authentication.
         * @return {@link Builder}
         */
        public Builder setIsProfileAuthenticated(boolean authenticated) {
            isProfileAuthenticated = authenticated;
            return this;
        }

        /**
         * Sets flag for Yo Space compatibility
         * Default value is FALSE
         * @param yoSpace TRUE to enable Yo Space compatibility.
         * @return {@link Builder}
         */
        public Builder setIsYoSpaceCompatible(boolean yoSpace) {
            isYoSpaceCompatible = yoSpace;
            return this;
        }

        /**
         * Sets the jwt access token, used for frontier api requests
         * Default value is NULL
         * @param token JWT access token
         * @return {@link Builder}
         */
        public Builder setJwtAccessToken(String token) {
            // The token is stored with a "Bearer " prefix, added only if it is missing. For
            // example, "abc" becomes "Bearer abc", while "Bearer abc" is kept as it is. The check
            // is case-sensitive, so "bearer abc" becomes "Bearer bearer abc". A null token throws
            // NullPointerException here.
            jwtAccessToken = token.startsWith("Bearer ") ? token : String.format("Bearer %s", token);
            return this;
        }

        /**
         * Sets the number of millisecs from beginning of epoch to jwt access token expiration
         * Default value is ZERO milliseconds
         * @param ms Milliseconds to JWT Access Token Expiration
         * @return {@link Builder}
         * @throws IllegalArgumentException
         */
        public Builder setJwtAccessTokenExpiration(long ms) throws IllegalArgumentException {
            // Zero is accepted and is also the default. Only negative values are rejected.
            if (ms < 0)
                throw new IllegalArgumentException("jwtAccessTokenExpiration argument must be greater than zero");
            jwtAccessTokenExpiration = ms;
            return this;
        }


        /**
         * Sets the latitude coordinate of the device, used for ad serving
         * Default value is null
         * @param withValue Latitude coordinate
         * @return {@link Builder}
         */
        public Builder setLatitude(Double withValue) {
            latitude = withValue;
            return this;
        }

        /**
         * Sets the live asset info url, used for getting the live stream manifest url
         * Default value is null
         * @param url The live asset info url
         * @return {@link Builder}
         */
        public Builder setLiveAssetInfoUrl(String url) {
            String replacement = "";
            // Strips two template markers from the url. For example,
            // "host/info?stationID={stationID}" becomes "host/info", and "host/{assetId}" becomes
            // "host/". Only the exact text "?stationID={stationID}" is removed. A null url throws
            // NullPointerException.
            liveAssetInfoUrl = url
                    .replace("?stationID={stationID}", replacement)
                    .replace("{assetId}",replacement);
            return this;
        }

        /**
         * Sets the loader interceptor, used for offline playback
         * Default value is an interceptor that passes requests through unchanged
         * @param theInterceptor The interceptor parameter
         * @return {@link Builder}
         * @throws IllegalArgumentException
         */
        public Builder setLoaderInterceptor(Interceptor theInterceptor) throws IllegalArgumentException {
            // A null interceptor is rejected here, because the field is expected to always hold
            // one.
            if (theInterceptor == null) throw new IllegalArgumentException("loaderInterceptor argument cannot be NULL");
            loaderInterceptor = theInterceptor;
            return this;
        }

        /**
         * Sets the longitude coordinate of the device, used for ad serving
         * Default value is null
         * @param withValue Longitude coordinate
         * @return {@link Builder}
         */
        public Builder setLongitude(Double withValue) {
            longitude = withValue;
            return this;
        }

        /**
         * Sets the maximum color space, used for getting streams
         * Default value is null
         * @param space MaxColorSpace value
         * @return {@link Builder}
         */
        public Builder setMaxColorSpace(MaxColorSpace space) {
            maxColorSpace = space;
            return this;
        }

        /**
         * Sets the maximum resolution, used for getting streams
         * Default value is null
         * @param resolution MaxResolution value
         * @return {@link Builder}
         */
        public Builder setMaxResolution(MaxResolution resolution) {
            maxResolution = resolution;
            return this;
        }

        /**
         * Sets the mvpd display name of the mvpd user, used for mvpd authentication requests
         * Default value is null
         * @param name MVPD Display Name value
         * @return {@link Builder}
         */
        public Builder setMvpdDisplayName(String name) {
            mvpdDisplayName = name;
            return this;
        }

        /**
         * Sets the mvpd hash of the mvpd user, used for mvpd authentication requests
         * Default value is null
         * @param hash MVPD Hash value
         * @return {@link Builder}
         */
        public Builder setMvpdHash(String hash) {
            mvpdHash = hash;
            return this;
        }

        /**
         * Sets the mvpdId of the mvpd user, used for mvpd authentication requests
         * Default value is null
         * @param id MVPD ID value
         * @return {@link Builder}
         */
        public Builder setMvpdId(String id) {
            mvpdId = id;
            return this;
        }

        /**
         * Sets the entitlement list, used for get streams requests
         * Default value is null
         * @param networkEntitlementList Entitlement list, each entry is the network abbr of an entitled network
         * @return {@link Builder}
         */
        public Builder setNetworkEntitlementList(List<String> networkEntitlementList) {
            this.networkEntitlementList = networkEntitlementList;
            return this;
        }

        /**
         * Sets the logo url to be displayed when notifying entitlement failure
         * @param logoUrl The network logo url
         * @return {@link Builder}
         */
        public Builder setNetworkLogoUrl(String logoUrl) {
            networkLogoUrl = logoUrl;
            return this;
        }

        /**
         * Sets the nielsen application id, used for getting streams and nielsen analytics
         * Default value is null
         * @param id Nielsen App ID
         * @return {@link Builder}
         */
        public Builder setNielsenAppId(String id) {
            nielsenAppId = id;
            return this;
        }

        /**
         * Sets flag to enable or disable nielsen analytics
         * Default value is FALSE
         * @param optOut TRUE to opt out of Nielsen analytics
         * @return {@link Builder}
         */
        public Builder setNielsenOptOut(boolean optOut) {
            nielsenOptOut = optOut;
            return this;
        }

        /**
         * Sets the operating system name to be reported with ad requests
         * Default value is null
         * @param name OS Name
         * @return {@link Builder}
         */
        public Builder setOsName(String name) {
            osName = name;
            return this;
        }

        /**
         * Sets the operating system version to be reported with ad requests
         * Default value is null
         * @param version OS Version
         * @return {@link Builder}
         */
        public Builder setOsVersion(String version) {
            osVersion = version;
            return this;
        }

        /**
         * Sets the version for ad serving pings
         * Default value is v3
         * @param version LiveAds.PingVersion v1|v2|v3
         * @return {@link Builder}
         */
        public Builder setPingVersion(LiveAds.PingVersion version) {
            pingVersion = version;
            return this;
        }

        /**
         * Sets the privacy object, used for ad requests (iaids)
         * Default value is null
         * @param privacy Privacy object for ad requests
         * @return {@link Builder}
         */
        public Builder setPrivacy(Privacy privacy) {
            this.privacy = privacy;
            return this;
        }

        /**
         * Sets the profile ID, used for auth requests
         * Default value is null
         * @param id Profile ID
         * @return {@link Builder}
         */
        public Builder setProfileId(String id) {
            profileId = id;
            return this;
        }

        /**
         * Sets the custom params, used for ad requests
         * Default value is null
         * @param withMap Map of custom parameters to be added to ad requests
         * @return {@link Builder}
         */
        public Builder setPsuCustomParams(Map<String, String> withMap) {
            psuCustomParams = withMap;
            return this;
        }

        /**
         * Sets the read timeout, used for http calls
         * Default value is 10 seconds
         * @param ms Read timeout in ms
         * @return {@link Builder}
         * @throws IllegalArgumentException
         */
        public Builder setReadTimeOutMs(int ms) throws IllegalArgumentException {
            // Only negative values are rejected. Zero is accepted.
            if (ms < 0 || ms > Integer.MAX_VALUE)
                throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            readTimeOutMs = ms;
            return this;
        }

        /**
         * Sets the request headers, used for frontier api requests
         * Default value is null
         * @param headers Map of headers to be used on frontier api requests
         * @return {@link Builder}
         */
        public Builder setRequestHeaders(HashMap<String, String> headers) {
            requestHeaders = headers;
            return this;
        }

        /**
         * Sets the UpstreamUserID, used for frontier api requests
         * Default value is null
         * @param withValue UpstreamUserID value
         * @return {@link Builder}
         */
        public Builder setUpstreamUserID(String withValue) {
            upstreamUserID = withValue;
            return this;
        }

        /**
         * Sets the UseLegacyApiRequests flag, used for determining which genre of api request to make
         * Default value is FALSE
         * @param useLegacy TRUE to use the legacy api answer
         * @return {@link Builder}
         */
        public Builder setUseLegacyApiRequests(boolean useLegacy) {
            useLegacyApiRequests = useLegacy;
            return this;
        }
    }

    //region PARCABLE
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Uses an exact class match, so a subclass instance never equals a ClientConfiguration.
        if (getClass() != obj.getClass()) return false;

        ClientConfiguration that = (ClientConfiguration)obj;
        // Compares every field except loaderInterceptor. Two configurations that differ only in
        // their interceptor are therefore equal. Lambdas would rarely compare equal anyway.
        return !(!Objects.equals(adDebugParameter, that.adDebugParameter) ||
                !Objects.equals(adEnvironment, that.adEnvironment) ||
                !Objects.equals(adGracePeriodInSeconds, that.adGracePeriodInSeconds) ||
                !Objects.equals(affiliateLogoUrl, that.affiliateLogoUrl) ||
                !Objects.equals(apiKey, that.apiKey) ||
                !Objects.equals(applicationId, that.applicationId) ||
                !Objects.equals(authorizingNetwork, that.authorizingNetwork) ||
                !Objects.equals(baseApiUrl, that.baseApiUrl) ||
                !Objects.equals(callTimeOutMs, that.callTimeOutMs) ||
                !Objects.equals(capabilities, that.capabilities) ||
                !Objects.equals(concurrencyMonitoringMetadata, that.concurrencyMonitoringMetadata) ||
                !Objects.equals(connectTimeOutMs, that.connectTimeOutMs) ||
                !Objects.equals(debug, that.debug) ||
                !Objects.equals(deviceHeight, that.deviceHeight) ||
                !Objects.equals(deviceId, that.deviceId) ||
                !Objects.equals(deviceWidth, that.deviceWidth) ||
                !Objects.equals(filmStripCacheStrategy, that.filmStripCacheStrategy) ||
                !Objects.equals(filmStripHttpProtocols, that.filmStripHttpProtocols) ||
                !Objects.equals(filmStripSpec, that.filmStripSpec) ||
                !Objects.equals(googleAdvertisingId, that.googleAdvertisingId) ||
                !Objects.equals(iabUSPrivacyString, that.iabUSPrivacyString) ||
                !Objects.equals(includeAdditionalFields, that.includeAdditionalFields) ||
                !Objects.equals(isDebugMode, that.isDebugMode) ||
                !Objects.equals(isMvpdAuthenticated, that.isMvpdAuthenticated) ||
                !Objects.equals(isNielsenDarTagEnabled, that.isNielsenDarTagEnabled) ||
                !Objects.equals(isProfileAuthenticated, that.isProfileAuthenticated) ||
                !Objects.equals(isYoSpaceCompatible, that.isYoSpaceCompatible) ||
                !Objects.equals(jwtAccessToken, that.jwtAccessToken) ||
                !Objects.equals(jwtAccessTokenExpiration, that.jwtAccessTokenExpiration) ||
                !Objects.equals(latitude, that.latitude) ||
                !Objects.equals(liveAssetInfoUrl, that.liveAssetInfoUrl) ||
                !Objects.equals(longitude, that.longitude) ||
                !Objects.equals(maxColorSpace, that.maxColorSpace) ||
                !Objects.equals(maxResolution, that.maxResolution) ||
                !Objects.equals(mvpdDisplayName, that.mvpdDisplayName) ||
                !Objects.equals(mvpdHash, that.mvpdHash) ||
                !Objects.equals(mvpdId, that.mvpdId) ||
                !Objects.equals(networkEntitlementList, that.networkEntitlementList) ||
                !Objects.equals(networkLogoUrl, that.networkLogoUrl) ||
                !Objects.equals(nielsenAppId, that.nielsenAppId) ||
                !Objects.equals(osName, that.osName) ||
                !Objects.equals(osVersion, that.osVersion) ||
                !Objects.equals(pingVersion, that.pingVersion) ||
                !Objects.equals(privacy, that.privacy) ||
                !Objects.equals(profileId, that.profileId) ||
                !Objects.equals(psuCustomParams, that.psuCustomParams) ||
                !Objects.equals(readTimeOutMs, that.readTimeOutMs) ||
                !Objects.equals(requestHeaders, that.requestHeaders) ||
                !Objects.equals(upstreamUserID, that.upstreamUserID) ||
                !Objects.equals(useLegacyApiRequests, that.useLegacyApiRequests));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one. Keep
     * both lists in step when a field changes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // loaderInterceptor is never written. A parceled copy gets the pass-through interceptor
        // from the field initializer instead of any custom one.
        dest.writeString(adDebugParameter);
        // The enum is written by its name and restored with AdEnvironment.valueOf. Renaming a
        // constant therefore breaks parcels that were written under the old name. A null
        // environment is written as a null string and stays null on read.
        dest.writeString(Objects.equals(adEnvironment,null) ? null : adEnvironment.toString());
        dest.writeInt(adGracePeriodInSeconds);
        dest.writeString(affiliateLogoUrl);
        dest.writeString(apiKey);
        dest.writeString(applicationId);
        dest.writeString(authorizingNetwork);
        dest.writeString(baseApiUrl);
        dest.writeInt(callTimeOutMs);
        // writeStringList and createStringArrayList are used together for string lists.
        dest.writeStringList(capabilities);
        dest.writeMap(concurrencyMonitoringMetadata);
        dest.writeInt(connectTimeOutMs);
        dest.writeMap(debug);
        // An unset height is written as -1 because writeInt cannot carry a null. The reader
        // maps -1 back to null, so an unset height comes back as null.
        dest.writeInt(deviceHeight != null ? deviceHeight: -1);
        dest.writeString(deviceId);
        // An unset width is written as -1 in the same way as the height, and it is read back as
        // null.
        dest.writeInt(deviceWidth != null ? deviceWidth: -1);
        // Only the numeric value of the cache strategy is written. The constructor maps it back
        // with CacheStrategyType.valueOf(int), so the numbering of that enum must stay stable.
        dest.writeInt(filmStripCacheStrategy.getValue());
        dest.writeList(filmStripHttpProtocols);
        dest.writeParcelable(filmStripSpec, flags);
        dest.writeString(googleAdvertisingId);
        dest.writeString(iabUSPrivacyString);
        // Booleans are written as single bytes, 1 for true and 0 for false. Any byte other than 1
        // reads back as false.
        dest.writeByte((byte) (includeAdditionalFields ? 1 : 0));
        dest.writeByte((byte) (isDebugMode ? 1 : 0));
        dest.writeByte((byte) (isMvpdAuthenticated ? 1 : 0));
        dest.writeByte((byte) (isNielsenDarTagEnabled ? 1 : 0));
        dest.writeByte((byte) (isProfileAuthenticated ? 1 : 0));
        dest.writeByte((byte) (isYoSpaceCompatible ? 1 : 0));
        dest.writeString(jwtAccessToken);
        dest.writeLong(jwtAccessTokenExpiration);
        // writeValue tags the value with its type, so a null latitude survives the round trip. A
        // plain writeDouble could not carry a null.
        dest.writeValue(latitude);
        dest.writeString(liveAssetInfoUrl);
        // The longitude uses the same null-preserving writeValue as the latitude.
        dest.writeValue(longitude);
        // -1 marks an unset value; valueOf(-1) reads it back as null
        dest.writeInt(maxColorSpace != null ? maxColorSpace.getValue() : -1);
        dest.writeInt(maxResolution != null ? maxResolution.getValue() : -1);
        dest.writeString(mvpdDisplayName);
        dest.writeString(mvpdHash);
        dest.writeString(mvpdId);
        dest.writeStringList(networkEntitlementList);
        dest.writeString(networkLogoUrl);
        dest.writeString(nielsenAppId);
        // nielsenOptOut is written out of the group of other flags, so its read also sits at this
        // point in the sequence.
        dest.writeByte((byte) (nielsenOptOut ? 1 : 0));
        dest.writeString(osName);
        dest.writeString(osVersion);
        // pingVersion is written through getValue and restored with PingVersion.valueOf(int), so
        // its numbering must stay stable as well.
        dest.writeInt(pingVersion.getValue());
        dest.writeParcelable(privacy, flags);
        dest.writeString(profileId);
        dest.writeMap(psuCustomParams);
        dest.writeInt(readTimeOutMs);
        dest.writeMap(requestHeaders);
        dest.writeString(upstreamUserID);
        // useLegacyApiRequests is the last field written. Anything added after it must also be
        // read after it.
        dest.writeByte((byte) (useLegacyApiRequests ? 1 : 0));
    }

    /**
     * Required by Parcelable so the platform can rebuild instances and arrays of this type.
     */
    public static final Creator<ClientConfiguration> CREATOR = new Creator<ClientConfiguration>() {
        @Override
        public ClientConfiguration createFromParcel(Parcel in) {
            return new ClientConfiguration(in);
        }

        @Override
        public ClientConfiguration[] newArray(int size) {
            return new ClientConfiguration[size];
        }
    };

    //endregion

    //region MEMBER VARIABLES
    private String adDebugParameter;
    private AdEnvironment adEnvironment;
    private int adGracePeriodInSeconds;
    private String affiliateLogoUrl;
    private String apiKey;
    private String applicationId;
    private String authorizingNetwork;
    private String baseApiUrl;
    private int callTimeOutMs;
    private List<String> capabilities;
    private Map<String, String> concurrencyMonitoringMetadata;
    private int connectTimeOutMs;
    private Map<String, String> debug;
    private Integer deviceHeight;
    private String deviceId;
    private Integer deviceWidth;
    private StreamFilmStrip.CacheStrategyType filmStripCacheStrategy;
    private List<Protocol> filmStripHttpProtocols;
    private FilmStripSpec filmStripSpec;
    private String googleAdvertisingId;
    private String iabUSPrivacyString;
    private boolean includeAdditionalFields;
    private boolean isDebugMode;
    private boolean isMvpdAuthenticated;
    private boolean isNielsenDarTagEnabled;
    private boolean isProfileAuthenticated;
    private boolean isYoSpaceCompatible;
    private String jwtAccessToken;
    private long jwtAccessTokenExpiration;
    private Double latitude;
    private String liveAssetInfoUrl;
    /**
     * The default interceptor forwards each request unchanged. It is also the value that instances
     * restored from a Parcel keep, because the interceptor is not parceled.
     */
    private Interceptor loaderInterceptor = (Interceptor.Chain chain) -> chain.proceed(chain.request());
    private Double longitude;
    private MaxColorSpace maxColorSpace;
    private MaxResolution maxResolution;
    private String mvpdDisplayName;
    private String mvpdHash;
    private String mvpdId;
    private List<String> networkEntitlementList;
    private String networkLogoUrl;
    private String nielsenAppId;
    private boolean nielsenOptOut;
    private String osName;
    private String osVersion;
    private LiveAds.PingVersion pingVersion;
    private Privacy privacy;
    private String profileId;
    private Map<String, String> psuCustomParams;
    private int readTimeOutMs;
    private HashMap<String, String> requestHeaders;
    private String upstreamUserID;
    private boolean useLegacyApiRequests;
    //endregion

    //region CONSTRUCTORS
    private ClientConfiguration(String adDebugParameter, AdEnvironment adEnvironment, int adGracePeriodInSeconds,
                                String affiliateLogoUrl, String apiKey, String applicationId, String authorizingNetwork,
                                String baseApiUrl, int callTimeOutMs, List<String> capabilities, Map<String, String> concurrencyMonitoringMetadata,
                                int connectTimeOutMs, Map<String, String> debug, Integer deviceHeight, String deviceId, Integer deviceWidth,
                                StreamFilmStrip.CacheStrategyType filmStripCacheStrategy, List<Protocol> filmStripHttpProtocols,
                                FilmStripSpec filmStripSpec, String googleAdvertisingId, String iabUSPrivacyString, boolean includeAdditionalFields,
                                boolean isDebugMode, boolean isMvpdAuthenticated, boolean isProfileAuthenticated, boolean isYoSpaceCompatible,
                                String jwtAccessToken, long jwtAccessTokenExpiration, Double latitude, String liveAssetInfoUrl,
                                Interceptor loaderInterceptor, Double longitude, MaxColorSpace maxColorSpace, MaxResolution maxResolution,
                                String mvpdDisplayName, String mvpdHash, String mvpdId, List<String> networkEntitlementList, String networkLogoUrl,
                                String nielsenAppId, boolean nielsenOptOut, boolean isNielsenDarTagEnabled, String osName, String osVersion,
                                LiveAds.PingVersion pingVersion, Privacy privacy, String profileId, Map<String, String> psuCustomParams,
                                int readTimeOutMs, HashMap<String, String> requestHeaders, String upstreamUserID, boolean useLegacyApiRequests)
                                throws IllegalArgumentException {
        // Fields are copied as given. Lists and maps are shared with the builder's caller, not
        // copied.
        this.adDebugParameter = adDebugParameter;
        this.adEnvironment = adEnvironment;
        this.affiliateLogoUrl = affiliateLogoUrl;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.authorizingNetwork = authorizingNetwork;
        this.baseApiUrl = baseApiUrl;
        this.callTimeOutMs = callTimeOutMs;
        this.capabilities = capabilities;
        this.concurrencyMonitoringMetadata = concurrencyMonitoringMetadata;
        this.connectTimeOutMs = connectTimeOutMs;
        this.debug = debug;
        this.deviceHeight = deviceHeight;
        this.deviceId = deviceId;
        this.deviceWidth = deviceWidth;
        this.filmStripCacheStrategy = filmStripCacheStrategy;
        this.filmStripHttpProtocols = filmStripHttpProtocols;
        this.filmStripSpec = filmStripSpec;
        this.googleAdvertisingId = googleAdvertisingId;
        this.iabUSPrivacyString = iabUSPrivacyString;
        this.includeAdditionalFields = includeAdditionalFields;
        // A null interceptor falls back to the pass-through lambda, so getLoaderInterceptor never
        // returns null for an instance built this way.
        if (loaderInterceptor != null){
            this.loaderInterceptor = loaderInterceptor;
        } else {
            this.loaderInterceptor = (Interceptor.Chain chain) -> chain.proceed(chain.request());
        }
        this.isDebugMode = isDebugMode;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isNielsenDarTagEnabled = isNielsenDarTagEnabled;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.isYoSpaceCompatible = isYoSpaceCompatible;
        this.jwtAccessToken = jwtAccessToken;
        this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
        this.latitude = latitude;
        this.liveAssetInfoUrl = liveAssetInfoUrl;
        this.longitude = longitude;
        this.maxColorSpace = maxColorSpace;
        this.maxResolution = maxResolution;
        this.mvpdDisplayName = mvpdDisplayName;
        this.mvpdHash = mvpdHash;
        this.mvpdId = mvpdId;
        this.networkEntitlementList = networkEntitlementList;
        this.networkLogoUrl = networkLogoUrl;
        this.nielsenAppId = nielsenAppId;
        this.nielsenOptOut = nielsenOptOut;
        this.osName = osName;
        this.osVersion = osVersion;
        this.pingVersion = pingVersion;
        this.privacy = privacy;
        this.profileId = profileId;
        this.psuCustomParams = psuCustomParams;
        this.readTimeOutMs = readTimeOutMs;
        this.requestHeaders = requestHeaders;
        this.upstreamUserID = upstreamUserID;
        this.useLegacyApiRequests = useLegacyApiRequests;
    }

    /**
     * Rebuilds an instance from a Parcel. Every read must stay in the same order and use the same
     * type as the matching write in writeToParcel. Adding, removing or reordering a field on only
     * one side shifts every later read.
     */
    private ClientConfiguration(Parcel in) {
        adDebugParameter = in.readString();
        // A null string here means no ad environment was set, so the field is left null instead of
        // being passed to valueOf.
        String ade = in.readString();
        if (ade != null) {
            adEnvironment = AdEnvironment.valueOf(ade);
        }
        adGracePeriodInSeconds = in.readInt();
        affiliateLogoUrl = in.readString();
        apiKey = in.readString();
        applicationId = in.readString();
        authorizingNetwork = in.readString();
        baseApiUrl = in.readString();
        callTimeOutMs = in.readInt();
        // The list is restored as a new ArrayList instead of the caller's original list.
        capabilities = in.createStringArrayList();

        // Concurrency Monitoring Metadata
        concurrencyMonitoringMetadata = new HashMap<>();
        in.readMap(concurrencyMonitoringMetadata, HashMap.class.getClassLoader());

        connectTimeOutMs = in.readInt();

        // Debug Monitoring Metadata
        debug = new HashMap<>();
        in.readMap(debug, HashMap.class.getClassLoader());

        // Reads back the value written for deviceHeight. An unset height arrives here as -1 and is
        // restored as null.
        int height = in.readInt();
        deviceHeight = height != -1 ? height : null;
        deviceId = in.readString();
        // Reads back deviceWidth. As with the height, -1 is restored as null.
        int width = in.readInt();
        deviceWidth = width != -1 ? width : null;
        filmStripCacheStrategy = StreamFilmStrip.CacheStrategyType.valueOf(in.readInt());
        // The list was written with writeList. The Protocol class loader is passed so its elements
        // can be resolved when read back.
        filmStripHttpProtocols = in.readArrayList(Protocol.class.getClassLoader());
        // Read with the FilmStripSpec class loader to match the writeParcelable call. A null spec
        // is written as null and read back as null.
        filmStripSpec = in.readParcelable(FilmStripSpec.class.getClassLoader());
        googleAdvertisingId = in.readString();
        iabUSPrivacyString = in.readString();
        // The six flags from includeAdditionalFields to isYoSpaceCompatible are read in the same
        // order they were written.
        includeAdditionalFields = in.readByte() == 1;
        isDebugMode = in.readByte() == 1;
        isMvpdAuthenticated = in.readByte() == 1;
        isNielsenDarTagEnabled = in.readByte() == 1;
        isProfileAuthenticated = in.readByte() == 1;
        isYoSpaceCompatible = in.readByte() == 1;
        jwtAccessToken = in.readString();
        jwtAccessTokenExpiration = in.readLong();
        // Read with readValue to match the tagged write, so a null coordinate stays null.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        liveAssetInfoUrl = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        // Reading -1 gives null here, because no constant carries -1 and the lookup map has no
        // entry for it.
        maxColorSpace = MaxColorSpace.valueOf(in.readInt());
        // As with the color space, -1 is looked up and gives null.
        maxResolution = MaxResolution.valueOf(in.readInt());
        mvpdDisplayName = in.readString();
        mvpdHash = in.readString();
        mvpdId = in.readString();
        // Restored as a new ArrayList. A null list written with writeStringList comes back as
        // null.
        networkEntitlementList = in.createStringArrayList();
        networkLogoUrl = in.readString();
        nielsenAppId = in.readString();
        nielsenOptOut = in.readByte() == 1;
        osName = in.readString();
        osVersion = in.readString();
        // Maps the int written by writeToParcel back to a PingVersion constant. The numbers on
        // both sides must match.
        pingVersion = LiveAds.PingVersion.valueOf(in.readInt());
        // Read with the Privacy class loader to match writeParcelable.
        privacy = in.readParcelable(Privacy.class.getClassLoader());
        profileId = in.readString();

        // PSU Custom Params
        psuCustomParams = new HashMap<>();
        in.readMap(psuCustomParams, HashMap.class.getClassLoader());

        readTimeOutMs = in.readInt();

        // Request Headers
        requestHeaders = new HashMap<>();
        in.readMap(requestHeaders, HashMap.class.getClassLoader());

        upstreamUserID = in.readString();
        useLegacyApiRequests = in.readByte() == 1;
    }
    //endregion

    //region GETTERS
    /**
     * Get the ad debug parameter for ad serving, default value is <code>null</code>
     * @return String Ad debug
     */
    public String getAdDebugParameter() {
        return adDebugParameter;
    }

    /**
     * Get the adenvironment type for ad serving, default value is <code>null</code>
     * @return AdEnvironment Ad Environment
     */
    public AdEnvironment getAdEnvironment() {
        return adEnvironment;
    }

    /**
     * Get the maximum number of seconds before showing an ad, default value is 0 seconds
     * @return int Seconds before showing an ad
     */
    public int getAdGracePeriodInSeconds() {
        return adGracePeriodInSeconds;
    }

    /**
     * Get the logo url to be displayed when notifying entitlement failures, default value is <code>null</code>
     * @return String URL
     */
    public String getAffiliateLogoUrl() {
        return affiliateLogoUrl;
    }

    /**
     * Get the api key used for frontier api requests, default value is <code>null</code>
     * @return String Api Key
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * Get the application id used for ad serving and analytics, default value is <code>null</code>
     * @return String Application ID
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Get the authorizing network used for getStream requests, default value is <code>null</code>
     * @return String Authorizing Network
     */
    public String getAuthorizingNetwork() {
        return authorizingNetwork;
    }

    /**
     * Get the base url for frontier api requests, default value is <code>null</code>
     * @return String Base API URL
     */
    public String getBaseApiUrl() {
        return baseApiUrl;
    }

    /**
     * Get the time in milliseconds for the call timeout used by the http client, default value is ZERO milliseconds
     * @return int Call timeout milliseconds
     */
    public int getCallTimeOutMs() {
        return callTimeOutMs;
    }

    /**
     * Get the capabilities used for getStreams requests, default value is <code>null</code>
     * @return List<String> Capabilities
     */
    public List<String> getCapabilities() {
        return capabilities;
    }

    /**
     * Get a map of concurrency monitoring metadata used for getStreams requests, default value is <code>null</code>
     * @return Map<String, String> Concurrency Monitoring Metadata
     */
    public Map<String, String> getConcurrencyMonitoringMetadata() {
        return concurrencyMonitoringMetadata ;
    }

    /**
     * Get the time in milliseconds for the connect timeout used by the http client, default value is 10 seconds
     * @return int Connect timeout milliseconds
     */
    public int getConnectTimeOutMs() {
        return connectTimeOutMs;
    }

    /**
     * Get the debug map used for debugging requests used to get stream requests, default value is <code>null</code>
     * @return Map<String, String> Debug Monitoring Metadata
     */
    public Map<String, String> getDebug() {
        return debug;
    }

    /**
     * Get the device height (pixels) for ad serving requests, default value is <code>null</code>
     * @return Integer Device Height Pixels
     */
    public Integer getDeviceHeight() {
        return deviceHeight;
    }

    /**
     * Get the device id for getStreams and ad serving requests, default value is <code>null</code>
     * @return String Device ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Get the device width (pixels) for ad serving requests, default value is <code>null</code>
     * @return Integer Device Width Pixels
     */
    public Integer getDeviceWidth() {
        return deviceWidth;
    }

    /**
     * Get the filmstrip cache strategy, default value is {@link StreamFilmStrip.CacheStrategyType#Memory}
     * @return StreamFilmStrip.CacheStrategyType Filmstrip Cache Strategy
     */
    public StreamFilmStrip.CacheStrategyType getFilmStripCacheStrategy() {
        return filmStripCacheStrategy;
    }

    /**
     * Get the okhttp protocols, used for requests for filmstrip thumbnails, default value is <code>null</code>
     * @return List<Protocol> Filmstrip Protocol Types
     */
    public List<Protocol> getFilmStripHttpProtocols() {
        return filmStripHttpProtocols;
    }

    /**
     * Get the film strip spec, used for narrowing down thumbnail requests to return seek thumbnail
     * @return FilmStripSpec FilmStrip Spec
     */
    public FilmStripSpec getFilmStripSpec() {
        return filmStripSpec;
    }

    /**
     * Get the google advertising id, used for ad serving
     * @return String Google Advertising ID
     */
    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    /**
     * Get the IAB US Privacy String, used for ad serving
     * @return String IAB Privacy String
     */
    public String getIABUSPrivacyString() {
        return iabUSPrivacyString;
    }


    /**
     * Get the flag indicating whether or not to include iab privacy string and google advertising id
     * @return Boolean Flag to include additional fields in requests
     */
    public boolean getIncludeAdditionalFields() {
        return includeAdditionalFields;
    }

    /**
     * Get the flag indicating whether or not debug mode is enabled
     * @return Boolean Flag to indicate debug mode is enabled
     */
    public boolean getIsDebugMode() {
        return isDebugMode;
    }

    /**
     * Get the flag indicating whether or not the user is authenticated with an mvpd
     * @return Boolean Flag to indicate user is authenticated with an mvpd
     */
    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    /**
     * Get the flag indicating whether or not to enable nielson dar tag
     * @return Boolean Flag to indiciate Nielsen DAR Tagging
     */
    public boolean getIsNielsenDarTagEnabled() {
        return isNielsenDarTagEnabled;
    }

    /**
     * Get the flag indicating whether or not the user is authenticated with a profile
     * @return Boolean Flag to indicate user is authenticated with a profile
     */
    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    /**
     * Get the flag indicating whether or not to enable yo space compatibility
     * @return Boolean Flag to indiciate yo space compatibility
     */
    public boolean getIsYoSpaceCompatible() {
        return isYoSpaceCompatible;
    }

    /**
     * Get the jwt access token used for frontier api requests /auth/login, default value is <code>null</code>
     * @return String JWT Access Token
     */
    public String getJwtAccessToken() {
        return jwtAccessToken;
    }

    /**
     * Get the number of milliseconds from beginning of epoch to the jwt access token expiration, default value is ZERO milliseconds
     * @return Long Milliseconds to JWT Access Token Expiration
     */
    public long getJwtAccessTokenExpiration(){ return jwtAccessTokenExpiration; }

    /**
     * Get the latitude used for ad serving, default value is <code>null</code>
     * @return Double Latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Get the live asset info url used for getting a live stream manifest url, default value is <code>null</code>
     * @return String Asset Info Url
     */
    public String getLiveAssetInfoUrl(){
        return liveAssetInfoUrl;
    }

    /**
     * Get the request interceptor to be used with offline playback, default value passes requests through unchanged
     * @return Interceptor Loader Interceptor
     */
    public Interceptor getLoaderInterceptor() { return loaderInterceptor; }

    /**
     * Get the longitude used for ad serving, default value is <code>null</code>
     * @return Double Longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Get the max color space used for getStreams requests, default value is <code>null</code>
     * @return MaxColorSpace Maximum Color Space
     */
    public MaxColorSpace getMaxColorSpace() {
        return maxColorSpace;
    }

    /**
     * Get the max resolution used for getStreams requests, default value is <code>null</code>
     * @return MaxResolution Maximum Resolution
     */
    public MaxResolution getMaxResolution() {
        return maxResolution;
    }

    /**
     * Get the mvpd display name used for mvpd authentication requests, default value is <code>null</code>
     * @return String MVPD Display Name
     */
    public String getMvpdDisplayName() {
        return mvpdDisplayName;
    }

    /**
     * Get the mvpd hash used for mvpd authentication requests, default value is <code>null</code>
     * @return String MVPD Hash
     */
    public String getMvpdHash() {
        return mvpdHash;
    }

    /**
     * Get the mvpd id used for mvpd authentication requests, default value is <code>null</code>
     * @return String MVPD ID
     */
    public String getMvpdId() {
        return mvpdId;
    }

    /**
     * Get the network entitlements, used in getStreams requests to filter entitled networks, default value is <code>null</code>
     * @return List<String> List of entitled networks, each entry is the network abbr of an entitled network, default value is <code>null</code>
     */
    public List<String> getNetworkEntitlementList() {
        return networkEntitlementList;
    }

    /**
     * Get the logo url to be displayed when notifying entitlement failures
     * @return String URL
     */
    public String getNetworkLogoUrl() {
        return networkLogoUrl;
    }

    /**
     * Get the nielsen app id, used for get stream requests and nielsen analytics, default value is <code>null</code>
     * @return String Nielsen App ID
     */
    public String getNielsenAppId() {
        return nielsenAppId;
    }

    /**
     * Get the flag to enable or disable nielsen analytics, default value is FALSE
     * @return Boolean TRUE to opt out of nielsen analytics
     */
    public boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    /**
     * Get the operating system name reported wih ad requests, default value is <code>null</code>
     * @return String Operating System Name
     */
    public String getOsName() {
        return osName;
    }

    /**
     * Get the operating system version reported wih ad requests, default value is <code>null</code>
     * @return String Operating System Version
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Get the version for ad serving pings, default value is {@link LiveAds.PingVersion#v3}
     * @return LiveAds.PingVersion v1|v2|v3
     */
    public LiveAds.PingVersion getPingVersion() {
        return pingVersion;
    }

    /**
     * Get the privacy object used for ad requests to obtain iaids, default value is <code>null</code>
     * @return Privacy Privacy Settings
     */
    public Privacy getPrivacy() { return privacy; }

    /**
     * Get the profile Id used for profile authentication requests, default value is <code>null</code>
     * @return String Profile ID
     */
    public String getProfileId() {
        return profileId;
    }

    /**
     * Get the map of customer params used when making ad requests, default value is <code>null</code>
     * @return Map<String, String> Custom Params
     */
    public Map<String, String> getPsuCustomParams() {
        return psuCustomParams;
    }

    /**
     * Get the read timeout in milliseconds, default value is 10 seconds
     * @return int Milliseconds
     */
    public int getReadTimeOutMs() { return readTimeOutMs; }

    /**
     * Get the upstream user ID used for frontier api requests, default value is <code>null</code>
     * @return String Upstream User ID
     */
    public String getUpstreamUserID() {
        return upstreamUserID;
    }


    /**
     * Get the map of requests headers added to frontier api requests, default value is <code>null</code>
     * @return HashMap<String, String> Request headers
     */
    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Get the flag for use legacy api requests
     * @return Boolean Flag indicating which genre to use for api requests
     */
    public boolean getUseLegacyApiRequests() {
        return useLegacyApiRequests;
    }
    //endregion

    //region SETTERS
    public void setAdDebugParameter(String debug) {
        adDebugParameter = debug;
    }

    public void setAdEnvironment(AdEnvironment adEnvironment) {
        this.adEnvironment = adEnvironment;
    }

    /**
     * Applies the same non-negative rule as the builder.
     */
    public void setAdGracePeriodInSeconds(int sec) {
        if (sec < 0)
            throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
        adGracePeriodInSeconds = sec;
    }

    public void setAffiliateLogoUrl(String logoUrl) {
        affiliateLogoUrl = logoUrl;
    }

    public void setApiKey(String key) {
        apiKey = key;
    }

    public void setApplicationId(String id) {
        applicationId = id;
    }

    public void setAuthorizingNetwork(String network) {
        authorizingNetwork = network;
    }

    public void setBaseApiUrl(String url) {
        baseApiUrl = url;
    }

    /**
     * Applies the same range check as the builder. Zero means no call timeout.
     */
    public void setCallTimeOutMs(int ms) throws IllegalArgumentException {
        if (ms < 0 || ms > Integer.MAX_VALUE)
            throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        callTimeOutMs = ms;
    }

    public void setCapabilities(List<String> withValue) {
        capabilities = withValue;
    }

    public void setConcurrencyMonitoringMetadata(Map<String, String> withMap) {
        concurrencyMonitoringMetadata = withMap;
    }

    /**
     * Applies the same range check as the builder.
     */
    public void setConnectTimeOutMs(int ms) throws IllegalArgumentException {
        if (ms < 0 || ms > Integer.MAX_VALUE)
            throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        connectTimeOutMs = ms;
    }

    public void setDebug(Map<String, String> withMap) {
        debug = withMap;
    }

    public void setDeviceHeight(Integer height) {
        deviceHeight = height;
    }

    public void setDeviceId(String id) {
        deviceId = id;
    }

    public void setDeviceWidth(Integer width) {
        deviceWidth = width;
    }

    /**
     * Setting null here makes writeToParcel throw when it calls getValue.
     */
    public void setFilmStripCacheStrategy(StreamFilmStrip.CacheStrategyType cacheStrategyType) {
        filmStripCacheStrategy = cacheStrategyType;
    }

    public void setFilmStripHttpProtocols(List<Protocol> withValue) {
        filmStripHttpProtocols = withValue;
    }

    public void setFilmStripSpec(FilmStripSpec spec) {
        filmStripSpec = spec;
    }

    public void setGoogleAdvertisingId(String id) {
        googleAdvertisingId = id;
    }

    public void setIABUSPrivacyString(String id) {
        iabUSPrivacyString = id;
    }


    public void setIncludeAdditionalFields(boolean include) {
        includeAdditionalFields = include;
    }

    public void setIsDebugMode(boolean debug) {
        isDebugMode = debug;
    }

    public void setIsMvpdAuthenticated(boolean authenticated) {
        isMvpdAuthenticated = authenticated;
    }

    public void setIsNielsenDarTagEnabled(boolean enabled) {
        isNielsenDarTagEnabled = enabled;
    }

    public void setIsProfileAuthenticated(boolean authenticated) {
        isProfileAuthenticated = authenticated;
    }

    public void setIsYoSpaceCompatible(boolean yoSpace) {
        isYoSpaceCompatible = yoSpace;
    }

    public void setJwtAccessToken(String token) {
        // Same prefix rule as the builder, but null is accepted and stored as null.
        if ((token != null) && !token.startsWith("Bearer "))
            jwtAccessToken = String.format("Bearer %s", token);
        else
            jwtAccessToken = token;
    }

    /**
     * Unlike the builder, this setter accepts negative values.
     */
    public void setJwtAccessTokenExpiration(long ms) {
        jwtAccessTokenExpiration = ms;
    }

    public void setLatitude(Double withValue) {
        latitude = withValue;
    }

    public void setLiveAssetInfoUrl(String url) {
        // Unlike the builder, the url is stored exactly as given, with no placeholders removed.
        liveAssetInfoUrl = url;
    }

    public void setLoaderInterceptor(Interceptor interceptor) throws IllegalArgumentException {
        // Keeps the rule that loaderInterceptor is never null after construction.
        if (interceptor == null) throw new IllegalArgumentException("loaderInterceptor argument cannot be NULL");
        loaderInterceptor = interceptor;
    }

    public void setLongitude(Double withValue) {
        longitude = withValue;
    }

    public void setMaxColorSpace(MaxColorSpace space) {
        maxColorSpace = space;
    }

    public void setMaxResolution(MaxResolution resolution) {
        maxResolution = resolution;
    }

    public void setMvpdDisplayName(String name) {
        mvpdDisplayName = name;
    }

    public void setMvpdHash(String hash) {
        mvpdHash = hash;
    }

    public void setMvpdId(String id) {
        mvpdId = id;
    }

    public void setNetworkEntitlementList(List<String> withValue) {
        this.networkEntitlementList = withValue;
    }

    public void setNetworkLogoUrl(String logoUrl) {
        networkLogoUrl = logoUrl;
    }

    public void setNielsenAppId(String id) {
        nielsenAppId = id;
    }

    public void setNielsenOptOut(boolean optOut) {
        nielsenOptOut = optOut;
    }

    public void setOsName(String name) {
        osName = name;
    }

    public void setOsVersion(String version) {
        osVersion = version;
    }

    /**
     * Setting null here makes writeToParcel throw when it calls getValue.
     */
    public void setPingVersion(LiveAds.PingVersion version) {
        pingVersion = version;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    public void setProfileId(String id) {
        profileId = id;
    }

    public void setPsuCustomParams(Map<String,String> withMap ) {
        psuCustomParams = withMap;
    }

    /**
     * Applies the same range check as the builder.
     */
    public void setReadTimeOutMs(int ms) throws IllegalArgumentException {
        if (ms < 0 || ms > Integer.MAX_VALUE)
            throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        readTimeOutMs = ms;
    }

    public void setRequestHeaders(HashMap<String, String> headers) {
        requestHeaders = headers;
    }

    public void setUpstreamUserID(String upstreamUserID) {
        this.upstreamUserID = upstreamUserID;
    }

    public void setUseLegacyApiRequests(boolean useLegacy) {
        useLegacyApiRequests = useLegacy;
    }
    //endregion
}
