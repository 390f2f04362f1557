/*
 * Turns the Applet Server's JSON text into one AppletConfig by splitting the top-level object into
 * uiInfo, adInfo, drmInfo and extensionsInfo sections and handing each to its own private parser.
 * Every section parser writes into the single appletConfig field, and a field is overwritten only
 * when its key is present, so anything missing keeps the default AppletConfig starts with.
 * Malformed text is logged and the same config object is still returned, possibly with all
 * defaults. Calling parse again on the same instance writes into and returns that same object, so
 * values from an earlier response survive wherever a later one lacks the key.
 */
package tv.belsario.config.api.applet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;

/**
 * Parses the Response sent by Applet Server
 */
public class AppletResponseParser {

    private static final String LOG_TAG = "AppletResponseParser";

    private static final String AD_INFO = "adInfo";

    private static final String APPLET_NAME = "appletName";

    private static final String SPLASH_SCREEN_URL = "splashScreenURL";

    private static final String PRIMARY_COLOR = "primaryColor";

    private static final String SECONDARY_COLOR = "secondaryColor";

    private static final String TERTIARY_COLOR = "tertiaryColor";

    private static final String UI_INFO = "uiInfo";

    private static final String DRM_INFO = "drmInfo";

    private static final String EXTENSIONS_INFO = "extensionsInfo";

    private static final String EXTENSIONS_ORDER = "extensionsOrder";

    private static final String EXTENSION_TYPE = "type";

    private static final String EXTENSION_ORDER = "order";

    private static final String EXTENSION_CONFIG = "config";

    private static final String EXTENSION_CONFIG_IMAGE_URL = "imageUrl";

    private static final String AD_TAG_URL = "adTagURL";

    private static final String AD_TAG_URL_TYPE = "adTagURLType";

    private static final String AD_SYSTEM_TYPE = "adSystemType";

    private static final String PRE_ROLL_AD_COUNT = "prerollAdCount";

    private static final String MID_ROLL_AD_COUNT = "midrollAdCount";

    private static final String POST_ROLL_AD_COUNT = "postrollAdCount";

    /**
     * Created once per parser and shared by every parse call; callers all receive this one
     * instance.
     */
    private final AppletConfig appletConfig = new AppletConfig();

    /**
     * Parses the JSON data obtained as response from the Applet Server and returns the appletConfig
     *
     * @param responseContent JSON data obtained as a response from Applet Server
     * @return Parsed applet config in a class format
     */
    public AppletConfig parse(String responseContent) {
        try {
            // The section parsers use only has and opt* lookups, which return null or defaults
            // instead of throwing, so a JSONException here comes from this constructor rejecting
            // text that is not a JSON object.
            JSONObject responseJSONObject = new JSONObject(responseContent);
            parse(responseJSONObject);
        } catch (JSONException e) {
            // After a failure the config still holds whatever values it had before, so this log is
            // the only sign that the response was unreadable.
            Logger.e(LOG_TAG, "Error parsing applet config: " + e.getLocalizedMessage());
        }
        return appletConfig;
    }

    /**
     * Each optJSONObject gives null when a section is absent or not an object, and every section
     * parser then leaves the config unchanged.
     */
    private void parse(JSONObject appletInfoJSONObject) {
        JSONObject uiInfoJSONObject = appletInfoJSONObject.optJSONObject(UI_INFO);
        parseUiInfo(uiInfoJSONObject);

        JSONObject adInfoJSONObject = appletInfoJSONObject.optJSONObject(AD_INFO);
        parseAdInfo(adInfoJSONObject);

        JSONObject drmInfoJSONObject = appletInfoJSONObject.optJSONObject(DRM_INFO);
        parseDRMInfo(drmInfoJSONObject);

        JSONObject extensionsInfoJSONObject = appletInfoJSONObject.optJSONObject(EXTENSIONS_INFO);
        parseExtensionsInfo(extensionsInfoJSONObject);
    }

    private void parseAdInfo(JSONObject adInfoJSONObject) {
        if (adInfoJSONObject != null) {
            if (adInfoJSONObject.has(AD_TAG_URL)) {
                appletConfig.setAdTagURL(adInfoJSONObject.optString(AD_TAG_URL));
            }
            if (adInfoJSONObject.has(AD_TAG_URL_TYPE)) {
                appletConfig.setAdTagURLType(adInfoJSONObject.optString(AD_TAG_URL_TYPE));
            }
            if (adInfoJSONObject.has(AD_SYSTEM_TYPE)) {
                appletConfig.setAdSystemType(adInfoJSONObject.optString(AD_SYSTEM_TYPE));
            }
            if (adInfoJSONObject.has(PRE_ROLL_AD_COUNT)) {
                // optInt stores 0 when the value is present but can't be read as a number,
                // replacing any earlier count.
                appletConfig.setPreRollAdCount(adInfoJSONObject.optInt(PRE_ROLL_AD_COUNT));
            }
            if (adInfoJSONObject.has(MID_ROLL_AD_COUNT)) {
                appletConfig.setMidRollAdCount(adInfoJSONObject.optInt(MID_ROLL_AD_COUNT));
            }
            if (adInfoJSONObject.has(POST_ROLL_AD_COUNT)) {
                appletConfig.setPostRollAdCount(adInfoJSONObject.optInt(POST_ROLL_AD_COUNT));
            }
        }
    }

    private void parseDRMInfo(JSONObject drmInfoJSONObject) {
        // Currently a no-operation
    }

    /**
     * Always returns an AppletExtension, left at its defaults when the element is null, so a
     * non-object entry in the array still takes a slot in the result.
     */
    private AppletExtension parseExtension(JSONObject extensionJSONObject) {

        AppletExtension appletExtension = new AppletExtension();

        if (extensionJSONObject != null) {
            if (extensionJSONObject.has(EXTENSION_TYPE)) {
                appletExtension.setType(extensionJSONObject.optString(EXTENSION_TYPE));
            }
            if (extensionJSONObject.has(EXTENSION_ORDER)) {
                appletExtension.setOrder(extensionJSONObject.optInt(EXTENSION_ORDER));
            }
            if (extensionJSONObject.has(EXTENSION_CONFIG)) {
                JSONObject configObject = extensionJSONObject.optJSONObject(EXTENSION_CONFIG);
                // A "config" key holding something other than an object is skipped, leaving the
                // extension's config as AppletExtension sets it.
                if (configObject != null) {
                    appletExtension.setConfig(parseExtensionConfig(configObject));
                }
            }
        }

        return appletExtension;
    }

    private AppletExtension.Config parseExtensionConfig(JSONObject configObject) {

        AppletExtension.Config appletExtensionConfig = new AppletExtension.Config();

        if (configObject.has(EXTENSION_CONFIG_IMAGE_URL)) {
            appletExtensionConfig.setImageUrl(configObject.optString(EXTENSION_CONFIG_IMAGE_URL));
        }

        return appletExtensionConfig;
    }

    private void parseExtensionsInfo(JSONObject extensionsInfoJSONObject) {

        if (extensionsInfoJSONObject != null) {

            // Extensions end up in this array's own order; each entry's "order" value is stored on
            // its extension but nothing here sorts by it.
            JSONArray extensionsJSONArray = extensionsInfoJSONObject.optJSONArray(EXTENSIONS_ORDER);

            if (extensionsJSONArray != null) {

                ArrayList<AppletExtension> appletExtensions = new ArrayList<AppletExtension>();

                for (int i = 0; i < extensionsJSONArray.length(); i++) {
                    JSONObject extensionJSONObject = extensionsJSONArray.optJSONObject(i);
                    // Example: [{"type":"banner","order":2}, 7] gives two extensions, the second
                    // all defaults because optJSONObject(1) is null for the number 7.
                    appletExtensions.add(parseExtension(extensionJSONObject));
                }

                // Only reached when the array exists, so a missing or non-array extensionsOrder
                // keeps the current extensions (an empty array on a fresh config), while an empty
                // array replaces them with an empty one.
                appletConfig.setAppletExtensions(toArray(appletExtensions));
            }
        }
    }

    private void parseUiInfo(JSONObject uiInfoJSONObject) {
        if (uiInfoJSONObject != null) {
            if (uiInfoJSONObject.has(APPLET_NAME)) {
                appletConfig.setAppletName(uiInfoJSONObject.optString(APPLET_NAME));
            }
            if (uiInfoJSONObject.has(SPLASH_SCREEN_URL)) {
                appletConfig.setSplashScreenURL(uiInfoJSONObject.optString(SPLASH_SCREEN_URL));
            }
            if (uiInfoJSONObject.has(PRIMARY_COLOR)) {
                appletConfig.setPrimaryColor(uiInfoJSONObject.optString(PRIMARY_COLOR));
            }
            if (uiInfoJSONObject.has(SECONDARY_COLOR)) {
                appletConfig.setSecondaryColor(uiInfoJSONObject.optString(SECONDARY_COLOR));
            }
            if (uiInfoJSONObject.has(TERTIARY_COLOR)) {
                appletConfig.setTertiaryColor(uiInfoJSONObject.optString(TERTIARY_COLOR));
            }
        }
    }

    /**
     * Builds a correctly sized typed array from the list; if the conversion throws, the error is
     * logged and an empty array is returned instead.
     */
    private AppletExtension[] toArray(ArrayList<AppletExtension> appletExtensionArrayList) {
        AppletExtension[] appletExtensions = new AppletExtension[0];
        try {
            appletExtensions = appletExtensionArrayList.toArray(new AppletExtension[appletExtensionArrayList.size()]);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error converting applet extensions: " + e.getLocalizedMessage());
        }
        return appletExtensions;
    }

}
