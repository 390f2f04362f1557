/*
 * Builds, in one constructor, the supplier graph for one ad request. It combines suppliers taken
 * from the parent component u7_2 (through its static accessors and its z2 field) with the three
 * modules passed in. Each field holds one supplier, and each factory receives earlier fields as
 * arguments, so the order of assignments follows the dependencies. For each listener kind,
 * SetSupplier merges the parent's listeners and the locally built ones into one set, and that set
 * feeds one emitter of that kind. The overridden getters then call get on these fields, or build
 * new objects from their values, each time they are called.
 */
package app.ads2;

import android.view.View;

import com.google.android.gms.internal.ads.ia_2;

import java.util.Set;

import org.json.JSONObject;

// Wires the ad subcomponent's suppliers from the parent component and its modules.
public final class AdsComponentImpl extends AdSubcomponent {
    /**
     * Kept after construction because getRequestFactory, getInitializer and getLoadingPolicy pass
     * it to u7_2.w and u7_2.x on every call.
     */
    public final com.google.android.gms.internal.ads.u7_2 parentComponent;
    /**
     * Created once per component instance. The same object is handed to SessionListenerFactory,
     * ModuleClickListenerFactory and ModuleOverlayListenerFactory, so those three listeners share
     * it.
     */
    public final ListenerModule listenerModule = new ListenerModule();
    /**
     * Read only by getLoadingPolicy, which passes it to AdViewHolderFactory.provide. The
     * constructor itself uses its adLoader parameter.
     */
    public final AdLoaderModule adLoaderModule;
    /**
     * Used during wiring by the response JSON, assets loader, tracking JSON, binder listener, ad
     * options and native ad holder factories, and later by getLoadingPolicy through
     * AdOptionsFactory.provide.
     */
    public final AdResponseHolder responseHolder;
    /**
     * Each supplier field is null until its assignment in the constructor runs. A factory that
     * takes a field must therefore be created after that field is assigned, or it receives null.
     */
    public InstanceSupplier<ClientConfig> clientConfigSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.if__2> requestInfoSupplier;
    public InstanceSupplier<JSONObject> responseJsonSupplier;
    public InstanceSupplier<AdAssets> assetsSupplier;
    public InstanceSupplier<AdAssetsLoader> assetsLoaderSupplier;
    public InstanceSupplier<JSONObject> trackingJsonSupplier;
    public InstanceSupplier<ResponseTransformer> transformerSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.c8_2> sdkConfigSupplier;
    public InstanceSupplier<TrackingConfig> trackingConfigSupplier;
    public InstanceSupplier<TrackingSession> trackingSessionSupplier;
    /**
     * Derived from the tracking session, so it can only be built after trackingSessionSupplier. It
     * is one of the three collections merged into sessionListenerSetSupplier.
     */
    public InstanceSupplier<Set<ExecutorValue<SessionStateListener>>> trackingSessionListenersSupplier;
    public InstanceSupplier sessionMonitorSupplier;
    public InstanceSupplier<ExecutorValue<SessionStateListener>> sessionListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<SessionStateListener>>> sessionListenerSetSupplier;
    public InstanceSupplier<SessionStateEmitter> sessionStateEmitterSupplier;
    public InstanceSupplier<EventTimer> eventTimerSupplier;
    public InstanceSupplier<ExecutorValue<AdRequestListener>> timerRequestListenerSupplier;
    public InstanceSupplier<AdSizeSpec> adSizeSpecSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.jf_2> adTargetingSupplier;
    public InstanceSupplier<ViewMeasurement> viewMeasurementSupplier;
    public InstanceSupplier<View> adViewSupplier;
    public InstanceSupplier<ViewTracker> viewTrackerSupplier;
    public InstanceSupplier<ExecutorValue<AdRequestListener>> trackerRequestListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<AdRequestListener>>> requestListenerSetSupplier;
    public InstanceSupplier<AdRequestHolder> adRequestHolderSupplier;
    public InstanceSupplier<MediationHandler> mediationHandlerSupplier;
    public InstanceSupplier<CustomEventHandler> customEventHandlerSupplier;
    public InstanceSupplier<ExecutorValue<AdEventListener>> mediationEventListenerSupplier;
    public InstanceSupplier<ExecutorValue<AdEventListener>> timerEventListenerSupplier;
    public InstanceSupplier<ExecutorValue<AdEventListener>> trackerEventListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<AdEventListener>>> eventListenerSetSupplier;
    public InstanceSupplier<AdEventBus> adEventBusSupplier;
    public InstanceSupplier<Set<ExecutorValue<AdStateListener>>> trackingStateListenersSupplier;
    public InstanceSupplier<ExecutorValue<AdStateListener>> mediationStateListenerSupplier;
    public InstanceSupplier<ExecutorValue<AdStateListener>> timerStateListenerSupplier;
    public InstanceSupplier<ExecutorValue<PlaybackListener>> timerPlaybackListenerSupplier;
    public InstanceSupplier<PlaybackMonitor> playbackMonitorSupplier;
    public InstanceSupplier<ExecutorValue<PlaybackListener>> monitorPlaybackListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<PlaybackListener>>> playbackListenerSetSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.v8> playbackEmitterSupplier;
    public InstanceSupplier<ExecutorValue<AdStateListener>> playbackStateListenerSupplier;
    public InstanceSupplier<ExecutorValue<AdStateListener>> trackerStateListenerSupplier;
    public InstanceSupplier<AdViewHolder> adViewHolderSupplier;
    public InstanceSupplier<ViewBinder> viewBinderSupplier;
    public InstanceSupplier<ExecutorValue<AdStateListener>> binderStateListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<AdStateListener>>> stateListenerSetSupplier;
    public InstanceSupplier<AdListenerEmitter> adListenerEmitterSupplier;
    public InstanceSupplier<BannerRefresher> bannerRefresherSupplier;
    public InstanceSupplier<ExecutorValue<BannerListener>> refresherBannerListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<BannerListener>>> bannerListenerSetSupplier;
    public InstanceSupplier<BannerProvider> bannerProviderSupplier;
    public InstanceSupplier<ExecutorValue<AdClickListener>> moduleClickListenerSupplier;
    public InstanceSupplier<ExecutorValue<AdClickListener>> trackerClickListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<AdClickListener>>> clickListenerSetSupplier;
    public InstanceSupplier<AdClickEmitter> clickEmitterSupplier;
    public InstanceSupplier<RequestStateTracker> requestStateTrackerSupplier;
    public InstanceSupplier<ExecutorValue<overlay.OverlayListener>> moduleOverlayListenerSupplier;
    public InstanceSupplier<ExecutorValue<overlay.OverlayListener>> timerOverlayListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<overlay.OverlayListener>>> overlayListenerSetSupplier;
    public InstanceSupplier<OverlayEventEmitter> overlayEmitterSupplier;
    public InstanceSupplier<Set<ExecutorValue<appevents.AppEventSource.Listener>>> appEventListenerSetSupplier;
    public InstanceSupplier<AppEventEmitter> appEventEmitterSupplier;
    public InstanceSupplier<ExecutorValue<ImpressionListener>> mediationImpressionListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<ImpressionListener>>> impressionListenerSetSupplier;
    public InstanceSupplier<ImpressionEmitter> impressionEmitterSupplier;
    public InstanceSupplier<ExecutorValue<LoadListener>> timerLoadListenerSupplier;
    public InstanceSupplier<ExecutorValue<LoadListener>> trackerLoadListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<LoadListener>>> loadListenerSetSupplier;
    public InstanceSupplier<LoadEmitter> loadEmitterSupplier;
    public InstanceSupplier<ExecutorValue<RenderListener>> mediationRenderListenerSupplier;
    public InstanceSupplier<Set<ExecutorValue<RenderListener>>> renderListenerSetSupplier;
    public InstanceSupplier<RenderEmitter> renderEmitterSupplier;
    public InstanceSupplier<String> requestIdSupplier;
    public InstanceSupplier<ResponseReporter> responseReporterSupplier;
    public InstanceSupplier<AdLifecycleManager> lifecycleManagerSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.ka_2> adOptionsSupplier;
    public InstanceSupplier<RenderConfig> renderConfigSupplier;
    public InstanceSupplier<Set<ExecutorValue<RequestEventListener>>> trackingRequestListenersSupplier;
    public InstanceSupplier<Set<ExecutorValue<RequestEventListener>>> requestEventListenerSetSupplier;
    public InstanceSupplier<RequestEventEmitter> requestEventEmitterSupplier;
    public InstanceSupplier<NativeAdBuilder> nativeAdBuilderSupplier;
    public InstanceSupplier<NativeAdHolder> nativeAdHolderSupplier;
    public InstanceSupplier<ResponseTransformer> secondaryTransformerSupplier;
    public InstanceSupplier<ResponseTracker> responseTrackerSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.u9_2> mediaViewSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.v9_2> mediaContentSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.q9_2> viewSizeSupplier;
    public InstanceSupplier<AdViewMonitor> adViewMonitorSupplier;
    public InstanceSupplier<NativeViewRenderer> nativeViewRendererSupplier;
    public InstanceSupplier<MetricsReporter> metricsReporterSupplier;
    public InstanceSupplier<ia_2> impressionReporterSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.ha_2> clickEventReporterSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.ja_2> viewEventReporterSupplier;
    public InstanceSupplier<com.google.android.gms.internal.ads.fa_2> closeEventReporterSupplier;
    public InstanceSupplier<AdClickHandler> clickHandlerSupplier;
    public InstanceSupplier<WindowConfig> windowConfigSupplier;
    public InstanceSupplier<AdStateProvider> adStateProviderSupplier;
    public InstanceSupplier<RequestEventEmitter> responseEventEmitterSupplier;
    public InstanceSupplier<ActiveViewTracker> activeViewTrackerSupplier;

    /**
     * context is the parent component. bridge feeds the request info, size spec, targeting and
     * request id factories. adLoader feeds the ad view, view holder and window config factories.
     * responseHolder feeds the response-side factories. Every argument expression reads the
     * field's current value, so reordering these statements can pass nulls into the graph.
     */
    public AdsComponentImpl(com.google.android.gms.internal.ads.u7_2 context,
                            AdRequestModule bridge,
                            AdLoaderModule adLoader,
                            AdResponseHolder responseHolder) {
        this.parentComponent = context;
        this.adLoaderModule = adLoader;
        this.responseHolder = responseHolder;
        // Most suppliers are wrapped in ScopedSuppliers.cached. Those left bare, such as request
        // info, response JSON, the assets loader, size spec and targeting, are stored exactly as
        // their factories return them.
        clientConfigSupplier = ScopedSuppliers.cached(ClientConfigFactory.create(ParentSuppliers.clientSettings(context.z2)));
        // Request info is taken by many later factories: assets, transformer, session monitor,
        // view measurement, tracker, mediation, playback, lifecycle and others. That is why it is
        // assigned this early.
        requestInfoSupplier = RequestInfoFactory.create(bridge);
        responseJsonSupplier = new ResponseJsonFactory(responseHolder);
        // Assets need request info and response JSON, and the assets loader below needs
        // assetsSupplier, so these statements must keep this order.
        assetsSupplier = ScopedSuppliers.cached(new AdAssetsFactory(requestInfoSupplier, responseJsonSupplier));
        assetsLoaderSupplier = new AdAssetsLoaderFactory(responseHolder, assetsSupplier);
        trackingJsonSupplier = ScopedSuppliers.cached(new TrackingJsonFactory(responseHolder, assetsLoaderSupplier));
        // Combines request info, the parent's parser options, tracking JSON and a
        // JsonParserFactory. The SDK config and tracking config below both take this transformer.
        transformerSupplier = ScopedSuppliers.cached(ResponseTransformerFactory.create(requestInfoSupplier,
                ParentSuppliers.parserOptions(context.z2), trackingJsonSupplier, JsonParserFactory.create()));
        sdkConfigSupplier = ScopedSuppliers.cached(SdkConfigFactory.create(
                com.google.android.gms.internal.ads.u7_2.e(context), transformerSupplier));
        // Takes the transformer, the client config and an executor supplier. It must exist before
        // the tracking session that consumes it.
        trackingConfigSupplier = ScopedSuppliers.cached(TrackingConfigFactory.create(transformerSupplier,
                clientConfigSupplier, (InstanceSupplier) SecondaryExecutorFactory.create()));
        // Brings together client config, SDK config, tracking config, the background executor and
        // version info. Three listener sets are later derived from this session: session, state
        // and request.
        trackingSessionSupplier = ScopedSuppliers.cached(TrackingSessionFactory.create(clientConfigSupplier,
                sdkConfigSupplier, ParentSuppliers.backgroundExecutor(context.z2), trackingConfigSupplier,
                ParentSuppliers.versionInfo(context.z2)));
        trackingSessionListenersSupplier = ScopedSuppliers.cached(TrackingSessionListenersFactory.create(
                trackingSessionSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), trackingJsonSupplier));
        // Built from u7_2.y, request info and the session settings. It is then shared by the
        // session listener and the module click listener.
        sessionMonitorSupplier = ScopedSuppliers.cached(SessionMonitorFactory.create(
                com.google.android.gms.internal.ads.u7_2.y(context), requestInfoSupplier,
                ParentSuppliers.sessionSettings(context.z2)));
        sessionListenerSupplier = ScopedSuppliers.cached(SessionListenerFactory.create(listenerModule, sessionMonitorSupplier));
        // The builder's two arguments equal the number of addSupplier and addCollectionSupplier
        // calls that follow (here one and three). Every builder in this constructor keeps them
        // equal, so change both when adding or removing a source.
        sessionListenerSetSupplier = SetSupplier.builder(1, 3)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.A(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.z(context))
                .addCollectionSupplier(trackingSessionListenersSupplier)
                .addSupplier(sessionListenerSupplier).build();
        // getSessionState returns this emitter's value, and the lifecycle manager factory also
        // takes this supplier.
        sessionStateEmitterSupplier = ScopedSuppliers.cached(SessionStateEmitterFactory.create(sessionListenerSetSupplier));
        // This one supplier goes to the timer listener of every kind (request, event, state,
        // playback, overlay, load) and to the lifecycle manager.
        eventTimerSupplier = ScopedSuppliers.cached(EventTimerFactory.create());
        // Timer listeners are paired with the parent's background executor. The tracker,
        // mediation, playback-state and refresher listeners below are paired with
        // DefaultExecutorFactory.create() instead.
        timerRequestListenerSupplier = ScopedSuppliers.cached(TimerRequestListenerFactory.create(eventTimerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2)));
        adSizeSpecSupplier = AdSizeSpecFactory.create(bridge);
        adTargetingSupplier = AdTargetingFactory.create(bridge);
        // Needs the app context, request clock, request info and targeting. It must be built
        // before the view tracker, which takes it.
        viewMeasurementSupplier = ScopedSuppliers.cached(ViewMeasurementFactory.create(
                ParentSuppliers.appContext(context.z2), ParentSuppliers.requestClock(context.z2),
                requestInfoSupplier, adTargetingSupplier));
        adViewSupplier = AdViewFactory.create(adLoader);
        // Takes eleven inputs. The result feeds five tracker listeners below: request, event,
        // state, click and load.
        viewTrackerSupplier = ScopedSuppliers.cached(ViewTrackerFactory.create(
                com.google.android.gms.internal.ads.u7_2.e(context), (InstanceSupplier) DefaultExecutorFactory.create(),
                ParentSuppliers.webViewFactory(context.z2), adSizeSpecSupplier, requestInfoSupplier,
                com.google.android.gms.internal.ads.u7_2.B(context), viewMeasurementSupplier, adViewSupplier,
                ParentSuppliers.uiExecutor(context.z2), com.google.android.gms.internal.ads.u7_2.C(context),
                ParentSuppliers.trackerSettings(context.z2)));
        trackerRequestListenerSupplier = TrackerRequestListenerFactory.create(viewTrackerSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        // Three single suppliers (u7_2.F, timer, tracker) and two collections (u7_2.E, u7_2.D),
        // hence builder(3, 2).
        requestListenerSetSupplier = SetSupplier.builder(3, 2)
                .addSupplier(com.google.android.gms.internal.ads.u7_2.F(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.E(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.D(context))
                .addSupplier(timerRequestListenerSupplier)
                .addSupplier(trackerRequestListenerSupplier).build();
        // Built from the merged request listeners. The request state tracker and the ad state
        // provider also take this holder.
        adRequestHolderSupplier = ScopedSuppliers.cached(AdRequestHolderFactory.create(requestListenerSetSupplier));
        // The mediation and custom event handlers take nearly the same inputs. Each mediation-side
        // listener factory (event, state, impression, render) receives both of them.
        mediationHandlerSupplier = ScopedSuppliers.cached(MediationHandlerFactory.create(
                com.google.android.gms.internal.ads.u7_2.e(context), ParentSuppliers.mediationRegistry(context.z2),
                ParentSuppliers.mediationConfig(context.z2), adSizeSpecSupplier, requestInfoSupplier,
                ParentSuppliers.appContext(context.z2)));
        customEventHandlerSupplier = ScopedSuppliers.cached(CustomEventHandlerFactory.create(
                com.google.android.gms.internal.ads.u7_2.e(context), ParentSuppliers.mediationRegistry(context.z2),
                adSizeSpecSupplier, requestInfoSupplier, ParentSuppliers.appContext(context.z2),
                ParentSuppliers.customEventRegistry(context.z2), com.google.android.gms.internal.ads.u7_2.G(context)));
        mediationEventListenerSupplier = ScopedSuppliers.cached(MediationEventListenerFactory.create(
                mediationHandlerSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), customEventHandlerSupplier));
        timerEventListenerSupplier = ScopedSuppliers.cached(TimerEventListenerFactory.create(eventTimerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2)));
        trackerEventListenerSupplier = TrackerEventListenerFactory.create(viewTrackerSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        // Five single suppliers (u7_2.K, u7_2.J, mediation, timer, tracker) and two collections
        // (u7_2.I, u7_2.H), hence builder(5, 2).
        eventListenerSetSupplier = SetSupplier.builder(5, 2)
                .addSupplier(com.google.android.gms.internal.ads.u7_2.K(context))
                .addSupplier(com.google.android.gms.internal.ads.u7_2.J(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.I(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.H(context))
                .addSupplier(mediationEventListenerSupplier)
                .addSupplier(timerEventListenerSupplier)
                .addSupplier(trackerEventListenerSupplier).build();
        // getAdEventBus returns this bus. It is also passed to getRequestFactory, getInitializer,
        // the native ad builder and the ad state provider.
        adEventBusSupplier = ScopedSuppliers.cached(AdEventBusFactory.create(eventListenerSetSupplier));
        // Derived from the same tracking session and tracking JSON as the session and request
        // listener sets. It joins the state set as a collection.
        trackingStateListenersSupplier = ScopedSuppliers.cached(TrackingStateListenersFactory.create(
                trackingSessionSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), trackingJsonSupplier));
        mediationStateListenerSupplier = ScopedSuppliers.cached(MediationStateListenerFactory.create(
                mediationHandlerSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), customEventHandlerSupplier));
        timerStateListenerSupplier = ScopedSuppliers.cached(TimerStateListenerFactory.create(eventTimerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2)));
        timerPlaybackListenerSupplier = ScopedSuppliers.cached(TimerPlaybackListenerFactory.create(eventTimerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2)));
        // The playback monitor feeds a playback listener here and is also an input to the metrics
        // reporter at the end of the constructor.
        playbackMonitorSupplier = ScopedSuppliers.cached(PlaybackMonitorFactory.create());
        monitorPlaybackListenerSupplier = MonitorPlaybackListenerFactory.create(playbackMonitorSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        playbackListenerSetSupplier = SetSupplier.builder(2, 1)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.L(context))
                .addSupplier(timerPlaybackListenerSupplier)
                .addSupplier(monitorPlaybackListenerSupplier).build();
        // The emitter is built from the merged playback listeners. Just below, it is wrapped back
        // into an ad state listener, which connects playback to the state listener set.
        playbackEmitterSupplier = ScopedSuppliers.cached(PlaybackEmitterFactory.create(playbackListenerSetSupplier,
                requestInfoSupplier));
        playbackStateListenerSupplier = PlaybackStateListenerFactory.create(playbackEmitterSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        trackerStateListenerSupplier = TrackerStateListenerFactory.create(viewTrackerSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        // Passed to the view binder, native ad builder, view size, native renderer, the four event
        // reporters, the click handler and the metrics reporter.
        adViewHolderSupplier = AdViewHolderFactory.create(adLoader);
        viewBinderSupplier = ScopedSuppliers.cached(new ViewBinderFactory(adViewHolderSupplier, assetsLoaderSupplier));
        // Built with new like the other responseHolder-based factories. It is the last of the
        // seven single suppliers in the state set.
        binderStateListenerSupplier = new BinderStateListenerFactory(responseHolder, viewBinderSupplier);
        // Seven single suppliers and three collections, the largest merge, hence builder(7, 3).
        // The resulting set drives the emitter returned by getAdListener.
        stateListenerSetSupplier = SetSupplier.builder(7, 3)
                .addSupplier(com.google.android.gms.internal.ads.u7_2.P(context))
                .addSupplier(com.google.android.gms.internal.ads.u7_2.O(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.N(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.M(context))
                .addCollectionSupplier(trackingStateListenersSupplier)
                .addSupplier(mediationStateListenerSupplier)
                .addSupplier(timerStateListenerSupplier)
                .addSupplier(playbackStateListenerSupplier)
                .addSupplier(trackerStateListenerSupplier)
                .addSupplier(binderStateListenerSupplier).build();
        adListenerEmitterSupplier = ScopedSuppliers.cached(AdListenerEmitterFactory.create(stateListenerSetSupplier));
        // Banner refresh uses request info and the request clock. Its listener joins the u7_2.Q
        // collection in a builder(1, 1) set.
        bannerRefresherSupplier = ScopedSuppliers.cached(BannerRefresherFactory.create(requestInfoSupplier,
                ParentSuppliers.requestClock(context.z2)));
        refresherBannerListenerSupplier = RefresherBannerListenerFactory.create(bannerRefresherSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        bannerListenerSetSupplier = SetSupplier.builder(1, 1)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.Q(context))
                .addSupplier(refresherBannerListenerSupplier).build();
        bannerProviderSupplier = ScopedSuppliers.cached(BannerProviderFactory.create(bannerListenerSetSupplier));
        // Built from the shared listenerModule and the same session monitor as the session
        // listener.
        moduleClickListenerSupplier = ScopedSuppliers.cached(ModuleClickListenerFactory.create(listenerModule,
                sessionMonitorSupplier));
        trackerClickListenerSupplier = TrackerClickListenerFactory.of(viewTrackerSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        // Six single suppliers (u7_2.f, W, V, R, module, tracker) and three collections (u7_2.U,
        // T, S), hence builder(6, 3).
        clickListenerSetSupplier = SetSupplier.builder(6, 3)
                .addSupplier(com.google.android.gms.internal.ads.u7_2.f(context))
                .addSupplier(com.google.android.gms.internal.ads.u7_2.W(context))
                .addSupplier(com.google.android.gms.internal.ads.u7_2.V(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.U(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.T(context))
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.S(context))
                .addSupplier(com.google.android.gms.internal.ads.u7_2.R(context))
                .addSupplier(moduleClickListenerSupplier)
                .addSupplier(trackerClickListenerSupplier).build();
        // Read by getRequestFactory and getInitializer, and also an input to the lifecycle
        // manager.
        clickEmitterSupplier = ScopedSuppliers.cached(ClickEmitterFactory.create(clickListenerSetSupplier));
        // Derived from the request holder. It feeds the module overlay listener just below.
        requestStateTrackerSupplier = ScopedSuppliers.cached(RequestStateTrackerFactory.create(adRequestHolderSupplier));
        moduleOverlayListenerSupplier = ModuleOverlayListenerFactory.create(listenerModule, requestStateTrackerSupplier);
        timerOverlayListenerSupplier = ScopedSuppliers.cached(TimerOverlayListenerFactory.create(eventTimerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2)));
        overlayListenerSetSupplier = SetSupplier.builder(2, 1)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.g(context))
                .addSupplier(moduleOverlayListenerSupplier)
                .addSupplier(timerOverlayListenerSupplier).build();
        overlayEmitterSupplier = ScopedSuppliers.cached(OverlayEmitterFactory.create(overlayListenerSetSupplier));
        // No local listener exists for app events: the set is made from the u7_2.h collection
        // alone, hence builder(0, 1).
        appEventListenerSetSupplier = SetSupplier.builder(0, 1)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.h(context)).build();
        appEventEmitterSupplier = ScopedSuppliers.cached(AppEventEmitterFactory.create(appEventListenerSetSupplier));
        mediationImpressionListenerSupplier = ScopedSuppliers.cached(MediationImpressionListenerFactory.create(
                mediationHandlerSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), customEventHandlerSupplier));
        // Impressions come only from the mediation listener, one supplier and no collection, hence
        // builder(1, 0).
        impressionListenerSetSupplier = SetSupplier.builder(1, 0)
                .addSupplier(mediationImpressionListenerSupplier).build();
        impressionEmitterSupplier = ScopedSuppliers.cached(ImpressionEmitterFactory.create(impressionListenerSetSupplier));
        timerLoadListenerSupplier = ScopedSuppliers.cached(TimerLoadListenerFactory.create(eventTimerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2)));
        trackerLoadListenerSupplier = TrackerLoadListenerFactory.create(viewTrackerSupplier,
                (InstanceSupplier) DefaultExecutorFactory.create());
        loadListenerSetSupplier = SetSupplier.builder(2, 1)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.i(context))
                .addSupplier(timerLoadListenerSupplier)
                .addSupplier(trackerLoadListenerSupplier).build();
        // Unlike the other emitters, this one is not wrapped in ScopedSuppliers.cached. Its only
        // consumer is the render emitter, not a getter.
        loadEmitterSupplier = LoadEmitterFactory.create(loadListenerSetSupplier);
        mediationRenderListenerSupplier = ScopedSuppliers.cached(MediationRenderListenerFactory.create(
                mediationHandlerSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), customEventHandlerSupplier));
        renderListenerSetSupplier = SetSupplier.builder(1, 0)
                .addSupplier(mediationRenderListenerSupplier).build();
        // Combines the load emitter, the render listener set and an executor supplier.
        renderEmitterSupplier = ScopedSuppliers.cached(RenderEmitterFactory.create(loadEmitterSupplier,
                renderListenerSetSupplier, (InstanceSupplier) DefaultExecutorFactory.create()));
        // Taken from the bridge module. It is shared by the response reporter and by the
        // impression, click and view reporters; the close reporter does not take it.
        requestIdSupplier = RequestIdFactory.create(bridge);
        responseReporterSupplier = ResponseReporterFactory.create(requestInfoSupplier, requestIdSupplier,
                com.google.android.gms.internal.ads.u7_2.j(context));
        // Left unwrapped. The metrics reporter needs it, so it must be assigned before the
        // delegate is filled at the end.
        lifecycleManagerSupplier = LifecycleManagerFactory.create(adSizeSpecSupplier, requestInfoSupplier,
                sessionStateEmitterSupplier, clickEmitterSupplier, com.google.android.gms.internal.ads.u7_2.k(context),
                responseReporterSupplier, eventTimerSupplier);
        // Read from the response holder. It feeds the render config, the native ad builder and
        // both media factories.
        adOptionsSupplier = new AdOptionsFactory(responseHolder);
        renderConfigSupplier = ScopedSuppliers.cached(new RenderConfigFactory(adOptionsSupplier,
                ParentSuppliers.versionInfo(context.z2)));
        trackingRequestListenersSupplier = ScopedSuppliers.cached(TrackingRequestListenersFactory.create(
                trackingSessionSupplier, (InstanceSupplier) DefaultExecutorFactory.create(), trackingJsonSupplier));
        // Two collections, u7_2.l and the tracking session's request listeners, with no single
        // supplier, hence builder(0, 2).
        requestEventListenerSetSupplier = SetSupplier.builder(0, 2)
                .addCollectionSupplier(com.google.android.gms.internal.ads.u7_2.l(context))
                .addCollectionSupplier(trackingRequestListenersSupplier).build();
        requestEventEmitterSupplier = ScopedSuppliers.cached(RequestEventEmitterFactory.create(
                com.google.android.gms.internal.ads.u7_2.y(context), requestEventListenerSetSupplier, requestInfoSupplier));
        // Takes sixteen inputs, and every supplier field among them must already be assigned at
        // this point.
        nativeAdBuilderSupplier = ScopedSuppliers.cached(new NativeAdBuilderFactory(
                com.google.android.gms.internal.ads.u7_2.y(context), com.google.android.gms.internal.ads.u7_2.r(context),
                responseJsonSupplier, adOptionsSupplier, adViewHolderSupplier, ParentSuppliers.uiExecutor(context.z2),
                adListenerEmitterSupplier, adEventBusSupplier, requestInfoSupplier,
                ParentSuppliers.parserOptions(context.z2), com.google.android.gms.internal.ads.u7_2.s(context),
                trackingSessionSupplier, renderConfigSupplier, ParentSuppliers.versionInfo(context.z2),
                requestEventEmitterSupplier, ParentSuppliers.requestClock(context.z2)));
        // Combines the response holder with the builder. The media view and the metrics reporter
        // take the result.
        nativeAdHolderSupplier = new NativeAdHolderFactory(responseHolder, nativeAdBuilderSupplier);
        // A transformer separate from transformerSupplier, built only from parser options and a
        // JSON parser. It backs the response tracker.
        secondaryTransformerSupplier = ScopedSuppliers.cached(new SecondaryTransformerFactory(
                ParentSuppliers.parserOptions(context.z2), JsonParserFactory.create()));
        responseTrackerSupplier = ScopedSuppliers.cached(new ResponseTrackerFactory(secondaryTransformerSupplier,
                ParentSuppliers.backgroundExecutor(context.z2), com.google.android.gms.internal.ads.u7_2.y(context),
                ParentSuppliers.versionInfo(context.z2)));
        // Both media factories take u7_2.t and the ad options; only the media view also takes the
        // response tracker and native ad holder.
        mediaViewSupplier = new MediaViewFactory(com.google.android.gms.internal.ads.u7_2.t(context), adOptionsSupplier,
                responseTrackerSupplier, nativeAdHolderSupplier);
        mediaContentSupplier = new MediaContentFactory(com.google.android.gms.internal.ads.u7_2.t(context),
                adOptionsSupplier);
        // Derived from the view holder. It feeds the ad view monitor, which the native renderer
        // and the metrics reporter both take.
        viewSizeSupplier = ViewSizeFactory.create(adViewHolderSupplier);
        adViewMonitorSupplier = ScopedSuppliers.cached(AdViewMonitorFactory.create(viewSizeSupplier));
        nativeViewRendererSupplier = NativeViewRendererFactory.create(com.google.android.gms.internal.ads.u7_2.u(context),
                com.google.android.gms.internal.ads.u7_2.s(context), assetsLoaderSupplier, adViewHolderSupplier,
                mediaViewSupplier, mediaContentSupplier, ParentSuppliers.backgroundExecutor(context.z2),
                (InstanceSupplier) DefaultExecutorFactory.create(), adViewMonitorSupplier);
        // The metrics reporter is referenced before it is built, so it is wired through a delegate
        metricsReporterSupplier = new DelegatingSupplier<>();
        // These four reporters and the click handler receive the delegate. Each of them is also an
        // argument of MetricsReporterFactory, which is the cycle the delegate resolves.
        impressionReporterSupplier = ScopedSuppliers.cached(ImpressionReporterFactory.create(requestIdSupplier,
                metricsReporterSupplier, adViewHolderSupplier));
        clickEventReporterSupplier = ScopedSuppliers.cached(ClickEventReporterFactory.create(requestIdSupplier,
                metricsReporterSupplier, adViewHolderSupplier));
        viewEventReporterSupplier = ScopedSuppliers.cached(ViewEventReporterFactory.create(requestIdSupplier,
                metricsReporterSupplier, adViewHolderSupplier));
        closeEventReporterSupplier = ScopedSuppliers.cached(CloseEventReporterFactory.create(metricsReporterSupplier,
                adViewHolderSupplier));
        clickHandlerSupplier = ScopedSuppliers.cached(AdClickHandlerFactory.create(
                com.google.android.gms.internal.ads.u7_2.e(context), adViewHolderSupplier, nativeViewRendererSupplier,
                metricsReporterSupplier));
        // Built from adLoader plus u7_2.e and u7_2.s. It is the last input the metrics reporter
        // needs before the delegate can be filled.
        windowConfigSupplier = WindowConfigFactory.create(adLoader, com.google.android.gms.internal.ads.u7_2.e(context),
                com.google.android.gms.internal.ads.u7_2.s(context));
        // Must follow the assignment of the lifecycle manager, native ad holder, renderer, the
        // reporters, click handler and window config, because this call reads those fields now.
        // getMetricsReporter later reads through this same delegate.
        DelegatingSupplier.setDelegate(metricsReporterSupplier,
                ScopedSuppliers.cached(MetricsReporterFactory.create(lifecycleManagerSupplier,
                        ParentSuppliers.backgroundExecutor(context.z2), adViewHolderSupplier, nativeAdHolderSupplier,
                        nativeViewRendererSupplier, assetsLoaderSupplier, com.google.android.gms.internal.ads.u7_2.r(context),
                        impressionReporterSupplier, clickEventReporterSupplier, viewEventReporterSupplier,
                        closeEventReporterSupplier, clickHandlerSupplier, windowConfigSupplier,
                        ParentSuppliers.uiExecutor(context.z2), ParentSuppliers.parserOptions(context.z2),
                        com.google.android.gms.internal.ads.u7_2.e(context), adViewMonitorSupplier,
                        playbackMonitorSupplier)));
        // Gathers the event bus, request holder, overlay emitter, request info, targeting, u7_2.v
        // and u7_2.w.
        adStateProviderSupplier = ScopedSuppliers.cached(new AdStateProviderFactory(adEventBusSupplier,
                adRequestHolderSupplier, com.google.android.gms.internal.ads.u7_2.v(context), overlayEmitterSupplier,
                com.google.android.gms.internal.ads.u7_2.w(context), requestInfoSupplier, adTargetingSupplier));
        // Built from u7_2.y and request info only, separately from requestEventEmitterSupplier.
        // The active view tracker is its consumer.
        responseEventEmitterSupplier = ScopedSuppliers.cached(new ResponseEventEmitterFactory(
                com.google.android.gms.internal.ads.u7_2.y(context), requestInfoSupplier));
        // Combines the background executor, the response tracker and the response event emitter
        // above.
        activeViewTrackerSupplier = ScopedSuppliers.cached(new ActiveViewTrackerFactory(
                ParentSuppliers.backgroundExecutor(context.z2), responseTrackerSupplier, responseEventEmitterSupplier));
    }

    /**
     * These single-value getters call get on the field's supplier. Whether two callers receive the
     * same object therefore depends on the supplier, such as a ScopedSuppliers.cached wrapper.
     */
    @Override
    public final SessionStateEmitter getSessionState() {
        return sessionStateEmitterSupplier.get();
    }

    @Override
    public final AdRequestHolder getAdRequestHolder() {
        return adRequestHolderSupplier.get();
    }

    @Override
    public final AdEventBus getAdEventBus() {
        return adEventBusSupplier.get();
    }

    @Override
    public final AdListenerEmitter getAdListener() {
        return adListenerEmitterSupplier.get();
    }

    @Override
    public final BannerProvider getBannerProvider() {
        return bannerProviderSupplier.get();
    }

    /**
     * Creates a new fd_2 on every call from nine values read at call time. getInitializer passes
     * the same nine in the same order, so keep the two argument lists in step.
     */
    @Override
    public final com.google.android.gms.internal.ads.fd_2 getRequestFactory() {
        // The fifth argument casts the u7_2.w value to AdMetadataSource. A value of any other type
        // throws ClassCastException here.
        return new com.google.android.gms.internal.ads.fd_2(
                adEventBusSupplier.get(),
                adListenerEmitterSupplier.get(),
                adRequestHolderSupplier.get(),
                clickEmitterSupplier.get(),
                (AdMetadataSource) com.google.android.gms.internal.ads.u7_2.w(parentComponent).get(),
                overlayEmitterSupplier.get(),
                appEventEmitterSupplier.get(),
                impressionEmitterSupplier.get(),
                renderEmitterSupplier.get()
        );
    }

    /**
     * Takes the same nine values as getRequestFactory, in the same order, and builds a new
     * AdInitializer on each call.
     */
    @Override
    public final AdInitializer getInitializer() {
        return new AdInitializer(
                adEventBusSupplier.get(),
                adListenerEmitterSupplier.get(),
                adRequestHolderSupplier.get(),
                clickEmitterSupplier.get(),
                (AdMetadataSource) com.google.android.gms.internal.ads.u7_2.w(parentComponent).get(),
                overlayEmitterSupplier.get(),
                appEventEmitterSupplier.get(),
                impressionEmitterSupplier.get(),
                renderEmitterSupplier.get()
        );
    }

    /**
     * Reads through the delegate filled at the end of the constructor, which wraps
     * MetricsReporterFactory in ScopedSuppliers.cached.
     */
    @Override
    public final MetricsReporter getMetricsReporter() {
        return metricsReporterSupplier.get();
    }

    /**
     * Builds a new LoadingPolicy on each call. The first three arguments come from static provide
     * methods applied to u7_2.x, the stored loader module and the response holder, not from the
     * supplier fields. The click handler is passed as ScopedSuppliers.lazy(clickHandlerSupplier)
     * instead of calling get here.
     */
    @Override
    public final LoadingPolicy getLoadingPolicy() {
        return new LoadingPolicy(
                LoadingDependencyFactory.provide(com.google.android.gms.internal.ads.u7_2.x(parentComponent)),
                AdViewHolderFactory.provide(adLoaderModule),
                AdOptionsFactory.provide(responseHolder),
                ScopedSuppliers.lazy(clickHandlerSupplier)
        );
    }

    @Override
    public final AdStateProvider getAdStateProvider() {
        return adStateProviderSupplier.get();
    }

    @Override
    public final ActiveViewTracker getActiveViewTracker() {
        return activeViewTrackerSupplier.get();
    }

    /**
     * Forwards the first four arguments to the main constructor. marker only gives this
     * constructor a different signature.
     */
    public AdsComponentImpl(com.google.android.gms.internal.ads.u7_2 context,
                            AdRequestModule bridge,
                            AdLoaderModule adLoader,
                            AdResponseHolder responseHolder,
                            ConstructorMarker marker) {
        this(context, bridge, adLoader, responseHolder);
    }
}
