/*
 * Builds the object graph for one ad instance. The constructor creates the provider fields in
 * dependency order, taking shared pieces from the x7_2 component (through its static accessors
 * and, via ComponentAccess, its n2 field) and from the context and lifecycle modules. For each
 * event type, a SetFactory gathers listener pairs from x7_2 and from local sources such as the
 * state monitor, ping tracker and active view, and an emitter factory wraps that set. The
 * overridden getters and the newFullScreenAd, newAppOpenAd, newRewardedAd and newNativeAd methods
 * then read those provider fields, so every ad object built here draws its emitters from the same
 * providers.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import java.util.Set;

import org.json.JSONObject;

import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.fd_2;
import com.google.android.gms.internal.ads.i9_2;
import com.google.android.gms.internal.ads.if__2;
import com.google.android.gms.internal.ads.j9_2;
import com.google.android.gms.internal.ads.jf_2;
import com.google.android.gms.internal.ads.k9_2;
import com.google.android.gms.internal.ads.kg_2;
import com.google.android.gms.internal.ads.l9_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.oa_2;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.v8;
import com.google.android.gms.internal.ads.vh_2;
import com.google.android.gms.internal.ads.x7_2;
import com.google.android.gms.internal.ads.xc;

import core.PendingRequestStore;
import overlay.OverlayListener;
import playback.PlaybackController;

/**
 * Provider fields are public and non-final because the constructor assigns many of them inside the
 * argument lists of other factory calls. Each is set once in the constructor and then read by
 * later steps or by the getters.
 */
public final class AdComponent extends BaseAdComponent
{
	/**
	 * Parent graph. The constructor reaches it only through static x7_2 accessors such as x7_2.x
	 * and x7_2.y, and through ComponentAccess applied to its n2 field. The ad builders also read
	 * x7_2.v, x7_2.w, x7_2.f and x7_2.u at call time.
	 */
	public final x7_2 component;
	/**
	 * Created by the constructor rather than injected. It is passed to the load, failure and
	 * overlay listener factories, so those three listener pairs share one ListenerModule.
	 */
	public final ListenerModule registry;
	/**
	 * Created here and used only by WebViewLoadListenerFactory.
	 */
	public final EventBusModule eventBus;
	public final AdContextModule context;
	public final LifecycleModule lifecycle;
	/**
	 * Each AdComponent gets its own PendingStoreModule and FetchStateModule. They feed only
	 * PendingRequestStoreFactory and FetchTrackerFactory respectively.
	 */
	public final PendingStoreModule pendingStore;
	public final FetchStateModule fetchState;

	/**
	 * Not DoubleCheck-wrapped. It is handed to many factories below, so what AdContextFactory
	 * produces reaches the JSON, request, markup, ping, viewability, tracking and fetch providers
	 * alike.
	 */
	public Provider2<if__2> signalsProvider;
	/**
	 * Raw type. It is assigned inside the adRequestProvider expression and read again by the
	 * failure listener factory, so both listener pairs use the same response source provider.
	 */
	public Provider2 bannerProvider;
	public Provider2<ListenerPair<AdLoadListener>> adRequestProvider;
	public Provider2<AdConfiguration> configProvider;
	public Provider2<JSONObject> jsonProvider;
	public Provider2<AdRequestInfo> requestProvider;
	public Provider2<c8_2> adLoaderProvider;
	public Provider2<DeviceInfo> deviceProvider;
	public Provider2<AdSession> sessionProvider;
	public Provider2<Set<ListenerPair<AdLoadListener>>> sessionLoadListenersProvider;
	public Provider2<AdWebView> webViewProvider;
	public Provider2<WebViewListener> webViewListenerProvider;
	public Provider2<ListenerPair<AdLoadListener>> webViewLoadListenerProvider;
	public Provider2<Set<ListenerPair<AdLoadListener>>> loadListenersProvider;
	public Provider2<AdLoadEmitter> loadEmitterProvider;
	public Provider2<AdStateMonitor> stateMonitorProvider;
	public Provider2<ListenerPair<AdEventListener>> stateMonitorEventListenerProvider;
	public Provider2<RequestParams> requestParamsProvider;
	public Provider2<jf_2> formatInfoProvider;
	public Provider2<AdMarkup> markupProvider;
	public Provider2<View> adViewProvider;
	public Provider2<ActiveView> activeViewProvider;
	public Provider2<ListenerPair<AdEventListener>> activeViewEventListenerProvider;
	public Provider2<PingTracker> pingTrackerProvider;
	public Provider2<PingSender> pingSenderProvider;
	public Provider2<ListenerPair<AdImpressionListener>> pingImpressionListenerProvider;
	public Provider2<ListenerPair<AdImpressionListener>> stateMonitorImpressionListenerProvider;
	public Provider2<ListenerPair<ViewabilityListener>> stateMonitorViewabilityListenerProvider;
	public Provider2<Set<ListenerPair<ViewabilityListener>>> viewabilityListenersProvider;
	public Provider2<v8> viewabilityTrackerProvider;
	public Provider2<ListenerPair<AdImpressionListener>> viewabilityImpressionListenerProvider;
	public Provider2<ListenerPair<AdImpressionListener>> activeViewImpressionListenerProvider;
	public Provider2<Set<ListenerPair<AdImpressionListener>>> sessionImpressionListenersProvider;
	public Provider2<Set<ListenerPair<AdImpressionListener>>> impressionListenersProvider;
	public Provider2<AdImpressionEmitter> impressionEmitterProvider;
	public Provider2<ImpressionReporter> impressionReporterProvider;
	public Provider2<Set<ListenerPair<AdEventListener>>> lifecycleEventListenersProvider;
	public Provider2<AdContainer> adContainerProvider;
	public Provider2<View> rootViewProvider;
	public Provider2<l9_2> bannerTrackerProvider;
	public Provider2<ListenerPair<AdEventListener>> bannerTrackerEventListenerProvider;
	public Provider2<Set<ListenerPair<AdEventListener>>> eventListenersProvider;
	public Provider2<AdEventEmitter> eventEmitterProvider;
	public Provider2<ListenerPair<AdClickListener>> pingClickListenerProvider;
	public Provider2<ListenerPair<AdClickListener>> stateMonitorClickListenerProvider;
	public Provider2<ListenerPair<AdClickListener>> activeViewClickListenerProvider;
	public Provider2<Set<ListenerPair<AdClickListener>>> clickListenersProvider;
	public Provider2<AdClickEmitter> clickEmitterProvider;
	public Provider2<AdMetadataSource> metadataSourceProvider;
	public Provider2<ListenerPair<AdMetadataListener>> metadataListenerProvider;
	public Provider2<Set<ListenerPair<AdMetadataListener>>> metadataListenersProvider;
	public Provider2<AdMetadataEmitter> metadataEmitterProvider;
	public Provider2<ListenerPair<AdFailureListener>> failureListenerProvider;
	public Provider2<ListenerPair<AdFailureListener>> activeViewFailureListenerProvider;
	public Provider2<j9_2> webViewLoaderProvider;
	public Provider2<ListenerPair<AdFailureListener>> webViewFailureListenerProvider;
	public Provider2<ListenerPair<AdFailureListener>> contextFailureListenerProvider;
	public Provider2<Set<ListenerPair<AdFailureListener>>> failureListenersProvider;
	public Provider2<AdFailureEmitter> failureEmitterProvider;
	public Provider2<AdEventForwarder> eventForwarderProvider;
	public Provider2<ListenerPair<OverlayListener>> overlayListenerProvider;
	public Provider2<ListenerPair<OverlayListener>> stateMonitorOverlayListenerProvider;
	public Provider2<Set<ListenerPair<OverlayListener>>> sessionOverlayListenersProvider;
	public Provider2<ListenerPair<OverlayListener>> webViewOverlayListenerProvider;
	public Provider2<Set<ListenerPair<OverlayListener>>> overlayListenersProvider;
	public Provider2<OverlayEmitter> overlayEmitterProvider;
	public Provider2<Set<ListenerPair<PlaybackController.Listener>>> playbackListenersProvider;
	public Provider2<PlaybackEmitter> playbackEmitterProvider;
	public Provider2<ListenerPair<AdOpenedListener>> pingOpenedListenerProvider;
	public Provider2<Set<ListenerPair<AdOpenedListener>>> lifecycleOpenedListenersProvider;
	public Provider2<Set<ListenerPair<AdOpenedListener>>> openedListenersProvider;
	public Provider2<AdOpenedEmitter> openedEmitterProvider;
	public Provider2<ListenerPair<AdClosedListener>> stateMonitorClosedListenerProvider;
	public Provider2<ListenerPair<AdClosedListener>> activeViewClosedListenerProvider;
	public Provider2<Set<ListenerPair<AdClosedListener>>> lifecycleClosedListenersProvider;
	public Provider2<Set<ListenerPair<AdClosedListener>>> closedListenersProvider;
	public Provider2<AdClosedEmitter> closedEmitterProvider;
	public Provider2<ListenerPair<AdRewardListener>> pingRewardListenerProvider;
	public Provider2<Set<ListenerPair<AdRewardListener>>> rewardListenersProvider;
	public Provider2<AdRewardEmitter> rewardEmitterProvider;
	public Provider2<LoadObserver> loadObserverProvider;
	public Provider2<Set<ListenerPair<AdCompleteListener>>> loadObserverCompleteListenersProvider;
	public Provider2<Set<ListenerPair<AdCompleteListener>>> completeListenersProvider;
	public Provider2<AdCompleteEmitter> completeEmitterProvider;
	public Provider2<CompletionTracker> completionTrackerProvider;
	public Provider2<AudioEventSource> audioSourceProvider;
	public Provider2<ListenerPair<AudioListener>> audioListenerProvider;
	public Provider2<Set<ListenerPair<AudioListener>>> audioListenersProvider;
	public Provider2<AudioEmitter> audioEmitterProvider;
	public Provider2<Set<ListenerPair<TrackingListener>>> sessionTrackingListenersProvider;
	public Provider2<Set<ListenerPair<TrackingListener>>> trackingListenersProvider;
	public Provider2<TrackingEmitter> trackingEmitterProvider;
	public Provider2<FetchTracker> fetchTrackerProvider;
	public Provider2<PendingRequestStore> pendingRequestsProvider;
	public Provider2<ListenerPair<RenderListener>> renderListenerProvider;
	public Provider2<Set<ListenerPair<RenderListener>>> renderListenersProvider;
	public Provider2<RenderEmitter> renderEmitterProvider;
	public Provider2<AdManager> adManagerProvider;
	public Provider2<xc> adInteractionProvider;

	// Wires every provider of the ad graph; listener sets feed the emitters returned by the getters below.
	public AdComponent(x7_2 component, AdContextModule context, LifecycleModule lifecycle)
	{
		super();
		// These modules must exist before any factory call that takes them. registry is read by
		// the very first listener factory, and pendingStore and fetchState are read near the end.
		registry = new ListenerModule();
		eventBus = new EventBusModule();
		this.component = component;
		this.context = context;
		this.lifecycle = lifecycle;
		pendingStore = new PendingStoreModule();
		fetchState = new FetchStateModule();
		signalsProvider = AdContextFactory.create(context);
		// bannerProvider is assigned in the middle of this call. failureListenerProvider reads it
		// later, so moving that statement above this one would pass null into
		// FailureListenerFactory.
		adRequestProvider = DoubleCheck.provider(LoadListenerFactory.create(registry,
				bannerProvider = DoubleCheck.provider(AdResponseSourceFactory.create(x7_2.x(component), signalsProvider,
						ComponentAccess.responseSource(component.n2)))));
		// Configuration comes from the parent's n2 config source and is shared by
		// DeviceInfoFactory and AdSessionFactory below.
		configProvider = DoubleCheck.provider(AdConfigurationFactory.create(ComponentAccess.configSource(component.n2)));
		jsonProvider = DoubleCheck.provider(AdJsonFactory.create(signalsProvider));
		// Request info is built by NativeFlagProvider, whose string input here is
		// AdFormatFactory.create(). That format string decides the native flag in AdRequestInfo.
		// Both adLoaderProvider and deviceProvider depend on this provider.
		requestProvider = DoubleCheck.provider(NativeFlagProvider.create(signalsProvider,
				ComponentAccess.versionInfo(component.n2), jsonProvider, AdFormatFactory.create()));
		adLoaderProvider = DoubleCheck.provider(AdLoaderFactory.create(x7_2.y(component), requestProvider));
		// The cast to raw Provider2 drops the executor factory's generic type so it can be passed
		// here. The same pattern recurs for each UiThreadExecutorFactory argument below.
		deviceProvider = DoubleCheck.provider(DeviceInfoFactory.create(requestProvider, configProvider,
				(Provider2) BackgroundExecutorFactory.create()));
		// sessionProvider is created inline as the first argument. The session impression, overlay
		// and tracking listener factories and AdManagerFactory all read it afterwards, which pins
		// this statement ahead of them.
		sessionLoadListenersProvider = DoubleCheck.provider(SessionLoadListenersFactory.create(
				sessionProvider = DoubleCheck.provider(AdSessionFactory.create(configProvider, adLoaderProvider,
						ComponentAccess.backgroundExecutor(component.n2), deviceProvider,
						ComponentAccess.sessionSettings(component.n2))),
				(Provider2) UiThreadExecutorFactory.create(), jsonProvider));
		// webViewProvider and then webViewListenerProvider are assigned from the innermost call
		// outward. webViewLoaderProvider later reuses webViewProvider, so this statement must stay
		// ahead of it.
		webViewLoadListenerProvider = WebViewLoadListenerFactory.create(eventBus,
				webViewListenerProvider = WebViewListenerFactory.create(webViewProvider = AdWebViewFactory.create(lifecycle)));
		// Load listeners come from two x7_2 collections (A and z), the request listener, the
		// session's listener set and the web view listener. The builder counts (2, 3) equal the
		// two addProvider and three addCollectionProvider calls, so keep them in step when adding
		// a source. loadEmitterProvider is also read by LoadObserverFactory and AdManagerFactory.
		loadEmitterProvider = DoubleCheck.provider(AdLoadEmitterFactory.create(
				loadListenersProvider = SetFactory.builder(2, 3).addCollectionProvider(x7_2.A(component))
						.addCollectionProvider(x7_2.z(component)).addProvider(adRequestProvider)
						.addCollectionProvider(sessionLoadListenersProvider).addProvider(webViewLoadListenerProvider).build()));
		// stateMonitorProvider is created here and then feeds six listener factories: event,
		// impression, viewability, click, overlay and closed. Each of these runs on the background
		// executor, and newNativeAd reads the monitor as well.
		stateMonitorEventListenerProvider = DoubleCheck.provider(StateMonitorEventListenerFactory.create(
				stateMonitorProvider = DoubleCheck.provider(AdStateMonitorFactory.create()),
				ComponentAccess.backgroundExecutor(component.n2)));
		// Request params and format info are not DoubleCheck-wrapped. Request params feed the
		// active view and both ping factories, while format info feeds only the markup factory.
		requestParamsProvider = RequestParamsFactory.create(context);
		formatInfoProvider = FormatInfoFactory.create(context);
		markupProvider = DoubleCheck.provider(AdMarkupFactory.create(ComponentAccess.clock(component.n2),
				ComponentAccess.adUnitInfo(component.n2), signalsProvider, formatInfoProvider));
		adViewProvider = AdViewFactory.create(lifecycle);
		// activeViewProvider is assigned inside this call and reused by the impression, click,
		// failure and closed listener factories. That gives one active view source five listener
		// pairs across five event sets.
		activeViewEventListenerProvider = ActiveViewEventListenerFactory.create(
				activeViewProvider = DoubleCheck.provider(ActiveViewFactory.create(x7_2.y(component),
						(Provider2) UiThreadExecutorFactory.create(), ComponentAccess.appContext(component.n2),
						requestParamsProvider, signalsProvider, x7_2.B(component), markupProvider, adViewProvider,
						ComponentAccess.activeViewSettings(component.n2), x7_2.C(component),
						ComponentAccess.viewabilityConfig(component.n2))),
				(Provider2) UiThreadExecutorFactory.create());
		// The ping tracker and ping sender share transport, request params, signals and clock. The
		// impression, click, opened and reward listener factories each take both of them.
		pingTrackerProvider = DoubleCheck.provider(PingTrackerFactory.create(x7_2.y(component),
				ComponentAccess.pingTransport(component.n2), ComponentAccess.pingSettings(component.n2),
				requestParamsProvider, signalsProvider, ComponentAccess.clock(component.n2)));
		pingSenderProvider = DoubleCheck.provider(PingSenderFactory.create(x7_2.y(component),
				ComponentAccess.pingTransport(component.n2), requestParamsProvider, signalsProvider,
				ComponentAccess.clock(component.n2), ComponentAccess.offlineStore(component.n2), x7_2.D(component)));
		pingImpressionListenerProvider = DoubleCheck.provider(PingImpressionListenerFactory.create(pingTrackerProvider,
				(Provider2) UiThreadExecutorFactory.create(), pingSenderProvider));
		stateMonitorImpressionListenerProvider = DoubleCheck.provider(StateMonitorImpressionListenerFactory.create(
				stateMonitorProvider, ComponentAccess.backgroundExecutor(component.n2)));
		stateMonitorViewabilityListenerProvider = DoubleCheck.provider(StateMonitorViewabilityListenerFactory.create(
				stateMonitorProvider, ComponentAccess.backgroundExecutor(component.n2)));
		// The viewability tracker is fed a set of one x7_2 collection (E) plus the state monitor's
		// viewability listener, with counts (1, 1). Its impression listener then joins the
		// impression set below.
		viewabilityImpressionListenerProvider = ViewabilityImpressionListenerFactory.create(
				viewabilityTrackerProvider = DoubleCheck.provider(ViewabilityTrackerFactory.create(
						viewabilityListenersProvider = SetFactory.builder(1, 1).addCollectionProvider(x7_2.E(component))
								.addProvider(stateMonitorViewabilityListenerProvider).build(),
						signalsProvider)),
				(Provider2) UiThreadExecutorFactory.create());
		activeViewImpressionListenerProvider = ActiveViewImpressionListenerFactory.create(activeViewProvider,
				(Provider2) UiThreadExecutorFactory.create());
		sessionImpressionListenersProvider = DoubleCheck.provider(SessionImpressionListenersFactory.create(sessionProvider,
				(Provider2) UiThreadExecutorFactory.create(), jsonProvider));
		// Read this from the innermost builder out. The impression set (six single providers,
		// three collections) feeds the impression emitter, which feeds the impression reporter,
		// which feeds the lifecycle event listeners. The emitter is reused by the getters and ad
		// builders, and the reporter by the opened and closed lifecycle sets and by newNativeAd.
		lifecycleEventListenersProvider = LifecycleEventListenersFactory.create(lifecycle,
				impressionReporterProvider = DoubleCheck.provider(ImpressionReporterFactory.create(
						impressionEmitterProvider = DoubleCheck.provider(AdImpressionEmitterFactory.create(
								impressionListenersProvider = SetFactory.builder(6, 3).addProvider(x7_2.I(component))
										.addProvider(x7_2.H(component)).addCollectionProvider(x7_2.G(component))
										.addCollectionProvider(x7_2.F(component)).addProvider(pingImpressionListenerProvider)
										.addProvider(stateMonitorImpressionListenerProvider)
										.addProvider(viewabilityImpressionListenerProvider)
										.addProvider(activeViewImpressionListenerProvider)
										.addCollectionProvider(sessionImpressionListenersProvider).build())),
						signalsProvider, ComponentAccess.appContext(component.n2),
						(Provider2) UiThreadExecutorFactory.create())));
		// The container and root view providers are unwrapped inputs to the banner tracker built
		// next.
		adContainerProvider = AdContainerFactory.create(lifecycle, x7_2.y(component), x7_2.J(component));
		rootViewProvider = RootViewFactory.create(lifecycle);
		// bannerTrackerProvider is created inside this call through k9_2.a, and newNativeAd later
		// reads it directly.
		bannerTrackerEventListenerProvider = BannerTrackerEventListenerFactory.create(lifecycle,
				bannerTrackerProvider = DoubleCheck.provider(k9_2.a(adContainerProvider, x7_2.y(component),
						ComponentAccess.bannerSettings(component.n2), rootViewProvider, oa_2.a())),
				(Provider2) UiThreadExecutorFactory.create());
		// In the event set, counts (5, 3) match the five addProvider and three
		// addCollectionProvider calls. The resulting eventEmitterProvider must precede
		// AdEventForwarderFactory and AudioEventSourceFactory, because both read it.
		eventEmitterProvider = DoubleCheck.provider(AdEventEmitterFactory.create(
				eventListenersProvider = SetFactory.builder(5, 3).addProvider(x7_2.N(component))
						.addCollectionProvider(x7_2.M(component)).addCollectionProvider(x7_2.L(component))
						.addProvider(x7_2.K(component)).addProvider(stateMonitorEventListenerProvider)
						.addProvider(activeViewEventListenerProvider).addCollectionProvider(lifecycleEventListenersProvider)
						.addProvider(bannerTrackerEventListenerProvider).build()));
		pingClickListenerProvider = DoubleCheck.provider(PingClickListenerFactory.create(pingTrackerProvider,
				(Provider2) UiThreadExecutorFactory.create(), pingSenderProvider));
		stateMonitorClickListenerProvider = DoubleCheck.provider(StateMonitorClickListenerFactory.create(
				stateMonitorProvider, ComponentAccess.backgroundExecutor(component.n2)));
		activeViewClickListenerProvider = ActiveViewClickListenerFactory.create(activeViewProvider,
				(Provider2) UiThreadExecutorFactory.create());
		// The click set takes x7_2 R and Q as single providers and P and O as collections, plus
		// the ping, state monitor and active view listeners, giving counts (5, 2).
		clickEmitterProvider = DoubleCheck.provider(AdClickEmitterFactory.create(
				clickListenersProvider = SetFactory.builder(5, 2).addProvider(x7_2.R(component))
						.addProvider(x7_2.Q(component)).addCollectionProvider(x7_2.P(component))
						.addCollectionProvider(x7_2.O(component)).addProvider(pingClickListenerProvider)
						.addProvider(stateMonitorClickListenerProvider).addProvider(activeViewClickListenerProvider)
						.build()));
		// metadataSourceProvider is created inline and used only to build this listener.
		metadataListenerProvider = MetadataListenerFactory.create(
				metadataSourceProvider = DoubleCheck.provider(AdMetadataSourceFactory.create(signalsProvider,
						ComponentAccess.adUnitInfo(component.n2))),
				(Provider2) UiThreadExecutorFactory.create());
		metadataEmitterProvider = DoubleCheck.provider(AdMetadataEmitterFactory.create(
				metadataListenersProvider = SetFactory.builder(1, 1).addCollectionProvider(x7_2.S(component))
						.addProvider(metadataListenerProvider).build()));
		// Shares registry with the load listener and reads the bannerProvider that was assigned
		// inside the adRequestProvider call.
		failureListenerProvider = DoubleCheck.provider(FailureListenerFactory.create(registry, bannerProvider));
		activeViewFailureListenerProvider = ActiveViewFailureListenerFactory.create(activeViewProvider,
				(Provider2) UiThreadExecutorFactory.create());
		// webViewLoaderProvider is created inline through i9_2.a from webViewProvider. The web
		// view overlay listener reuses it, so this statement must stay above that one.
		webViewFailureListenerProvider = WebViewFailureListenerFactory.create(lifecycle,
				webViewLoaderProvider = DoubleCheck.provider(i9_2.a(x7_2.y(component), webViewProvider, signalsProvider,
						ComponentAccess.versionInfo(component.n2), oa_2.a())));
		contextFailureListenerProvider = ContextFailureListenerFactory.create(lifecycle, x7_2.x(component),
				ComponentAccess.versionInfo(component.n2), signalsProvider, x7_2.J(component));
		// The failure set is the largest. It has eight single providers (x7_2 k, j, i, T and the
		// four local listeners) and three collections (h, g, U).
		failureEmitterProvider = DoubleCheck.provider(AdFailureEmitterFactory.create(
				failureListenersProvider = SetFactory.builder(8, 3).addProvider(x7_2.k(component))
						.addProvider(x7_2.j(component)).addProvider(x7_2.i(component))
						.addCollectionProvider(x7_2.h(component)).addCollectionProvider(x7_2.g(component))
						.addCollectionProvider(x7_2.U(component)).addProvider(x7_2.T(component))
						.addProvider(failureListenerProvider).addProvider(activeViewFailureListenerProvider)
						.addProvider(webViewFailureListenerProvider).addProvider(contextFailureListenerProvider).build()));
		// eventForwarderProvider wraps the event emitter and is reused by newNativeAd, so the
		// overlay listener and native ads forward into the same emitter provider.
		overlayListenerProvider = OverlayListenerFactory.create(registry,
				eventForwarderProvider = DoubleCheck.provider(AdEventForwarderFactory.create(eventEmitterProvider)));
		stateMonitorOverlayListenerProvider = DoubleCheck.provider(StateMonitorOverlayListenerFactory.create(
				stateMonitorProvider, ComponentAccess.backgroundExecutor(component.n2)));
		sessionOverlayListenersProvider = DoubleCheck.provider(SessionOverlayListenersFactory.create(sessionProvider,
				(Provider2) UiThreadExecutorFactory.create(), jsonProvider));
		webViewOverlayListenerProvider = WebViewOverlayListenerFactory.create(lifecycle, webViewLoaderProvider);
		// The overlay set combines x7_2.l, the registry-based overlay listener, the state monitor,
		// the session listeners and the web view listener. overlayEmitterProvider is then read by
		// CompletionTracker, AdManager, AdInteraction and the ad builders.
		overlayEmitterProvider = DoubleCheck.provider(OverlayEmitterFactory.create(
				overlayListenersProvider = SetFactory.builder(3, 2).addCollectionProvider(x7_2.l(component))
						.addProvider(overlayListenerProvider).addProvider(stateMonitorOverlayListenerProvider)
						.addCollectionProvider(sessionOverlayListenersProvider).addProvider(webViewOverlayListenerProvider)
						.build()));
		// Playback listeners come only from x7_2.m, with counts (0, 1). No local listener is
		// added.
		playbackEmitterProvider = DoubleCheck.provider(PlaybackEmitterFactory.create(
				playbackListenersProvider = SetFactory.builder(0, 1).addCollectionProvider(x7_2.m(component)).build()));
		pingOpenedListenerProvider = DoubleCheck.provider(PingOpenedListenerFactory.create(pingTrackerProvider,
				(Provider2) UiThreadExecutorFactory.create(), pingSenderProvider));
		// The opened and closed lifecycle listener sets both derive from the impression reporter
		// created earlier.
		lifecycleOpenedListenersProvider = LifecycleOpenedListenersFactory.create(lifecycle, impressionReporterProvider);
		openedEmitterProvider = DoubleCheck.provider(AdOpenedEmitterFactory.create(
				openedListenersProvider = SetFactory.builder(1, 1).addProvider(pingOpenedListenerProvider)
						.addCollectionProvider(lifecycleOpenedListenersProvider).build()));
		stateMonitorClosedListenerProvider = DoubleCheck.provider(StateMonitorClosedListenerFactory.create(
				stateMonitorProvider, ComponentAccess.backgroundExecutor(component.n2)));
		activeViewClosedListenerProvider = ActiveViewClosedListenerFactory.create(activeViewProvider,
				(Provider2) UiThreadExecutorFactory.create());
		lifecycleClosedListenersProvider = LifecycleClosedListenersFactory.create(lifecycle, impressionReporterProvider);
		// This is the only emitter provider here that is not DoubleCheck-wrapped. Its only
		// consumer is the reward emitter factory.
		closedEmitterProvider = AdClosedEmitterFactory.create(
				closedListenersProvider = SetFactory.builder(2, 2).addCollectionProvider(x7_2.r(component))
						.addProvider(stateMonitorClosedListenerProvider).addProvider(activeViewClosedListenerProvider)
						.addCollectionProvider(lifecycleClosedListenersProvider).build());
		pingRewardListenerProvider = DoubleCheck.provider(PingRewardListenerFactory.create(pingTrackerProvider,
				(Provider2) UiThreadExecutorFactory.create(), pingSenderProvider));
		// The result of build() is cast to SetFactory so the same object serves both as the field
		// and as the typed argument to AdRewardEmitterFactory.
		SetFactory rewardListeners = (SetFactory) (rewardListenersProvider = SetFactory.builder(1, 0)
				.addProvider(pingRewardListenerProvider).build());
		// The reward emitter depends on closedEmitterProvider, so it can only be built after the
		// closed set above.
		rewardEmitterProvider = DoubleCheck.provider(AdRewardEmitterFactory.create(closedEmitterProvider, rewardListeners,
				(Provider2) UiThreadExecutorFactory.create()));
		// loadObserverProvider wraps the load emitter. Its complete listeners are the only source
		// of the complete set, with counts (0, 1), and completion tracking then combines that
		// emitter with the overlay emitter.
		loadObserverCompleteListenersProvider = LoadObserverCompleteListenersFactory.create(
				loadObserverProvider = DoubleCheck.provider(LoadObserverFactory.create(loadEmitterProvider)));
		Provider2 completeEmitter = completeEmitterProvider = DoubleCheck.provider(AdCompleteEmitterFactory.create(
				completeListenersProvider = SetFactory.builder(0, 1)
						.addCollectionProvider(loadObserverCompleteListenersProvider).build()));
		completionTrackerProvider = DoubleCheck.provider(CompletionTrackerFactory.create(overlayEmitterProvider,
				completeEmitter));
		// The audio source and audio emitter are built with constructors rather than static create
		// methods. The audio source reads the event emitter and signals, and its single
		// lifecycle-bound listener forms a set with counts (1, 0).
		Provider2 audioSource = audioSourceProvider = DoubleCheck.provider(
				new AudioEventSourceFactory(eventEmitterProvider, signalsProvider));
		audioListenerProvider = new AudioListenerFactory(lifecycle, audioSource);
		SetFactory audioListeners = (SetFactory) (audioListenersProvider = SetFactory.builder(1, 0)
				.addProvider(audioListenerProvider).build());
		audioEmitterProvider = DoubleCheck.provider(new AudioEmitterFactory(audioListeners));
		sessionTrackingListenersProvider = DoubleCheck.provider(SessionTrackingListenersFactory.create(sessionProvider,
				(Provider2) UiThreadExecutorFactory.create(), jsonProvider));
		// The tracking set is not DoubleCheck-wrapped. It merges x7_2.s with the session's
		// tracking listeners and feeds the tracking emitter together with x7_2.x, whose value
		// newNativeAd casts to Context.
		trackingListenersProvider = SetFactory.builder(0, 2).addCollectionProvider(x7_2.s(component))
				.addCollectionProvider(sessionTrackingListenersProvider).build();
		trackingEmitterProvider = DoubleCheck.provider(TrackingEmitterFactory.create(x7_2.x(component),
				trackingListenersProvider, signalsProvider));
		// The fetch tracker uses this component's own fetchState module. The pending request store
		// then wraps it, and AdManagerFactory takes both.
		fetchTrackerProvider = DoubleCheck.provider(FetchTrackerFactory.create(fetchState, x7_2.x(component),
				ComponentAccess.versionInfo(component.n2), signalsProvider, ComponentAccess.fetchSettings(component.n2)));
		pendingRequestsProvider = DoubleCheck.provider(PendingRequestStoreFactory.create(pendingStore,
				x7_2.x(component), fetchTrackerProvider));
		renderListenerProvider = RenderListenerFactory.create(lifecycle, ComponentAccess.backgroundExecutor(component.n2));
		renderEmitterProvider = DoubleCheck.provider(RenderEmitterFactory.create(
				renderListenersProvider = SetFactory.builder(1, 1).addCollectionProvider(x7_2.t(component))
						.addProvider(renderListenerProvider).build()));
		// AdManager receives the widest set of inputs: the click, event, overlay, tracking, load
		// and render emitters, the session, the pending store and fetch tracker, x7_2.u and
		// x7_2.v, and several n2 settings. Every one must already be assigned, which is why this
		// sits near the end.
		adManagerProvider = DoubleCheck.provider(AdManagerFactory.create(clickEmitterProvider, eventEmitterProvider,
				x7_2.u(component), overlayEmitterProvider, x7_2.v(component),
				ComponentAccess.backgroundExecutor(component.n2), trackingEmitterProvider, sessionProvider,
				pendingRequestsProvider, loadEmitterProvider, fetchTrackerProvider,
				ComponentAccess.activeViewSettings(component.n2), renderEmitterProvider,
				ComponentAccess.clock(component.n2), ComponentAccess.adUnitInfo(component.n2),
				ComponentAccess.pingSettings(component.n2), ComponentAccess.offlineStore(component.n2)));
		// x7_2.v is read into a local only to pass it to AdInteractionFactory. The ad builders
		// instead call x7_2.v(component).get() directly and cast the value to AdOverlayState.
		Provider2 overlayState = x7_2.v(component);
		adInteractionProvider = DoubleCheck.provider(new AdInteractionFactory(clickEmitterProvider,
				impressionEmitterProvider, eventEmitterProvider, failureEmitterProvider, rewardEmitterProvider,
				overlayState, playbackEmitterProvider, overlayEmitterProvider, audioEmitterProvider,
				openedEmitterProvider));
	}

	/**
	 * The tag argument is ignored, so both constructors produce the same graph.
	 */
	public AdComponent(x7_2 component, AdContextModule context, LifecycleModule lifecycle, ComponentTag tag)
	{
		this(component, context, lifecycle);
	}

	/**
	 * Each getter just calls get() on the matching provider field, so what it returns depends on
	 * how the constructor wrapped that provider.
	 */
	@Override
	public final AdLoadEmitter loadEmitter()
	{
		return loadEmitterProvider.get();
	}

	@Override
	public final AdEventEmitter eventEmitter()
	{
		return eventEmitterProvider.get();
	}

	@Override
	public final AdClickEmitter clickEmitter()
	{
		return clickEmitterProvider.get();
	}

	@Override
	public final AdImpressionEmitter impressionEmitter()
	{
		return impressionEmitterProvider.get();
	}

	@Override
	public final AdMetadataEmitter metadataEmitter()
	{
		return metadataEmitterProvider.get();
	}

	/**
	 * Builds a new fd_2 on each call from nine values: the click, impression, event and failure
	 * emitters, the AdOverlayState from x7_2.v, then the overlay, playback, opened and reward
	 * emitters.
	 */
	@Override
	public final fd_2 newFullScreenAd()
	{
		return new fd_2(clickEmitterProvider.get(), impressionEmitterProvider.get(), eventEmitterProvider.get(),
				failureEmitterProvider.get(), (AdOverlayState) x7_2.v(component).get(), overlayEmitterProvider.get(),
				playbackEmitterProvider.get(), openedEmitterProvider.get(), rewardEmitterProvider.get());
	}

	/**
	 * Passes the same nine values in the same order as newFullScreenAd. A change to either
	 * constructor's parameter order needs both call sites checked.
	 */
	@Override
	public final AppOpenAd newAppOpenAd()
	{
		return new AppOpenAd(clickEmitterProvider.get(), impressionEmitterProvider.get(), eventEmitterProvider.get(),
				failureEmitterProvider.get(), (AdOverlayState) x7_2.v(component).get(), overlayEmitterProvider.get(),
				playbackEmitterProvider.get(), openedEmitterProvider.get(), rewardEmitterProvider.get());
	}

	@Override
	public final AdManager adManager()
	{
		return adManagerProvider.get();
	}

	@Override
	public final CompletionTracker completionTracker()
	{
		return completionTrackerProvider.get();
	}

	@Override
	public final OverlayEmitter overlayEmitter()
	{
		return overlayEmitterProvider.get();
	}

	/**
	 * Builds a native ad from a fresh NativeAdContext (request params, ad context, load and
	 * failure emitters, x7_2.w(component).n(), request details and the state monitor). It adds the
	 * Context from x7_2.x, the lifecycle host and extras, and a ReporterSet built from the
	 * lifecycle-bound impression reporter set and banner tracker set.
	 * AdContextFactory.provide(context) is called at each use instead of reading signalsProvider.
	 */
	@Override
	public final na_2 newNativeAd()
	{
		return NativeAdFactory.create(new NativeAdContext(RequestParamsFactory.provide(context),
				AdContextFactory.provide(context), loadEmitterProvider.get(), failureEmitterProvider.get(),
				x7_2.w(component).n(),
				new RequestDetails(AdContextFactory.provide(context), ResponseInfoFactory.provide(context),
						(AdAnalytics) x7_2.f(component).get()),
				stateMonitorProvider.get()),
				(Context) x7_2.x(component).get(), lifecycle.provideHost(), LifecycleExtrasFactory.provide(lifecycle),
				new ReporterSet(((vh_2) ((vh_2) th.N(2)
						.c(ImpressionReporterSetFactory.provide(lifecycle, impressionReporterProvider.get())))
						.b(BannerTrackerSetFactory.provide(lifecycle, bannerTrackerProvider.get()))).f()),
				rewardEmitterProvider.get(), (AdEventSink) x7_2.u(component).get(), eventForwarderProvider.get(),
				AdContextFactory.provide(context), (kg_2) ComponentAccess.sessionStatus(component.n2).get());
	}

	@Override
	public final AudioEmitter audioEmitter()
	{
		return audioEmitterProvider.get();
	}

	/**
	 * Returns the AdInteractionFactory product, which bundles the emitters the ad builders use
	 * plus the audio emitter.
	 */
	@Override
	public final xc adInteraction()
	{
		return adInteractionProvider.get();
	}

	/**
	 * Unlike fd_2 and AppOpenAd, RewardedAd takes ten arguments. The reward emitter comes fifth,
	 * before the AdOverlayState, and the audio emitter is inserted before the opened emitter.
	 */
	@Override
	public final RewardedAd newRewardedAd()
	{
		return new RewardedAd(clickEmitterProvider.get(), impressionEmitterProvider.get(), eventEmitterProvider.get(),
				failureEmitterProvider.get(), rewardEmitterProvider.get(),
				(AdOverlayState) x7_2.v(component).get(), playbackEmitterProvider.get(), overlayEmitterProvider.get(),
				audioEmitterProvider.get(), openedEmitterProvider.get());
	}
}
