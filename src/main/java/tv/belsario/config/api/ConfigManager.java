/*
 * Process-wide entry point that starts the config fetch, records whether the SDK is usable, and
 * serves config values from a ConfigDB once it is. Callers obtain the shared instance with
 * getInstance, call an init variant (which stores app id and context in the ConfigDB and starts
 * fetchConfigInfo), then read values through getters. Most getters throw ConfigDBException or
 * return defaults until sdkMode is ACTIVE and no fetch is in progress. Fetch and IPv4 lookups
 * collect waiting callbacks in lists guarded by the class lock, so concurrent requests share one
 * network call and are all notified when it ends.
 */
package tv.belsario.config.api;

import android.content.Context;


import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

import tv.belsario.config.api.applet.AppletConfig;
import tv.belsario.config.api.ui.UIConfig;
import tv.belsario.config.controller.ConfigDB;
import tv.belsario.config.controller.ConfigFetcher;
import tv.belsario.config.controller.IDUtils;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.NetworkUtils;
import tv.belsario.utils.UtilsManager;
import tv.belsario.utils.BelsarioError;

/**
 * Manages the config APIs for Belsario SDK. This fetches and stores the config
 * data for later use.
 *
 */
public class ConfigManager {

    private static final String LOG_TAG = ConfigManager.class.getSimpleName();

    //Singleton instance
    private static ConfigManager configManager;
    /**
     * Injected for getInternalIPV4Address; when null a fresh NetworkUtils is created per call.
     */
    private NetworkUtils mNetworkUtils;
    /**
     * Callbacks waiting on the current config fetch; emptied after every success or failure
     * notification.
     */
    private CopyOnWriteArrayList<ICommandCallback<SDKMode>> configCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Callbacks waiting on the current external IPv4 lookup, drained the same way as
     * configCallbacks.
     */
    private CopyOnWriteArrayList<ICommandCallback<SDKMode>> ipV4Callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set only after a successful fetch; reset on failure so a later init can retry.
     */
    private boolean isInitialised = false;
    /**
     * True from the start of a fetch until its result arrives. While set, isActiveMode and the IP
     * getters refuse to answer.
     */
    private boolean isInitialising = false;
    private boolean isFetchingIP = false;
    /**
     * Volatile so threads reading getSdkMode see updates made from fetch callbacks; changed to
     * ACTIVE on a successful service fetch or setConfig.
     */
    private volatile SDKMode sdkMode = SDKMode.INACTIVE;
    public boolean mChannelDemo;
    public boolean mConfigDemo;

    private volatile ConfigMode configMode;

    /**
     * Config database holding the app id, context and fetched config data
     */
    private ConfigDB configDB = null;

    private ConfigManager() {
    }
    /**
     * Assigns the static singleton field, not an instance field, so this replaces what getInstance
     * returns for all callers.
     */
    public ConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }
    /**
     * Lets callers supply their own NetworkUtils and ConfigDB; init reuses a non-null configDB
     * instead of creating one.
     */
    public ConfigManager(NetworkUtils networkUtils, ConfigDB configDB) {
        this.mNetworkUtils = networkUtils;
        this.configDB = configDB;
    }

    public void init(Context aContext, String aAppID, ICommandCallback<SDKMode> callback) {
        init(aContext, aAppID, false, false, callback);
    }
    public void initWithoutFetch(Context aContext, String aAppID, boolean configDemo, boolean channelDemo) {
        initWithoutFetch(aContext, aAppID, configDemo, channelDemo, URLMode.PRODUCTION);
    }
    /**
     * Reads isInitialised and calls fetchConfigInfo on the static singleton, so getInstance or the
     * copy constructor must have set it first. When already initialised the callback fires at once
     * with the current sdkMode and nothing is fetched.
     */
    public void init(Context aContext, String aAppID, boolean configDemo, boolean channelDemo, ICommandCallback<SDKMode> callback) {
        Logger.d(LOG_TAG, "Initializing Config Manager");
        if (configManager.isInitialised) {
            if (callback != null)
                callback.onSuccess(sdkMode);
        } else {
            UtilsManager.init(aContext);
            // Set appId and context in configDB
            if (configDB == null) {
                configDB = new ConfigDB();
            }
            configDB.setAppId(aAppID);
            configDB.setContext(aContext);
            this.mChannelDemo = channelDemo;
            this.mConfigDemo = configDemo;
            configManager.fetchConfigInfo(callback);
        }
    }

    /**
     * Stores app id, context and demo flags but starts no fetch, so isInitialised stays false and
     * sdkMode stays INACTIVE until setConfig or a later fetch. The URL mode is written to
     * ConfigFetcher even when already initialised.
     */
    public void initWithoutFetch(Context aContext, String aAppID, boolean configDemo, boolean channelDemo, URLMode aURLMode) {
        Logger.v(LOG_TAG, "Initializing config manager in mode = " + aURLMode.toString());
        ConfigFetcher.urlMode = aURLMode;
        if (!configManager.isInitialised) {
            UtilsManager.init(aContext);
            // Set appId and context in configDB
            if (configDB == null) {
                configDB = new ConfigDB();
            }
            configDB.setAppId(aAppID);
            configDB.setContext(aContext);
            this.mChannelDemo = channelDemo;
            this.mConfigDemo = configDemo;
        }
    }
    /**
     * The URL mode is static on ConfigFetcher, so it applies to every later fetch, not only this
     * one.
     */
    public void init(Context aContext, String aAppID, boolean configDemo, boolean channelDemo, ICommandCallback<SDKMode> callback, URLMode urlMode) {
        Logger.d(LOG_TAG, "Initializing Config Manager in URLMOde " + urlMode);
        ConfigFetcher.urlMode = urlMode;
        init(aContext, aAppID, configDemo, channelDemo, callback);
    }

    /**
     * Strips everything from the first dot onward, e.g. "myapp.2.1" becomes "myapp". An id with no
     * dot is returned unchanged, and a missing ConfigDB yields "".
     */
    private String getAppIDWithoutVersionSuffix() {
        String appID;
        if (configDB != null) {
            appID = configDB.getAppId();
        } else {
            appID = "";
        }
        try {
            appID = appID.replaceAll("\\..*$", "");
        } catch (PatternSyntaxException e) {
            Logger.e(LOG_TAG, "Error returning appID without version suffix: " + e.getLocalizedMessage());
        }
        return appID;
    }

    /**
     * Double-checked locking on the class object; the same lock guards the fetch state below.
     */
    public static ConfigManager getInstance() {
        if (configManager == null) {
            synchronized (ConfigManager.class) {
                if (configManager == null) {
                    configManager = new ConfigManager();
                }
            }
        }
        return configManager;
    }


    /**
     * sdkMode must already be set before this runs, because each queued callback receives its
     * current value.
     */
    private void onConfigFetchSuccess() {
        Logger.v(LOG_TAG, "In onConfigFetchSuccess");
        isInitialised = true;
        isInitialising = false;

        for (ICommandCallback<SDKMode> cb : configCallbacks) {
            cb.onSuccess(sdkMode);
        }
        configCallbacks.clear();
    }

    private void prettyPrint(String aExtraMessage) {
        Logger.d(LOG_TAG, "----------------------------------------------------");
        Logger.d(LOG_TAG, aExtraMessage);
        Logger.d(LOG_TAG, "Config API Mode : " + configMode);
        Logger.i(LOG_TAG, "SDK Mode : " + sdkMode);
        Logger.v(LOG_TAG, "Config DB : " + new ConfigDB());
        Logger.d(LOG_TAG, "----------------------------------------------------");
    }

    /**
     * Removes the current instance of config manager.
     */
    public static void removeInstance() {
        configManager = null;
    }

    public void addConfigFetchCallback(ICommandCallback<SDKMode> callback) {
        // Unlike fetchConfigInfo, this skips a callback already queued, so one callback registered
        // twice here is notified once.
        configCallbacks.addIfAbsent(callback);
    }

    /**
     * Starts fetching the config info; in config demo mode the fetch completes immediately.
     *
     * @param aCallback - callback from the caller
     */
    public void fetchConfigInfo(ICommandCallback<SDKMode> aCallback) {

        Logger.v(LOG_TAG, "In fetchConfigInfo");
        // Queueing the callback and testing isInitialising under one lock means a caller arriving
        // mid-fetch joins the wait list instead of starting a second request.
        synchronized (ConfigManager.class) {
            if (aCallback != null) {
                configCallbacks.add(aCallback);
            }
            if (!isInitialising) {
                isInitialising = true;
                // In config demo mode, ConfigFetcher.fetch() is called without a callback and
                // success is reported immediately. sdkMode and configMode are not changed here, so
                // callbacks get whatever sdkMode already holds (INACTIVE on a fresh instance).
                if (mConfigDemo) {
                    Logger.v(LOG_TAG, "Sending cdemo config");
                    ConfigFetcher.fetch();
                    onConfigFetchSuccess();
                    return;
                }
                // Send the request for currentConfig
                ConfigFetcher.fetch(new ICommandCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean anObject) {
                        // Mode is set before notifying so callbacks and isActiveMode already see
                        // ACTIVE.
                        configMode = ConfigMode.CONFIG_SERVICE_MODE;
                        sdkMode = SDKMode.ACTIVE;
                        prettyPrint("Finished fetching config data from config service");
                        // Call intialization callbacks
                        onConfigFetchSuccess();
                    }

                    @Override
                    public void onFailure(BelsarioError errorObject) {
                        // Clearing both flags lets the next fetchConfigInfo call start a new
                        // request rather than wait on this failed one.
                        isInitialised = false;
                        isInitialising = false;
                        configMode = ConfigMode.NO_CONFIG_MODE;
                        sdkMode = SDKMode.INACTIVE;
                        for (ICommandCallback<SDKMode> cb : configCallbacks) {
                            cb.onFailure(errorObject);

                        }
                        configCallbacks.clear();
                        prettyPrint("Failed fetching config data from config service");
                    }
                });
            }

        }
    }

    /**
     * Only the first caller while no lookup is running starts a request; later callers are queued
     * and notified with the same result. The callbacks receive sdkMode, not the address, which is
     * read afterwards via getExternalIPV4Address.
     */
    public void fetchExternalIPV4Address(ICommandCallback<SDKMode> aCallback) {
        synchronized (ConfigManager.class) {

            //if already fetching then store the callback
            if (isFetchingIP) {
                if (aCallback != null) {
                    ipV4Callbacks.add(aCallback);
                }
            } else {
                isFetchingIP = true;
                if (aCallback != null) {
                    ipV4Callbacks.add(aCallback);
                }

                // fetch ipV4 address
                ConfigFetcher.fetchExternalIPV4Address(new ICommandCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean anObject) {

                        isFetchingIP = false;

                        // Call ipV4 callbacks
                        for (ICommandCallback<SDKMode> cb : ipV4Callbacks) {
                            cb.onSuccess(sdkMode);
                        }
                        ipV4Callbacks.clear();
                    }

                    @Override
                    public void onFailure(BelsarioError errorObject) {

                        isFetchingIP = false;

                        // Call ipV4 callbacks
                        for (ICommandCallback<SDKMode> cb : ipV4Callbacks) {
                            cb.onFailure(errorObject);

                        }
                        ipV4Callbacks.clear();
                    }
                });
            }
        }
    }

    /**
     * Fires a lookup whose result is only logged; the stored value, if any, is read via
     * getIPv6Address.
     */
    public void fetchIPv6Address() {
        Logger.v(LOG_TAG, "In Fetch IPv6 Address");
        synchronized (ConfigManager.class) {

            // fetch ipV6 address and log the result
            ConfigFetcher.fetchIPv6Address(new ICommandCallback<String>() {
                @Override
                public void onSuccess(String anObject) {

                    if (anObject != null) {
                        Logger.v(LOG_TAG, "Fetching IPv6 address successful, IPv6 = " + anObject);
                    }
                }

                @Override
                public void onFailure(BelsarioError errorObject) {
                    if (errorObject != null) {
                        Logger.v(LOG_TAG, "Fetching IPv6 Address failed with error = " + errorObject.getError());
                    } else {
                        Logger.v(LOG_TAG, "Fetching IPv6 Address failed with error");
                    }

                }
            });
        }

    }

    /**
     * Like the other config getters guarded by isActiveMode, this throws ConfigDBException while
     * INACTIVE or mid-fetch instead of returning partial data.
     */
    public Set<String> getAllowedDeviceSet() throws ConfigDBException {
        if (!isActiveMode()) {
            Logger.v(LOG_TAG, "getAllowedDeviceSet failed");
            throw new ConfigDBException();
        }
        return configDB.getAllowedDeviceSet();
    }

    public String getAppID() {
        return getAppIDWithoutVersionSuffix();
    }

    /**
     * Not gated on mode; throws NullPointerException if no ConfigDB is set, and returns null while
     * initAppletFetch is still running.
     */
    public AppletConfig getAppletConfig() {
        return configDB.getAppletConfig();
    }

    public ChannelConfig getChannelConfig() throws ConfigDBException {
        if (!isActiveMode()) {
            Logger.v(LOG_TAG, "getChannelConfig failed");
            throw new ConfigDBException();
        }
        return configDB.getChannelKeys();
    }

    public String getChannelIDWithMD5Hash(String aChannelId, String aDeviceId, String aSalt) {
        return IDUtils.getChannelIDWithMD5Hash(aChannelId, aDeviceId, aSalt);
    }

    public ConfigMode getConfigMode() {
        return configMode;
    }

    public Context getContext() {
        if (configDB != null) {
            return configDB.getContext();
        } else {
            return null;
        }
    }

    public String getDeviceID() {
        return IDUtils.getMyDeviceID();
    }

    public String getDeviceType() {
        return IDUtils.getMyDeviceType();
    }

    /**
     * Checks only isInitialising, not sdkMode, so it can answer while the SDK is INACTIVE.
     */
    public String getExternalIPV4Address() throws ConfigDBException {
        if (isInitialising)
            throw new ConfigDBException();
        return configDB.getExternalIPV4Address();
    }

    public boolean getFeatureBooleanConfig(String aFeatureKey) {
        return configDB.getFeatureBooleanConfig(aFeatureKey);
    }

    /**
     * Returns aDefaultVal when no ConfigDB exists, e.g. after resetConfig.
     */
    public int getFeatureIntegerConfig(String aFeatureKey, int aDefaultVal) {
        if (configDB != null) {
            return configDB.getFeatureIntegerConfig(aFeatureKey, aDefaultVal);
        } else {
            return aDefaultVal;
        }
    }

    public JSONObject getFeatureJSONObjectConfig(String aFeatureKey, JSONObject aDefaultVal) {
        if (configDB != null) {
            return configDB.getFeatureJSONObjectConfig(aFeatureKey, aDefaultVal);
        } else {
            return aDefaultVal;
        }
    }

    public String getIPv6Address() throws ConfigDBException {
        if (isInitialising)
            throw new ConfigDBException();
        // A missing address is returned as "" so callers need no null check.
        String ipv6Address = configDB.getIPv6Address();
        return (ipv6Address != null) ? ipv6Address : "";
    }

    public String getInternalIPV4Address() {
        NetworkUtils networkUtils = (mNetworkUtils != null) ? mNetworkUtils : new NetworkUtils();
        return networkUtils.getIPV4Address();
    }

    /**
     * Always returns a JSONObject: an empty one when not active or when the database holds no full
     * config.
     */
    public JSONObject getJson() {
        if (!isActiveMode()) {
            return new JSONObject();
        }
        JSONObject jsonObject = configDB.getFullConfig();
        if (jsonObject != null) {
            return jsonObject;
        }
        return new JSONObject();
    }

    public MetricsConfig getMetricsConfig() throws ConfigDBException {
        if (!isActiveMode()) {
            Logger.v(LOG_TAG, "GetMetricsConfig failed");
            throw new ConfigDBException();
        }
        return new MetricsConfig(configDB.getMetricsParams());
    }

    public ScreenDeviceConfig getScreenDeviceConfig(String aDeviceID) throws ConfigDBException {
        if (!isActiveMode()) {
            Logger.v(LOG_TAG, "ScreenDeviceConfig failed");
            throw new ConfigDBException();
        }
        return configDB.getScreenDeviceConfig(aDeviceID);
    }

    public SDKMode getSdkMode() {
        return sdkMode;
    }

    public String getSessionID() {
        return IDUtils.getSessionID();
    }

    /**
     * Guarded by the instance configDB but reads the static ConfigDB accessor.
     */
    public SyncChannelConfig getSyncChannelConfig() {
        if (configDB != null) {
            return ConfigDB.getSyncChannelConfig();
        } else {
            return null;
        }
    }

    public SystemConfig getSystemConfig() throws ConfigDBException {
        if (!isActiveMode()) {
            Logger.v(LOG_TAG, "GetSystemConfig failed");
            throw new ConfigDBException();
        }
        return configDB.getSystemConfig();
    }

    public UIConfig getUIConfig() throws ConfigDBException {
        if (!isActiveMode()) {
            Logger.v(LOG_TAG, "GetUIConfig failed");
            throw new ConfigDBException();
        }
        return configDB.getUIConfig();
    }

    /**
     * Reuses the app id slot for the applet id and clears any previous applet config, so
     * getAppletConfig returns null until this fetch succeeds. callback must be non-null, as both
     * outcomes call it directly. Unlike init, this ignores isInitialised and always fetches.
     */
    public void initAppletFetch(Context aContext, String aAppletId, ICommandCallback<AppletConfig> callback) {
        Logger.v(LOG_TAG, "Initializing config manager for applet id = " + aAppletId);
        UtilsManager.init(aContext);
        // Set appId and context in configDB
        if (configDB == null) {
            configDB = new ConfigDB();
        }
        configDB.setAppId(aAppletId);
        configDB.setContext(aContext);
        configDB.setAppletConfig(null);

        ConfigFetcher.fetchAppletConfig(new ICommandCallback<AppletConfig>() {
            @Override
            public void onSuccess(AppletConfig appletConfig) {
                configDB.setAppletConfig(appletConfig);
                callback.onSuccess(appletConfig);
            }

            @Override
            public void onFailure(BelsarioError errorObject) {
                callback.onFailure(errorObject);
            }
        });
    }

    public boolean isActiveMode() {
        // Either condition blocks access: INACTIVE covers failed or never-fetched config,
        // isInitialising covers a fetch whose result has not arrived.
        if (((sdkMode == SDKMode.INACTIVE) || (isInitialising))) {
            prettyPrint("isActiveMode failed! isInitialising=" + isInitialising);
            return false;
        }
        return true;
    }

    public boolean isConnectedToLAN() {
        return IDUtils.isConnectedToLAN();
    }

    /**
     * True only when a ConfigDB with a test IP list exists and that list contains this device's
     * internal IPv4 address.
     */
    public boolean isInTestMode() {
        String internalIP = getInternalIPV4Address();
        return configDB != null && configDB.getTestIPs() != null && configDB.getTestIPs()
                .contains(internalIP);
    }

    public boolean isScreen() {
        // Any device type other than exactly "android" counts as a screen.
        return !IDUtils.getMyDeviceType().equals("android");
    }

    public void removeConfigFetchCallback(ICommandCallback<SDKMode> callback) {
        configCallbacks.remove(callback);
    }

    /**
     * Empties the full config inside the old ConfigDB before dropping it, so other holders of that
     * object also see no config. Getters that check for a null configDB then return defaults; the
     * rest need setConfig or init first.
     */
    public void resetConfig() {
        if (configDB != null) {
            configDB.setFullConfig(new JSONObject());
        }
        configDB = null;
        sdkMode = SDKMode.INACTIVE;
    }

    /**
     * Marks the SDK ACTIVE without any fetch; isActiveMode can still be false if a fetch is in
     * progress.
     */
    public void setConfig(ConfigDB aConfigDB) {
        configDB = aConfigDB;
        sdkMode = SDKMode.ACTIVE;
    }
}
