/*
 * Static helpers used by the player's API loaders, with no shared state. They hold the error and
 * warning message strings that loaders throw or log, and read a raw resource as UTF-8 text and
 * parse it with Gson into StreamNielsenNetwork entries. They also check URL syntax, strip VPAID
 * ads from a pre-play response, append custom query parameters to a URL, and build request headers
 * that include a capabilities header. getRawResource serves only loadNielsenNetworkIds; every
 * other method works on its arguments alone.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.models.PrePlayResponse;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Ad;
import com.valroto.android.video.player.epg.delta.Ads;
import com.valroto.android.video.player.epg.delta.Break;
import com.valroto.android.video.player.epg.delta.NielsenNetwork;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

@Instrumented
public class LoaderUtils {

    /**
     * The ILLEGAL_ARGUMENT_EXCEPTION_PING_* messages are thrown by UpLynkLiveAdMetadataLoader when
     * it validates its inputs.
     */
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_FILM_STRIP_URL = "Film Strip url cannot be null.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_LOADER = "Media Loader argument cannot be null.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_BASE_API_URL = "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_PLAYBACK_LOADER = "PLayback Loader argument cannot be null.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_APP_ID = "Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_MVPD_ID = "Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN = "Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.";
    public static final String ILLEGAL_ARGUMENT_WARNING_API_KEY = "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.";
    public static final String ILLEGAL_ARGUMENT_WARNING_LIVE_ASSET_INFO_URL = "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.";
    public static final String ILLEGAL_ARGUMENT_WARNING_LATITUDE = "Client Configuration latitude argument was not provided.";
    public static final String ILLEGAL_ARGUMENT_WARNING_LONGITUDE = "Client Configuration longitude argument was not provided.";
    public static final String ILLEGAL_ARGUMENT_WARNING_NETWORK_LOGO_URL = "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not be displayed.";
    public static final String ILLEGAL_ARGUMENT_WARNING_AFFILIATE_LOGO_URL = "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will not be displayed.";
    public static final String ILLEGAL_ARGUMENT_WARNING_JWT_ACCESS_TOKEN = "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was provided.  API calls will not be invoked unless it is set.";
    public static final String ILLEGAL_ARGUMENT_WARNING_UPSTREAM_USER_ID = "Client Configuration Upstream User ID was not provided in configuration.  Concurrency Monitoring will be skipped until it is set.";
    public static final String WARNING_CONCURRENCY_MONITORING_NOT_REQUIRED = "Media does not require authentication.  Skipping concurrency heartbeat monitoring.";
    public static final String WARNING_PROFILE_CLIENT_CONFIGURATION = "Profile Client Configuration is null.";
    public static final String WARNING_CLIENT_CONFIGURATION = "Client Configuration is null.";
    public static final String WARNING_AUTH_CLIENT_CONFIGURATION = "Auth Client Configuration is null.";
    public static final String WARNING_PROFILE_API = "Failed to instantiate Sample SDK Profile Api.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_INVALID_MEDIA_TYPE = "Invalid mediaType argument.  Method only valid for Live or VOD media requests.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_TYPE_VERIFY_VOD = "Verify that you are requesting a Media that is of type Video On Demand.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE = "upLynk Ping zone prefix (prefix) cannot be null.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION = "upLynk Ping session id (sid) cannot be null.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME = "upLynk Ping playerTime must be a positive value.";
    public static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION = "Client Configuration pingVersion argument cannot be null.";

    /**
     * The buffer is sized from available() and filled with a single read call. An empty resource
     * makes the read return 0 or -1, so the method returns null instead of an empty string.
     */
    private static String getRawResource(Context context, int rawResourceId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(rawResourceId);
        byte[] buffer = new byte[inputStream.available()];
        int charCount = inputStream.read(buffer);
        inputStream.close();

        if (charCount > 0) {
            return new String(buffer, StandardCharsets.UTF_8.name());
        }

        return null;
    }

    /**
     * Field names are matched in lower case with underscores, so a field named fooBar reads the
     * JSON key foo_bar. If the resource is empty, getRawResource returns null and Gson parses null
     * to null, so the result is an empty list rather than an exception.
     */
    public static List<StreamNielsenNetwork> loadNielsenNetworkIds(Context context, int rawResourceId) throws IOException {
        String networksJSON = getRawResource(context, rawResourceId);

        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NielsenNetwork objects instead of generic maps.
        Type listType = new TypeToken<List<NielsenNetwork>>() {}.getType();
        ArrayList<NielsenNetwork> nielsenNetworks = GsonInstrumentation.fromJson(gson, networksJSON, listType);
        List<StreamNielsenNetwork> networksList = new ArrayList<>();

        if (nielsenNetworks != null) {
            for (NielsenNetwork nn : nielsenNetworks) {
                networksList.add(nn.toStreamNielsenNetwork());
            }
        }

        return networksList;
    }

    public static boolean isValidUrl(String url) {
        try {
            URL u = new URL(url);
            u.toURI();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Changes the response in place and returns the same instance. A null response, missing ads,
     * or missing or empty breaks comes back unchanged. For example, a break holding a 15-second
     * VPAID ad and a 30-second other ad keeps one ad and gets a duration of 30.0.
     */
    public static PrePlayResponse filterVpaidAds(PrePlayResponse prePlayResponse) {
        if (prePlayResponse != null && prePlayResponse.ads != null && prePlayResponse.ads.breaks != null && !prePlayResponse.ads.breaks.isEmpty()) {
            for (Break currentBreak : prePlayResponse.ads.breaks) {
                // The duration is rebuilt below as the sum of the ads that are kept.
                currentBreak.duration = 0.0;
                List<Ad> filteredAds = new ArrayList<>();
                for (Ad ad : currentBreak.ads) {
                    String apiFramework = ad.apiFramework;
                    // don't include ads that aren't supported
                    if (!(apiFramework != null && apiFramework.equalsIgnoreCase("vpaid"))) {
                        // An ad with a null apiFramework is kept. "VPAID" in any letter case is
                        // dropped.
                        filteredAds.add(ad);
                        currentBreak.duration += ad.duration;
                    }
                }
                // If every ad in a break was VPAID, the break is left with an empty list and a
                // duration of 0.0.
                currentBreak.ads = filteredAds;
            }
        }
        return prePlayResponse;
    }

    public static String appendCustomUrlParams(String baseUrl, ClientConfiguration clientConfiguration) {
        String trimmedUrl = baseUrl.trim();
        if (TextUtils.isEmpty(trimmedUrl)) {
            throw new IllegalArgumentException("URL cannot be empty!");
        }
        StringBuilder urlBuilder = new StringBuilder(baseUrl);

        // Add custom params if present
        if (!(clientConfiguration.getPsuCustomParams() == null || clientConfiguration.getPsuCustomParams().isEmpty())) {
            // check if query parameter is in the url already
            if (urlBuilder.lastIndexOf("?") <= 0) {
                // lastIndexOf returns -1 when there is no "?", so one is added. If every entry is
                // later skipped, the URL ends with a bare "?".
                urlBuilder.append("?");
            }
            for (final Map.Entry<String, String> entry : clientConfiguration.getPsuCustomParams().entrySet()) {
                if (entry.getKey() != null && !entry.getKey().isEmpty() && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    // Keys and values are percent-encoded, so characters such as space or "#"
                    // are escaped.
                    String key = Uri.encode(entry.getKey());
                    String value = Uri.encode(entry.getValue());
                    urlBuilder.append("&").append(key).append("=").append(value);
                }
            }
        }
        return urlBuilder.toString();
    }

    /**
     * The configured request headers are copied first, so an X-Dcg-Capabilities header built here
     * replaces one with the same key from the configuration. If no capability is set, any
     * configured value for that key stays. For example, YoSpace enabled, HDR and RES_1080P give
     * "fastSDKSupport=yospace;maxColorSpace=HDR;maxRes=1080p".
     */
    public static HashMap<String, String> buildCapabilityHeaders(ClientConfiguration config) {
        HashMap<String, String> httpHeaders = new HashMap<>();
        ArrayList<String> capabilityStrings = new ArrayList<>();
        if (config.getRequestHeaders() != null) {
            httpHeaders.putAll(config.getRequestHeaders());
        }
        if (config.getIsYoSpaceCompatible()) {
            capabilityStrings.add("fastSDKSupport=yospace");
        }
        if (config.getMaxColorSpace() != null) {
            String colorSpaceResolution = "maxColorSpace=";
            switch (config.getMaxColorSpace()) {
                case HDR:
                    colorSpaceResolution += "HDR";
                    break;
                case SDR:
                    colorSpaceResolution += "SDR";
                    break;
            }
            capabilityStrings.add(colorSpaceResolution);
        }
        if (config.getMaxResolution() != null) {
            String maxResolutionString = "maxRes=";
            String resolution;
            switch (config.getMaxResolution()) {
                case RES_UHD_HDR:
                    resolution = "UHD/HDR";
                    maxResolutionString += resolution;
                    break;
                case RES_UHD_SDR:
                    resolution = "UHD/SDR";
                    maxResolutionString += resolution;
                    break;
                case RES_720P:
                    resolution = "720p";
                    maxResolutionString += resolution;
                    break;
                case RES_1080P:
                    resolution = "1080p";
                    maxResolutionString += resolution;
                    break;
            }
            capabilityStrings.add(maxResolutionString);
        }
        if (!capabilityStrings.isEmpty()) {
            // Parts are joined with ";" in a fixed order: YoSpace, then color space, then
            // resolution.
            httpHeaders.put("X-Dcg-Capabilities", TextUtils.join(";", capabilityStrings));
        }
        return httpHeaders;
    }
}
