/*
 * Builds the object graph behind the ad emitters and the native ad. The constructor turns the
 * parent component and the request, view and native modules into providers, then gathers the
 * listeners for each event type into a set that feeds one emitter. Each provider is assigned only
 * after the providers it consumes, so statements cannot be freely reordered. The native ad and its
 * handlers depend on each other, so a DelegateProvider stands in until the real factory is
 * attached last. The overridden getters hand out emitters, the native ad and new event bundles by
 * calling get on these providers.
 */
package app.ads2;

import android.view.View;

import com.google.android.gms.internal.ads.ia_2;

import java.util.Set;

public final class AdsComponent extends BaseAdComponent {
    /**
     * Source of app-level providers, read through static accessors on its class and through its z2
     * field; also kept so the bundle builders can read the session monitor.
     */
    public final com.google.android.gms.internal.ads.u7_2 parentComponent;
    /**
     * Created here and shared by the click, failure and video listener factories.
     */
    public final ListenerModule listenerModule = new ListenerModule();
    /**
     * Built from the request module and passed to most request-bound providers below, among them
     * the session, renderer client, reporter, ping sender, loader and native assembler.
     */
    public DependencyProvider<com.google.android.gms.internal.ads.if__2> adRequestProvider;
    public DependencyProvider requestTaskProvider;
    public DependencyProvider<ExecutorValue<ClickListener>> clickListenerProvider;
    public DependencyProvider<Set<ExecutorValue<ClickListener>>> clickListenersProvider;
    public DependencyProvider<ClickEmitter> clickEmitterProvider;
    public DependencyProvider<EventRelay> eventRelayProvider;
    public DependencyProvider<ExecutorValue<ImpressionListener>> relayImpressionListenerProvider;
    public DependencyProvider<Targeting> targetingProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.jf_2> parametersProvider;
    public DependencyProvider<AdSession> adSessionProvider;
    public DependencyProvider<View> viewProvider;
    public DependencyProvider<RendererClient> rendererClientProvider;
    public DependencyProvider<ExecutorValue<ImpressionListener>> rendererImpressionListenerProvider;
    public DependencyProvider<Set<ExecutorValue<ImpressionListener>>> impressionListenersProvider;
    public DependencyProvider<ImpressionEmitter> impressionEmitterProvider;
    public DependencyProvider<QualityReporter> qualityReporterProvider;
    public DependencyProvider<PingSender> pingSenderProvider;
    public DependencyProvider<ExecutorValue<AdEventListener>> reporterAdEventListenerProvider;
    public DependencyProvider<ExecutorValue<AdEventListener>> relayAdEventListenerProvider;
    public DependencyProvider<ExecutorValue<AdEventListener>> rendererAdEventListenerProvider;
    public DependencyProvider<Set<ExecutorValue<AdEventListener>>> adEventListenersProvider;
    public DependencyProvider<AdEventEmitter> adEventEmitterProvider;
    public DependencyProvider<ExecutorValue<LoadListener>> reporterLoadListenerProvider;
    public DependencyProvider<ExecutorValue<LoadListener>> relayLoadListenerProvider;
    public DependencyProvider<ExecutorValue<AppEventListener>> relayAppEventListenerProvider;
    public DependencyProvider<AppEventBridge> appEventBridgeProvider;
    public DependencyProvider<ExecutorValue<AppEventListener>> bridgeAppEventListenerProvider;
    public DependencyProvider<Set<ExecutorValue<AppEventListener>>> appEventListenersProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.v8> appEventDispatcherProvider;
    public DependencyProvider<ExecutorValue<LoadListener>> dispatcherLoadListenerProvider;
    public DependencyProvider<ExecutorValue<LoadListener>> rendererLoadListenerProvider;
    public DependencyProvider<Set<ExecutorValue<LoadListener>>> loadListenersProvider;
    public DependencyProvider<LoadEmitter> loadEmitterProvider;
    public DependencyProvider<MetadataStore> metadataStoreProvider;
    public DependencyProvider<ExecutorValue<MetadataListener>> storeMetadataListenerProvider;
    public DependencyProvider<Set<ExecutorValue<MetadataListener>>> metadataListenersProvider;
    public DependencyProvider<MetadataEmitter> metadataEmitterProvider;
    public DependencyProvider<ExecutorValue<FailureListener>> failureListenerProvider;
    public DependencyProvider<ExecutorValue<FailureListener>> rendererFailureListenerProvider;
    public DependencyProvider<Set<ExecutorValue<FailureListener>>> failureListenersProvider;
    public DependencyProvider<FailureEmitter> failureEmitterProvider;
    public DependencyProvider<ImpressionTracker> impressionTrackerProvider;
    public DependencyProvider<ExecutorValue<video.VideoListener>> videoListenerProvider;
    public DependencyProvider<ExecutorValue<video.VideoListener>> relayVideoListenerProvider;
    public DependencyProvider<Set<ExecutorValue<video.VideoListener>>> videoListenersProvider;
    public DependencyProvider<VideoEmitter> videoEmitterProvider;
    public DependencyProvider<ViewConfig> viewConfigProvider;
    public DependencyProvider<ViewState> viewStateProvider;
    public DependencyProvider<ExecutorValue<media.MediaController.Callback>> mediaCallbackProvider;
    public DependencyProvider<Set<ExecutorValue<media.MediaController.Callback>>> mediaCallbacksProvider;
    public DependencyProvider<MediaEmitter> mediaEmitterProvider;
    public DependencyProvider<ExecutorValue<RewardListener>> reporterRewardListenerProvider;
    public DependencyProvider<Set<ExecutorValue<RewardListener>>> rewardListenersProvider;
    public DependencyProvider<RewardEmitter> rewardEmitterProvider;
    public DependencyProvider<ExecutorValue<OpenListener>> relayOpenListenerProvider;
    public DependencyProvider<ExecutorValue<OpenListener>> rendererOpenListenerProvider;
    public DependencyProvider<Set<ExecutorValue<OpenListener>>> openListenersProvider;
    public DependencyProvider<OpenEmitter> openEmitterProvider;
    public DependencyProvider<ExecutorValue<CloseListener>> reporterCloseListenerProvider;
    public DependencyProvider<Set<ExecutorValue<CloseListener>>> closeListenersProvider;
    public DependencyProvider<CloseEmitter> closeEmitterProvider;
    public DependencyProvider<String> adUnitIdProvider;
    public DependencyProvider<AdRequestDetails> requestDetailsProvider;
    public DependencyProvider<AdLoader> adLoaderProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.d3_2> nativeAssetProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.e3_2> nativeImageProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.j3_2> nativeOptionsProvider;
    public DependencyProvider<NativeAdAssembler> nativeAssemblerProvider;
    public DependencyProvider<NativeViewBinder> nativeViewBinderProvider;
    public DependencyProvider<AssetLoader> assetLoaderProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.u9_2> nativeMapperProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.v9_2> nativeCallbackProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.q9_2> viewConfigAdapterProvider;
    public DependencyProvider<ViewConfigHolder> viewConfigHolderProvider;
    public DependencyProvider<NativeRenderer> nativeRendererProvider;
    /**
     * Holds the DelegateProvider created in the constructor, not a plain factory; its delegate is
     * attached in the constructor's last statement.
     */
    public DependencyProvider<NativeAd> nativeAdProvider;
    public DependencyProvider<ia_2> clickHandlerProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.ha_2> impressionHandlerProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.ja_2> viewHandlerProvider;
    public DependencyProvider<com.google.android.gms.internal.ads.fa_2> touchHandlerProvider;
    public DependencyProvider<NativeTracker> nativeTrackerProvider;
    public DependencyProvider<MeasurementSession> measurementSessionProvider;

    public AdsComponent(com.google.android.gms.internal.ads.u7_2 parentComponent, AdRequestModule requestModule, ViewModule viewModule, NativeAdModule nativeModule) {
        super();
        this.parentComponent = parentComponent;
        this.adRequestProvider = AdRequestProvider.create(requestModule);
        // Raw-typed provider shared by the click and failure listeners; it takes the request
        // provider, so that line must come first.
        this.requestTaskProvider = SingletonProvider.of(RequestTaskFactory.create(com.google.android.gms.internal.ads.u7_2.y(parentComponent), this.adRequestProvider, AppProviders.taskExecutor(parentComponent.z2)));
        this.clickListenerProvider = SingletonProvider.of(ClickListenerFactory.create(this.listenerModule, this.requestTaskProvider));
        // Click listeners come from two parent collections plus the local click listener. The
        // builder arguments 1 and 2 equal the counts of addProvider and addCollectionProvider
        // calls that follow, the same pattern every listener set below uses, so keep them matched
        // when a listener is added.
        this.clickListenersProvider = ProviderSetFactory.builder(1, 2).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.A(parentComponent))
                .addCollectionProvider(com.google.android.gms.internal.ads.u7_2.z(parentComponent)).addProvider(this.clickListenerProvider).build();
        this.clickEmitterProvider = SingletonProvider.of(ClickEmitterFactory.create(this.clickListenersProvider));
        // One relay is shared by the relay listeners for impressions, ad events, loads, app
        // events, video and opening, and by the ad loader; each relay listener pairs it with the
        // UI executor.
        this.eventRelayProvider = SingletonProvider.of(EventRelayFactory.create());
        this.relayImpressionListenerProvider = SingletonProvider.of(RelayImpressionListenerFactory.create(this.eventRelayProvider, AppProviders.uiExecutor(parentComponent.z2)));
        this.targetingProvider = TargetingProvider.create(requestModule);
        this.parametersProvider = ParametersProvider.create(requestModule);
        // Needs both the request and the parameters provider, so those are built first; the
        // renderer client consumes this session next.
        this.adSessionProvider = SingletonProvider.of(AdSessionFactory.create(AppProviders.scheduledExecutor(parentComponent.z2), AppProviders.appSettings(parentComponent.z2), this.adRequestProvider, this.parametersProvider));
        this.viewProvider = ViewProvider.create(viewModule);
        // The renderer client backs the renderer-side listeners for impressions, ad events, loads,
        // failures and opening, each built without SingletonProvider on the shared executor.
        this.rendererClientProvider = SingletonProvider.of(RendererClientFactory.create(com.google.android.gms.internal.ads.u7_2.e(parentComponent), (DependencyProvider) SharedExecutorProvider.create(), AppProviders.webViewFactory(parentComponent.z2),
                this.targetingProvider, this.adRequestProvider, com.google.android.gms.internal.ads.u7_2.B(parentComponent), this.adSessionProvider, this.viewProvider, AppProviders.sdkVersion(parentComponent.z2),
                com.google.android.gms.internal.ads.u7_2.C(parentComponent), AppProviders.cookieManager(parentComponent.z2)));
        this.rendererImpressionListenerProvider = RendererImpressionListenerFactory.create(this.rendererClientProvider, (DependencyProvider) SharedExecutorProvider.create());
        // Impression listeners: one parent provider, two parent collections, then the relay and
        // renderer listeners, giving counts 3 and 2.
        this.impressionListenersProvider = ProviderSetFactory.builder(3, 2).addProvider(com.google.android.gms.internal.ads.u7_2.F(parentComponent))
                .addCollectionProvider(com.google.android.gms.internal.ads.u7_2.E(parentComponent)).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.D(parentComponent))
                .addProvider(this.relayImpressionListenerProvider).addProvider(this.rendererImpressionListenerProvider).build();
        // The emitter reads the whole impression set, so every listener above must be assigned
        // before it.
        this.impressionEmitterProvider = SingletonProvider.of(ImpressionEmitterFactory.create(this.impressionListenersProvider));
        // The quality reporter and the ping sender are shared by the reporter listeners for ad
        // events, loads, rewards and closing, each of which receives both.
        this.qualityReporterProvider = SingletonProvider.of(QualityReporterFactory.create(com.google.android.gms.internal.ads.u7_2.e(parentComponent), AppProviders.appContext(parentComponent.z2), AppProviders.deviceInfo(parentComponent.z2), this.targetingProvider, this.adRequestProvider,
                AppProviders.scheduledExecutor(parentComponent.z2)));
        this.pingSenderProvider = SingletonProvider.of(PingSenderFactory.create(com.google.android.gms.internal.ads.u7_2.e(parentComponent), AppProviders.appContext(parentComponent.z2), this.targetingProvider, this.adRequestProvider, AppProviders.scheduledExecutor(parentComponent.z2),
                AppProviders.pingClient(parentComponent.z2), com.google.android.gms.internal.ads.u7_2.G(parentComponent)));
        this.reporterAdEventListenerProvider = SingletonProvider.of(ReporterAdEventListenerFactory.create(this.qualityReporterProvider, (DependencyProvider) SharedExecutorProvider.create(), this.pingSenderProvider));
        this.relayAdEventListenerProvider = SingletonProvider.of(RelayAdEventListenerFactory.create(this.eventRelayProvider, AppProviders.uiExecutor(parentComponent.z2)));
        this.rendererAdEventListenerProvider = RendererAdEventListenerFactory.create(this.rendererClientProvider, (DependencyProvider) SharedExecutorProvider.create());
        // Ad-event listeners: two parent providers, two parent collections, then the reporter,
        // relay and renderer listeners, giving counts 5 and 2.
        this.adEventListenersProvider = ProviderSetFactory.builder(5, 2).addProvider(com.google.android.gms.internal.ads.u7_2.K(parentComponent))
                .addProvider(com.google.android.gms.internal.ads.u7_2.J(parentComponent)).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.I(parentComponent))
                .addCollectionProvider(com.google.android.gms.internal.ads.u7_2.H(parentComponent)).addProvider(this.reporterAdEventListenerProvider)
                .addProvider(this.relayAdEventListenerProvider).addProvider(this.rendererAdEventListenerProvider).build();
        this.adEventEmitterProvider = SingletonProvider.of(AdEventEmitterFactory.create(this.adEventListenersProvider));
        this.reporterLoadListenerProvider = SingletonProvider.of(ReporterLoadListenerFactory.create(this.qualityReporterProvider, (DependencyProvider) SharedExecutorProvider.create(), this.pingSenderProvider));
        this.relayLoadListenerProvider = SingletonProvider.of(RelayLoadListenerFactory.create(this.eventRelayProvider, AppProviders.uiExecutor(parentComponent.z2)));
        this.relayAppEventListenerProvider = SingletonProvider.of(RelayAppEventListenerFactory.create(this.eventRelayProvider, AppProviders.uiExecutor(parentComponent.z2)));
        // The bridge feeds its own app-event listener here and is also handed to the native ad
        // factory at the end.
        this.appEventBridgeProvider = SingletonProvider.of(AppEventBridgeFactory.create());
        this.bridgeAppEventListenerProvider = BridgeAppEventListenerFactory.create(this.appEventBridgeProvider, (DependencyProvider) SharedExecutorProvider.create());
        // App-event listeners are gathered before the dispatcher below, which consumes this set
        // together with the request.
        this.appEventListenersProvider = ProviderSetFactory.builder(2, 1).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.L(parentComponent))
                .addProvider(this.relayAppEventListenerProvider).addProvider(this.bridgeAppEventListenerProvider).build();
        this.appEventDispatcherProvider = SingletonProvider.of(AppEventDispatcherFactory.create(this.appEventListenersProvider, this.adRequestProvider));
        // The dispatcher is itself exposed as a load listener, so the app-event chain has to exist
        // before the load listener set.
        this.dispatcherLoadListenerProvider = DispatcherLoadListenerFactory.create(this.appEventDispatcherProvider, (DependencyProvider) SharedExecutorProvider.create());
        this.rendererLoadListenerProvider = RendererLoadListenerFactory.create(this.rendererClientProvider, (DependencyProvider) SharedExecutorProvider.create());
        // Load listeners: two parent providers, two parent collections, then the reporter, relay,
        // dispatcher and renderer listeners, giving counts 6 and 2.
        this.loadListenersProvider = ProviderSetFactory.builder(6, 2).addProvider(com.google.android.gms.internal.ads.u7_2.P(parentComponent))
                .addProvider(com.google.android.gms.internal.ads.u7_2.O(parentComponent)).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.N(parentComponent))
                .addCollectionProvider(com.google.android.gms.internal.ads.u7_2.M(parentComponent)).addProvider(this.reporterLoadListenerProvider)
                .addProvider(this.relayLoadListenerProvider).addProvider(this.dispatcherLoadListenerProvider).addProvider(this.rendererLoadListenerProvider).build();
        this.loadEmitterProvider = SingletonProvider.of(LoadEmitterFactory.create(this.loadListenersProvider));
        // The metadata store reads the request and the app settings; its listener, run on the
        // shared executor, is the only local entry in the metadata set.
        this.metadataStoreProvider = SingletonProvider.of(MetadataStoreFactory.create(this.adRequestProvider, AppProviders.appSettings(parentComponent.z2)));
        this.storeMetadataListenerProvider = StoreMetadataListenerFactory.create(this.metadataStoreProvider, (DependencyProvider) SharedExecutorProvider.create());
        this.metadataListenersProvider = ProviderSetFactory.builder(1, 1).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.Q(parentComponent))
                .addProvider(this.storeMetadataListenerProvider).build();
        this.metadataEmitterProvider = SingletonProvider.of(MetadataEmitterFactory.create(this.metadataListenersProvider));
        // Shares the listener module and the request task provider with the click listener.
        this.failureListenerProvider = SingletonProvider.of(FailureListenerFactory.create(this.listenerModule, this.requestTaskProvider));
        this.rendererFailureListenerProvider = RendererFailureListenerFactory.provide(this.rendererClientProvider, (DependencyProvider) SharedExecutorProvider.create());
        // Failure listeners: three parent providers, three parent collections, one more parent
        // provider, then the local and renderer failure listeners, giving counts 6 and 3.
        this.failureListenersProvider = ProviderSetFactory.builder(6, 3).addProvider(com.google.android.gms.internal.ads.u7_2.f(parentComponent))
                .addProvider(com.google.android.gms.internal.ads.u7_2.W(parentComponent)).addProvider(com.google.android.gms.internal.ads.u7_2.V(parentComponent))
                .addCollectionProvider(com.google.android.gms.internal.ads.u7_2.U(parentComponent)).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.T(parentComponent))
                .addCollectionProvider(com.google.android.gms.internal.ads.u7_2.S(parentComponent)).addProvider(com.google.android.gms.internal.ads.u7_2.R(parentComponent))
                .addProvider(this.failureListenerProvider).addProvider(this.rendererFailureListenerProvider).build();
        this.failureEmitterProvider = SingletonProvider.of(FailureEmitterFactory.create(this.failureListenersProvider));
        // The impression tracker wraps the impression emitter, so the impression chain must be
        // built before the video listener that takes this tracker.
        this.impressionTrackerProvider = SingletonProvider.of(ImpressionTrackerFactory.create(this.impressionEmitterProvider));
        this.videoListenerProvider = VideoListenerFactory.create(this.listenerModule, this.impressionTrackerProvider);
        this.relayVideoListenerProvider = SingletonProvider.of(RelayVideoListenerFactory.create(this.eventRelayProvider, AppProviders.uiExecutor(parentComponent.z2)));
        this.videoListenersProvider = ProviderSetFactory.builder(2, 1).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.g(parentComponent))
                .addProvider(this.videoListenerProvider).addProvider(this.relayVideoListenerProvider).build();
        this.videoEmitterProvider = SingletonProvider.of(VideoEmitterFactory.create(this.videoListenersProvider));
        this.viewConfigProvider = ViewConfigProvider.create(viewModule);
        // This cast, like those on the close-listener set and the ad unit id, holds only while the
        // factory method returns that concrete class; otherwise the constructor fails with
        // ClassCastException.
        ViewConfigProvider viewConfig = (ViewConfigProvider) this.viewConfigProvider;
        // The same ViewStateFactory is stored as viewStateProvider and passed straight to the
        // media callback factory.
        ViewStateFactory viewState = new ViewStateFactory(viewConfig);
        this.viewStateProvider = viewState;
        DependencyProvider uiExecutorProvider = AppProviders.uiExecutor(parentComponent.z2);
        this.mediaCallbackProvider = new MediaCallbackFactory(nativeModule, viewState, uiExecutorProvider);
        this.mediaCallbacksProvider = ProviderSetFactory.builder(1, 1).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.h(parentComponent))
                .addProvider(this.mediaCallbackProvider).build();
        this.mediaEmitterProvider = SingletonProvider.of(MediaEmitterFactory.create(this.mediaCallbacksProvider));
        this.reporterRewardListenerProvider = SingletonProvider.of(ReporterRewardListenerFactory.create(this.qualityReporterProvider, (DependencyProvider) SharedExecutorProvider.create(), this.pingSenderProvider));
        // Rewards have only the reporter listener, so the builder takes counts 1 and 0.
        this.rewardListenersProvider = ProviderSetFactory.builder(1, 0).addProvider(this.reporterRewardListenerProvider).build();
        this.rewardEmitterProvider = SingletonProvider.of(RewardEmitterFactory.create(this.rewardListenersProvider));
        this.relayOpenListenerProvider = SingletonProvider.of(RelayOpenListenerFactory.create(this.eventRelayProvider, AppProviders.uiExecutor(parentComponent.z2)));
        this.rendererOpenListenerProvider = RendererOpenListenerFactory.create(this.rendererClientProvider, (DependencyProvider) SharedExecutorProvider.create());
        this.openListenersProvider = ProviderSetFactory.builder(2, 1).addCollectionProvider(com.google.android.gms.internal.ads.u7_2.i(parentComponent))
                .addProvider(this.relayOpenListenerProvider).addProvider(this.rendererOpenListenerProvider).build();
        // The open emitter is not wrapped in SingletonProvider; the close emitter below takes it
        // along with the close listener set and the shared executor.
        this.openEmitterProvider = OpenEmitterFactory.create(this.openListenersProvider);
        this.reporterCloseListenerProvider = SingletonProvider.of(ReporterCloseListenerFactory.create(this.qualityReporterProvider, (DependencyProvider) SharedExecutorProvider.create(), this.pingSenderProvider));
        this.closeListenersProvider = ProviderSetFactory.builder(1, 0).addProvider(this.reporterCloseListenerProvider).build();
        ProviderSetFactory closeListeners = (ProviderSetFactory) this.closeListenersProvider;
        this.closeEmitterProvider = SingletonProvider.of(CloseEmitterFactory.create(this.openEmitterProvider, closeListeners, (DependencyProvider) SharedExecutorProvider.create()));
        this.adUnitIdProvider = AdUnitIdProvider.create(requestModule);
        AdUnitIdProvider adUnitId = (AdUnitIdProvider) this.adUnitIdProvider;
        // Request details combine the request, the ad unit id from the request module and one
        // parent provider.
        this.requestDetailsProvider = AdRequestDetailsFactory.create(this.adRequestProvider, adUnitId, com.google.android.gms.internal.ads.u7_2.j(parentComponent));
        // The loader takes the click and failure emitters and the event relay, so those chains
        // must exist before it; NativeAdFactory later receives it.
        this.adLoaderProvider = AdLoaderFactory.create(this.targetingProvider, this.adRequestProvider, this.clickEmitterProvider, this.failureEmitterProvider, com.google.android.gms.internal.ads.u7_2.k(parentComponent), this.requestDetailsProvider, this.eventRelayProvider);
        this.nativeAssetProvider = new NativeAssetProvider(nativeModule);
        this.nativeImageProvider = new NativeImageProvider(nativeModule);
        NativeOptionsProvider nativeOptions = new NativeOptionsProvider(nativeModule);
        this.nativeOptionsProvider = nativeOptions;
        // The assembler takes the three native module values, the load and ad-event emitters and
        // the request, along with parent and app providers; the view binder next depends on it.
        this.nativeAssemblerProvider = SingletonProvider.of(new NativeAdAssemblerFactory(this.nativeAssetProvider, this.nativeImageProvider, nativeOptions, this.loadEmitterProvider, this.adEventEmitterProvider,
                com.google.android.gms.internal.ads.u7_2.y(parentComponent), this.adRequestProvider, AppProviders.nativeSettings(parentComponent.z2), com.google.android.gms.internal.ads.u7_2.s(parentComponent)));
        this.nativeViewBinderProvider = new NativeViewBinderFactory(nativeModule, this.nativeAssemblerProvider);
        this.assetLoaderProvider = SingletonProvider.of(new AssetLoaderFactory(this.adRequestProvider));
        this.nativeMapperProvider = new NativeMapperProvider(nativeModule);
        this.nativeCallbackProvider = new NativeCallbackProvider(nativeModule);
        // The adapter is built from the view config, then wrapped by the holder that the renderer
        // and the native ad both receive.
        this.viewConfigAdapterProvider = ViewConfigAdapterFactory.create(this.viewConfigProvider);
        this.viewConfigHolderProvider = SingletonProvider.of(ViewConfigHolderFactory.create(this.viewConfigAdapterProvider));
        this.nativeRendererProvider = NativeRendererFactory.create(com.google.android.gms.internal.ads.u7_2.u(parentComponent), com.google.android.gms.internal.ads.u7_2.s(parentComponent), this.assetLoaderProvider,
                this.viewConfigProvider, this.nativeMapperProvider, this.nativeCallbackProvider, AppProviders.uiExecutor(parentComponent.z2), (DependencyProvider) SharedExecutorProvider.create(), this.viewConfigHolderProvider);
        // NativeAdFactory needs the click, impression, view and touch handlers and the native
        // tracker, and each of those needs the native ad; this placeholder is handed to them now
        // and gets its delegate at the end of the constructor.
        DelegateProvider<NativeAd> nativeAdDelegate = new DelegateProvider<>();
        this.nativeAdProvider = nativeAdDelegate;
        // Uses the local reference to the placeholder; the following lines pass the same object
        // through the field.
        this.clickHandlerProvider = SingletonProvider.of(ClickHandlerFactory.create(this.adUnitIdProvider, nativeAdDelegate, this.viewConfigProvider));
        this.impressionHandlerProvider = SingletonProvider.of(ImpressionHandlerFactory.create(this.adUnitIdProvider, this.nativeAdProvider, this.viewConfigProvider));
        this.viewHandlerProvider = SingletonProvider.of(ViewHandlerFactory.create(this.adUnitIdProvider, this.nativeAdProvider, this.viewConfigProvider));
        this.touchHandlerProvider = SingletonProvider.of(TouchHandlerFactory.create(this.nativeAdProvider, this.viewConfigProvider));
        this.nativeTrackerProvider = SingletonProvider.of(NativeTrackerFactory.create(com.google.android.gms.internal.ads.u7_2.e(parentComponent), this.viewConfigProvider, this.nativeRendererProvider, this.nativeAdProvider));
        this.measurementSessionProvider = MeasurementSessionProvider.create(viewModule, com.google.android.gms.internal.ads.u7_2.e(parentComponent), com.google.android.gms.internal.ads.u7_2.s(parentComponent));
        // Attaching the delegate must stay last, after every provider NativeAdFactory takes has
        // been assigned; the field passed here still holds the placeholder.
        DelegateProvider.setDelegate(this.nativeAdProvider,
                SingletonProvider.of(NativeAdFactory.create(this.adLoaderProvider, AppProviders.uiExecutor(parentComponent.z2), this.viewConfigProvider, this.nativeViewBinderProvider, this.nativeRendererProvider,
                        this.assetLoaderProvider, com.google.android.gms.internal.ads.u7_2.r(parentComponent), this.clickHandlerProvider, this.impressionHandlerProvider,
                        this.viewHandlerProvider, this.touchHandlerProvider, this.nativeTrackerProvider, this.measurementSessionProvider, AppProviders.sdkVersion(parentComponent.z2),
                        AppProviders.nativeSettings(parentComponent.z2), com.google.android.gms.internal.ads.u7_2.e(parentComponent), this.viewConfigHolderProvider, this.appEventBridgeProvider)));
    }

    /**
     * The token is never read; this overload goes straight to the four-argument constructor.
     */
    public AdsComponent(com.google.android.gms.internal.ads.u7_2 parentComponent, AdRequestModule requestModule, ViewModule viewModule, NativeAdModule nativeModule, ComponentToken token) {
        this(parentComponent, requestModule, viewModule, nativeModule);
    }

    @Override
    public final AdEventEmitter getEventBus() {
        return this.adEventEmitterProvider.get();
    }

    @Override
    public final LoadEmitter getLog() {
        // Hands out the load emitter.
        return this.loadEmitterProvider.get();
    }

    @Override
    public final MetadataEmitter getPoll() {
        // Hands out the metadata emitter.
        return this.metadataEmitterProvider.get();
    }

    @Override
    public final AdEventCollection createEventCollection() {
        // Builds a new collection on each call from nine values: the ad-event, load, impression
        // and failure emitters, the parent's session monitor, then the video, media, reward and
        // close emitters. The click emitter is not included.
        return new AdEventCollection(this.adEventEmitterProvider.get(), this.loadEmitterProvider.get(), this.impressionEmitterProvider.get(), this.failureEmitterProvider.get(), (SessionMonitor) com.google.android.gms.internal.ads.u7_2.w(this.parentComponent).get(), this.videoEmitterProvider.get(), this.mediaEmitterProvider.get(), this.rewardEmitterProvider.get(), this.closeEmitterProvider.get());
    }

    @Override
    public final NativeAd getNativeAd() {
        return this.nativeAdProvider.get();
    }

    @Override
    public final ClickEmitter getClickEmitter() {
        return this.clickEmitterProvider.get();
    }

    @Override
    public final ImpressionEmitter getImpressionEmitter() {
        return this.impressionEmitterProvider.get();
    }

    @Override
    public final com.google.android.gms.internal.ads.fd_2 createEventBundle() {
        // Takes the same nine values in the same order as createEventCollection, but builds an
        // fd_2 instead.
        return new com.google.android.gms.internal.ads.fd_2(this.adEventEmitterProvider.get(), this.loadEmitterProvider.get(), this.impressionEmitterProvider.get(), this.failureEmitterProvider.get(), (SessionMonitor) com.google.android.gms.internal.ads.u7_2.w(this.parentComponent).get(), this.videoEmitterProvider.get(), this.mediaEmitterProvider.get(), this.rewardEmitterProvider.get(), this.closeEmitterProvider.get());
    }
}
