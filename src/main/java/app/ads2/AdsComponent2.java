/*
 * Builds and owns the provider graph for one ad. initialize wires factories from the config
 * module, the source module and the app and host components, and the getters hand out the
 * broadcasters, renderer and request bundle that the graph yields. Each listener set merges
 * app-level, host-level and locally built listeners and feeds one broadcaster. Several local
 * listeners adapt the same few sources (the signal collector, the two receivers and the overlay
 * controller) to different listener types.
 */
package app.ads2;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

import adsbase.AssetBinding;
import events.AppEventListener;
import media.MediaEvents;

public final class AdsComponent2 extends AdComponent {
  /**
   * Supplies the view, ad unit, request, params, extras and callback to createRequestBundle, and
   * the view and coordinator-based sets to initialize.
   */
  public final AdSourceModule adsSource;
  /**
   * isAdAvailableProvider, providerProvider2 and loadUrlProvider are built from this module, and
   * createRequestBundle also reads it directly.
   */
  public final AdConfigModule appContext;
  public final ViewabilityModule viewabilityModule;
  public final SignalModule signalModule;
  /**
   * Created at declaration, so it already exists when the constructor calls initialize.
   * signalProvider, signalProvider12 and executorTaskProvider4 all take it.
   */
  public final LifecycleModule adLifecycleModule = new LifecycleModule();
  public final AppComponent2 appComponent;
  /**
   * Built from appContext and passed to most of the factories below, including the ping sender,
   * receivers, validator, coordinator, response handler and asset source.
   */
  public Provider2<com.google.android.gms.internal.ads.if__2> isAdAvailableProvider;
  /**
   * Declared with a raw Provider2 type. Passing it to typed factories is one source of the
   * unchecked warnings suppressed on initialize.
   */
  public Provider2 taskExecutorProvider;
  public Provider2<ExecutorValue<AdLoadListener>> signalProvider;
  public Provider2<FutureChain> futureChainProvider;
  public Provider2<JSONObject> adPlaceholderProvider;
  public Provider2<AdRequestInfo> adRequestInfoProvider;
  public Provider2<com.google.android.gms.internal.ads.c8_2> looperProviderProvider;
  public Provider2<ActiveViewController> activeViewControllerProvider;
  public Provider2<SignalFactory> factoryProvider;
  public Provider2<Set<ExecutorValue<AdLoadListener>>> set_of_signalProvider;
  public Provider2<Set<ExecutorValue<AdLoadListener>>> optional_set_of_signalProvider;
  public Provider2<AdLoadBroadcaster> providerProvider;
  public Provider2<AdOverlayController> adOverlayViewControllerProvider;
  public Provider2<ExecutorValue<AdStateListener>> signalProvider2;
  public Provider2<AdPayload> providerProvider2;
  public Provider2<com.google.android.gms.internal.ads.jf_2> loadUrlProvider;
  public Provider2<PingSender> signalsCollectorProvider;
  public Provider2<View> viewProvider;
  public Provider2<SignalCollector2> releaseableProvider;
  public Provider2<ExecutorValue<AdStateListener>> signalProvider3;
  public Provider2<Set<ExecutorValue<AdStateListener>>> set_of_signalProvider2;
  public Provider2<AdStateBroadcaster> set_of_signalProvider4;
  public Provider2<AdReceiver> receiverProvider;
  public Provider2<NativeReceiver> receiverProvider2;
  public Provider2<ExecutorValue<AdInteractionListener>> signalProvider4;
  public Provider2<ExecutorValue<AdInteractionListener>> signalProvider5;
  public Provider2<ExecutorValue<AdInteractionListener>> signalProvider6;
  public Provider2<Set<ExecutorValue<AdInteractionListener>>> set_of_signalProvider3;
  public Provider2<AdInteractionBroadcaster> providerProvider3;
  public Provider2<ExecutorValue<Releasable>> signalProvider7;
  public Provider2<ExecutorValue<Releasable>> signalProvider8;
  public Provider2<ExecutorValue<AdEventListener>> signalProvider9;
  public Provider2<Set<ExecutorValue<AdEventListener>>> set_of_signalProvider5;
  public Provider2<com.google.android.gms.internal.ads.v8> providerProvider4;
  public Provider2<ExecutorValue<Releasable>> signalProvider10;
  public Provider2<ExecutorValue<Releasable>> signalProvider11;
  public Provider2<Set<ExecutorValue<Releasable>>> set_of_releaseableProvider;
  public Provider2<Set<ExecutorValue<Releasable>>> set_of_signalProvider6;
  public Provider2<ReleasableBroadcaster> providerProvider5;
  public Provider2<Validator> validationProvider;
  public Provider2<ExecutorValue<ValidationListener>> executorTaskProvider;
  public Provider2<Set<ExecutorValue<ValidationListener>>> set_of_signalProvider7;
  public Provider2<ValidationBroadcaster> providerProvider6;
  public Provider2<ExecutorValue<NotificationListener>> executorTaskProvider2;
  public Provider2<ExecutorValue<NotificationListener>> executorTaskProvider3;
  public Provider2<Set<ExecutorValue<NotificationListener>>> set_of_executorTaskProvider;
  public Provider2<NotificationBroadcaster> providerProvider7;
  public Provider2<AdEventCoordinator> providerProvider8;
  public Provider2<Set<ExecutorValue<EventCallback>>> set_of_signalProvider8;
  public Provider2<ExecutorValue<EventCallback>> signalProvider12;
  public Provider2<ExecutorValue<EventCallback>> signalProvider13;
  public Provider2<Set<ExecutorValue<EventCallback>>> set_of_signalProvider9;
  public Provider2<EventCallbackBroadcaster> lifecycleListenerBroadcasterProvider;
  public Provider2<StateForwarder> factoryProvider2;
  public Provider2<ExecutorValue<AppEventListener>> executorTaskProvider4;
  public Provider2<ExecutorValue<AppEventListener>> executorTaskProvider5;
  public Provider2<Set<ExecutorValue<AppEventListener>>> set_of_executorTaskProvider2;
  public Provider2<AppEventBroadcaster> providerProvider9;
  public Provider2<Set<ExecutorValue<MediaEvents.Listener>>> set_of_signalProvider10;
  public Provider2<MediaEventBroadcaster> providerProvider10;
  public Provider2<ExecutorValue<Lifecycle3>> executorTaskProvider6;
  public Provider2<Set<ExecutorValue<Lifecycle3>>> set_of_executorTaskProvider3;
  public Provider2<ListenerBroadcasterGame> adBroadcasterAdapterProvider;
  public Provider2<ExecutorValue<AdViewListener>> signalProvider14;
  public Provider2<ExecutorValue<AdViewListener>> signalProvider15;
  public Provider2<Set<ExecutorValue<AdViewListener>>> set_of_signalProvider11;
  public Provider2<ListenerCollection> lifecycleListenerBroadcasterProvider2;
  public Provider2<ExecutorValue<StateChangeListener>> signalProvider16;
  public Provider2<Set<ExecutorValue<StateChangeListener>>> set_of_signalProvider12;
  public Provider2<ListenerSet> lifecycleListenerBroadcasterProvider3;
  public Provider2<Set<ExecutorValue<ResponseListener>>> set_of_signalProvider13;
  public Provider2<Set<ExecutorValue<ResponseListener>>> set_of_signalProvider14;
  public Provider2<Set<ExecutorValue<ResponseListener>>> set_of_signalProvider15;
  public Provider2<ResponseHandler> webViewProvider;
  public Provider2<AdAssets> adAssetsProvider;
  public Provider2<AssetBinding> providerProvider11;
  public Provider2<Set<ExecutorValue<PlaceholderListener>>> set_of_executorTaskProvider4;
  public Provider2<PlaceholderContainer> placeholderContainerProvider;
  public Provider2<AdRenderer> providerProvider12;

  public AdsComponent2(AppComponent2 appComponent, AdConfigModule appContext, AdSourceModule adsSource) {
    super();
    this.appComponent = appComponent;
    this.appContext = appContext;
    this.adsSource = adsSource;
    // Both modules are assigned before initialize because adAssetsProvider reads signalModule and
    // providerProvider11 reads viewabilityModule; assigning them later would pass null.
    viewabilityModule = new ViewabilityModule();
    signalModule = new SignalModule();

    // Must stay the last step. It takes the component and modules as arguments but reads
    // signalModule, viewabilityModule and adLifecycleModule from fields.
    initialize(appContext, adsSource, appComponent);
  }

  /**
   * The marker is ignored; this overload only delegates to the three-argument constructor.
   */
  public AdsComponent2(
      AppComponent2 appComponent, AdConfigModule appContext, AdSourceModule adsSource, ConstructorMarker marker) {
    this(appComponent, appContext, adsSource);
  }

  /**
   * Assigns every provider field in dependency order. Each factory receives provider fields
   * assigned on earlier lines, so moving a line above one it reads would pass null into that
   * factory. Most results are wrapped in CachingProvider; others, such as signalProvider3 or
   * lifecycleListenerBroadcasterProvider2, are used unwrapped, and that choice is made per field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AdConfigModule appContext, final AdSourceModule sourceModule, final AppComponent2 app) {
    this.isAdAvailableProvider = ConfigProvider.create(appContext);
    // Combines the application, the config-based provider and the host task runner. The lifecycle
    // module uses it for both the load listener and the event callback.
    this.taskExecutorProvider = CachingProvider.of(LuProvider.of(AppComponent2.applicationProvider(app), isAdAvailableProvider, HostComponent.taskRunnerProvider(app.hostComponent)));
    this.signalProvider = CachingProvider.of(LifecycleLoadListenerFactory.create(adLifecycleModule, taskExecutorProvider));
    this.futureChainProvider = CachingProvider.of(FutureChainFactory.create(HostComponent.futureSourceProvider(app.hostComponent)));
    // Three local set factories reuse this JSON value, each together with factoryProvider: the
    // load listener set, the releasable set and the response listener set.
    this.adPlaceholderProvider = CachingProvider.of(AdJsonFactory.create(isAdAvailableProvider));
    this.adRequestInfoProvider = CachingProvider.of(NativeFlagProvider.create(isAdAvailableProvider, HostComponent.versionInfoProvider(app.hostComponent), adPlaceholderProvider, OptionsFactory.create()));
    this.looperProviderProvider = CachingProvider.of(LooperFactory.create(AppComponent2.contextProvider(app), adRequestInfoProvider));
    this.activeViewControllerProvider = CachingProvider.of(ServiceProvider2.create(adRequestInfoProvider, futureChainProvider, ServiceFactory.create()));
    // Reads futureChainProvider, looperProviderProvider and activeViewControllerProvider, so all
    // three are created above it.
    this.factoryProvider = CachingProvider.of(SignalFactoryProvider.create(futureChainProvider, looperProviderProvider, HostComponent.uiExecutorProvider(app.hostComponent), activeViewControllerProvider, HostComponent.signalOptionsProvider(app.hostComponent)));
    this.set_of_signalProvider =
        CachingProvider.of(OptionalSetFactory.create(factoryProvider, ExecutorFactory.create(), adPlaceholderProvider));
    // In every builder call here, the two numbers match the addProvider and addCollectionProvider
    // calls that follow. This one has one single provider (signalProvider) and three collections.
    // Keep the numbers in step when adding a source.
    this.optional_set_of_signalProvider =
        SetProviderFactory.builder(1, 3).addCollectionProvider(AppComponent2.appLoadListenerSetProvider(app)).addCollectionProvider(AppComponent2.hostLoadListenerSetProvider(app)).addProvider(signalProvider).addCollectionProvider(set_of_signalProvider).build();
    // The load broadcaster returned by getSignals and also used by createRequestBundle and the
    // renderer.
    this.providerProvider =
        CachingProvider.of(AdLoadBroadcasterFactory.create(optional_set_of_signalProvider));
    // This one overlay controller feeds seven listeners, all on the UI executor: state,
    // interaction, releasable, event, notification, app event and view. createRequestBundle also
    // reads it.
    this.adOverlayViewControllerProvider = CachingProvider.of(AdOverlayControllerFactory.create());
    this.signalProvider2 = CachingProvider.of(TaskProvider2.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    // Built straight from appContext without CachingProvider. Its AdPayload reaches the collector
    // and both receivers.
    this.providerProvider2 = ServiceProvider3.create(appContext);
    this.loadUrlProvider = LoadUrlFactory.create(appContext);
    // The ping sender given to the signal collector, built from the background executor, clock,
    // config and URL loader.
    this.signalsCollectorProvider =
        CachingProvider.of(PingSenderFactory.create(HostComponent.backgroundExecutorProvider(app.hostComponent), HostComponent.clockProvider(app.hostComponent), isAdAvailableProvider, loadUrlProvider));
    // The view from the source module. The collector holds it only through a WeakReference.
    this.viewProvider = new AdViewProvider(sourceModule);
    // The single SignalCollector2 provider. signalProvider3, signalProvider6, signalProvider11,
    // signalProvider13 and signalProvider15 each adapt it with the ExecutorFactory executor to one
    // of the listener types it implements.
    this.releaseableProvider =
        CachingProvider.of(SignalCollectorFactory.create(AppComponent2.contextProvider(app), ExecutorFactory.create(), HostComponent.scheduledExecutorProvider(app.hostComponent), providerProvider2, isAdAvailableProvider, AppComponent2.urlBuilderProvider(app), signalsCollectorProvider, viewProvider, HostComponent.viewSignalSourceProvider(app.hostComponent), AppComponent2.touchTrackerProvider(app), HostComponent.pingSignalSourceProvider(app.hostComponent)));
    this.signalProvider3 = CollectorStateListenerFactory.create(releaseableProvider, ExecutorFactory.create());
    // State listeners: one app listener, the app and host sets, the overlay controller and the
    // collector. The resulting broadcaster is shared by getRequestSignals, both listener groups,
    // factoryProvider2 and the renderer.
    this.set_of_signalProvider2 =
        SetProviderFactory.builder(3, 2).addProvider(AppComponent2.appStateListenerProvider(app)).addCollectionProvider(AppComponent2.appStateListenerSetProvider(app)).addCollectionProvider(AppComponent2.hostStateListenerSetProvider(app)).addProvider(signalProvider2).addProvider(signalProvider3).build();
    this.set_of_signalProvider4 = CachingProvider.of(AdStateBroadcasterFactory.create(set_of_signalProvider2));
    // receiverProvider and receiverProvider2 are always consumed as a pair with ExecutorFactory:
    // by signalProvider4, signalProvider7, executorTaskProvider6 and signalProvider16.
    this.receiverProvider = CachingProvider.of(AdReceiverFactory.create(AppComponent2.contextProvider(app), HostComponent.webViewFactoryProvider(app.hostComponent), HostComponent.requestTrackerProvider(app.hostComponent), providerProvider2, isAdAvailableProvider, HostComponent.backgroundExecutorProvider(app.hostComponent)));
    this.receiverProvider2 =
        CachingProvider.of(NativeReceiverFactory.create(AppComponent2.contextProvider(app), HostComponent.webViewFactoryProvider(app.hostComponent), providerProvider2, isAdAvailableProvider, HostComponent.backgroundExecutorProvider(app.hostComponent), HostComponent.pingRecorderProvider(app.hostComponent), AppComponent2.nativeOptionsProvider(app)));
    this.signalProvider4 = CachingProvider.of(ConditionalProviderFactory.create(receiverProvider, ExecutorFactory.create(), receiverProvider2));
    this.signalProvider5 = CachingProvider.of(OverlayInteractionListenerFactory.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    this.signalProvider6 = CollectorInteractionListenerFactory.create(releaseableProvider, ExecutorFactory.create());
    // Interaction listeners: two single app/host listeners, two sets, the receiver pair, the
    // overlay controller and the collector. They feed the broadcaster returned by getEventSignals,
    // both groups and the renderer.
    this.set_of_signalProvider3 =
        SetProviderFactory.builder(5, 2).addProvider(AppComponent2.appInteractionListenerProvider(app)).addProvider(AppComponent2.hostInteractionListenerProvider(app)).addCollectionProvider(AppComponent2.appInteractionListenerSetProvider(app)).addCollectionProvider(AppComponent2.hostInteractionListenerSetProvider(app)).addProvider(signalProvider4).addProvider(signalProvider5).addProvider(signalProvider6).build();
    this.providerProvider3 = CachingProvider.of(AdInteractionBroadcasterFactory.create(set_of_signalProvider3));
    this.signalProvider7 = CachingProvider.of(ReceiverReleasableFactory.create(receiverProvider, ExecutorFactory.create(), receiverProvider2));
    this.signalProvider8 = CachingProvider.of(OverlayReleasableFactory.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    this.signalProvider9 = CachingProvider.of(OverlayEventListenerFactory.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    // Event listeners: the app set plus the overlay controller.
    this.set_of_signalProvider5 = SetProviderFactory.builder(1, 1).addCollectionProvider(AppComponent2.eventListenerSetProvider(app)).addProvider(signalProvider9).build();
    // This broadcaster is fed back in both as a releasable (signalProvider10) and as a
    // notification listener (executorTaskProvider3).
    this.providerProvider4 = CachingProvider.of(AdEventBroadcasterFactory.create(set_of_signalProvider5, isAdAvailableProvider));
    this.signalProvider10 = BroadcasterReleasableFactory.create(providerProvider4, ExecutorFactory.create());
    this.signalProvider11 = ExecutorProvider22.create(releaseableProvider, ExecutorFactory.create());
    this.set_of_releaseableProvider = CachingProvider.of(ReleasableSetFactory.create(factoryProvider, ExecutorFactory.create(), adPlaceholderProvider));
    // Releasables from nine sources, among them the receiver pair, the overlay controller, the
    // event broadcaster, the collector and the JSON-driven set.
    this.set_of_signalProvider6 =
        SetProviderFactory.builder(6, 3).addProvider(AppComponent2.appReleasableProvider(app)).addProvider(AppComponent2.hostReleasableProvider(app)).addCollectionProvider(AppComponent2.appReleasableSetProvider(app)).addCollectionProvider(AppComponent2.hostReleasableSetProvider(app)).addProvider(signalProvider7).addProvider(signalProvider8).addProvider(signalProvider10).addProvider(signalProvider11).addCollectionProvider(set_of_releaseableProvider).build();
    this.providerProvider5 = CachingProvider.of(ListenerSetProvider.create(set_of_signalProvider6));
    // The validator reaches callers only through providerProvider6 and getValidationSignals.
    this.validationProvider = CachingProvider.of(ValidatorFactory.create(isAdAvailableProvider, HostComponent.clockProvider(app.hostComponent)));
    this.executorTaskProvider = ValidationListenerFactory.create(validationProvider, ExecutorFactory.create());
    this.set_of_signalProvider7 = SetProviderFactory.builder(1, 1).addCollectionProvider(AppComponent2.validationListenerSetProvider(app)).addProvider(executorTaskProvider).build();
    this.providerProvider6 = CachingProvider.of(ListenerSetFactory.create(set_of_signalProvider7));
    this.executorTaskProvider2 = CachingProvider.of(ExecutorTaskProvider.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    this.executorTaskProvider3 = BroadcasterNotificationFactory.create(providerProvider4, ExecutorFactory.create());
    this.set_of_executorTaskProvider =
        SetProviderFactory.builder(2, 1).addCollectionProvider(AppComponent2.notificationListenerSetProvider(app)).addProvider(executorTaskProvider2).addProvider(executorTaskProvider3).build();
    this.providerProvider7 = CachingProvider.of(NotificationBroadcasterFactory.create(set_of_executorTaskProvider));
    // Combines the releasable and notification broadcasters. The source module then wraps it into
    // both an event callback set and a response listener set.
    this.providerProvider8 = CachingProvider.of(AdEventCoordinatorFactory.create(isAdAvailableProvider, providerProvider5, providerProvider7));
    // Not cached; built from the source module and the coordinator.
    this.set_of_signalProvider8 = new EventCallbackSetProvider(sourceModule, providerProvider8);
    this.signalProvider12 = CachingProvider.of(LifecycleEventCallbackFactory.create(adLifecycleModule, taskExecutorProvider));
    this.signalProvider13 = CollectorEventCallbackFactory.of(releaseableProvider, ExecutorFactory.create());
    // Event callbacks: seven app-component sources plus the coordinator set, the lifecycle module
    // and the collector. The broadcaster goes to both groups and to createRequestBundle.
    this.set_of_signalProvider9 =
        SetProviderFactory.builder(6, 4).addProvider(AppComponent2.appEventCallbackProvider(app)).addProvider(AppComponent2.hostEventCallbackProvider(app)).addProvider(AppComponent2.sharedEventCallbackProvider(app)).addCollectionProvider(AppComponent2.appEventCallbackSetProvider(app)).addCollectionProvider(AppComponent2.hostEventCallbackSetProvider(app)).addCollectionProvider(AppComponent2.sharedEventCallbackSetProvider(app)).addProvider(AppComponent2.defaultEventCallbackProvider(app)).addCollectionProvider(set_of_signalProvider8).addProvider(signalProvider12).addProvider(signalProvider13).build();
    this.lifecycleListenerBroadcasterProvider = CachingProvider.of(EventCallbackBroadcasterFactory.create(set_of_signalProvider9));
    // Built from the state broadcaster and used only by executorTaskProvider4, together with the
    // lifecycle module.
    this.factoryProvider2 = CachingProvider.of(StateForwarderFactory.create(set_of_signalProvider4));
    this.executorTaskProvider4 = LifecycleAppEventFactory.create(adLifecycleModule, factoryProvider2);
    this.executorTaskProvider5 = CachingProvider.of(OverlayAppEventFactory.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    this.set_of_executorTaskProvider2 = SetProviderFactory.builder(2, 1).addCollectionProvider(AppComponent2.appEventListenerSetProvider(app)).addProvider(executorTaskProvider4).addProvider(executorTaskProvider5).build();
    this.providerProvider9 = CachingProvider.of(AppEventBroadcasterFactory.create(set_of_executorTaskProvider2));
    // Holds only the app media listener set, with no local listeners.
    this.set_of_signalProvider10 = SetProviderFactory.builder(0, 1).addCollectionProvider(AppComponent2.mediaListenerSetProvider(app)).build();
    this.providerProvider10 = CachingProvider.of(MediaEventBroadcasterFactory.create(set_of_signalProvider10));
    this.executorTaskProvider6 = CachingProvider.of(ReceiverLifecycleFactory.create(receiverProvider, ExecutorFactory.create(), receiverProvider2));
    // A set holding just the one listener built from the receiver pair.
    this.set_of_executorTaskProvider3 = SetProviderFactory.builder(1, 0).addProvider(executorTaskProvider6).build();
    this.adBroadcasterAdapterProvider = CachingProvider.of(ListenerBroadcasterGameFactory.create(set_of_executorTaskProvider3));
    this.signalProvider14 = CachingProvider.of(OverlayViewListenerFactory.create(adOverlayViewControllerProvider, HostComponent.uiExecutorProvider(app.hostComponent)));
    this.signalProvider15 = CollectorViewListenerFactory.create(releaseableProvider, ExecutorFactory.create());
    this.set_of_signalProvider11 = SetProviderFactory.builder(2, 1).addCollectionProvider(AppComponent2.viewListenerSetProvider(app)).addProvider(signalProvider14).addProvider(signalProvider15).build();
    // Not cached and used only as an input to lifecycleListenerBroadcasterProvider3, which adds
    // the receiver pair's state-change listener.
    this.lifecycleListenerBroadcasterProvider2 = ListenerCollectionFactory.create(set_of_signalProvider11);
    this.signalProvider16 = CachingProvider.of(ReceiverStateChangeFactory.create(receiverProvider, ExecutorFactory.create(), receiverProvider2));
    this.set_of_signalProvider12 = SetProviderFactory.builder(1, 0).addProvider(signalProvider16).build();
    this.lifecycleListenerBroadcasterProvider3 = CachingProvider.of(StateListenerSetFactory.create(lifecycleListenerBroadcasterProvider2, set_of_signalProvider12, ExecutorFactory.create()));
    this.set_of_signalProvider13 = new ResponseListenerSetProvider(sourceModule, providerProvider8);
    this.set_of_signalProvider14 = CachingProvider.of(ResponseListenerSetFactory.create(factoryProvider, ExecutorFactory.create(), adPlaceholderProvider));
    // Response listeners: the app set, the coordinator-based set from the source module, and the
    // JSON-driven set.
    this.set_of_signalProvider15 = SetProviderFactory.builder(0, 3).addCollectionProvider(AppComponent2.responseListenerSetProvider(app)).addCollectionProvider(set_of_signalProvider13).addCollectionProvider(set_of_signalProvider14).build();
    this.webViewProvider = CachingProvider.of(ResponseHandlerFactory.create(AppComponent2.applicationProvider(app), set_of_signalProvider15, isAdAvailableProvider));
    // Reads the signalModule field, which the constructor sets before initialize.
    this.adAssetsProvider = CachingProvider.of(AdAssetsFactory.create(signalModule, AppComponent2.applicationProvider(app), HostComponent.versionInfoProvider(app.hostComponent), isAdAvailableProvider, HostComponent.assetOptionsProvider(app.hostComponent)));
    this.providerProvider11 = CachingProvider.of(AssetBindingFactory.create(viewabilityModule, AppComponent2.applicationProvider(app), adAssetsProvider));
    this.set_of_executorTaskProvider4 = SetProviderFactory.builder(0, 1).addCollectionProvider(AppComponent2.placeholderListenerSetProvider(app)).build();
    this.placeholderContainerProvider = CachingProvider.of(PlaceholderContainerFactory.create(set_of_executorTaskProvider4));
    // Assigned last because it reads most of the earlier broadcasters, the factory and asset
    // providers, and the host executors, clock and trackers.
    this.providerProvider12 =
        CachingProvider.of(AdRendererFactory.create(providerProvider3, set_of_signalProvider4, AppComponent2.renderOptionsProvider(app), providerProvider9, AppComponent2.metadataBroadcasterProvider(app), HostComponent.uiExecutorProvider(app.hostComponent), webViewProvider, factoryProvider, providerProvider11, providerProvider, adAssetsProvider, HostComponent.viewSignalSourceProvider(app.hostComponent), placeholderContainerProvider, HostComponent.backgroundExecutorProvider(app.hostComponent), HostComponent.clockProvider(app.hostComponent), HostComponent.requestTrackerProvider(app.hostComponent), HostComponent.pingRecorderProvider(app.hostComponent)));
  }

  /**
   * Builds a new object on each call from the same nine broadcasters, in the same order, as
   * getListenerGroup. The metadata broadcaster comes from the app component rather than from a
   * local field.
   */
  @Override
  public final com.google.android.gms.internal.ads.fd_2 getSignalsFuture() {
    return new com.google.android.gms.internal.ads.fd_2(
        providerProvider3.get(),
        providerProvider5.get(),
        set_of_signalProvider4.get(),
        lifecycleListenerBroadcasterProvider.get(),
        AppComponent2.metadataBroadcasterProvider(appComponent).get(),
        providerProvider9.get(),
        providerProvider10.get(),
        adBroadcasterAdapterProvider.get(),
        lifecycleListenerBroadcasterProvider3.get());
  }

  @Override
  public final ListenerGroup getListenerGroup() {
    // Takes the same arguments as getSignalsFuture; keep the two lists in step.
    return new ListenerGroup(
        providerProvider3.get(),
        providerProvider5.get(),
        set_of_signalProvider4.get(),
        lifecycleListenerBroadcasterProvider.get(),
        AppComponent2.metadataBroadcasterProvider(appComponent).get(),
        providerProvider9.get(),
        providerProvider10.get(),
        adBroadcasterAdapterProvider.get(),
        lifecycleListenerBroadcasterProvider3.get());
  }

  @Override
  public final AdRenderer getRenderer() {
    return providerProvider12.get();
  }

  @Override
  public final AdLoadBroadcaster getSignals() {
    return providerProvider.get();
  }

  @Override
  public final AdStateBroadcaster getRequestSignals() {
    return set_of_signalProvider4.get();
  }

  @Override
  public final AdInteractionBroadcaster getEventSignals() {
    return providerProvider3.get();
  }

  @Override
  public final ReleasableBroadcaster getPackageSignals() {
    return providerProvider5.get();
  }

  @Override
  public final ValidationBroadcaster getValidationSignals() {
    // The only place the validation broadcaster leaves this component.
    return providerProvider6.get();
  }

  /**
   * Assembles a new bundle on each call. It combines a SignalBundle (config, the load and event
   * callback broadcasters, the context, a SignalSource and the overlay controller), the view,
   * unit, request, params, extras and callback from adsSource, and a PingBundle of the host
   * request tracker, payload and ping recorder.
   */
  @Override
  public final AdRequestBundle createRequestBundle() {
    return AdRequestBundleFactory.create(
        new SignalBundle(
            ServiceProvider3.provide(appContext),
            ConfigProvider.provideConfig(appContext),
            providerProvider.get(),
            lifecycleListenerBroadcasterProvider.get(),
            AppComponent2.contextSource(appComponent).getContext(),
            new SignalSource(
                ConfigProvider.provideConfig(appContext),
                AdSettingsProvider.provide(appContext),
                AppComponent2.signalCacheProvider(appComponent).get()),
            adOverlayViewControllerProvider.get()),
        AdViewProvider.provide(adsSource),
        adsSource.provideAdUnit(),
        Preconditions2.checkNotNull(
            adsSource.provideRequest(), "Cannot return null from a non-@Nullable @Provides method"),
        adsSource.provideParams(),
        adsSource.provideExtras(),
        adsSource.provideCallback(),
        new PingBundle(
            HostComponent.requestTrackerProvider(appComponent.hostComponent).get(),
            ServiceProvider3.provide(appContext),
            HostComponent.pingRecorderProvider(appComponent.hostComponent).get()));
  }
}
