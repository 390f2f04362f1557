/*
 * Holds the SDK's single process-wide instance, which runs one-time setup, tracks whether the SDK
 * is ready, and routes SmartPlay and SmartHelp requests. init checks its inputs, sets up the
 * config, metrics, discovery and network singletons, and registers a network callback. Each
 * local-network connect starts a config fetch: success sets ACTIVE, while failure or a disconnect
 * sets INACTIVE or WAITING_FOR_WIFI, and each change is pushed to registered listeners and sent as
 * a local broadcast. SmartPlay resolves a play target, fetches video metadata asynchronously, and
 * on arrival either starts the UI flow or falls back to playing on the phone through the request's
 * callback or the app's adapter.
 */
package tv.belsario.api;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import tv.belsario.auth.DefaultAuthorizationAdapter;
import tv.belsario.api.analytics.BelsarioAnalyticsManager;
import tv.belsario.api.session.BelsarioSessionManager;
import tv.belsario.playback.SmartPlaySession;
import tv.belsario.playback.testing.ActivationTask;
import tv.belsario.bootstrap.SdkBootstrapper;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.SDKMode;
import tv.belsario.config.api.URLMode;
import tv.belsario.devices.discovery.config.DiscoveryController;
import tv.belsario.devices.discovery.manager.DiscoveryManager;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.devices.state.lifecycle.AppLifecycleInitializer;
import tv.belsario.devices.session.tracking.SmartPlayTracker;
import tv.belsario.devices.state.ConfigStateManager;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.devices.model.local.LocalReachabilityIpProvider;
import tv.belsario.environment.Environment;
import tv.belsario.environment.net.handler.factory.NetworkHandlerFactory;
import tv.belsario.environment.net.info.NetworkInfo;
import tv.belsario.environment.net.manager.INetworkManager;
import tv.belsario.homeos.DefaultHomeDiscovery;
import tv.belsario.homeos.DefaultHomeFlows;
import tv.belsario.homeos.discovery.HomeDiscovery;
import tv.belsario.homeos.flows.HomeFlows;
import tv.belsario.metrics.MetricsReporter;
import tv.belsario.ui.UiController;
import tv.belsario.ui.state.UiStateManager;
import tv.belsario.ui.workflow.playback.steps.target.PlayTargetResolver;
import tv.belsario.ui.workflow.entry.ActiveEntryPoint;
import tv.belsario.ui.workflow.entry.controller.EntryPoint;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ads.MobileCacheAdvertisingIdClient;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;
import tv.belsario.utils.model.session.app.AppSessionModel;

/**
 * A single point of interaction for all the methods in Belsario SDK.
 *
 * Init, smart play, and smart help APIs, etc. are all accessible here.
 *
 */
public class BelsarioContext {

    // SDK state determines if the SDK is ready for workflows like playback/connect
    public enum SdkState {
        /**
         * Set only by a successful config fetch here (or by setSdkState); isActive is true only
         * for this value, and smartPlay and smartHelp check against it.
         */
        ACTIVE,
        /**
         * The starting value; also set when a config fetch fails, or on disconnect when no config
         * has been fetched yet.
         */
        INACTIVE,
        /**
         * Set on disconnect when a config was already fetched, which separates a lost network
         * after a good fetch from never having fetched; isActive still returns false.
         */
        WAITING_FOR_WIFI
    }

    private static final String TAG = BelsarioContext.class.getSimpleName();

    /**
     * Created on the first getInstance call; the private constructor means no other instance is
     * made by this class.
     */
    private static BelsarioContext instance = null;

    /**
     * Only stored and returned by setTheme and getTheme; nothing in this class reads it.
     */
    private int theme;
    /**
     * Becomes true only at the end of a complete init; it blocks a second init and gates
     * smartHelp.
     */
    private boolean initialized;
    /**
     * Only pause, resume and isPaused touch this flag; no behavior in this class depends on it.
     */
    private boolean paused;
    /**
     * Not changed by any flow here; it holds whatever setUiFlowActive last set.
     */
    private boolean uiFlowActive;
    /**
     * init overwrites this with the application context; notifySdkModeChanged uses it to send the
     * local broadcast.
     */
    private Context appContext;
    /**
     * These collaborators are created in init and stay null until init gets past validation, so
     * their getters return null before then.
     */
    private CastIconProxy castIconProxy;
    private BelsarioSessionManager sessionManager;
    private BelsarioAnalyticsManager analyticsManager;
    private HomeDiscovery homeDiscovery;
    private HomeFlows homeFlows;
    private BelsarioOptions options;
    
    /**
     * Assigned only in init, so smartPlay treats a null value as an SDK that was never
     * initialized.
     */
    private ISmartPlayAdapter smartPlayAdapter = null;
    /**
     * Set together with authorizationAdapter through setAuthenticationAndAuthorizationAdapters.
     */
    private IAuthenticationAdapter authenticationAdapter = null;
    private IAuthorizationAdapter authorizationAdapter = null;

    /**
     * Becomes true on any call to setAuthenticationAndAuthorizationAdapters, even one that passes
     * null adapters; nothing resets it.
     */
    private boolean authenticationConfigured = false;

    /*
     * Private state
     */
    private SdkState sdkState = SdkState.INACTIVE;
    /**
     * Created and started only when a config fetch succeeds in test mode; each later successful
     * fetch stops and clears it first, so the fetch path never leaves two running.
     */
    private ActivationTask currentFlow;

    // timestamps used to measure how long the config fetch took after wifi connected
    public long wifiConnectTime = -1;
    /**
     * A value of -1 means no timestamp: wifiConnectTime is reset on disconnect and configFetchTime
     * on fetch failure. For example, a connect at 1000 ms and a fetch success at 1350 ms log 350
     * ms.
     */
    public long configFetchTime = -1;
    /**
     * Holds a strong reference to the latest SmartPlay metadata callback; each smartPlay call that
     * fetches metadata replaces it.
     */
    private SmartPlayMetadataCallback mSmartPlayTask;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    static public BelsarioContext getInstance () {
        if (null == instance) {
            instance = new BelsarioContext();
            Logger.d(TAG, "New instance of Remote Control created");
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Private constructor - Singleton
     */
    private BelsarioContext() {
        // Both flags start false; init sets initialized and setUiFlowActive sets the other.
        initialized = false;
        uiFlowActive = false;
    }

    /**
     * An Application argument selects this overload. init replaces whatever is stored here with
     * application.getApplicationContext().
     */
    public void setAppContext(Application appContext) {
        this.appContext = appContext;
    }

    /**
     * Accepts any Context and stores it as given; no call here converts it to the application
     * context.
     */
    public void setAppContext(Context context) {
        this.appContext = context;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public BelsarioOptions getOptions() {
        return options;
    }

    public IAuthenticationAdapter getAuthenticationAdapter() {
        return authenticationAdapter;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    /**
     * Initializes the Belsario SDK in the production mode.
     */
    public void init(Application application, String appId, ISmartPlayAdapter smartPlayAdapter) {
        // Delegates with isProduction true, so the config manager uses URLMode.PRODUCTION.
        init(application, appId, smartPlayAdapter, true);
    }

    /**
     * Initializes the Belsario SDK.
     *
     * @param application   - The Applications instance.
     * @param appId         - The app id used to initialize the ConfigManager.
     * @param adapter       - An object, which implements the ISmartPlayAdapter interface, to communicate with the SDK.
     * @param isProduction  - When "true", the SDK will be initialized to production mode.
     */
    public void init(Application application, String appId, ISmartPlayAdapter adapter, boolean isProduction) {
        // Builds options with only the production flag set; every other option keeps the builder's
        // defaults.
        init(application, appId, adapter, new BelsarioOptions.Builder().enableProduction(isProduction).build());
    }

    /**
     * Runs only once per process: a later call logs and returns. The device check and parameter
     * validation return before initialized is set, so a rejected call can be retried with
     * corrected arguments.
     */
    public void init(Application application, String appId, ISmartPlayAdapter adapter, BelsarioOptions options) {
        if (!this.initialized) {
            if (!isSupportedDevice(application)) {
                return;
            }

            if (!validateInitParams(application, appId, adapter, options)) {
                return;
            }

            // Runs before any setup logging: unless VERBOSE was chosen before init, logging is
            // switched off for the rest of setup and afterward.
            applyLogLevel();

            // Stores the application context rather than the Application passed in, and replaces
            // any context set earlier through setAppContext.
            appContext = application.getApplicationContext();
            smartPlayAdapter = adapter;
            this.options = options;
            castIconProxy = new CastIconProxy(application);
            sessionManager = new BelsarioSessionManager(application);
            analyticsManager = new BelsarioAnalyticsManager(application);
            homeFlows = new DefaultHomeFlows();
            homeDiscovery = new DefaultHomeDiscovery(application);

            boolean isProdMode = options.isProduction();

            // Staging is the default; production URLs are used only when options.isProduction() is
            // true.
            URLMode urlMode = URLMode.STAGING;
            if (isProdMode) {
                urlMode = URLMode.PRODUCTION;
            }

            Logger.i(TAG, String.format("Initializing ConfigManager (appId = %s, isProduction = %s)", appId, isProdMode ? "true" : "false"));
            // The config is not fetched here; the fetch starts in onWifiConnected once a local
            // network is present. autoSmartPlay and allowNewDevices are always passed as false.
            ConfigManager.getInstance().initWithoutFetch(appContext, appId, false /*autoSmartPlay*/, false /* allowNewDevices */, urlMode);

            // Layouts are optional; a null config leaves UiController's current layouts unchanged,
            // as setUiConfig also does.
            LayoutsConfig uiConfig = options.getLayoutsConfig();
            if (uiConfig != null) {
                UiController.setLayoutsConfig(uiConfig);
            }

            // Adapters are configured only when an authentication adapter is supplied; the
            // authorization adapter then falls back to a new DefaultAuthorizationAdapter if none
            // was given.
            if (options.getAuthenticationAdapter() != null) {
                IAuthorizationAdapter authorizationAdapter = options.getAuthorizationAdapter() != null ? options.getAuthorizationAdapter() : new DefaultAuthorizationAdapter();
                setAuthenticationAndAuthorizationAdapters(options.getAuthenticationAdapter(), authorizationAdapter);
            }

            /*
             * start the tracking of analytics early on
             */
            MetricsReporter.init(application);
            // Copies the custom metrics attributes from options into the shared app session, the
            // same call setCustomMetricsAttributes makes later.
            AppSessionModel session = AppSessionModel.getInstance();
            session.setCustomAttributes(options.getCustomMetricsAttributes());

            Logger.i(TAG, "Initializing AppStateMonitor");
            AppStateMonitor.getInstance().init(application);

            /*
             * initialize the singletons related to device management
             * and network management
             */
            Logger.i(TAG, "Initializing DiscoveryManager");
            // DiscoveryManager is set up before the connectivity check below, which calls
            // onNetworkConnected or onNetworkDisconnected on it.
            DiscoveryManager.getInstance().init(application);

            Logger.i(TAG, "Initializing Environment");
            // The reachability provider and application context are set on the factory before
            // Environment.init runs.
            NetworkHandlerFactory.setLocalReachabilityIPProvider(new LocalReachabilityIpProvider());
            NetworkHandlerFactory.setApplicationContext(application.getApplicationContext());
            Environment.init(application);

            // Called only to create the singleton; the returned instance is discarded. The same
            // holds for AppLifecycleInitializer below.
            CastSessionManager.getInstance ();

            AppLifecycleInitializer.getInstance();

            // Fetch and cache the advertising id
            startAdvertisingIdTracking();

            // Monitor network state changes
            registerNetworkChangeCallback();

            // Constructed and discarded; any effect comes from its constructor.
            new SdkBootstrapper();

            // setup the initial state of the app
            if (Environment.isConnectedToLocalNetwork()) {
                onWifiConnected(Environment.getNetworkInfo());
            } else {
                handleWifiDisconnected();
            }

            // Set only after every step above returns; if any step throws, initialized stays
            // false.
            this.initialized = true;
        } else {
            Log.e("VZBSDK", "Duplicate init: Belsario SDK is already initialized!");
        }
    }

    /**
     * Returns false only when the UI mode is television. A null context returns true, so init
     * leaves the null Application to validateInitParams to reject.
     */
    private boolean isSupportedDevice(Context context) {
        if (context != null) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                Log.e("VZBSDK", "API USAGE ERROR - SDK is not supported on this platform.");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in a fixed order and only the first failure is logged; for example, a null
     * application with an empty appId logs only the Application message.
     */
    private boolean validateInitParams(Application application, String appId, ISmartPlayAdapter smartPlayAdapter, BelsarioOptions options) {
        String errorMsg = null;
        if (application == null) {
            errorMsg = "API USAGE ERROR - Init API cannot be called with a null Application reference.";
        } else if (TextUtils.isEmpty(appId)) {
            errorMsg = "API USAGE ERROR - Init API cannot be called with an empty app Id.";
        } else if (smartPlayAdapter == null) {
            errorMsg = "API USAGE ERROR - Init API cannot be called with a null ISmartPlayAdapter reference.";
        } else if (options == null) {
            errorMsg = "API USAGE ERROR - Init API cannot be called with a null BelsarioOptions reference.";
        }

        if (errorMsg != null) {
            Log.e("VZBSDK", errorMsg);
            return false;
        }
        return true;
    }

    /**
     * Fetches the advertising id now and also subscribes the client to app state changes.
     */
    private void startAdvertisingIdTracking() {
        MobileCacheAdvertisingIdClient adClient = MobileCacheAdvertisingIdClient.getInstance();
        adClient.fetchAndCacheAdId();
        adClient.listenForAppStateChanges();
    }

    private void registerNetworkChangeCallback() {
        // Registers the field below with Environment; its handlers are the ones init also calls
        // directly for the initial state.
        Environment.addNetworkChangeCallback(this.networkChangeCallback);
    }

    /**
     * Sends each network change to onWifiConnected or handleWifiDisconnected; every connected
     * notification starts a new config fetch, even if one is already running.
     */
    private INetworkManager.NetworkChangeCallback networkChangeCallback = new INetworkManager.NetworkChangeCallback() {
        @Override
        public void onNetworkInfoChange(NetworkInfo networkInfo) {
            Logger.d(TAG, "NetworkInfo Changed: " + networkInfo);
            if (networkInfo.isConnectedToLocalNetwork()) {
                onWifiConnected(networkInfo);
            } else {
                handleWifiDisconnected();
            }
        }
    };

    /**
     * Clears the connect time, sets the SDK state, tells discovery, stops metrics, and notifies
     * listeners; metrics restart only after the next successful config fetch.
     */
    private void handleWifiDisconnected() {
        wifiConnectTime = -1;
        Logger.d(TAG, "Uninit on wifi disconnected");
        // If a config was fetched earlier the state becomes WAITING_FOR_WIFI, otherwise INACTIVE;
        // both make isActive false.
        if (ConfigStateManager.isConfigFetched()) {
            this.sdkState = SdkState.WAITING_FOR_WIFI;
        } else {
            this.sdkState = SdkState.INACTIVE;
        }

        Logger.d(TAG, "Clearing device manager ...");
        DiscoveryManager.getInstance().onNetworkDisconnected();

        Logger.d(TAG, "Disabling metrics ...");
        MetricsReporter.stop();

        // Listeners are notified every time, even if the SDK was already disabled.
        notifySdkModeChanged(false);
    }

    /**
     * Records the connect time, tells discovery, then starts the config fetch asynchronously; the
     * IPv6 fetch at the end is started right away without waiting for that result.
     */
    private void onWifiConnected(NetworkInfo networkInfo) {
        wifiConnectTime = System.currentTimeMillis();
        Logger.i(TAG, "onWifiConnected network=" + networkInfo);

        Logger.i(TAG, "onWifiConnected to DiscoveryManager");
        DiscoveryManager.getInstance().onNetworkConnected();

        Logger.d(TAG, "Fetching config ...");
        ConfigManager.getInstance().fetchConfigInfo(new ICommandCallback() {
            @Override
            public void onSuccess(Object response) {
                // The success response is cast to SDKMode before handling, so a response of
                // another type would throw ClassCastException.
                handleConfigFetched((SDKMode) response);
            }

            @Override
            public void onFailure(BelsarioError belsarioError) {
                Logger.w(TAG, "FAILED FETCHING config!");

                // Failure resets the state to INACTIVE, clears the fetch timestamp and the fetched
                // flag, and then disables the SDK for listeners.
                BelsarioContext.this.sdkState = SdkState.INACTIVE;

                configFetchTime = -1;

                ConfigStateManager.setConfigFetched(false);

                Logger.d(TAG, "Clearing device manager ...");
                DiscoveryManager.getInstance().onConfigFetchFailed();

                notifySdkModeChanged(false);
            }

            // Called only from onSuccess above; it runs on whichever thread ConfigManager delivers
            // the callback on.
            public void handleConfigFetched (SDKMode sdkMode) {
                configFetchTime = System.currentTimeMillis();
                // The logged duration is configFetchTime minus wifiConnectTime, both in
                // milliseconds since the epoch.
                String desc = String.format (Locale.US, "Successfully fetched config in time (ms) = %d",
                        configFetchTime - wifiConnectTime);
                Logger.d(TAG, desc);

                BelsarioContext.this.sdkState = SdkState.ACTIVE;

                ConfigStateManager.setConfigFetched(true);

                Logger.i(TAG, "STARTING MetricsAdapter ...");
                MetricsReporter.start();

                Logger.i(TAG, "Config fetched to DiscoveryManager");
                DiscoveryManager.getInstance().onConfigFetched();

                // The earlier ActivationTask is stopped on every successful fetch, even when test
                // mode is now off, so a task from an earlier test-mode fetch does not keep
                // running.
                if (currentFlow != null) {
                    // cleanup any existing flow here
                    currentFlow.stop();
                    currentFlow = null;
                }

                if (ConfigManager.getInstance().isInTestMode()) {
                    // start a new flow
                    currentFlow = new ActivationTask();
                    currentFlow.start();
                }

                // Listeners hear about the enabled state only after the state, metrics, discovery
                // and test flow have been updated.
                notifySdkModeChanged(true);
            }
        });

        /*
         * fetch IPv6 addr
         */
        ConfigManager.getInstance().fetchIPv6Address();
    }

    /**
     * A CopyOnWriteArraySet ignores duplicate callbacks and iterates over a snapshot, so a
     * listener can add or remove listeners while being notified without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArraySet<ICommandCallback<Boolean>> sdkModeListeners = new CopyOnWriteArraySet<>();

    /**
     * Add a callback to be notified about the change in Belsario SDK's state. The callback gets
     * onSuccess when the SDK configuration is fetched and the SDK is enabled, and onFailure when
     * the SDK is disabled (config fetch failed or network disconnected).
     *
     * @param callback New callback to be notified about the state of Belsario SDK status
     */
    public void addSdkModeListener (ICommandCallback<Boolean> callback) {
        // Adding the same callback twice has no effect, and the current state is not replayed;
        // call isActive to learn it.
        sdkModeListeners.add(callback);
    }

    /**
     * Removes callback from the notification list
     * @param callback - the callback object to be removed
     */
    public void removeSdkModeListener (ICommandCallback<Boolean> callback) {
        // Removing a callback that was never added has no effect.
        sdkModeListeners.remove(callback);
    }

    /**
     * Listeners are called first, synchronously on the calling thread; then a broadcast with no
     * extras is sent, so receivers must call isActive to learn the new state.
     */
    private void notifySdkModeChanged (boolean enabled) {
        if (enabled) {
            Logger.i(TAG, "BELSARIO SDK ENABLED. Notifying all listeners.");

            // Notify every callback listening that Belsario is enabled
            for (ICommandCallback<Boolean> listener : sdkModeListeners) {
                listener.onSuccess(true);
            }
        } else {
            Logger.w(TAG, "BELSARIO SDK DISABLED. Notifying all listeners.");

            // Notify every callback listening that Belsario is disabled
            for (ICommandCallback<Boolean> listener : sdkModeListeners) {
                // A new error object is created for each listener.
                listener.onFailure(BelsarioError.newError("GENERIC_ERROR", "SDK Mode disabled"));
            }
        }

        // The action string is the only content of the broadcast; receivers register for this
        // exact action through LocalBroadcastManager.
        Intent intent = new Intent("tv.belsario.action.SDK_MODE_CHANGED");
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Callback that receives the video metadata for a SmartPlay request.
     */
    public static class SmartPlayMetadataCallback implements ICommandCallback {

        /**
         * Every reference except the options is weak, so a pending metadata fetch does not keep the
         * activity, adapter or request alive; each must be re-read and null-checked on arrival.
         * The options are also held strongly so they stay available until the metadata arrives.
         */
        WeakReference<Context> contextRef;
        WeakReference<Object> objectRef;
        WeakReference<SmartPlaySession> metadataHolderRef;
        /**
         * Holds the start position from the request, or the legacy currentPosition; it is reported
         * to SmartPlayTracker and also used as the start position when falling back to
         * playOnLocalDevice.
         */
        long startTime;
        WeakReference<ISmartPlayAdapter> adapterRef;
        WeakReference<SmartPlayOptions> optionsRef;
        WeakReference<BelsarioRequest> requestRef;
        /**
         * Because this field keeps the options reachable, optionsRef.get() keeps returning them
         * for as long as this callback object itself is reachable.
         */
        private final SmartPlayOptions heldOptions;

        /**
         * Takes one request's inputs; belsarioRequest is null when called from the legacy
         * smartPlay, which makes any fallback use the adapter path.
         */
        public SmartPlayMetadataCallback(Context context, Object object, SmartPlaySession metadataHolder, long startTime, ISmartPlayAdapter adapter, SmartPlayOptions smartPlayOptions, BelsarioRequest belsarioRequest) {

            contextRef = new WeakReference<>(context);
            objectRef = new WeakReference<>(object);
            metadataHolderRef = new WeakReference<>(metadataHolder);
            this.startTime = startTime;
            adapterRef = new WeakReference<>(adapter);
            optionsRef = new WeakReference<>(smartPlayOptions);
            heldOptions = smartPlayOptions;
            requestRef = new WeakReference<>(belsarioRequest);
        }

        @Override
        public void onSuccess(Object result) {
            // Casts the result to VideoMetadata, so a result of any other type throws
            // ClassCastException here.
            onMetadataReady((VideoMetadata)result);
        }

        @Override
        public void onFailure(BelsarioError error) {
            // Any metadata error falls back to the phone, with a status code different from the
            // busy cases in onMetadataReady.
            Context context = contextRef.get();
            Object object = objectRef.get();
            SmartPlaySession metadataHolder = metadataHolderRef.get();
            ISmartPlayAdapter adapter = adapterRef.get();
            BelsarioRequest belsarioRequest = requestRef.get();
            Logger.d(TAG, String.format("Got error while trying to fetch metadata for %s. Failing over to playing on phone.", metadataHolder));
            fallBackToPlayOnPhone(context, object, adapter, belsarioRequest, new BelsarioStatus(3));
        }

        /**
         * Checks reconnection first, then a busy entry point; both fall back with the same status.
         * Otherwise it starts the flow when the context and session are still reachable and
         * returns with no fallback, also when they were collected or the context is not an
         * Activity.
         */
        public void onMetadataReady(VideoMetadata ref) {
            Context context = contextRef.get();
            SmartPlaySession metadataHolder = metadataHolderRef.get();
            BelsarioRequest belsarioRequest = requestRef.get();
            SmartPlayOptions smartPlayOptions = optionsRef.get();
            ISmartPlayAdapter adapter = adapterRef.get();
            Object object = objectRef.get();

            BelsarioStatus belsarioStatus;
            // Reads the session manager's public reconnecting flag directly at the time the
            // metadata arrives, not when smartPlay was called.
            if (CastSessionManager.getInstance().reconnecting) {
                Logger.i(TAG, "SmartPlay invoked while reconnection is in progress");
                belsarioStatus = new BelsarioStatus(6);
            } else {
                EntryPoint entryPoint = UiController.getInstance().getEntryPoint();
                if (entryPoint != null && entryPoint.isInProgress()) {
                    Logger.i(TAG, "SmartPlay invoked while another entry point is in progress");
                    belsarioStatus = new BelsarioStatus(6);
                } else {
                    if (context != null && metadataHolder != null) {
                        // The metadata is attached to the session before tracking starts and
                        // before the UI flow is launched.
                        metadataHolder.setVideoMetadata(ref);
                        SmartPlayTracker.getInstance()
                                .onSmartPlayStarted(metadataHolder, startTime);
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            // The request may be null on the legacy path; it is passed through
                            // with the options held by this callback.
                            UiController.getInstance().getFlowLauncher().startSmartPlay(activity, belsarioRequest, smartPlayOptions);
                        } else {
                            Logger.w(TAG, "SmartPlay not invoked as context is not an instance of Activity");
                        }
                    }
                    return;
                }
            }

            // Only the two busy cases above reach this point, so this fallback metric is reported
            // only for them.
            MetricsReporter.reportSmartPlayFallback(metadataHolder, smartPlayOptions, true);
            fallBackToPlayOnPhone(context, object, adapter, belsarioRequest, belsarioStatus);
        }

        /**
         * Prefers the request's callback; otherwise it needs context, object and adapter all still
         * reachable. The adapter is only null-checked, because playOnLocalDevice uses the
         * context's own smartPlayAdapter. If neither path applies, nothing is played.
         */
        private void fallBackToPlayOnPhone(Context context, Object object, ISmartPlayAdapter adapter, BelsarioRequest request, BelsarioStatus status) {
            if (request != null && request.getCallback() != null) {
                BelsarioContext.requestPlayOnPhone(BelsarioContext.getInstance(), request, status);
            } else if (context != null && object != null && adapter != null) {
                BelsarioContext.getInstance().playOnLocalDevice(context, object, startTime, true);
            }
        }
    }


    /**
     * Uses a default SmartPlayOptions, so isFromSmartNotification is whatever that constructor
     * sets.
     */
    public void smartPlay(Context context, BelsarioRequest request) {
        Logger.v(TAG, "New SmartPlay API called with nil smartPlayOptions, creating default options");
        SmartPlayOptions options = new SmartPlayOptions();
        smartPlay(context, request, options);
    }

    /**
     * Checks in order: an Activity context, an initialized adapter, then an active SDK; each
     * failing check reports play-on-phone through the request callback and returns.
     */
    public void smartPlay(Context context, BelsarioRequest request, SmartPlayOptions smartPlayOptions) {
        Logger.i(TAG, "New SmartPlay API called isFromSmartNotification = " + smartPlayOptions.isFromSmartNotification);

        if (context == null || !(context instanceof Activity)) {
            Log.e("VZBSDK", "API USAGE ERROR - smartPlay API cannot be called without an activity context reference.");
            // Only the non-Activity case among these early exits reports a fallback metric; the
            // two checks below do not.
            MetricsReporter.reportSmartPlayFallback(request.getAppVideo(), smartPlayOptions, true);
            requestPlayOnPhone(request, new BelsarioStatus(6));
            return;
        }

        if (smartPlayAdapter == null) {
            Log.e("VZBSDK", "API USAGE ERROR - smartPlay API called without initializing the Belsario SDK. Please ensure Belsario's init method is called correctly with SmartPlayAdapter");
            requestPlayOnPhone(request, new BelsarioStatus(0));
            return;
        }

        // smartPlayAdapter is assigned only in init together with options, so once the check above
        // passes, getOptions is not null here.
        boolean waitForSDKInit = BelsarioContext.getInstance().getOptions().isUIWorkflowConfigFetchWaiterEnabled();
        if (!isActive()) {
            // An inactive SDK still proceeds only when both hold: the call comes from a smart
            // notification and the config-fetch waiter is enabled. For example, inactive with
            // isFromSmartNotification true and the waiter off falls back with status 1.
            if (!smartPlayOptions.isFromSmartNotification || !waitForSDKInit) {
                // play on device if SDK is not active and not from a smart notification that may wait for the config
                Logger.d(TAG, "VZBSDK: SMARTPLAY - invoked while SDK is inactive");
                requestPlayOnPhone(request, new BelsarioStatus(1));
                return;
            }
        }

        PlayTargetResolver playTargetResolver = new PlayTargetResolver();
        playTargetResolver.setOptions(smartPlayOptions);

        // A resolved target equal to the local device means nothing can take the video, so the
        // request goes straight to the phone.
        if (playTargetResolver.resolveTarget() != CastDevice2.getLocalDevice()) {

            SmartPlaySession sessionModel = new SmartPlaySession();
            sessionModel.setAppVideo(request.getAppVideo());

            // The callback is stored in mSmartPlayTask, replacing any earlier one, and then passed
            // to fetchMetadata.
            mSmartPlayTask = new SmartPlayMetadataCallback(context,
                    request.getAppVideo(), sessionModel, request.getStartPosition(), smartPlayAdapter, smartPlayOptions, request);

            sessionModel.fetchMetadata(mSmartPlayTask);
        } else {
            MetricsReporter.reportSmartPlayFallback(request.getAppVideo(), smartPlayOptions, true);

            Logger.i(TAG, "Cannot SmartPlay so short-cutting to play on phone");
            requestPlayOnPhone(request, new BelsarioStatus(1));
        }
    }

    /**
     * Legacy SmartPlay entry point.
     *
     * @param object            - Your video_id/video data object/anything that helps you get video metadata.
     * @param currentPosition   - The current position of the video.
     * @return                  - True if the SmartPlay flow was started.
     *                            False if the SDK is not initialized or the video should play on the phone.
     */
    public boolean smartPlay(Context context, Object object, long currentPosition) {
        // Unlike the request-based smartPlay, this checks neither the context type nor isActive,
        // and reports results through its return value instead of a callback.
        Logger.i(TAG, "Legacy SmartPlay API called");

        if (smartPlayAdapter == null) {
            Logger.e(TAG, "VZBSDK: SMARTPLAY - Belsario SDK is not initialized properly. Please ensure Belsario's init method was called correctly with smartPlayAdapter.");
            return false;
        }

        SmartPlayOptions smartPlayOptions = new SmartPlayOptions();
        // Target resolution is skipped while the UI is active, so the metadata fetch starts even
        // if only the local device is available.
        if (!UiStateManager.getInstance().isUiActive()) {
            PlayTargetResolver playTargetResolver = new PlayTargetResolver();
            playTargetResolver.setOptions(smartPlayOptions);
            if (playTargetResolver.resolveTarget() == CastDevice2.getLocalDevice()) {
                // No options object is passed to the fallback metric on this path.
                MetricsReporter.reportSmartPlayFallback(object, null, true);

                Logger.i(TAG, "Cannot SmartPlay so short-cutting to play on phone");
                return false;
            }
        }

        SmartPlaySession sessionModel = new SmartPlaySession();
        sessionModel.setAppVideo(object);

        // With a null request, every fallback in the callback goes through the adapter's
        // playOnLocalDevice using currentPosition.
        mSmartPlayTask = new SmartPlayMetadataCallback(context, object, sessionModel, currentPosition, smartPlayAdapter, smartPlayOptions, null);

        sessionModel.fetchMetadata(mSmartPlayTask);

        return true;
    }

    /**
     * Applications use this API to offer users the SmartHelp of Belsario.
     *
     * @param context  - The activity context from which the help is invoked.
     * @return         - True if the SmartHelp flow was started.
     */
    public boolean smartHelp (Context context) {
        // Each failed check returns false without any play-on-phone fallback; the caller decides
        // what to do.
        if (context == null || !(context instanceof Activity)) {
            Log.e("VZBSDK", "API USAGE ERROR - smartHelp API cannot be called without an activity context reference.");
            return false;
        }

        if (!initialized) {
            Log.e("VZBSDK", "API USAGE ERROR - smartHelp API called without initializing the Belsario SDK. Please ensure Belsario's init method is called correctly");
            return false;
        }

        if (!isActive()) {
            Logger.w(TAG, "SmartHelp invoked while SDK is inactive");
            return false;
        }

        EntryPoint entryPoint = UiController.getInstance().getEntryPoint();
        if (entryPoint != null && entryPoint.isInProgress()) {
            Logger.i(TAG, "SmartHelp invoked while another entry point is in progress");
            return false;
        }

        // Reconnection is checked after the entry point here, the reverse of onMetadataReady; both
        // return false, so the order only changes which message is logged.
        if (CastSessionManager.getInstance().reconnecting) {
            Logger.i(TAG, "SmartHelp invoked while reconnection is in progress");
            return false;
        }

        Activity activity = (Activity) context;

        UiController.getInstance().getFlowLauncher().startSmartHelp(activity);

        return true;
    }

    public boolean isUiFlowActive () {
        return uiFlowActive;
    }

    /**
     * A context that is not an Activity is ignored with no log.
     */
    public void dismissUi (Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            UiController.getInstance().getFlowLauncher().dismiss(activity);
        }
    }

    /**
     * Use this to enable verbose logging.
     */
    public void enableVerboseLogging () {
        // Sets the global Logger level; VERBOSE is the only level that survives a later init,
        // because applyLogLevel keeps it.
        Logger.setLogLevel(Logger.TYPE.VERBOSE);
    }

    /**
     * Use this to enable information level logging.
     */
    public void enableInfoLogging() {
        // Calling this before init has no lasting effect: applyLogLevel turns INFO into NONE, so
        // call it after init.
        Logger.setLogLevel(Logger.TYPE.INFO);
    }

    /**
     * Use this to disable logging.
     */
    public void disableLogging() {
        Logger.setLogLevel(Logger.TYPE.NONE);
    }

    /**
     * Marks the SDK as paused.
     */
    public void pause () {
        // Only sets the flag read by isPaused; no workflow here is stopped.
        this.paused = true;
    }

    /**
     * Clears the paused state.
     */
    public void resume () {
        this.paused = false;
    }

    /**
     * Returns whether the SDK is in paused state.
     *
     */
    public boolean isPaused () {
        return this.paused;
    }

    public ISmartPlayAdapter getSmartPlayAdapter () {
        return this.smartPlayAdapter;
    }

    /**
     * The varargs array is passed as is; a call with no arguments passes an empty array.
     */
    public void configureDiscovery (String ... discoveryTypes) {
        DiscoveryController.getInstance().configure(discoveryTypes);
    }

    /**
     * True only for ACTIVE; WAITING_FOR_WIFI and INACTIVE both count as inactive.
     */
    public boolean isActive () {
        return this.sdkState == SdkState.ACTIVE;
    }

    public void setUiFlowActive (boolean flag) {
        this.uiFlowActive = flag;
    }

    /**
     * Returns null before init, since the proxy is created there.
     */
    @Deprecated
    public CastIconProxy getCastIconProxy() {
        return castIconProxy;
    }

    public BelsarioAnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public BelsarioSessionManager getSessionManager() {
        return sessionManager;
    }

    public HomeDiscovery getHomeDiscovery() { return  homeDiscovery; }

    public HomeFlows getHomeFlows() { return homeFlows; }

    /**
     * Calls addCustomAttributes on the session, while setCustomMetricsAttributes below calls
     * setCustomAttributes, the call init makes with the options' attributes.
     */
    public void addCustomEventAttributes(JSONObject jsonObject) {
        AppSessionModel.getInstance().addCustomAttributes(jsonObject);
    }

    public void setCustomMetricsAttributes(JSONObject jsonObject) {
        AppSessionModel.getInstance().setCustomAttributes(jsonObject);
    }

    /**
     * Writes a flag in the shared config state; nothing here turns it back on.
     */
    public void disableFirstTimeHelpCard() {
        ConfigStateManager.setFirstTimeHelpCardEnabled(false);
    }

    /**
     * Any level other than VERBOSE becomes NONE; for example, INFO set before init ends up as
     * NONE.
     */
    private void applyLogLevel() {
        if (Logger.getLogLevel() != Logger.TYPE.VERBOSE) {
            disableLogging();
        }
    }

    /**
     * Always pairs the adapter with a new DefaultAuthorizationAdapter, replacing any authorization
     * adapter set earlier.
     */
    public void setAuthenticationAdapter(IAuthenticationAdapter adapter) {
        IAuthorizationAdapter authAdapter = new DefaultAuthorizationAdapter();
        setAuthenticationAndAuthorizationAdapters(adapter, authAdapter);
    }

    /**
     * Marks authentication as configured even when null adapters are passed.
     */
    public void setAuthenticationAndAuthorizationAdapters(IAuthenticationAdapter authAdapter, IAuthorizationAdapter authzAdapter) {
        this.authenticationConfigured = true;
        this.authenticationAdapter = authAdapter;
        this.authorizationAdapter = authzAdapter;
    }

    public IAuthorizationAdapter getAuthorizationAdapter() {
        return authorizationAdapter;
    }

    public boolean isAuthenticationConfigured() {
        return authenticationConfigured;
    }

    /**
     * A false result or a context that is not an Activity does nothing beyond the log line.
     */
    public void onUserAuthCompleted(Context context, boolean result) {
        Logger.d(TAG, "OnUserAuthCompleted");
        if (result && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            UiController.getInstance().getFlowLauncher().onUserAuthCompleted(activity);
        }
    }


    /**
     * The same null guard init uses: a null config leaves the current layouts unchanged.
     */
    public void setUiConfig(LayoutsConfig uiConfig) {
        if (uiConfig != null) {
            UiController.setLayoutsConfig(uiConfig);
        }
    }

    /**
     * Changes the state without notifying listeners or sending the broadcast, unlike the network
     * and config handlers.
     */
    public void setSdkState(SdkState sdkState) {
        this.sdkState = sdkState;
    }

    /**
     * Assigns sdkState on the given instance and returns the assigned value; like setSdkState, it
     * notifies no one.
     */
    public static SdkState setCurrentFlow(BelsarioContext context, SdkState ss) {
        return context.sdkState = ss;
    }

    /**
     * Assigns currentFlow and returns it; any task already stored is replaced without being
     * stopped.
     */
    public static ActivationTask setActivationTask(BelsarioContext context, ActivationTask task) {
        return context.currentFlow = task;
    }

    public static ActivationTask getCurrentFlow(BelsarioContext context) {
        return context.currentFlow;
    }

    /**
     * Static bridge into the private disconnect handler, with the same state change, metrics stop
     * and notification.
     */
    public static void handleWifiDisconnected(BelsarioContext context) {
        context.handleWifiDisconnected();
    }

    /**
     * Plays the video on the phone, either through the callback of the active entry point's
     * request or through the smartPlayAdapter.
     *
     * @param context          - The activity context from which the flow is started.
     * @param videoObject      - The video object to play on phone.
     * @param startPosition    - The video's start position.
     * @param loadOnViewLoaded - Passed through to the smartPlayAdapter.
     * @param status           - Status passed to the request callback.
     */
    public void playOnPhone(Context context, Object videoObject, long startPosition, boolean loadOnViewLoaded, BelsarioStatus status) {
        // Uses the active entry point's request when it has a callback; otherwise the adapter
        // plays the video with the given start position.
        ActiveEntryPoint activeEntryPoint = UiController.getInstance().getEntryPoint().getActiveEntryPoint();
        if (activeEntryPoint != null && activeEntryPoint.getRequest() != null && activeEntryPoint.getRequest().getCallback() != null) {
            requestPlayOnPhone(activeEntryPoint.getRequest(), status);
        } else {
            playOnLocalDevice(context, videoObject, startPosition, loadOnViewLoaded);
        }
    }

    /**
     * Needs both an initialized adapter and a non-null context; otherwise nothing is played and
     * only a debug line is logged.
     */
    private void playOnLocalDevice (Context context, Object videoObject, long startPosition, boolean loadOnViewLoaded) {
        if (smartPlayAdapter != null && context != null) {
            Logger.d(TAG, "Invoking playOnPhone callback in smartPlayAdapter");
            smartPlayAdapter.playOnLocalDevice(context, videoObject, startPosition, loadOnViewLoaded);
        } else {
            Logger.d(TAG, "Not Invoking playOnPhone callback in smartPlayAdapter as mSmartPlayAdapter or context is null");
        }
    }

    /**
     * Static bridge: context is the SDK instance, while context1 is the Android context passed on
     * to the adapter.
     */
    public static void playOnLocalDevice(BelsarioContext context, Context context1, Object videoObject, long startPosition, boolean loadOnViewLoaded) {
        context.playOnLocalDevice(context1, videoObject, startPosition, loadOnViewLoaded);
    }

    /**
     * Static bridge used by SmartPlayMetadataCallback, which is static and cannot call the private
     * method directly.
     */
    public static void requestPlayOnPhone(BelsarioContext context, BelsarioRequest request, BelsarioStatus status) {
        context.requestPlayOnPhone(request, status);
    }

    /**
     * A null request or a request without a callback is only logged; nothing is played in that
     * case.
     */
    private void requestPlayOnPhone (BelsarioRequest request, BelsarioStatus status) {
        if (request != null && request.getCallback() != null) {
            Logger.d(TAG, "Invoking playOnPhone callback in request");
            request.getCallback().doPlayOnPhone(status);
        } else {
            Logger.d(TAG, "Not Invoking playOnPhone as request callback is null");
        }
    }

    /**
     * Runs the same handler as a connected network change, including a new config fetch and IPv6
     * fetch.
     */
    public static void onNetworkConnected(BelsarioContext context, NetworkInfo networkInfo) {
        context.onWifiConnected(networkInfo);
    }

    /**
     * Static bridge to the private notifier; it notifies without changing sdkState.
     */
    public static void notifySdkModeChanged(BelsarioContext context, boolean enabled) {
        context.notifySdkModeChanged(enabled);
    }

}
