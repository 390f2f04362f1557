/*
 * Builds the ad SDK's app-level dependency graph in its constructor, wrapping the host component,
 * settings and module objects into Provider2 factories that later factories read in turn, and
 * gathering individual listeners into sets that feed several broadcasters. Many providers are
 * first created and then replaced by CachedProvider.of of themselves before any dependent reads
 * the field, so each dependent receives the wrapped one. buildAdResponse then combines values read
 * from those providers with signal sources and handlers it constructs anew on each call.
 * createSession passes this component to AdsComponent2, and the static getters expose individual
 * provider fields to other code.
 */
package app.ads2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ge_2;
import com.google.android.gms.internal.ads.he_2;
import com.google.android.gms.internal.ads.ie_2;
import com.google.android.gms.internal.ads.ua_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * App-level ad component: wires the provider graph once and hands it to the
 * session components created through {@link #createSession}.
 */
public final class AppComponent2 extends AdKey
{
    /**
     * Source of most shared dependencies, read through HostComponent's static accessors such as
     * clockProvider or versionInfoProvider; buildAdResponse also reads its hostModule directly.
     */
    public final HostComponent hostComponent;
    /**
     * Settings from which contextProvider, requestConfigProvider, settingsBundleProvider,
     * cookieValueProvider, requestStateProvider and contextRef are all derived; buildAdResponse
     * and getSessionSource call ModuleProvider.provideValue on it each time rather than reading
     * requestConfigProvider.
     */
    public final com.google.android.gms.internal.ads.t8_2 adSettings;
    /**
     * Passed with the client-info provider to the client-context, session, clock-info and
     * time-source factories; getContext and getTimeSource reuse it to compute the same kind of
     * value directly.
     */
    public final ClientInfoModule clock;
    /**
     * Nothing in the constructor reads this; buildAdResponse hands it to AdResponseBuilder as it
     * stands.
     */
    public final AdPayload clientSignals;
    /**
     * Reaches the graph through osVersionProvider, which wraps this exact instance, and is wrapped
     * again directly by NetworkSignalFactory.wrap in buildAdResponse.
     */
    public final NetworkMonitor networkMonitor;
    /**
     * Wrapped as adRequestParamsProvider for the tracker signal source, and passed straight to
     * TrackerFactory.createTracker in buildAdResponse.
     */
    public final AdRequestParams adRequestParams;
    /**
     * Paired with sessionStateProvider to build each runner-side listener: impression, client,
     * closed, visibility and, in buildAdResponse, request.
     */
    public final AppRunnerHub appRunnerHub;
    /**
     * Despite its name, its only uses are as the first argument to each Module*ListenersFactory
     * and to ModuleRequestListenersFactory.provide, always together with tokenProvider and the
     * shared executor.
     */
    public final ListenerModule executorProvider;
    /**
     * Supplies every Service* listener set, feeds the broadcaster and ad loader factories, and
     * answers getRuntimeContext; getServiceHelper returns the object itself rather than a
     * provider.
     */
    public final com.google.android.gms.internal.ads.x8 serviceHelper;
    /**
     * The provider fields from here on are public and non-final and are assigned in the
     * constructor; string built from adSettings, read by ClientInfoFactory and by
     * ContextStringProvider for the app-id signal source.
     */
    public Provider2<String> contextProvider;
    /**
     * Replaced by its CachedProvider.of wrapper straight after creation; appContextRef,
     * sessionHolder, timeSourceProvider, getContext and getTimeSource all read the wrapped field.
     */
    public Provider2<ClientInfo> appContextProvider;
    public Provider2<Context> appContextRef;
    /**
     * Session info derived from clock and appContextProvider; consumed by clockSource,
     * cookieConfigProvider, adRequestSourceProvider and sessionDataProvider.
     */
    public Provider2<SessionInfo> sessionHolder;
    public Provider2<ClockInfo> clockSource;
    public Provider2<ListenerEntry<BroadcastListener>> signalsProvider;
    public Provider2<String> packageNameProvider;
    public Provider2<String> deviceInfoProvider;
    public Provider2<com.google.android.gms.internal.ads.ey> adSignalsProvider;
    /**
     * Holds networkMonitor itself through InstanceProvider.forModule; configSource and
     * networkSignalSource are its readers.
     */
    public Provider2<NetworkMonitor> osVersionProvider;
    /**
     * One provider shared by six config-driven listeners: requestSource, configRenderListener,
     * configRequestListener, configClientListener, configClosedListener and
     * configVisibilityListener.
     */
    public Provider2<ua_2> configSource;
    public Provider2<ListenerEntry<BroadcastListener>> requestSource;
    public Provider2<CookieConfig> cookieConfigProvider;
    public Provider2<RenderConfig> renderConfigProvider;
    public Provider2<ConsentInfo> consentProvider;
    public Provider2<AdRequestSource> adRequestSourceProvider;
    public Provider2<ListenerEntry<BroadcastListener>> listenerProvider;
    public Provider2<TokenSource> tokenProvider;
    /**
     * Module listener sets come from executorProvider plus tokenProvider, service sets from
     * serviceHelper; both are merged by addAll into broadcastListeners.
     */
    public Provider2<Set<ListenerEntry<BroadcastListener>>> moduleBroadcastListeners;
    public Provider2<Set<ListenerEntry<BroadcastListener>>> serviceBroadcastListeners;
    public Provider2<AdTask> signalsTaskProvider;
    public Provider2<AdTask> rendererTaskProvider;
    /**
     * Keyed by the SIGNALS and RENDERER constants, each mapped to its own cached task provider;
     * read only by taskRunnerProvider.
     */
    public Provider2<Map<com.google.android.gms.internal.ads.bg_2, AdTask>> taskMapProvider;
    public Provider2<com.google.android.gms.internal.ads.wa_2> taskRunnerProvider;
    public Provider2<Set<ListenerEntry<NetworkClientListener>>> configNetworkListeners;
    /**
     * Raw Provider2 holding a one-element set built from CookieHandlerFactory; consentHandlerSet
     * below follows the same pattern for consent.
     */
    public Provider2 cookieHandlerSet;
    public Provider2<CookieRequest> cookieRequestProvider;
    public Provider2 consentHandlerSet;
    public Provider2<ConsentRequest> consentRequestProvider;
    public Provider2<ListenerEntry<NetworkClientListener>> renderNetworkListener;
    public Provider2<Set<ListenerEntry<NetworkClientListener>>> moduleNetworkListeners;
    public Provider2<ViewTracker> viewTrackerProvider;
    public Provider2<ViewTrackerState> viewTrackerStateProvider;
    public Provider2<ListenerEntry<NetworkClientListener>> viewNetworkListener;
    public Provider2<Set<ListenerEntry<NetworkClientListener>>> networkListeners;
    /**
     * Raw Provider2 built from the merged networkListeners set; its only reader is
     * networkClientProvider.
     */
    public Provider2 signalAggregate;
    public Provider2<NetworkClient> networkClientProvider;
    public Provider2<Context> contextRef;
    public Provider2<ApplicationInfo> applicationInfoProvider;
    public Provider2<PackageInfo> packageInfoProvider;
    public Provider2<PendingValue<String>> appSignalsProvider;
    public Provider2<timing.TimeSource> timeSourceProvider;
    public Provider2<AdRequestConfig> requestConfigProvider;
    public Provider2<SessionData> sessionDataProvider;
    public Provider2<SessionState> sessionStateProvider;
    public Provider2<String> cookieValueProvider;
    public Provider2<SessionSignalSource> sessionSignalSource;
    public Provider2<DeviceSignalSource> deviceSignalSource;
    public Provider2<RequestConfigSignalSource> requestConfigSignalSource;
    public Provider2<Set<String>> signalKeysProvider;
    public Provider2<ge_2> hostSignalSource;
    public Provider2<com.google.android.gms.internal.ads.xd_2> cookieHostSignalSource;
    public Provider2<ContextSignalSource> contextSignalSource;
    /**
     * Raw Provider2 wrapping signalKeysProvider for use as an entry in signalSources.
     */
    public Provider2 signalKeysSource;
    public Provider2<Bundle> settingsBundleProvider;
    public Provider2<he_2> bundleSignalSource;
    public Provider2<com.google.android.gms.internal.ads.ce_2> storageSignalSource;
    public Provider2<PackageSignalSource> packageSignalSource;
    public Provider2<AppIdSignalSource> appIdSignalSource;
    public Provider2<NetworkSignalSource> networkSignalSource;
    public Provider2<com.google.android.gms.internal.ads.yd_2> hostConfigSignalSource;
    public Provider2<com.google.android.gms.internal.ads.zd_2> contextInfoSignalSource;
    public Provider2<PendingValue<String>> pendingStringProvider;
    public Provider2<PendingSignalSource> pendingSignalSource;
    public Provider2<com.google.android.gms.internal.ads.ke_2> displaySignalSource;
    public Provider2<com.google.android.gms.internal.ads.oe_2> screenSignalSource;
    public Provider2<ListingProvider> listingSignalSource;
    public Provider2<com.google.android.gms.internal.ads.je_2> moduleSignalSource;
    public Provider2<WrappedSignalSource> wrappedSignalSource;
    public Provider2<com.google.android.gms.internal.ads.ee_2> timedStateSignalSource;
    public Provider2<DeviceInfoSignalSource> deviceInfoSignalSource;
    public Provider2<LocationInfo> locationInfoProvider;
    public Provider2<ie_2> scheduledSignalSource;
    public Provider2<com.google.android.gms.internal.ads.le_2> localSignalSource;
    public Provider2<AdRequestParams> adRequestParamsProvider;
    public Provider2<TrackerSignalSource> trackerSignalSource;
    public Provider2<StringSignalProvider> stringSignalSource;
    public Provider2<com.google.android.gms.internal.ads.be_2> builderSignalSource;
    /**
     * Holds 29 signal sources; buildAdResponse builds its own instances of the same 29 in the same
     * order.
     */
    public Provider2<Set<SignalSource<? extends Signal<Bundle>>>> signalSources;
    public Provider2<SignalCollector<Bundle>> signalCollectorProvider;
    public Provider2<com.google.android.gms.internal.ads.s8_2> adsInfoProvider;
    public Provider2<ViewState> viewStateProvider;
    public Provider2<ViewStateListener> viewStateListenerProvider;
    public Provider2<com.google.android.gms.internal.ads.kb_2> viewInfoProvider;
    public Provider2<ViewScheduler> viewSchedulerProvider;
    public Provider2<ListenerEntry<BroadcastListener>> viewBroadcastListener;
    public Provider2<Set<ListenerEntry<BroadcastListener>>> broadcastListeners;
    public Provider2<ListenerBroadcaster2> broadcasterProvider;
    public Provider2<ContentUrlOptOutSetting> contentUrlOptOutProvider;
    public Provider2<LoaderSettings> loaderSettingsProvider;
    public Provider2<AdLoadTracker> adLoadTrackerProvider;
    public Provider2<AdLoader> adLoaderProvider;
    public Provider2<RequestState> requestStateProvider;
    public Provider2<TrackingService> trackingProvider;
    /**
     * Provides this component itself; its only reader is AppOpenRendererFactory.
     */
    public Provider2<AdKey> componentProvider;
    public Provider2<UuidSource> uuidProvider;
    public Provider2<MeasurementInfo> measurementProvider;
    public Provider2<com.google.android.gms.internal.ads.pa_2> appOpenAdLoaderProvider;
    public Provider2<com.google.android.gms.internal.ads.rb_2> appOpenRendererProvider;
    /**
     * Single-entry map under the key FirstPartyRendererAppOpen; rendererRegistryProvider is built
     * from it.
     */
    public Provider2<Map<String, AdRenderer<AdValue>>> rendererMapProvider;
    public Provider2<RendererRegistry<AdValue>> rendererRegistryProvider;
    public Provider2<ListenerEntry<RenderListener>> configRenderListener;
    public Provider2<Set<ListenerEntry<RenderListener>>> renderListeners;
    public Provider2<RenderBroadcaster> renderBroadcasterProvider;
    public Provider2<com.google.android.gms.internal.ads.gb_2> adapterSettingsProvider;
    public Provider2<AdapterContext> adapterContextProvider;
    public Provider2<com.google.android.gms.internal.ads.za_2> adapterLoaderProvider;
    public Provider2<com.google.android.gms.internal.ads.cb_2> networkAdapterProvider;
    public Provider2<ListenerEntry<RequestListener>> configRequestListener;
    public Provider2<AdLoadState> adLoadStateProvider;
    public Provider2<ListenerEntry<RequestListener>> adLoadRequestListener;
    public Provider2<ListenerEntry<RequestListener>> renderRequestListener;
    /**
     * Raw Provider2 left unwrapped, while mediationRequestListener, which reads it, is wrapped
     * with CachedProvider.of.
     */
    public Provider2 mediationListenerProvider;
    public Provider2<ListenerEntry<RequestListener>> mediationRequestListener;
    public Provider2<Set<ListenerEntry<ClickListener>>> moduleClickListeners;
    public Provider2<Set<ListenerEntry<ClickListener>>> serviceClickListeners;
    public Provider2<ListenerEntry<ImpressionListener>> runnerImpressionListener;
    public Provider2<Set<ListenerEntry<ImpressionListener>>> moduleImpressionListeners;
    public Provider2<Set<ListenerEntry<ImpressionListener>>> serviceImpressionListeners;
    public Provider2<ListenerEntry<ClientEventListener>> runnerClientListener;
    public Provider2<ListenerEntry<ClientEventListener>> configClientListener;
    public Provider2<Set<ListenerEntry<ClientEventListener>>> moduleClientListeners;
    public Provider2<Set<ListenerEntry<ClientEventListener>>> serviceClientListeners;
    public Provider2<ListenerEntry<ClosedListener>> runnerClosedListener;
    public Provider2<ListenerEntry<ClosedListener>> configClosedListener;
    public Provider2<Set<ListenerEntry<ClosedListener>>> moduleClosedListeners;
    public Provider2<Set<ListenerEntry<ClosedListener>>> serviceClosedListeners;
    public Provider2<Set<ListenerEntry<OpenedListener>>> serviceOpenedListeners;
    public Provider2<Set<ListenerEntry<AppEventListener>>> serviceAppEventListeners;
    public Provider2<ListenerEntry<VisibilityListener>> runnerVisibilityListener;
    public Provider2<ListenerEntry<VisibilityListener>> configVisibilityListener;
    public Provider2<ListenerEntry<VisibilityListener>> renderVisibilityListener;
    public Provider2<Set<ListenerEntry<VisibilityListener>>> moduleVisibilityListeners;
    public Provider2<Set<ListenerEntry<VisibilityListener>>> serviceVisibilityListeners;
    public Provider2<Set<ListenerEntry<VisibilityListener>>> secondaryVisibilityListeners;
    public Provider2<ListenerEntry<VisibilityListener>> viewVisibilityListener;
    public Provider2<Set<ListenerEntry<LeftAppListener>>> serviceLeftAppListeners;
    public Provider2<Set<ListenerEntry<app.ads2.AdEventListener>>> moduleAdEventListeners;
    public Provider2<Set<ListenerEntry<app.ads2.AdEventListener>>> serviceAdEventListeners;
    public Provider2<Set<ListenerEntry<app.ads2.AdEventListener>>> adEventListeners;
    public Provider2<AdEventBroadcaster> adEventBroadcasterProvider;
    public Provider2<Set<ListenerEntry<tasks.TaskListener>>> serviceTaskListeners;
    public Provider2<Set<ListenerEntry<callbacks.Controller.Listener>>> serviceControllerListeners;
    public Provider2<Set<ListenerEntry<MetadataListener>>> serviceMetadataListeners;
    public Provider2<Set<ListenerEntry<extras.ExtraListener>>> serviceExtraListeners;
    public Provider2<Set<ListenerEntry<extras.ExtraListener>>> extraListeners;
    /**
     * Named as a renderer but holds an ExtraBroadcaster built from the extraListeners set;
     * getRendererProvider returns this field.
     */
    public Provider2<ExtraBroadcaster> rendererProvider;
    public Provider2<Set<ListenerEntry<FirstPartyListener>>> serviceFirstPartyListeners;
    public Provider2<Set<ListenerEntry<VideoListener>>> serviceVideoListeners;

    /**
     * Each statement hands already-assigned fields to a factory, so a field read before its own
     * assignment line would be passed as null; new providers must go after everything they
     * consume, and a CachedProvider.of re-wrap must come before the field's first reader.
     */
    public AppComponent2(HostComponent hostComponent, AppRunnerHub appRunnerHub, PlaceholderUtil placeholderUtil, AdLoadModule adLoadModule, ListenerModule executorProvider, com.google.android.gms.internal.ads.x8 serviceHelper, com.google.android.gms.internal.ads.t8_2 adSettings, ClientInfoModule clock, AdPayload clientSignals, NetworkMonitor networkMonitor, AdRequestParams adRequestParams)
    {
        super();
        this.hostComponent = hostComponent;
        this.adSettings = adSettings;
        this.clock = clock;
        this.clientSignals = clientSignals;
        this.networkMonitor = networkMonitor;
        this.adRequestParams = adRequestParams;
        this.appRunnerHub = appRunnerHub;
        this.executorProvider = executorProvider;
        this.serviceHelper = serviceHelper;
        // Must exist before the next line, which passes it to ClientInfoFactory together with the
        // host's client settings.
        contextProvider = SettingsStringFactory.create(adSettings);
        appContextProvider = ClientInfoFactory.create(clock, HostComponent.clientSettingsProvider(hostComponent), contextProvider);
        // Re-wrapped before appContextRef and sessionHolder read it, so both, and every later
        // reader, share the wrapped provider.
        appContextProvider = CachedProvider.of(appContextProvider);
        appContextRef = ClientContextFactory.create(clock, appContextProvider);
        sessionHolder = SessionInfoFactory.create(clock, appContextProvider);
        // Needs both appContextRef and sessionHolder, which is why it follows them; it is wrapped
        // on the next line before signalsProvider and sessionSignalSource read it.
        clockSource = ClockInfoFactory.create(appContextRef,
        this.sessionHolder);
        clockSource = CachedProvider.of(clockSource);
        // The only use of placeholderUtil; the listener it yields is one of the four single
        // entries in broadcastListeners.
        this.signalsProvider = PlaceholderListenerFactory.create(placeholderUtil, clockSource);
        this.packageNameProvider = PackageNameProvider.create(appContextRef);
        // Takes no inputs; the wrapped provider is shared by adSignalsProvider, consentProvider,
        // stringSignalSource, adsInfoProvider and buildAdResponse.
        this.deviceInfoProvider = DeviceInfoFactory.create();
        this.deviceInfoProvider = CachedProvider.of(this.deviceInfoProvider);
        // Combines the host application, packageNameProvider, host version info, one further
        // factory value and deviceInfoProvider; the wrapped result feeds configSource,
        // taskRunnerProvider and appOpenAdLoaderProvider.
        this.adSignalsProvider = com.google.android.gms.internal.ads.ta_2.a(HostComponent.applicationProvider(hostComponent), this.packageNameProvider, HostComponent.versionInfoProvider(hostComponent), com.google.android.gms.internal.ads.e8_2.a(), this.deviceInfoProvider);

        this.adSignalsProvider = CachedProvider.of(this.adSignalsProvider);
        this.osVersionProvider = InstanceProvider.forModule(networkMonitor);
        // Reads adSignalsProvider only after its re-wrap on the line above, and is itself wrapped
        // before any config listener reads it.
        configSource = ConfigSourceFactory.create(this.adSignalsProvider,
        this.osVersionProvider);
        configSource = CachedProvider.of(configSource);
        // First of the config listeners; runs on SharedExecutor and becomes an individual entry in
        // broadcastListeners.
        requestSource = ConfigBroadcastListenerFactory.create(configSource,
        SharedExecutor.provider());
        this.requestSource = CachedProvider.of(this.requestSource);
        // Cookie config built from the host cookie manager and session; the wrapped result is read
        // by renderConfigProvider and cookieRequestProvider.
        cookieConfigProvider = CookieConfigFactory.create(HostComponent.cookieManagerProvider(hostComponent),
        this.sessionHolder);
        cookieConfigProvider = CachedProvider.of(cookieConfigProvider);
        // Reads the wrapped cookie config plus the cookie manager again; the result backs the
        // three render listeners.
        renderConfigProvider = RenderConfigFactory.create(cookieConfigProvider,
        HostComponent.cookieManagerProvider(hostComponent));
        renderConfigProvider = CachedProvider.of(renderConfigProvider);
        consentProvider = ConsentInfoFactory.create(this.deviceInfoProvider);
        consentProvider = CachedProvider.of(consentProvider);
        // Joins consent info, the host user agent and session info; the three render listeners
        // each receive it.
        adRequestSourceProvider = AdRequestSourceFactory.create(consentProvider,
        HostComponent.userAgentProvider(hostComponent), this.sessionHolder);
        adRequestSourceProvider = CachedProvider.of(adRequestSourceProvider);
        // Built from the same three inputs as renderRequestListener and renderVisibilityListener,
        // each through its own factory and each wrapped separately.
        this.listenerProvider = RenderBroadcastListenerFactory.create(this.renderConfigProvider,
        SharedExecutor.provider(), this.adRequestSourceProvider);
        this.listenerProvider = CachedProvider.of(this.listenerProvider);
        // The wrapped token source is handed to every module listener factory and to
        // ModuleRequestListenersFactory.provide.
        tokenProvider = TokenSourceFactory.create(HostComponent.tokenStoreProvider(hostComponent),
        HostComponent.tokenSettingsProvider(hostComponent));
        tokenProvider = CachedProvider.of(tokenProvider);
        // Set providers like this one are used without a CachedProvider.of wrap, unlike most
        // single listeners in this constructor.
        moduleBroadcastListeners = ModuleBroadcastListenersFactory.create(executorProvider,
        this.tokenProvider, SharedExecutor.provider());
        serviceBroadcastListeners = ServiceBroadcastListenersFactory.create(serviceHelper);
        signalsTaskProvider = SignalsTaskFactory.create();
        signalsTaskProvider = CachedProvider.of(signalsTaskProvider);
        rendererTaskProvider = RendererTaskFactory.create();
        rendererTaskProvider = CachedProvider.of(rendererTaskProvider);
        // MapProvider.builder receives 2, matching the two put calls; a new task kind needs both a
        // put and a larger count.
        taskMapProvider = MapProvider.builder(2).put(com.google.android.gms.internal.ads.bg_2.SIGNALS, this.signalsTaskProvider).put(com.google.android.gms.internal.ads.bg_2.RENDERER, this.rendererTaskProvider).build();
        taskRunnerProvider = TaskRunnerFactory.create(this.adSignalsProvider,
        this.taskMapProvider);
        // Runs on SharedExecutor and reads the task runner, which combines adSignalsProvider with
        // the task map.
        configNetworkListeners = ConfigNetworkListenersFactory.create(SharedExecutor.provider(), this.taskRunnerProvider);
        this.configNetworkListeners = CachedProvider.of(this.configNetworkListeners);
        // SetProvider.builder takes the number of single add calls first and of addAll calls
        // second; every builder in this constructor keeps both equal to the chain that follows.
        cookieHandlerSet = SetProvider.builder(1, 0).add(CookieHandlerFactory.create()).build();
        // Combines the wrapped cookie config, the one-element handler set and the host clock.
        cookieRequestProvider = CookieRequestFactory.create(cookieConfigProvider,
        this.cookieHandlerSet, HostComponent.clockProvider(hostComponent));
        cookieRequestProvider = CachedProvider.of(cookieRequestProvider);
        consentHandlerSet = SetProvider.builder(1, 0).add(ConsentHandlerFactory.create()).build();
        consentRequestProvider = ConsentRequestFactory.create(this.consentHandlerSet,
        consentProvider);
        consentRequestProvider = CachedProvider.of(consentRequestProvider);
        // Pairs the cookie and consent request providers, both already wrapped above, with the
        // shared executor.
        renderNetworkListener = RenderNetworkListenerFactory.create(this.cookieRequestProvider,
        SharedExecutor.provider(), this.consentRequestProvider);
        renderNetworkListener = CachedProvider.of(renderNetworkListener);
        moduleNetworkListeners = ModuleNetworkListenersFactory.create(executorProvider,
        this.tokenProvider, SharedExecutor.provider());
        viewTrackerProvider = ViewTrackerFactory.create();
        viewTrackerProvider = CachedProvider.of(viewTrackerProvider);
        // Reads viewTrackerProvider, which is wrapped first so this state and
        // networkAdapterProvider share one tracker provider.
        viewTrackerStateProvider = ViewTrackerStateFactory.create(this.viewTrackerProvider);
        viewNetworkListener = ViewNetworkListenerFactory.create(this.viewTrackerStateProvider,
        SharedExecutor.provider());
        viewNetworkListener = CachedProvider.of(viewNetworkListener);
        // Counts 2 and 2 match the two single listeners, render and view, and the two sets, config
        // and module.
        networkListeners = SetProvider.builder(2, 2).addAll(this.configNetworkListeners).add(this.renderNetworkListener).addAll(this.moduleNetworkListeners).add(this.viewNetworkListener).build();
        signalAggregate = SignalAggregateFactory.create(this.networkListeners);
        // Uses both the shared and the host's scheduled executor; the wrapped client feeds
        // appSignalsProvider, adsInfoProvider and buildAdResponse.
        networkClientProvider = NetworkClientFactory.create(SharedExecutor.provider(), HostComponent.scheduledExecutorProvider(hostComponent),
        this.signalAggregate);
        networkClientProvider = CachedProvider.of(networkClientProvider);
        // Context built from adSettings plus appContextRef and then wrapped; it is a different
        // provider from appContextRef and is the one application info, package info and tracking
        // read.
        contextRef = AppContextFactory.create(adSettings,
        this.appContextRef);
        contextRef = CachedProvider.of(contextRef);
        // Left unwrapped, while packageInfoProvider, which reads it, is wrapped;
        // getApplicationInfo computes the same kind of value from contextRef.
        applicationInfoProvider = ApplicationInfoFactory.create(this.contextRef);
        packageInfoProvider = PackageInfoFactory.create(this.contextRef,
        this.applicationInfoProvider);
        packageInfoProvider = CachedProvider.of(packageInfoProvider);
        // Depends on the network client, so it must follow its wrap; buildAdResponse passes it
        // through CachedProvider.lazy rather than calling get.
        appSignalsProvider = AppSignalsFactory.create(this.networkClientProvider,
        this.contextRef);
        appSignalsProvider = CachedProvider.of(appSignalsProvider);
        // Left unwrapped; getTimeSource derives the same kind of value directly from clock and the
        // client info.
        timeSourceProvider = TimeSourceFactory.create(clock, this.appContextProvider);
        // Built from adSettings and read by session data, several signal sources, adLoadState and
        // networkAdapterProvider.
        requestConfigProvider = ModuleProvider.create(adSettings);
        // Session data needs the host clock, session info and request config; session state on the
        // following lines is built from it.
        sessionDataProvider = SessionDataFactory.create(HostComponent.clockProvider(hostComponent),
        this.sessionHolder,
        this.requestConfigProvider);
        sessionDataProvider = CachedProvider.of(sessionDataProvider);
        sessionStateProvider = SessionStateFactory.create(HostComponent.clockProvider(hostComponent),
        this.sessionDataProvider);
        // The wrapped session state feeds the cookie value, the session signal source and every
        // runner listener.
        sessionStateProvider = CachedProvider.of(sessionStateProvider);
        // Left unwrapped; getCookieValue computes the same value from adSettings and the current
        // session state.
        cookieValueProvider = CookieValueFactory.create(adSettings,
        this.sessionStateProvider);
        sessionSignalSource = SessionSignalSourceFactory.create(this.cookieValueProvider,
        HostComponent.hostVersionProvider(hostComponent),
        this.sessionStateProvider,
        this.clockSource,
        this.requestConfigProvider);
        deviceSignalSource = DeviceSignalSourceFactory.create(HostComponent.deviceSignalsProvider(hostComponent),
        this.requestConfigProvider,
        this.appContextRef,
        HostComponent.deviceSettingsProvider(hostComponent));
        requestConfigSignalSource = RequestConfigSignalSourceFactory.create(this.requestConfigProvider);
        // One-element set holding SignalKeys.provider(), read by hostSignalSource and wrapped by
        // StringSetProvider for signalKeysSource.
        signalKeysProvider = SetProvider.builder(1, 0).add(SignalKeys.provider()).build();
        hostSignalSource = HostSignalSourceFactory.create(HostComponent.hostSettingsProvider(hostComponent),
        this.appContextRef,
        this.signalKeysProvider);
        cookieHostSignalSource = CookieHostSignalSourceFactory.create(this.cookieValueProvider,
        HostComponent.hostSettingsProvider(hostComponent),
        HostComponent.locationSettingsProvider(hostComponent));
        contextSignalSource = ContextSignalSourceFactory.create(this.contextRef,
        SharedExecutor.provider());
        signalKeysSource = StringSetProvider.create(this.signalKeysProvider);
        settingsBundleProvider = SettingsBundleFactory.create(adSettings);
        bundleSignalSource = BundleSignalSourceFactory.create(SharedExecutor.provider(),
        this.settingsBundleProvider);
        storageSignalSource = StorageSignalSourceFactory.create(this.appContextRef,
        SharedExecutor.provider());
        packageSignalSource = InfoProvider.create(this.applicationInfoProvider,
        this.packageInfoProvider);
        appIdSignalSource = ContextStringProvider.create(HostComponent.applicationProvider(hostComponent),
        this.contextProvider);
        networkSignalSource = NetworkSignalFactory.create(this.osVersionProvider);
        hostConfigSignalSource = HostConfigSignalSourceFactory.create(SharedExecutor.provider(),
        this.requestConfigProvider, HostComponent.versionInfoProvider(hostComponent));
        contextInfoSignalSource = ContextInfoSignalSourceFactory.create(SharedExecutor.provider(),
        this.appContextRef);
        // Uses the host request executor, the app context and the shared executor; buildAdResponse
        // reads the same wrapped provider for its PendingSignalSource.
        pendingStringProvider = PendingStringFactory.create(HostComponent.requestExecutorProvider(hostComponent), this.appContextRef, SharedExecutor.provider());
        pendingStringProvider = CachedProvider.of(pendingStringProvider);
        pendingSignalSource = ExecutorProvider2.create(pendingStringProvider, SharedExecutor.provider());
        displaySignalSource = DisplaySignalSourceFactory.create(SharedExecutor.provider(), this.appContextRef,
        HostComponent.versionInfoProvider(hostComponent));
        screenSignalSource = ScreenSignalSourceFactory.create(SharedExecutor.provider(), this.appContextRef);
        listingSignalSource = ListingProviderFactory.create(SharedExecutor.provider());
        moduleSignalSource = ModuleSignalSourceFactory.create(HostComponent.moduleInfoProvider(hostComponent),
        SharedExecutor.provider(), this.appContextRef);
        wrappedSignalSource = ProviderWrapper.create(SharedExecutor.provider());
        timedStateSignalSource = TimedStateSignalSourceFactory.create(SharedExecutor.provider(),
        HostComponent.timedStateProvider(hostComponent));
        deviceInfoSignalSource = DeviceInfoSignalSourceFactory.create(SharedExecutor.provider(),
        HostComponent.deviceSettingsProvider(hostComponent));
        // Wrapped before scheduledSignalSource reads it; buildAdResponse reads it for its
        // scheduled source too.
        locationInfoProvider = LocationInfoFactory.create(HostComponent.locationSettingsProvider(hostComponent));
        locationInfoProvider = CachedProvider.of(locationInfoProvider);
        // Takes seven inputs, mixing host providers with SignalKeys.provider(), contextRef,
        // requestConfigProvider and the wrapped location info.
        scheduledSignalSource = ScheduledSignalSourceFactory.create(SharedExecutor.provider(),
        HostComponent.scheduledExecutorProvider(hostComponent),
        SignalKeys.provider(),
        HostComponent.scheduledSignalsConfigProvider(hostComponent),
        this.contextRef,
        this.requestConfigProvider,
        this.locationInfoProvider);
        localSignalSource = LocalSignalSourceFactory.create(SharedExecutor.provider(),
        this.appContextRef);
        // Wraps the constructor's adRequestParams so TrackerFactory can take it as a provider.
        adRequestParamsProvider = InstanceProvider.forModule(adRequestParams);
        trackerSignalSource = TrackerFactory.create(adRequestParamsProvider);
        stringSignalSource = StringSignalProviderFactory.create(deviceInfoProvider);
        builderSignalSource = BuilderSignalSourceFactory.create(SharedExecutor.provider(),
        HostComponent.builderConfigProvider(hostComponent),
        this.requestConfigProvider,
        SignalKeys.provider());
        // Builder count 29 equals the 29 add calls; two entries come straight from host providers,
        // deviceSignalsProvider and extraSignalSourceProvider, and the list must stay aligned with
        // buildAdResponse.
        signalSources = SetProvider.builder(29, 0).add(this.sessionSignalSource).add(this.deviceSignalSource).add(this.requestConfigSignalSource).add(this.hostSignalSource).add(this.cookieHostSignalSource).add(this.contextSignalSource).add(this.signalKeysSource).add(this.bundleSignalSource).add(this.storageSignalSource).add(this.packageSignalSource).add(this.appIdSignalSource).add(this.networkSignalSource).add(this.hostConfigSignalSource).add(this.contextInfoSignalSource).add(this.pendingSignalSource).add(this.displaySignalSource).add(HostComponent.deviceSignalsProvider(hostComponent)).add(this.screenSignalSource).add(HostComponent.extraSignalSourceProvider(hostComponent)).add(this.listingSignalSource).add(this.moduleSignalSource).add(this.wrappedSignalSource).add(this.timedStateSignalSource).add(this.deviceInfoSignalSource).add(this.scheduledSignalSource).add(this.localSignalSource).add(this.trackerSignalSource).add(this.stringSignalSource).add(this.builderSignalSource).build();
        // Gathers all 29 sources on SharedExecutor into a Bundle signal collector, which
        // adsInfoProvider receives.
        signalCollectorProvider = ListenerSetProvider2.create(SharedExecutor.provider(), this.signalSources);
        // Ten inputs in the order that buildAdResponse uses for its directly built counterpart;
        // its only reader here is viewInfoProvider.
        adsInfoProvider = AdsInfoProvider.create(this.networkClientProvider,
        HostComponent.versionInfoProvider(hostComponent),
        this.applicationInfoProvider,
        this.packageNameProvider,
        SdkInfoFactory.create(),
        this.packageInfoProvider,
        this.appSignalsProvider,
        this.timeSourceProvider, this.deviceInfoProvider,
        this.signalCollectorProvider);
        // Start of the view chain: view state, then its listener with host settings, then view
        // info, then a wrapped scheduler shared by the view broadcast and visibility listeners.
        viewStateProvider = ViewStateFactory.create(this.appContextRef);
        viewStateListenerProvider = ViewStateListenerFactory.create(this.viewStateProvider,
        HostComponent.viewStateSettingsProvider(hostComponent));
        viewInfoProvider = ServiceProviderFactory.create(this.appContextRef,
        this.adsInfoProvider,
        this.viewTrackerProvider,
        this.viewStateListenerProvider);
        viewSchedulerProvider = ViewSchedulerFactory.create(this.viewInfoProvider);
        viewSchedulerProvider = CachedProvider.of(viewSchedulerProvider);
        viewBroadcastListener = ViewBroadcastListenerFactory.create(this.viewSchedulerProvider,
        SharedExecutor.provider());
        viewBroadcastListener = CachedProvider.of(viewBroadcastListener);
        // Counts 4 and 2 match the placeholder, config, render and view listeners and the module
        // and service sets.
        broadcastListeners = SetProvider.builder(4, 2).add(this.signalsProvider).add(this.requestSource).add(this.listenerProvider).addAll(this.moduleBroadcastListeners).addAll(this.serviceBroadcastListeners).add(this.viewBroadcastListener).build();
        // Receives serviceHelper and the listener set; getRenderer returns what this wrapped
        // provider yields.
        broadcasterProvider = BroadcasterFactory.create(serviceHelper,
        broadcastListeners);
        broadcasterProvider = CachedProvider.of(broadcasterProvider);
        // Wrapped so buildAdResponse reads it for its contentUrlOptedOutSetting handler, while the
        // vertical opt-out handler is built anew there.
        contentUrlOptOutProvider = KnownFactory.create(this.timeSourceProvider);
        contentUrlOptOutProvider = CachedProvider.of(contentUrlOptOutProvider);
        loaderSettingsProvider = LoaderSettingsFactory.create(HostComponent.loaderStoreProvider(hostComponent),
        HostComponent.loaderCacheProvider(hostComponent),
        HostComponent.loaderConfigProvider(hostComponent),
        HostComponent.userAgentProvider(hostComponent));
        // The wrapped tracker is read by adLoaderProvider, AdLoadCoordinator and the last argument
        // of AdResponseBuilder.
        adLoadTrackerProvider = AdLoadTrackerFactory.create();
        adLoadTrackerProvider = CachedProvider.of(adLoadTrackerProvider);
        // Needs loaderSettingsProvider and the wrapped tracker, both assigned just above.
        adLoaderProvider = AdLoaderFactory.create(serviceHelper,
        HostComponent.clockProvider(hostComponent),
        this.loaderSettingsProvider,
        this.adLoadTrackerProvider);
        adLoaderProvider = CachedProvider.of(adLoaderProvider);
        requestStateProvider = RequestStateFactory.create(adSettings);
        // Eight inputs, among them the wrapped ad loader and the unwrapped cookieValueProvider;
        // the result is wrapped on its own.
        trackingProvider = TrackingServiceFactory.create(this.adLoaderProvider,
        HostComponent.versionInfoProvider(hostComponent),
        this.cookieValueProvider,
        HostComponent.hostVersionProvider(hostComponent),
        this.contextRef,
        this.requestStateProvider,
        HostComponent.clockProvider(hostComponent),
        HostComponent.requestExecutorProvider(hostComponent));

        trackingProvider = CachedProvider.of(trackingProvider);
        // Wraps this component while the constructor is still running; fields assigned after this
        // line are set before construction finishes.
        componentProvider = InstanceProvider.of(this);
        uuidProvider = UuidSourceFactory.create();
        uuidProvider = CachedProvider.of(uuidProvider);
        measurementProvider = MeasurementInfoFactory.create(HostComponent.measurementSettingsProvider(hostComponent));
        // Builds a fresh AppOpenClockFactory provider here and reads the uuid, measurement and
        // ad-signal providers assigned above.
        appOpenAdLoaderProvider = AppOpenAdLoaderFactory.create(AppOpenClockFactory.create(), this.contextRef,
        HostComponent.requestExecutorProvider(hostComponent), this.uuidProvider,
        HostComponent.versionInfoProvider(hostComponent),
        HostComponent.appOpenSettingsProvider(hostComponent),
        this.adSignalsProvider,
        this.measurementProvider);
        appOpenAdLoaderProvider = CachedProvider.of(this.appOpenAdLoaderProvider);
        // Constructed with new rather than a static create, from componentProvider, contextRef,
        // the host adapter registry and the wrapped app-open loader.
        appOpenRendererProvider = new AppOpenRendererFactory(componentProvider,
        contextRef,
        HostComponent.adapterRegistryProvider(hostComponent),
        appOpenAdLoaderProvider);
        rendererMapProvider = MapProvider.builder(1).put("FirstPartyRendererAppOpen", appOpenRendererProvider).build();
        rendererRegistryProvider = RendererRegistryFactory.create(rendererMapProvider);
        rendererRegistryProvider = CachedProvider.of(rendererRegistryProvider);
        configRenderListener = ConfigRenderListenerFactory.create(configSource,
        SharedExecutor.provider());
        configRenderListener = CachedProvider.of(configRenderListener);
        // One-element set holding the config render listener; the render broadcaster wraps it.
        renderListeners = SetProvider.builder(1, 0).add(this.configRenderListener).build();
        renderBroadcasterProvider = RenderBroadcasterFactory.create(this.renderListeners);
        renderBroadcasterProvider = CachedProvider.of(renderBroadcasterProvider);
        // Six host and default inputs, left unwrapped; buildAdResponse passes it through
        // CachedProvider.lazy.
        adapterSettingsProvider = AdapterSettingsFactory.create(HostComponent.applicationProvider(hostComponent),
        HostComponent.adapterRegistryProvider(hostComponent),
        AdapterDefaultsFactory.create(),
        HostComponent.adapterConfigProvider(hostComponent),
        HostComponent.adapterListenerProvider(hostComponent),
        HostComponent.adapterTimeoutProvider(hostComponent));
        adapterContextProvider = AdapterContextFactory.create(this.contextRef);
        // Adapter loading takes both the main-thread and shared executors together with adapter
        // context and settings.
        adapterLoaderProvider = AdapterLoaderFactory.create(MainExecutor.provider(), SharedExecutor.provider(),
        this.adapterContextProvider,
        this.adapterSettingsProvider);
        // Combines request config, adapter loader, two executors and the view tracker;
        // buildAdResponse registers it under the key Network.
        networkAdapterProvider = NetworkAdapterFactory.create(this.requestConfigProvider,
        this.adapterLoaderProvider, SharedExecutor.provider(),
        HostComponent.scheduledExecutorProvider(hostComponent), this.viewTrackerProvider);
        configRequestListener = ConfigRequestListenerFactory.create(this.configSource,
        SharedExecutor.provider());
        configRequestListener = CachedProvider.of(configRequestListener);
        // The wrapped load state, paired with adLoadModule, forms adLoadRequestListener; that line
        // is adLoadModule's only use.
        adLoadStateProvider = AdLoadStateFactory.create(this.appContextRef,
        this.requestConfigProvider,
        HostComponent.versionInfoProvider(hostComponent),
        this.timeSourceProvider,
        HostComponent.adLoadSettingsProvider(hostComponent));
        adLoadStateProvider = CachedProvider.of(adLoadStateProvider);
        adLoadRequestListener = AdLoadRequestListenerFactory.create(adLoadModule, this.adLoadStateProvider);
        adLoadRequestListener = CachedProvider.of(adLoadRequestListener);
        renderRequestListener = RenderRequestListenerFactory.create(this.renderConfigProvider,
        SharedExecutor.provider(),
        this.adRequestSourceProvider);
        renderRequestListener = CachedProvider.of(renderRequestListener);
        mediationListenerProvider = MediationListenerFactory.create(this.appContextRef,
        HostComponent.moduleInfoProvider(hostComponent));
        mediationRequestListener = MediationRequestListenerFactory.create(this.mediationListenerProvider,
        SharedExecutor.provider());
        mediationRequestListener = CachedProvider.of(mediationRequestListener);
        // Each event kind below follows one pattern: runner listeners from appRunnerHub and
        // session state, config listeners from configSource and the shared executor, module sets
        // from executorProvider and tokenProvider, service sets from serviceHelper.
        moduleClickListeners = ModuleClickListenersFactory.create(executorProvider,
        this.tokenProvider, SharedExecutor.provider());
        serviceClickListeners = ServiceClickListenersFactory.create(serviceHelper);
        runnerImpressionListener = RunnerImpressionListenerFactory.create(appRunnerHub,
        this.sessionStateProvider);
        moduleImpressionListeners = ModuleImpressionListenersFactory.create(executorProvider,
        this.tokenProvider, SharedExecutor.provider());
        serviceImpressionListeners = ServiceImpressionListenersFactory.create(serviceHelper);
        runnerClientListener = RunnerClientListenerFactory.create(appRunnerHub,
        this.sessionStateProvider);
        configClientListener = ConfigClientListenerFactory.create(this.configSource,
        SharedExecutor.provider());
        configClientListener = CachedProvider.of(configClientListener);
        moduleClientListeners = ModuleClientListenersFactory.create(executorProvider,
        this.tokenProvider, SharedExecutor.provider());
        serviceClientListeners = ServiceClientListenersFactory.create(serviceHelper);
        // Built by ConfigProviderFactory2, yet it takes the same appRunnerHub and session state
        // inputs as the other runner listeners.
        runnerClosedListener = ConfigProviderFactory2.create(appRunnerHub,
        this.sessionStateProvider);
        configClosedListener = ConfigClosedListenerFactory.create(this.configSource,
        SharedExecutor.provider());
        configClosedListener = CachedProvider.of(configClosedListener);
        moduleClosedListeners = ModuleClosedListenersFactory.create(executorProvider,
        this.tokenProvider, SharedExecutor.provider());
        serviceClosedListeners = ServiceClosedListenersFactory.create(serviceHelper);
        serviceOpenedListeners = ServiceOpenedListenersFactory.create(serviceHelper);
        serviceAppEventListeners = ServiceAppEventListenersFactory.create(serviceHelper);
        runnerVisibilityListener = RunnerVisibilityListenerFactory.create(appRunnerHub,
        this.sessionStateProvider);
        runnerVisibilityListener = CachedProvider.of(runnerVisibilityListener);
        configVisibilityListener = ConfigVisibilityListenerFactory.create(this.configSource,
        SharedExecutor.provider());
        configVisibilityListener = CachedProvider.of(configVisibilityListener);
        renderVisibilityListener = RenderVisibilityListenerFactory.create(this.renderConfigProvider,
        SharedExecutor.provider(), this.adRequestSourceProvider);
        renderVisibilityListener = CachedProvider.of(renderVisibilityListener);
        moduleVisibilityListeners = ModuleVisibilityListenersFactory.create(executorProvider,
        this.tokenProvider,
        SharedExecutor.provider());
        serviceVisibilityListeners = ServiceVisibilityListenersFactory.create(serviceHelper);
        // A second visibility set drawn from serviceHelper, separate from
        // serviceVisibilityListeners.
        secondaryVisibilityListeners = SecondaryVisibilityListenersFactory.create(serviceHelper);
        viewVisibilityListener = ViewVisibilityListenerFactory.create(this.viewSchedulerProvider, SharedExecutor.provider());
        viewVisibilityListener = CachedProvider.of(viewVisibilityListener);
        serviceLeftAppListeners = ServiceLeftAppListenersFactory.create(serviceHelper);
        moduleAdEventListeners = ModuleAdEventListenersFactory.create(executorProvider, this.tokenProvider,
        SharedExecutor.provider());
        serviceAdEventListeners = ServiceAdEventListenersFactory.create(serviceHelper);
        // Counts 0 and 2 match the two addAll calls; SetProvider3 turns the merged set into the ad
        // event broadcaster.
        adEventListeners = SetProvider.builder(0, 2).addAll(this.moduleAdEventListeners).addAll(this.serviceAdEventListeners).build();
        adEventBroadcasterProvider = SetProvider3.create(this.adEventListeners);
        adEventBroadcasterProvider = CachedProvider.of(adEventBroadcasterProvider);
        // These four sets come only from serviceHelper and have no module or config counterparts
        // here.
        serviceTaskListeners = ServiceTaskListenersFactory.create(serviceHelper);
        serviceControllerListeners = ServiceControllerListenersFactory.create(serviceHelper);
        serviceMetadataListeners = ServiceMetadataListenersFactory.create(serviceHelper);
        serviceExtraListeners = ServiceExtraListenersFactory.create(serviceHelper);

        // Counts 0 and 1 match the single addAll, so the extra broadcaster sees only
        // service-supplied listeners.
        extraListeners = SetProvider.builder(0, 1).addAll(this.serviceExtraListeners).build();
        rendererProvider = ExtraBroadcasterFactory.create(this.extraListeners);
        rendererProvider = CachedProvider.of(rendererProvider);
        serviceFirstPartyListeners = ServiceFirstPartyListenersFactory.create(serviceHelper);
        // Last assignment; nothing in the constructor reads the first-party or video sets, which
        // reach callers through their static getters.
        serviceVideoListeners = ServiceVideoListenersFactory.create(serviceHelper);
    }

    /**
     * Each static getter returns the field as it is stored, typed as raw Provider2, so callers
     * must cast what get returns.
     */
    public static Provider2 getTrackingProvider(AppComponent2 component) {
        return component.trackingProvider;
    }
    public static Provider2 getUuidProvider(AppComponent2 component) {
        return component.uuidProvider;
    }
    public static Provider2 getServiceImpressionListeners(AppComponent2 component) {
        return component.serviceImpressionListeners;
    }
    public static Provider2 getModuleImpressionListeners(AppComponent2 component) {
        return component.moduleImpressionListeners;
    }
    public static Provider2 getRunnerImpressionListener(AppComponent2 component) {
        return component.runnerImpressionListener;
    }
    public static Provider2 getDeviceInfoProvider(AppComponent2 component) {
        return component.deviceInfoProvider;
    }
    public static Provider2 getServiceClientListeners(AppComponent2 component) {
        return component.serviceClientListeners;
    }
    public static Provider2 getModuleClientListeners(AppComponent2 component) {
        return component.moduleClientListeners;
    }
    public static Provider2 getConfigClientListener(AppComponent2 component) {
        return component.configClientListener;
    }
    public static Provider2 getRunnerClientListener(AppComponent2 component) {
        return component.runnerClientListener;
    }
    public static Provider2 getServiceOpenedListeners(AppComponent2 component) {
        return component.serviceOpenedListeners;
    }
    public static Provider2 getServiceClosedListeners(AppComponent2 component) {
        return component.serviceClosedListeners;
    }
    public static Provider2 getModuleClosedListeners(AppComponent2 component) {
        return component.moduleClosedListeners;
    }
    public static Provider2 getConfigClosedListener(AppComponent2 component) {
        return component.configClosedListener;
    }
    public static Provider2 getRunnerClosedListener(AppComponent2 component) {
        return component.runnerClosedListener;
    }
    public static Provider2 getServiceAppEventListeners(AppComponent2 component) {
        return component.serviceAppEventListeners;
    }
    public static Provider2 getServiceLeftAppListeners(AppComponent2 component) {
        return component.serviceLeftAppListeners;
    }
    public static Provider2 getViewVisibilityListener(AppComponent2 component) {
        return component.viewVisibilityListener;
    }
    public static Provider2 getSecondaryVisibilityListeners(AppComponent2 component) {
        return component.secondaryVisibilityListeners;
    }
    public static Provider2 getServiceVisibilityListeners(AppComponent2 component) {
        return component.serviceVisibilityListeners;
    }

    /**
     * Returns the same field that adLoaderProvider, AdLoadCoordinator and buildAdResponse read.
     */
    public static Provider2 getAdLoadTrackerProvider(AppComponent2 component) {
        return component.adLoadTrackerProvider;
    }
    public static Provider2 getModuleVisibilityListeners(AppComponent2 component) {
        return component.moduleVisibilityListeners;
    }
    public static Provider2 getRenderVisibilityListener(AppComponent2 component) {
        return component.renderVisibilityListener;
    }
    public static Provider2 getConfigVisibilityListener(AppComponent2 component) {
        return component.configVisibilityListener;
    }
    public static Provider2 getRunnerVisibilityListener(AppComponent2 component) {
        return component.runnerVisibilityListener;
    }
    public static Provider2 getServiceTaskListeners(AppComponent2 component) {
        return component.serviceTaskListeners;
    }
    public static Provider2 getServiceControllerListeners(AppComponent2 component) {
        return component.serviceControllerListeners;
    }
    public static Provider2 getServiceMetadataListeners(AppComponent2 component) {
        return component.serviceMetadataListeners;
    }
    public static Provider2 getServiceFirstPartyListeners(AppComponent2 component) {
        return component.serviceFirstPartyListeners;
    }
    public static Provider2 getServiceVideoListeners(AppComponent2 component) {
        return component.serviceVideoListeners;
    }
    public static Provider2 getRendererProvider(AppComponent2 component) {
        return component.rendererProvider;
    }
    public static Provider2 getAdEventBroadcasterProvider(AppComponent2 component) {
        return component.adEventBroadcasterProvider;
    }

    /**
     * Returns the service helper itself, not a provider wrapping it.
     */
    public static com.google.android.gms.internal.ads.x8 getServiceHelper(AppComponent2 component) {
        return component.serviceHelper;
    }

    /**
     * contextRef and appContextRef are distinct providers; check which one a dependent expects
     * before switching getters.
     */
    public static Provider2 getContextRef(AppComponent2 component) {
        return component.contextRef;
    }

    public static Provider2 getAppContextRef(AppComponent2 component) {
        return component.appContextRef;
    }

    public static Provider2 getServiceClickListeners(AppComponent2 component) {
        return component.serviceClickListeners;
    }

    public static Provider2 getModuleClickListeners(AppComponent2 component) {
        return component.moduleClickListeners;
    }

    // Assembles the ad response pipeline from the component's providers and the collected signal sources.
    @Override
    public final com.google.android.gms.internal.ads.m8_2<AdValue> buildAdResponse() {
        // Every call constructs new signal sources, handlers and request listener chain, while the
        // network client, loader, broadcasters, tracking, registry and tracker come from the
        // provider fields. The 29 sources collected here mirror signalSources in order, and the
        // s8_2 arguments mirror adsInfoProvider, so a change to one must be repeated in the other.
        // Handler keys are setCookie, setRenderInBrowser, contentUrlOptedOutSetting,
        // contentVerticalOptedOutSetting and setAppMeasurementConsentConfig; seven request
        // listener entries are chained: five single listeners and two sets.
        return AdResponseBuilder.build(new com.google.android.gms.internal.ads.db_2(getContext(),
        HostVersionFactory.provide(HostComponent.hostModule(hostComponent)),
        ModuleProvider.provideValue(adSettings), SharedExecutor.instance()),
        ModuleProvider.provideValue(adSettings),
        networkClientProvider.get(),
        new com.google.android.gms.internal.ads.b8_2(com.google.android.gms.internal.ads.uh_2.a("setCookie",
        new SetCookieHandler(contextRef.get()), "setRenderInBrowser",
        new RenderInBrowserListener((TimedState) HostComponent.timedStateProvider(hostComponent).get()), "contentUrlOptedOutSetting",
        contentUrlOptOutProvider.get(), "contentVerticalOptedOutSetting",
        new ContentVerticalOptOutHandler(getTimeSource()), "setAppMeasurementConsentConfig", new ConsentConfigHandler())),
        AdLoadCoordinator.create(networkClientProvider.get(),
        adLoaderProvider.get(),
        broadcasterProvider.get(),
        trackingProvider.get(),
        (LoaderRegistry) HostComponent.loaderRegistryProvider(hostComponent).get(),
        rendererRegistryProvider.get(),
        SharedExecutor.instance(),
        (ScheduledExecutorService) HostComponent.scheduledExecutorProvider(hostComponent).get(),
        adLoadTrackerProvider.get()),
        renderBroadcasterProvider.get(),
        clientSignals,
        new com.google.android.gms.internal.ads.fb_2(SharedExecutor.instance(),
        new AppIdHolder(HostAppIdFactory.provide(HostComponent.hostModule(hostComponent))),
        CachedProvider.lazy(adapterSettingsProvider)),
        new com.google.android.gms.internal.ads.s8_2(this.networkClientProvider.get(),
        HostVersionFactory.provide(HostComponent.hostModule(this.hostComponent)), getApplicationInfo(),
        PackageNameProvider.providePackageName(getContext()), SdkInfoFactory.provide(),
        this.packageInfoProvider.get(),
        CachedProvider.lazy(this.appSignalsProvider), getTimeSource(),
        this.deviceInfoProvider.get(),
        ListenerSetProvider2.collect(SharedExecutor.instance(),
        com.google.android.gms.internal.ads.th.G(
        new SessionSignalSource(getCookieValue(), (String) HostComponent.hostVersionProvider(this.hostComponent).get(),
        this.sessionStateProvider
        .get(), this.clockSource
        .get(),
        ModuleProvider.provideValue(this.adSettings)),

        new DeviceSignalSource((DeviceSignals) HostComponent.deviceSignalsProvider(this.hostComponent)
        .get(), ModuleProvider.provideValue(this.adSettings),
        getContext(),
        (com.google.android.gms.internal.ads.w6_2) HostComponent.deviceSettingsProvider(this.hostComponent)

        .get()),
        new RequestConfigSignalSource(ModuleProvider.provideValue(this.adSettings)),

        new ge_2((HostSettings) HostComponent.hostSettingsProvider(this.hostComponent).get(), getContext(),
        com.google.android.gms.internal.ads.th.I(SignalKeys.value())),
        new com.google.android.gms.internal.ads.xd_2(getCookieValue(),
        (HostSettings) HostComponent.hostSettingsProvider(this.hostComponent)
        .get(),
        (com.google.android.gms.internal.ads.ra_2) HostComponent.locationSettingsProvider(this.hostComponent)
        .get()),
        new ContextSignalSource(this.contextRef.get(), SharedExecutor.instance()),
        new SignalSource[]{
        StringSetProvider.wrap(com.google.android.gms.internal.ads.th.I(SignalKeys.value())),
        new he_2(SharedExecutor.instance(), SettingsBundleFactory.provide(this.adSettings)),
        StorageSignalSourceFactory.provide(getContext(), SharedExecutor.instance()),
        InfoProvider.provide(
        getApplicationInfo(),
        this.packageInfoProvider.get()),
        ContextStringProvider.createInstance(HostAppIdFactory.provide(
        HostComponent.hostModule(this.hostComponent)), SettingsStringFactory.provide(this.adSettings)),
        NetworkSignalFactory.wrap(this.networkMonitor),
        new com.google.android.gms.internal.ads.yd_2(
        SharedExecutor.instance(),
        ModuleProvider.provideValue(this.adSettings),
        HostVersionFactory.provide(
        HostComponent.hostModule(this.hostComponent))),
        new com.google.android.gms.internal.ads.zd_2(SharedExecutor.instance(),
        getContext()),
        new PendingSignalSource(this.pendingStringProvider.get(),
        SharedExecutor.instance()),
        new com.google.android.gms.internal.ads.ke_2(
        SharedExecutor.instance(), getContext(),
        HostVersionFactory.provide(
        HostComponent.hostModule(this.hostComponent))),
        (SignalSource) HostComponent.deviceSignalsProvider(this.hostComponent).get(),
        new com.google.android.gms.internal.ads.oe_2(
        SharedExecutor.instance(), getContext()),
        (SignalSource) HostComponent.extraSignalSourceProvider(this.hostComponent).get(),
        new ListingProvider(SharedExecutor.instance()),
        new com.google.android.gms.internal.ads.je_2(
        (com.google.android.gms.internal.ads.o6_2) HostComponent.moduleInfoProvider(this.hostComponent)
        .get(), SharedExecutor.instance(), getContext()),
        new WrappedSignalSource(SharedExecutor.instance()),

        new com.google.android.gms.internal.ads.ee_2(
        SharedExecutor.instance(), (TimedState) HostComponent.timedStateProvider(this.hostComponent)
        .get()),
        DeviceInfoSignalSourceFactory.provide(SharedExecutor.instance(),
        (com.google.android.gms.internal.ads.w6_2) HostComponent.deviceSettingsProvider(this.hostComponent)
        .get()),
        new ie_2(SharedExecutor.instance(),
        (ScheduledExecutorService) HostComponent.scheduledExecutorProvider(this.hostComponent)
        .get(),
        SignalKeys.value(),
        (ScheduledSignalsConfig) HostComponent.scheduledSignalsConfigProvider(this.hostComponent)
        .get(),
        this.contextRef
        .get(),
        ModuleProvider.provideValue(this.adSettings),
        this.locationInfoProvider
        .get()),

        LocalSignalSourceFactory.provide(SharedExecutor.instance(),
        getContext()),
        TrackerFactory.createTracker(this.adRequestParams),
        new StringSignalProvider(this.deviceInfoProvider.get()),
        new com.google.android.gms.internal.ads.be_2(
        SharedExecutor.instance(), (BuilderConfig) HostComponent.builderConfigProvider(this.hostComponent)
        .get(), ModuleProvider.provideValue(this.adSettings),
        SignalKeys.value())}))),

        SharedExecutor.instance(),
        new AdapterRequestHandler(com.google.android.gms.internal.ads.uh_2.f("Network", this.networkAdapterProvider),
        SharedExecutor.instance(),
        new RequestListenerSet(((com.google.android.gms.internal.ads.vh_2) ((com.google.android.gms.internal.ads.vh_2) ((com.google.android.gms.internal.ads.vh_2) ((com.google.android.gms.internal.ads.vh_2) ((com.google.android.gms.internal.ads.vh_2) ((com.google.android.gms.internal.ads.vh_2) ((com.google.android.gms.internal.ads.vh_2) com.google.android.gms.internal.ads.th.N(7)
        .b(RunnerRequestListenerFactory.provide(this.appRunnerHub, this.sessionStateProvider.get()))).b(this.configRequestListener.get())).b(this.adLoadRequestListener.get())).b(this.renderRequestListener.get()))
        .c(ModuleRequestListenersFactory.provide(this.executorProvider,
        this.tokenProvider.get(),
        SharedExecutor.instance()))).c(ProviderSets.provideWebSet(this.serviceHelper))).b(this.mediationRequestListener.get())).f())),
        this.adLoadTrackerProvider.get());
    }

    /**
     * Returns the broadcaster built from the six broadcast listener entries, calling get on each
     * invocation.
     */
    @Override
    public final ListenerBroadcaster2 getRenderer() {
        return this.broadcasterProvider.get();
    }

    /**
     * Answers from serviceHelper on each call; nothing is stored in this component.
     */
    @Override
    public final ParentRelay getRuntimeContext() {
        return serviceHelper.n();
    }

    /**
     * Derived from adSettings each time through ModuleProvider.provideValue rather than through
     * requestConfigProvider.
     */
    @Override
    public final AdRequestConfig getSessionSource() {
        return ModuleProvider.provideValue(this.adSettings);
    }

    @Override
    public final SessionComponent createSession(SessionScope sessionScope, AppConfig appConfig) {
        // Both arguments pass through Objects2.ensureNotNull before the session component is
        // created; the cast on null fixes which AdsComponent2 constructor overload is chosen.
        Objects2.ensureNotNull(sessionScope);
        Objects2.ensureNotNull(appConfig);
        return new AdsComponent2(this, sessionScope, appConfig, (ConstructorToken) null);
    }

    /**
     * Computes from clock and the client info the same kind of value appContextRef supplies,
     * without going through that provider.
     */
    public final Context getContext() {
        return ClientContextFactory.provide(this.clock, this.appContextProvider.get());
    }

    /**
     * Same derivation as timeSourceProvider, recomputed from clock and the current client info on
     * each call.
     */
    public final timing.TimeSource getTimeSource() {
        return TimeSourceFactory.provide(this.clock, this.appContextProvider.get());
    }

    /**
     * Reads contextRef on each call, matching how applicationInfoProvider is built.
     */
    public final ApplicationInfo getApplicationInfo() {
        return ApplicationInfoFactory.provide(this.contextRef.get());
    }

    /**
     * Same derivation as cookieValueProvider, using adSettings and the current session state.
     */
    public final String getCookieValue() {
        return CookieValueFactory.provide(this.adSettings, this.sessionStateProvider.get());
    }

    /**
     * The token is ignored; construction is identical to the eleven-argument constructor it
     * delegates to.
     */
    public AppComponent2(HostComponent hostComponent, AppRunnerHub appRunnerHub, PlaceholderUtil placeholderUtil, AdLoadModule adLoadModule, ListenerModule executorProvider, com.google.android.gms.internal.ads.x8 serviceHelper, com.google.android.gms.internal.ads.t8_2 adSettings, ClientInfoModule clock, AdPayload clientSignals, NetworkMonitor networkMonitor, AdRequestParams adRequestParams, ConstructorToken token)
    {
        this(hostComponent, appRunnerHub, placeholderUtil, adLoadModule, executorProvider, serviceHelper, adSettings, clock, clientSignals, networkMonitor, adRequestParams);
    }

}
