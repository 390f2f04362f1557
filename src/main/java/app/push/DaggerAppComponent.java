/*
 * Builds and holds the app's object graph for Hilt. The outer class creates application-wide
 * services on first request and caches them: HTTP clients, two Retrofit instances and their
 * services, repositories, and DataStore-backed persistence. It builds workers, analytics managers
 * and small helpers anew on each request. Nested classes form the narrower scopes:
 * ActivityRetainedCImpl owns a lifecycle and hands out activity builders, ActivityCImpl supplies
 * fragment builders and the view model factory, and ViewModelCImpl builds view models around one
 * SavedStateHandle. Every nested scope keeps a link to the one DaggerAppComponent and reaches
 * shared bindings through its static accessors. Creation starts at Builder, which needs an
 * ApplicationContextModule before build().
 */
package app.push;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import analytics.events.CompositeAnalyticsManager;

import app.analytics.segment.SegmentTracker;
import app.article.ui.ReadFieldInjector;
import app.article.ui.ReadTabFieldInjector;
import app.article.ui.ReadTabFragment;
import app.article.ui.ReadTabViewModelKey;
import app.article.ui.ReadViewModelKey;
import app.home.items.HomeFieldInjector;
import app.home.items.HomeViewModelKey;
import app.locations.DataStoreRecentlyViewedPersistence;
import app.locations.LocationsKeyProvider;
import app.locations.PlaceRepository;
import app.ticker.LocationUpdateTickerRepository;
import app.locationupdate.LocationPermissionManager;
import app.locationupdate.LocationPermissionManagerImpl;
import app.locationupdate.LocationUpdateWorkerFactory;
import resources.StringResources;
import app.modules.AnalyticsManagerModule;
import app.modules.AppModule;
import app.modules.AppModuleFactory;
import app.modules.ContentRetrofitModule;
import app.modules.ContentServiceModule;
import app.modules.CoroutineScopeModule;
import app.modules.EnvironmentModule;
import app.modules.LocationServiceModule;
import app.modules.LoggingInterceptorModule;
import app.modules.NetworkConfigModule;
import app.modules.OkHttpClientModule;
import app.modules.RetrofitModule;
import app.modules.SegmentModule;
import app.modules.SegmentTrackerModule;
import app.modules.TrackerModule;
import app.modules.VideoServiceModule;
import app.modules.WeatherServiceModule;
import app.network.ConnectionSpecsFactory;
import app.network.CookieJarFactory;
import app.network.HttpClientConfig;
import app.network.NetworkUtils;
import app.network.RetrofitFactory;
import app.persistence.DataStoreLocationPersistence;
import app.persistence.DataStoreTemperatureTypePersistence;
import app.persistence.DataStoreUnitsPersistence;
import app.persistence.TemperatureTypePersistence;
import app.persistence.UnitsPersistence;
import repository.LocationSearchRepository;
import app.plan.DataStorePlanPersistence;
import app.plan.FirstOfMonthWorkerInjector;
import app.plan.NewPlanViewModelKeyProvider;
import app.plan.PlanFragmentSetters;
import app.plan.PlanLocationViewModelKeyProvider;
import app.plan.WorkManagerPlanNotificationScheduler;
import app.plan.PlanNotificationWorkerInjector;
import app.plan.PlanPersistence;
import app.plan.PlanRepository;
import app.plan.PlanRepositoryImpl;
import app.plan.PlanViewModelKeyProvider;
import app.plan.TimeChangeReceiverSetters;
import app.plan.PlanNotificationManager;
import app.radar.RadarFieldInjector;
import app.radar.RadarViewModelKey;
import app.repository.ArticleRepository;
import app.repository.ArticleRepositoryImpl;
import app.repository.ContentRepository;
import app.repository.ContentRepositoryImpl;
import app.repository.FoxWeatherRepositoryImpl;
import app.repository.WatchContentRepository;
import app.repository.WatchContentRepositoryImpl;
import app.repository.WeatherRepository;
import app.legend.ConnectivityProvider;
import app.locations.CurrentLocationProvider;
import app.locations.CurrentLocationRepositoryImpl;
import app.locations.LocationManager2;
import app.locations.LocationStatusSource;
import app.persistence.SavedLocationPersistence;
import coroutines.DefaultDispatcherProvider;
import coroutines.DispatcherProvider;
import app.legend.ConnectivityProviderImpl;
import app.legend.DataStoreNotificationPersistence;
import app.legend.DoNotSellKeyProvider;
import app.legend.NotificationManagementViewModelProvider;
import app.legend.NotificationManagementPersistence;
import app.legend.NotificationManagementName;
import app.legend.SettingsFragmentBinder;
import app.legend.SettingUnitsKeyProvider;
import app.legend.SettingsTemperatureTypeViewModelProvider;
import app.legend.AnalyticsModule;
import app.tracking.ChartbeatScreenTracker;
import app.watch.LiveStreamRepository;
import app.watch.PlayerClientConfigurationRepository;
import app.watch.RepositoryLiveButtonHost;
import app.watch.StandaloneVideoFieldInjector;
import app.watch.StandaloneVideoViewModelKey;
import app.watch.WatchFragmentFieldInjector;
import app.watch.WatchViewModelKey;
import app.weather.alerts.WeatherAlertsKeyProvider;
import app.weather.detail.WeatherDetailFieldInjector;
import app.weather.detail.ViewModelKeyProvider;
import app.welcome.LocationOnboardingViewModelKey;
import app.welcome.TermsAcceptanceViewModelKey;
import app.welcome.TermsAcceptancePersistence;
import app.welcome.WelcomeDataSourceImpl;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import checks.Memoizer;
import checks.Sentinel;

import com.valroto.weather.android.AppComponent;
import com.valroto.weather.android.FoxWeatherApplication;
import com.valroto.weather.android.MainActivity;
import com.valroto.weather.android.MainActivityViewModel;
import com.valroto.weather.android.location.LocationUpdateWorker;
import com.valroto.weather.android.network.FoxContentService;
import com.valroto.weather.android.network.FoxVideoService;
import com.valroto.weather.android.network.FoxWeatherService;
import com.valroto.weather.android.network.LocationService;
import com.valroto.weather.android.ui.alerts.WeatherAlertsFragment;
import com.valroto.weather.android.ui.alerts.WeatherAlertsViewModel;
import com.valroto.weather.android.ui.detail.PreviewWeatherDetailFragment;
import com.valroto.weather.android.ui.detail.WeatherDetailViewModel;
import com.valroto.weather.android.ui.home.HomeFragment;
import com.valroto.weather.android.ui.home.HomeViewModel;
import com.valroto.weather.android.ui.location.LocationFragment;
import com.valroto.weather.android.ui.location.LocationViewModel;
import com.valroto.weather.android.ui.plan.EditPlanFragment;
import com.valroto.weather.android.ui.plan.FirstOfMonthNotificationWorker;
import com.valroto.weather.android.ui.plan.NewPlanViewModel;
import com.valroto.weather.android.ui.plan.PlanFragment;
import com.valroto.weather.android.ui.plan.PlanLocationFragment;
import com.valroto.weather.android.ui.plan.PlanLocationViewModel;
import com.valroto.weather.android.ui.plan.PlanNotificationWorker;
import com.valroto.weather.android.ui.plan.PlanViewModel;
import com.valroto.weather.android.ui.plan.TimeChangeReceiver;
import com.valroto.weather.android.ui.radar.RadarFragment;
import com.valroto.weather.android.ui.radar.RadarViewModel;
import com.valroto.weather.android.ui.read.ReadFragment;
import com.valroto.weather.android.ui.read.ReadTabViewModel;
import com.valroto.weather.android.ui.read.ReadViewModel;
import com.valroto.weather.android.ui.settings.DoNotSellViewModel;
import com.valroto.weather.android.ui.settings.NotificationManagementFragment;
import com.valroto.weather.android.ui.settings.NotificationManagementViewModel;
import com.valroto.weather.android.ui.settings.NotificationMessagingThemeFragment;
import com.valroto.weather.android.ui.settings.NotificationMessagingThemeViewModel;
import com.valroto.weather.android.ui.settings.SettingUnitsFragment;
import com.valroto.weather.android.ui.settings.SettingUnitsViewModel;
import com.valroto.weather.android.ui.settings.SettingsDoNotSellFragment;
import com.valroto.weather.android.ui.settings.SettingsFragment;
import com.valroto.weather.android.ui.settings.SettingsLegendFragment;
import com.valroto.weather.android.ui.settings.SettingsTemperatureTypeFragment;
import com.valroto.weather.android.ui.settings.SettingsTemperatureTypeViewModel;
import com.valroto.weather.android.ui.settings.SettingsViewModel;
import com.valroto.weather.android.ui.watch.PlayerParametersFactory;
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment;
import com.valroto.weather.android.ui.watch.StandaloneVideoViewModel;
import com.valroto.weather.android.ui.watch.WatchFragment;
import com.valroto.weather.android.ui.watch.WatchViewModel;
import com.valroto.weather.android.ui.welcome.LocationOnboardingFragment;
import com.valroto.weather.android.ui.welcome.LocationOnboardingViewModel;
import com.valroto.weather.android.ui.welcome.TermsAcceptanceViewModel;
import com.valroto.weather.android.ui.welcome.TermsOfServiceDialogFragment;
import com.valroto.weather.android.ui.welcome.WelcomeFragment;
import com.valroto.weather.android.widget.HourlyWidgetConfigureActivity;
import com.valroto.weather.android.widget.HourlyWidgetProvider;
import com.valroto.weather.android.widget.HourlyWidgetViewModel;
import com.valroto.weather.android.widget.WidgetUpdateWorker;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.segment.analytics.Analytics;

import kotlinx.coroutines.CoroutineScope;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import privacy.DataStorePrivacyRepository;
import privacy.PrivacyRepository;

import retrofit2.Retrofit;

import weather.widget.DataStoreWidgetConfigPersistence;
import weather.widget.HourlyWidgetFieldInjector;
import weather.widget.WidgetConfigPersistence;
import weather.widget.WidgetKeyProvider;
import weather.widget.WidgetUpdateWorkerFactory;

/**
 * Singleton-level component behind AppComponent. Bindings that should exist once live in the
 * volatile Object fields below and are filled by the lazy accessor methods. Plain factory methods
 * return a new object on every call, even when the collaborators they pass in are cached.
 * WorkManager and the view model factory never call these methods directly. They go through
 * provider objects that carry this component and an integer id, and those call back into the
 * static accessors.
 */
public final class DaggerAppComponent extends AppComponent {
    /**
     * The four worker provider fields start as null and are set on the first call to their
     * ...Provider() method. That check takes no lock, so two threads may each build a
     * SwitchingProvider. A SwitchingProvider holds only the component and an id, so whichever one
     * is stored behaves the same. The providers are requested only when workerFactoryMap() is
     * built.
     */
    public volatile Provider<FirstOfMonthWorkerInjector> firstOfMonthWorkerInjectorProvider;
    public volatile Provider<LocationUpdateWorkerFactory> locationUpdateWorkerFactoryProvider;
    public volatile Provider<PlanNotificationWorkerInjector> planNotificationWorkerInjectorProvider;
    public volatile Provider<WidgetUpdateWorkerFactory> widgetUpdateWorkerFactoryProvider;
    /**
     * Self-reference handed to every nested builder, component and provider. Through it they reach
     * the same cached bindings as this component. singletonOf() returns it, so the anonymous
     * worker factories end up calling back into this same instance.
     */
    public final DaggerAppComponent singletonCImpl = this;
    // Each lazily created binding starts as a Sentinel until its first request.
    public volatile Object coroutineScope = new Sentinel();
    public volatile Object notificationPersistence = new Sentinel();
    public volatile Object welcomeDataSource = new Sentinel();
    public volatile Object locationClient = new Sentinel();
    public volatile Object appInfo = new Sentinel();
    public volatile Object locationPersistence = new Sentinel();
    public volatile Object permissionChecker = new Sentinel();
    public volatile Object locationPermissionManager = new Sentinel();
    public volatile Object savedLocationPersistence = new Sentinel();
    public volatile Object httpLoggingInterceptor = new Sentinel();
    public volatile Object networkUtils = new Sentinel();
    /**
     * Holds the one OkHttpClient. retrofit and contentRetrofit each receive it through their own
     * RetrofitFactory, so both Retrofit instances share this client.
     */
    public volatile Object okHttpClient = new Sentinel();
    /**
     * Main Retrofit, the base for locationService and foxWeatherService. The content and video
     * services use contentRetrofit instead.
     */
    public volatile Object retrofit = new Sentinel();
    public volatile Object locationService = new Sentinel();
    public volatile Object planPersistence = new Sentinel();
    public volatile Object planRepository = new Sentinel();
    public volatile Object locationSyncManager = new Sentinel();
    public volatile Object foxWeatherService = new Sentinel();
    public volatile Object unitsPersistence = new Sentinel();
    public volatile Object weatherRepository = new Sentinel();
    public volatile Object widgetConfigPersistence = new Sentinel();
    public volatile Object temperatureTypePersistence = new Sentinel();
    public volatile Object privacyRepository = new Sentinel();
    public volatile Object contentRetrofit = new Sentinel();
    public volatile Object foxContentService = new Sentinel();
    public volatile Object foxVideoService = new Sentinel();
    public volatile Object watchContentRepository = new Sentinel();
    public volatile Object liveStreamRepository = new Sentinel();
    public volatile Object liveButtonHost = new Sentinel();
    public volatile Object contentRepository = new Sentinel();
    public volatile Object articleRepository = new Sentinel();
    public volatile Object locationApi = new Sentinel();
    public volatile Object eventSink = new Sentinel();
    public volatile Object recentlyViewedPersistence = new Sentinel();
    public volatile Object currentLocationProvider = new Sentinel();
    public volatile Object playerClientConfigurationRepository = new Sentinel();
    public volatile Object connectivityProvider = new Sentinel();
    /**
     * Source of the application Context for every DataStore-backed persistence, the permission
     * checker, connectivity, analytics and trackers, read each time through
     * ApplicationContextModule_ProvideContextFactory.provideContext. ActivityCImpl also reads the
     * Application from it for the view model factory.
     */
    public final ApplicationContextModule appContainer;
    /**
     * Passed to AppModuleFactory.provide wherever that value is needed: weather repository,
     * recently viewed persistence, plan workers and the plan notification scheduler.
     * Builder.build() puts a new AppModule here when none was assigned.
     */
    public final AppModule settingsHelper;

    /**
     * Static accessors like this one let nested components, view model providers and anonymous
     * worker factories reach a binding of a given DaggerAppComponent. Each one only forwards to
     * the instance method. Whether the result is shared or new is therefore decided by that
     * method: this one returns the cached recently viewed persistence.
     */
    public static PlaceRepository recentlyViewedPersistenceOf(DaggerAppComponent component) {
        return component.recentlyViewedPersistence();
    }

    /**
     * Returns the single cached LocationManager2, typed as LocationStatusSource. Contrast
     * currentLocationRepositoryImplOf, which builds a new one on every call.
     */
    public static LocationStatusSource currentLocationProviderOf(DaggerAppComponent component) {
        return component.currentLocationProvider();
    }

    public static PlanRepository planRepositoryOf(DaggerAppComponent component) {
        return component.planRepository();
    }

    /**
     * Forwards to planNotificationScheduler(), which is not cached. Each caller, such as
     * MainActivityViewModel, gets its own PlanNotificationManager.
     */
    public static PlanNotificationManager planNotificationSchedulerOf(DaggerAppComponent component) {
        return component.planNotificationScheduler();
    }

    /**
     * Worker accessors like this one build a new worker from the caller's Context and
     * WorkerParameters on every call. The anonymous factories reach them through
     * singletonOf(this), so the worker draws on this component's cached bindings.
     */
    public static PlanNotificationWorker planNotificationWorkerOf(DaggerAppComponent component, Context context,
            WorkerParameters parameters) {
        return component.planNotificationWorker(context, parameters);
    }

    public static PlayerClientConfigurationRepository playerClientConfigurationRepositoryOf(
            DaggerAppComponent component) {
        return component.playerClientConfigurationRepository();
    }

    public static LiveStreamRepository liveStreamRepositoryOf(DaggerAppComponent component) {
        return component.liveStreamRepository();
    }

    public static ConnectivityProvider connectivityProviderOf(DaggerAppComponent component) {
        return component.connectivityProvider();
    }

    public static UnitsPersistence unitsPersistenceOf(DaggerAppComponent component) {
        return component.unitsPersistence();
    }

    public static WatchContentRepository watchContentRepositoryOf(DaggerAppComponent component) {
        return component.watchContentRepository();
    }

    public static WidgetUpdateWorker widgetUpdateWorkerOf(DaggerAppComponent component, Context context,
            WorkerParameters parameters) {
        return component.widgetUpdateWorker(context, parameters);
    }

    /**
     * The four worker-factory accessors are the targets of SwitchingProvider's switch, one per id
     * from 0 to 3. Each returns a new anonymous factory object.
     */
    public static FirstOfMonthWorkerInjector firstOfMonthWorkerInjectorOf(DaggerAppComponent component) {
        return component.firstOfMonthWorkerInjector();
    }

    public static LocationUpdateWorkerFactory locationUpdateWorkerFactoryOf(DaggerAppComponent component) {
        return component.locationUpdateWorkerFactory();
    }

    public static PlanNotificationWorkerInjector planNotificationWorkerInjectorOf(DaggerAppComponent component) {
        return component.planNotificationWorkerInjector();
    }

    public static WidgetUpdateWorkerFactory widgetUpdateWorkerFactoryOf(DaggerAppComponent component) {
        return component.widgetUpdateWorkerFactory();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the stored self-reference. For any component passed in, this is that same component,
     * so the anonymous factories call back into the component that created them.
     */
    public static DaggerAppComponent singletonOf(DaggerAppComponent component) {
        return component.singletonCImpl;
    }

    /**
     * Lets nested classes reach the ApplicationContextModule, so they can take the Context or
     * Application from it without holding it themselves.
     */
    public static ApplicationContextModule appContainerOf(DaggerAppComponent component) {
        return component.appContainer;
    }

    /**
     * Returns the cached PushStateHandler. The first call anywhere creates it along with the many
     * bindings it needs.
     */
    public static PushStateHandler locationSyncManagerOf(DaggerAppComponent component) {
        return component.locationSyncManager();
    }

    /**
     * Not cached. Each call reaches compositeAnalyticsManager(), so every activity, fragment or
     * view model that uses this accessor receives its own manager.
     */
    public static CompositeAnalyticsManager compositeAnalyticsManagerOf(DaggerAppComponent component) {
        return component.compositeAnalyticsManager();
    }

    public static FirstOfMonthNotificationWorker firstOfMonthNotificationWorkerOf(DaggerAppComponent component,
            Context context, WorkerParameters parameters) {
        return component.firstOfMonthNotificationWorker(context, parameters);
    }

    public static PrivacyRepository privacyRepositoryOf(DaggerAppComponent component) {
        return component.privacyRepository();
    }

    /**
     * Returns a new StringResources over the application Context each time, though the method name
     * speaks of a token store. The return type decides what callers get.
     */
    public static StringResources messagingTokenStoreOf(DaggerAppComponent component) {
        return component.messagingTokenStore();
    }

    /**
     * Builds a new LocationManager2 per call around three cached collaborators. Several view
     * models use this accessor instead of the cached currentLocationProvider instance.
     */
    public static LocationManager2 currentLocationRepositoryImplOf(DaggerAppComponent component) {
        return component.currentLocationRepositoryImpl();
    }

    /**
     * Returns a SavedLocationPersistence backed by DataStoreLocationPersistence.
     * savedLocationPersistenceOf returns a different binding, a CurrentLocationProvider backed by
     * CurrentLocationRepositoryImpl.
     */
    public static SavedLocationPersistence locationPersistenceOf(DaggerAppComponent component) {
        return component.locationPersistence();
    }

    public static RepositoryLiveButtonHost liveButtonHostOf(DaggerAppComponent component) {
        return component.liveButtonHost();
    }

    public static ContentRepository contentRepositoryOf(DaggerAppComponent component) {
        return component.contentRepository();
    }

    public static ArticleRepository articleRepositoryOf(DaggerAppComponent component) {
        return component.articleRepository();
    }

    public static LocationUpdateWorker locationUpdateWorkerOf(DaggerAppComponent component, Context context,
            WorkerParameters parameters) {
        return component.locationUpdateWorker(context, parameters);
    }

    public static WeatherRepository weatherRepositoryOf(DaggerAppComponent component) {
        return component.weatherRepository();
    }

    public static CurrentLocationProvider savedLocationPersistenceOf(DaggerAppComponent component) {
        return component.savedLocationPersistence();
    }

    public static TemperatureTypePersistence temperatureTypePersistenceOf(DaggerAppComponent component) {
        return component.temperatureTypePersistence();
    }

    public static WidgetConfigPersistence widgetConfigPersistenceOf(DaggerAppComponent component) {
        return component.widgetConfigPersistence();
    }

    public static LocationSearchRepository locationApiOf(DaggerAppComponent component) {
        return component.locationApi();
    }

    /**
     * Returns the cached DefaultDispatcherProvider, typed as DispatcherProvider. LocationViewModel
     * receives it through this accessor.
     */
    public static DispatcherProvider eventSinkOf(DaggerAppComponent component) {
        return component.eventSink();
    }

    /**
     * Lazy cached binding, the pattern every Sentinel-backed accessor here follows. It reads the
     * volatile field once, and while that value is still a Sentinel it locks on that sentinel
     * object. It then reads the field again, because another thread may have stored an instance
     * while this one waited, and builds only if the Sentinel is still there. Once stored, later
     * calls return without taking a lock. Each field has its own sentinel object, so different
     * bindings lock on different objects. Dependencies resolved inside take their own locks while
     * this one is held.
     */
    public final LiveStreamRepository liveStreamRepository() {
        Object local = liveStreamRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = liveStreamRepository;
                if (current instanceof Sentinel) {
                    // First creation here can cascade: watchContentRepository needs
                    // foxContentService and foxVideoService, both built on contentRetrofit, which
                    // builds a RetrofitFactory over okHttpClient. coroutineScope() is resolved
                    // first because Java evaluates constructor arguments left to right.
                    current = new LiveStreamRepository(coroutineScope(), watchContentRepository());
                    // The field takes whatever Memoizer.reentrantCheck returns for its old value
                    // and the new instance. local is set from current below, so this call returns
                    // the instance it just built.
                    liveStreamRepository = Memoizer.reentrantCheck(liveStreamRepository, current);
                }
                local = current;
            }
        }
        return (LiveStreamRepository) local;
    }

    /**
     * Not cached: each call builds a new LocationManager2. Its three collaborators are all cached
     * bindings, so every instance shares one location persistence, one notification persistence
     * and one permission manager. locationSyncManager, the widget, onboarding, location,
     * notification, detail and home view models call this directly. currentLocationProvider calls
     * it once to get the shared instance.
     */
    public final LocationManager2 currentLocationRepositoryImpl() {
        return new LocationManager2(locationPersistence(), notificationPersistence(),
                locationPermissionManager());
    }

    /**
     * Caches the first LocationManager2 from currentLocationRepositoryImpl() and returns it as a
     * LocationStatusSource. MainActivityViewModel receives this shared instance. The other view
     * models that take a LocationManager2 each get a separate object.
     */
    public final LocationStatusSource currentLocationProvider() {
        Object local = currentLocationProvider;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = currentLocationProvider;
                if (current instanceof Sentinel) {
                    current = currentLocationRepositoryImpl();
                    currentLocationProvider = Memoizer.reentrantCheck(currentLocationProvider, current);
                }
                local = current;
            }
        }
        return (LocationStatusSource) local;
    }

    /**
     * Cached LocationPermissionManagerImpl. On first call the chain runs
     * locationPermissionManager, locationPermissionManagerImpl, permissionChecker,
     * contextPermissionChecker, ending at the application Context. Every LocationManager2 receives
     * this one instance.
     */
    public final LocationPermissionManager locationPermissionManager() {
        Object local = locationPermissionManager;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = locationPermissionManager;
                if (current instanceof Sentinel) {
                    current = locationPermissionManagerImpl();
                    locationPermissionManager = Memoizer.reentrantCheck(locationPermissionManager, current);
                }
                local = current;
            }
        }
        return (LocationPermissionManager) local;
    }

    /**
     * Only locationPermissionManager() calls this, while its field still holds a Sentinel, so
     * repeated requests for the manager reuse that binding's stored instance.
     */
    public final LocationPermissionManagerImpl locationPermissionManagerImpl() {
        return new LocationPermissionManagerImpl(permissionChecker());
    }

    /**
     * Cached SavedLocationPersistence backed by DataStoreLocationPersistence over the application
     * Context. Every LocationManager2, RadarViewModel, SettingsViewModel, LocationViewModel and
     * HomeViewModel shares this one instance.
     */
    public final SavedLocationPersistence locationPersistence() {
        Object local = locationPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = locationPersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreLocationPersistence();
                    locationPersistence = Memoizer.reentrantCheck(locationPersistence, current);
                }
                local = current;
            }
        }
        return (SavedLocationPersistence) local;
    }

    /**
     * Cached LocationSearchRepository wrapping locationService. LocationViewModel and
     * PlanLocationViewModel both search through this one repository. The first call may also
     * create locationService, retrofit and okHttpClient.
     */
    public final LocationSearchRepository locationApi() {
        Object local = locationApi;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = locationApi;
                if (current instanceof Sentinel) {
                    current = locationApiImpl();
                    locationApi = Memoizer.reentrantCheck(locationApi, current);
                }
                local = current;
            }
        }
        return (LocationSearchRepository) local;
    }

    /**
     * Called only from locationApi() during its first creation, so the search repository is
     * normally built once per component.
     */
    public final LocationSearchRepository locationApiImpl() {
        return new LocationSearchRepository(locationService());
    }

    /**
     * Cached service built by LocationServiceModule on the main retrofit, not on contentRetrofit.
     * PushStateHandler receives it directly, and the search repository wraps the same instance.
     */
    public final LocationService locationService() {
        Object local = locationService;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = locationService;
                if (current instanceof Sentinel) {
                    // Calling retrofit() here may create retrofit, okHttpClient,
                    // httpLoggingInterceptor and networkUtils while this binding's lock is held.
                    current = LocationServiceModule.provideLocationService(retrofit());
                    locationService = Memoizer.reentrantCheck(locationService, current);
                }
                local = current;
            }
        }
        return (LocationService) local;
    }

    /**
     * Cached LocationUpdateTickerRepository built with no arguments. Every LocationUpdateWorker
     * and the PushStateHandler receive this same instance.
     */
    public final LocationUpdateTickerRepository locationClient() {
        Object local = locationClient;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = locationClient;
                if (current instanceof Sentinel) {
                    current = new LocationUpdateTickerRepository();
                    locationClient = Memoizer.reentrantCheck(locationClient, current);
                }
                local = current;
            }
        }
        return (LocationUpdateTickerRepository) local;
    }

    /**
     * New worker per call. The Context and WorkerParameters come from the caller, and
     * locationClient and locationSyncManager are the cached instances. The only caller shown is
     * the factory returned by locationUpdateWorkerFactory(), through locationUpdateWorkerOf.
     */
    public final LocationUpdateWorker locationUpdateWorker(Context context, WorkerParameters parameters) {
        return new LocationUpdateWorker(context, parameters, locationClient(), locationSyncManager());
    }

    /**
     * Returns a new anonymous factory on each call. Its create() goes back through the static
     * accessors to this same component, so every worker it makes shares the component's cached
     * ticker repository and PushStateHandler.
     */
    public final LocationUpdateWorkerFactory locationUpdateWorkerFactory() {
        return new LocationUpdateWorkerFactory() {
            @Override
            public LocationUpdateWorker create(Context context, WorkerParameters parameters) {
                return DaggerAppComponent.locationUpdateWorkerOf(
                        DaggerAppComponent.singletonOf(DaggerAppComponent.this), context, parameters);
            }
        };
    }

    /**
     * Id 1 selects the LocationUpdateWorkerFactory case in SwitchingProvider.get(). The id and the
     * field's type must agree, because get() casts without checking.
     */
    public final Provider<LocationUpdateWorkerFactory> locationUpdateWorkerFactoryProvider() {
        Provider<LocationUpdateWorkerFactory> provider = locationUpdateWorkerFactoryProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(singletonCImpl, 1);
            locationUpdateWorkerFactoryProvider = provider;
        }
        return provider;
    }

    /**
     * The map keys are fully qualified worker class names and must match the names the worker
     * factory is asked for. Each provider is a Provider of a specific factory type, so the raw
     * cast is needed to fit the wildcard value type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {
        // ImmutableMap.of keeps these four entries and throws at build time if a key repeats, so
        // two workers cannot share one name. Only providers are placed here: no worker factory
        // exists until a provider's get() is called.
        return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
                "com.valroto.weather.android.ui.plan.FirstOfMonthNotificationWorker",
                (Provider) firstOfMonthWorkerInjectorProvider(),
                "com.valroto.weather.android.location.LocationUpdateWorker",
                (Provider) locationUpdateWorkerFactoryProvider(),
                "com.valroto.weather.android.ui.plan.PlanNotificationWorker",
                (Provider) planNotificationWorkerInjectorProvider(),
                "com.valroto.weather.android.widget.WidgetUpdateWorker",
                (Provider) widgetUpdateWorkerFactoryProvider());
    }

    /**
     * Cached TokenRepository, a FirebaseMessagingTokenRepository built with no arguments.
     * PushStateHandler and PlayerClientConfigurationRepository receive this same instance.
     */
    public final TokenRepository appInfo() {
        Object local = appInfo;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = appInfo;
                if (current instanceof Sentinel) {
                    current = new FirebaseMessagingTokenRepository();
                    appInfo = Memoizer.reentrantCheck(appInfo, current);
                }
                local = current;
            }
        }
        return (TokenRepository) local;
    }

    /**
     * Not cached here. Every call asks SegmentModule.provideAnalytics for an Analytics built with
     * the application Context, and only segmentTracker() calls it. Whether repeated calls yield
     * one shared object is decided in SegmentModule.
     */
    public final Analytics analytics() {
        return SegmentModule.provideAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached ConnectivityProviderImpl over the application Context. Every
     * NotificationManagementViewModel receives this one instance.
     */
    public final ConnectivityProvider connectivityProvider() {
        Object local = connectivityProvider;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = connectivityProvider;
                if (current instanceof Sentinel) {
                    current = connectivityProviderImpl();
                    connectivityProvider = Memoizer.reentrantCheck(connectivityProvider, current);
                }
                local = current;
            }
        }
        return (ConnectivityProvider) local;
    }

    /**
     * A new manager is built on each call, with a new SegmentTracker and ChartbeatScreenTracker. Each
     * injected activity and fragment receives its own manager.
     */
    public final CompositeAnalyticsManager compositeAnalyticsManager() {
        // Trace for one call: segmentTracker() calls analytics() and SegmentModule, then
        // screenTracker() calls TrackerModule with the Context. The two trackers go to
        // AnalyticsManagerModule in that order.
        return AnalyticsManagerModule.provideAnalyticsManager(segmentTracker(), screenTracker());
    }

    /**
     * Only connectivityProvider() calls this, during first creation, so normally one
     * ConnectivityProviderImpl exists per component.
     */
    public final ConnectivityProviderImpl connectivityProviderImpl() {
        return new ConnectivityProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Not cached. Every consumer gets its own StringResources over the application context.
     */
    public final StringResources messagingTokenStore() {
        return new StringResources(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached client made by OkHttpClientModule from a fresh HttpClientConfig. Because this is the
     * only OkHttpClient binding and both RetrofitFactory uses read it, the main and content
     * Retrofit instances share one client.
     */
    public final OkHttpClient okHttpClient() {
        Object local = okHttpClient;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = okHttpClient;
                if (current instanceof Sentinel) {
                    current = OkHttpClientModule.provideOkHttpClient(httpClientConfig());
                    okHttpClient = Memoizer.reentrantCheck(okHttpClient, current);
                }
                local = current;
            }
        }
        return (OkHttpClient) local;
    }

    /**
     * Cached main Retrofit made by RetrofitModule from a new RetrofitFactory. On a cold start the
     * first call creates okHttpClient, and inside it httpLoggingInterceptor and then networkUtils,
     * in that order. locationService and foxWeatherService are built on this instance.
     */
    public final Retrofit retrofit() {
        Object local = retrofit;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = retrofit;
                if (current instanceof Sentinel) {
                    current = RetrofitModule.provideRetrofit(retrofitFactory());
                    retrofit = Memoizer.reentrantCheck(retrofit, current);
                }
                local = current;
            }
        }
        return (Retrofit) local;
    }

    /**
     * Not cached; okHttpClient() is the only caller, and only while its field is unset. Arguments
     * evaluate left to right: two new factories, then the cached interceptor, then the cached
     * network utils.
     */
    public final HttpClientConfig httpClientConfig() {
        return new HttpClientConfig(new ConnectionSpecsFactory(), new CookieJarFactory(), httpLoggingInterceptor(),
                networkUtils());
    }

    /**
     * Second cached Retrofit made by ContentRetrofitModule, separate from retrofit even though
     * both factories wrap the same okHttpClient. foxContentService and foxVideoService are built
     * on this one, so changing it affects articles, content and video together.
     */
    public final Retrofit contentRetrofit() {
        Object local = contentRetrofit;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = contentRetrofit;
                if (current instanceof Sentinel) {
                    current = ContentRetrofitModule.provideRetrofit(retrofitFactory());
                    contentRetrofit = Memoizer.reentrantCheck(contentRetrofit, current);
                }
                local = current;
            }
        }
        return (Retrofit) local;
    }

    /**
     * Cached PermissionChecker backed by ContextPermissionChecker. Its only reader here is
     * locationPermissionManagerImpl(), so the permission manager and this checker are created
     * together on first use.
     */
    public final PermissionChecker permissionChecker() {
        Object local = permissionChecker;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = permissionChecker;
                if (current instanceof Sentinel) {
                    current = contextPermissionChecker();
                    permissionChecker = Memoizer.reentrantCheck(permissionChecker, current);
                }
                local = current;
            }
        }
        return (PermissionChecker) local;
    }

    /**
     * Cached ArticleRepositoryImpl on foxContentService. ReadTabViewModel, ReadViewModel and
     * HomeViewModel all share this instance.
     */
    public final ArticleRepository articleRepository() {
        Object local = articleRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = articleRepository;
                if (current instanceof Sentinel) {
                    current = articleRepositoryImpl();
                    articleRepository = Memoizer.reentrantCheck(articleRepository, current);
                }
                local = current;
            }
        }
        return (ArticleRepository) local;
    }

    /**
     * Not cached: each call builds a new WorkManagerPlanNotificationScheduler. AppModuleFactory.provide is
     * called again with the same settingsHelper.
     */
    public final PlanNotificationManager planNotificationScheduler() {
        return new PlanNotificationManager(planNotificationManager(),
                AppModuleFactory.provide(settingsHelper));
    }

    /**
     * Only articleRepository() calls this, during first creation, so a single
     * ArticleRepositoryImpl exists per component.
     */
    public final ArticleRepositoryImpl articleRepositoryImpl() {
        return new ArticleRepositoryImpl(foxContentService());
    }

    /**
     * New worker per call. The cached planRepository and weatherRepository are shared with the
     * rest of the app. The middle argument is whatever AppModuleFactory.provide returns for
     * settingsHelper at that moment.
     */
    public final PlanNotificationWorker planNotificationWorker(Context context, WorkerParameters parameters) {
        return new PlanNotificationWorker(context, parameters, planRepository(), AppModuleFactory.provide(settingsHelper),
                weatherRepository());
    }

    /**
     * Cached. NetworkConfigModule derives it from EnvironmentModule.provideEnvironment(), which
     * takes no input from this component. The result does not depend on the Context or
     * settingsHelper.
     */
    public final NetworkUtils networkUtils() {
        Object local = networkUtils;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = networkUtils;
                if (current instanceof Sentinel) {
                    current = NetworkConfigModule.provideNetworkUtils(EnvironmentModule.provideEnvironment());
                    networkUtils = Memoizer.reentrantCheck(networkUtils, current);
                }
                local = current;
            }
        }
        return (NetworkUtils) local;
    }

    /**
     * New anonymous injector on each call. Like the other worker factories, create() routes
     * through planNotificationWorkerOf and singletonOf, so each PlanNotificationWorker is built by
     * this component.
     */
    public final PlanNotificationWorkerInjector planNotificationWorkerInjector() {
        return new PlanNotificationWorkerInjector() {
            @Override
            public PlanNotificationWorker create(Context context, WorkerParameters parameters) {
                return DaggerAppComponent.planNotificationWorkerOf(
                        DaggerAppComponent.singletonOf(DaggerAppComponent.this), context, parameters);
            }
        };
    }

    /**
     * Id 2 selects the PlanNotificationWorkerInjector case in SwitchingProvider.get(). The field
     * is filled on the first call without a lock.
     */
    public final Provider<PlanNotificationWorkerInjector> planNotificationWorkerInjectorProvider() {
        Provider<PlanNotificationWorkerInjector> provider = planNotificationWorkerInjectorProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(singletonCImpl, 2);
            planNotificationWorkerInjectorProvider = provider;
        }
        return provider;
    }

    /**
     * New tracker per call from TrackerModule and the application Context. Only
     * compositeAnalyticsManager() calls it, so each manager gets its own tracker.
     */
    public final ChartbeatScreenTracker screenTracker() {
        return TrackerModule.provideScreenTracker(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached DataStorePlanPersistence. Its only reader is planRepositoryImpl(), so the plan
     * repository wraps this single persistence.
     */
    public final PlanPersistence planPersistence() {
        Object local = planPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = planPersistence;
                if (current instanceof Sentinel) {
                    current = dataStorePlanPersistence();
                    planPersistence = Memoizer.reentrantCheck(planPersistence, current);
                }
                local = current;
            }
        }
        return (PlanPersistence) local;
    }

    /**
     * Cached host around the shared liveStreamRepository. A first call can cascade through
     * liveStreamRepository to coroutineScope, watchContentRepository and contentRetrofit.
     * ReadViewModel, PlanViewModel and HomeViewModel share this host.
     */
    public final RepositoryLiveButtonHost liveButtonHost() {
        Object local = liveButtonHost;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = liveButtonHost;
                if (current instanceof Sentinel) {
                    current = new RepositoryLiveButtonHost(liveStreamRepository());
                    liveButtonHost = Memoizer.reentrantCheck(liveButtonHost, current);
                }
                local = current;
            }
        }
        return (RepositoryLiveButtonHost) local;
    }

    /**
     * Cached PlanRepositoryImpl. PlanNotificationWorker, PushStateHandler, TimeChangeReceiver and
     * the main, new plan and plan view models all hold this same instance.
     */
    public final PlanRepository planRepository() {
        Object local = planRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = planRepository;
                if (current instanceof Sentinel) {
                    current = planRepositoryImpl();
                    planRepository = Memoizer.reentrantCheck(planRepository, current);
                }
                local = current;
            }
        }
        return (PlanRepository) local;
    }

    /**
     * App-wide cached scope, also exposed as an AppComponent entry point through this override.
     * liveStreamRepository, PushStateHandler, TimeChangeReceiver and the onboarding, detail and
     * home view models all receive this one scope.
     */
    @Override
    public CoroutineScope coroutineScope() {
        Object local = coroutineScope;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = coroutineScope;
                if (current instanceof Sentinel) {
                    // This scope gets its own DefaultDispatcherProvider, not the cached one from eventSink().
                    // Events sent through the scope's sink and through eventSink() therefore go to
                    // two different objects.
                    current = CoroutineScopeModule.provideCoroutineScope(new DefaultDispatcherProvider());
                    coroutineScope = Memoizer.reentrantCheck(coroutineScope, current);
                }
                local = current;
            }
        }
        return (CoroutineScope) local;
    }

    /**
     * Caches the CurrentLocationRepositoryImpl from dataStoreSavedLocationPersistence() and hands
     * it out as a CurrentLocationProvider. PushStateHandler, WidgetUpdateWorker and the widget,
     * radar and home view models share it.
     */
    public final CurrentLocationProvider savedLocationPersistence() {
        Object local = savedLocationPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = savedLocationPersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreSavedLocationPersistence();
                    savedLocationPersistence = Memoizer.reentrantCheck(savedLocationPersistence, current);
                }
                local = current;
            }
        }
        return (CurrentLocationProvider) local;
    }

    public final PlanRepositoryImpl planRepositoryImpl() {
        return new PlanRepositoryImpl(planPersistence());
    }

    /**
     * AppComponent entry point for the widget provider. It forwards to injectHourlyWidgetProvider,
     * whose return value is dropped here.
     */
    @Override
    public void doInject(HourlyWidgetProvider provider) {
        injectHourlyWidgetProvider(provider);
    }

    /**
     * Only savedLocationPersistence() calls this, so one CurrentLocationRepositoryImpl over the
     * application Context exists per component.
     */
    public final CurrentLocationRepositoryImpl dataStoreSavedLocationPersistence() {
        return new CurrentLocationRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached repository. On first call the arguments evaluate left to right: Context, then
     * appInfo, then privacyRepository, then eventSink. MainActivityViewModel and every
     * PlayerParametersFactory share the instance built here.
     */
    public final PlayerClientConfigurationRepository playerClientConfigurationRepository() {
        Object local = playerClientConfigurationRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = playerClientConfigurationRepository;
                if (current instanceof Sentinel) {
                    current = new PlayerClientConfigurationRepository(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appContainer), appInfo(), privacyRepository(),
                            eventSink());
                    playerClientConfigurationRepository =
                            Memoizer.reentrantCheck(playerClientConfigurationRepository, current);
                }
                local = current;
            }
        }
        return (PlayerClientConfigurationRepository) local;
    }

    /**
     * AppComponent entry point for the Application. It delegates to injectFoxWeatherApplication,
     * which builds a new worker factory for it.
     */
    @Override
    public void injectApplication(FoxWeatherApplication app) {
        injectFoxWeatherApplication(app);
    }

    /**
     * Only locationPersistence() calls this, so one DataStoreLocationPersistence exists per
     * component.
     */
    public final DataStoreLocationPersistence dataStoreLocationPersistence() {
        return new DataStoreLocationPersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached DataStorePrivacyRepository. The player configuration repository and the main, plan,
     * radar, read tab, watch, do-not-sell and home view models all share this instance.
     */
    public final PrivacyRepository privacyRepository() {
        Object local = privacyRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = privacyRepository;
                if (current instanceof Sentinel) {
                    current = dataStorePrivacyRepository();
                    privacyRepository = Memoizer.reentrantCheck(privacyRepository, current);
                }
                local = current;
            }
        }
        return (PrivacyRepository) local;
    }

    /**
     * Entry point override and a normal dependency at once. Every LocationManager2, the
     * PushStateHandler and the two notification view models receive this same
     * DataStoreNotificationPersistence.
     */
    @Override
    public NotificationManagementPersistence notificationPersistence() {
        Object local = notificationPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = notificationPersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreNotificationPersistence();
                    notificationPersistence = Memoizer.reentrantCheck(notificationPersistence, current);
                }
                local = current;
            }
        }
        return (NotificationManagementPersistence) local;
    }

    public final DataStoreNotificationPersistence dataStoreNotificationPersistence() {
        return new DataStoreNotificationPersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached PushStateHandler. Its first creation pulls in much of the graph, evaluated left to
     * right while this lock is held: appInfo, a new LocationManager2, savedLocationPersistence,
     * locationService with retrofit and okHttpClient, notificationPersistence, planRepository,
     * locationClient and coroutineScope. Unlike MainActivityViewModel, it gets its own
     * LocationManager2, built around the same cached collaborators.
     */
    public final PushStateHandler locationSyncManager() {
        Object local = locationSyncManager;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = locationSyncManager;
                if (current instanceof Sentinel) {
                    current = new PushStateHandler(appInfo(), currentLocationRepositoryImpl(),
                            savedLocationPersistence(), locationService(), notificationPersistence(), planRepository(),
                            locationClient(), coroutineScope());
                    locationSyncManager = Memoizer.reentrantCheck(locationSyncManager, current);
                }
                local = current;
            }
        }
        return (PushStateHandler) local;
    }

    /**
     * Entry point override returning the cached WelcomeDataSourceImpl. MainActivityViewModel and
     * TermsAcceptanceViewModel reach it through this method rather than a static accessor, and
     * both get the same instance.
     */
    @Override
    public TermsAcceptancePersistence welcomeDataSource() {
        Object local = welcomeDataSource;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = welcomeDataSource;
                if (current instanceof Sentinel) {
                    current = welcomeDataSourceImpl();
                    welcomeDataSource = Memoizer.reentrantCheck(welcomeDataSource, current);
                }
                local = current;
            }
        }
        return (TermsAcceptancePersistence) local;
    }

    public final DataStorePlanPersistence dataStorePlanPersistence() {
        return new DataStorePlanPersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached PlaceRepository backed by DataStoreRecentlyViewedPersistence, which also takes
     * AppModuleFactory.provide(settingsHelper). LocationViewModel and WeatherDetailViewModel share
     * it.
     */
    public final PlaceRepository recentlyViewedPersistence() {
        Object local = recentlyViewedPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = recentlyViewedPersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreRecentlyViewedPersistence();
                    recentlyViewedPersistence = Memoizer.reentrantCheck(recentlyViewedPersistence, current);
                }
                local = current;
            }
        }
        return (PlaceRepository) local;
    }

    /**
     * Entry point for the broadcast receiver. It delegates to injectTimeChangeReceiverFields,
     * which sets three fields on each receiver passed in.
     */
    @Override
    public void injectTimeChangeReceiver(TimeChangeReceiver receiver) {
        injectTimeChangeReceiverFields(receiver);
    }

    public final DataStorePrivacyRepository dataStorePrivacyRepository() {
        return new DataStorePrivacyRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * New per call, but every factory wraps the cached okHttpClient. retrofit and contentRetrofit
     * each build their own factory during their first creation.
     */
    public final RetrofitFactory retrofitFactory() {
        return new RetrofitFactory(okHttpClient());
    }

    /**
     * New builder each call. Each ActivityRetainedCImpl it builds has its own lifecycle but shares
     * this singleton component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Only recentlyViewedPersistence() calls this. The Context and settingsHelper result are
     * evaluated in that order.
     */
    public final DataStoreRecentlyViewedPersistence dataStoreRecentlyViewedPersistence() {
        return new DataStoreRecentlyViewedPersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer),
                AppModuleFactory.provide(settingsHelper));
    }

    /**
     * New per call. It wraps a new analytics() result via SegmentTrackerModule, so each composite
     * analytics manager gets its own tracker object.
     */
    public final SegmentTracker segmentTracker() {
        return SegmentTrackerModule.provideSegmentTracker(analytics());
    }

    public final DataStoreTemperatureTypePersistence dataStoreTemperatureTypePersistence() {
        return new DataStoreTemperatureTypePersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached DataStoreTemperatureTypePersistence. WidgetUpdateWorker and the widget, settings
     * temperature, settings, detail and home view models all share this one instance.
     */
    public final TemperatureTypePersistence temperatureTypePersistence() {
        Object local = temperatureTypePersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = temperatureTypePersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreTemperatureTypePersistence();
                    temperatureTypePersistence = Memoizer.reentrantCheck(temperatureTypePersistence, current);
                }
                local = current;
            }
        }
        return (TemperatureTypePersistence) local;
    }

    public final WelcomeDataSourceImpl welcomeDataSourceImpl() {
        return new WelcomeDataSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached DataStoreUnitsPersistence. The weather repository, SettingUnitsViewModel and
     * SettingsViewModel all hold this one instance.
     */
    public final UnitsPersistence unitsPersistence() {
        Object local = unitsPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = unitsPersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreUnitsPersistence();
                    unitsPersistence = Memoizer.reentrantCheck(unitsPersistence, current);
                }
                local = current;
            }
        }
        return (UnitsPersistence) local;
    }

    public final DataStoreUnitsPersistence dataStoreUnitsPersistence() {
        return new DataStoreUnitsPersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached WatchContentRepositoryImpl over the content and video services. liveStreamRepository
     * and every WatchViewModel share it.
     */
    public final WatchContentRepository watchContentRepository() {
        Object local = watchContentRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = watchContentRepository;
                if (current instanceof Sentinel) {
                    current = watchContentRepositoryImpl();
                    watchContentRepository = Memoizer.reentrantCheck(watchContentRepository, current);
                }
                local = current;
            }
        }
        return (WatchContentRepository) local;
    }

    public final DataStoreWidgetConfigPersistence dataStoreWidgetConfigPersistence() {
        return new DataStoreWidgetConfigPersistence(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Arguments evaluate left to right: foxContentService first, then foxVideoService. A cold
     * first call therefore builds contentRetrofit while creating the content service.
     */
    public final WatchContentRepositoryImpl watchContentRepositoryImpl() {
        return new WatchContentRepositoryImpl(foxContentService(), foxVideoService());
    }

    /**
     * Only permissionChecker() calls this, so one ContextPermissionChecker over the application
     * Context exists per component.
     */
    public final ContextPermissionChecker contextPermissionChecker() {
        return new ContextPermissionChecker(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer));
    }

    /**
     * Cached ContentRepositoryImpl on foxContentService. HomeViewModel is its only reader shown
     * here, through contentRepositoryOf.
     */
    public final ContentRepository contentRepository() {
        Object local = contentRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = contentRepository;
                if (current instanceof Sentinel) {
                    current = contentRepositoryImpl();
                    contentRepository = Memoizer.reentrantCheck(contentRepository, current);
                }
                local = current;
            }
        }
        return (ContentRepository) local;
    }

    /**
     * New worker per call. Besides the caller's Context and parameters, it needs only a new
     * StringResources, so creating it does not touch the network bindings.
     */
    public final FirstOfMonthNotificationWorker firstOfMonthNotificationWorker(Context context,
            WorkerParameters parameters) {
        return new FirstOfMonthNotificationWorker(context, parameters, messagingTokenStore());
    }

    public final ContentRepositoryImpl contentRepositoryImpl() {
        return new ContentRepositoryImpl(foxContentService());
    }

    /**
     * New anonymous injector per call. create() routes through firstOfMonthNotificationWorkerOf
     * and singletonOf back to this component.
     */
    public final FirstOfMonthWorkerInjector firstOfMonthWorkerInjector() {
        return new FirstOfMonthWorkerInjector() {
            @Override
            public FirstOfMonthNotificationWorker create(Context context, WorkerParameters parameters) {
                return DaggerAppComponent.firstOfMonthNotificationWorkerOf(
                        DaggerAppComponent.singletonOf(DaggerAppComponent.this), context, parameters);
            }
        };
    }

    /**
     * Cached DataStoreWidgetConfigPersistence. The widget provider, WidgetUpdateWorker and
     * HourlyWidgetViewModel all share this instance.
     */
    public final WidgetConfigPersistence widgetConfigPersistence() {
        Object local = widgetConfigPersistence;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = widgetConfigPersistence;
                if (current instanceof Sentinel) {
                    current = dataStoreWidgetConfigPersistence();
                    widgetConfigPersistence = Memoizer.reentrantCheck(widgetConfigPersistence, current);
                }
                local = current;
            }
        }
        return (WidgetConfigPersistence) local;
    }

    /**
     * Id 0 selects the FirstOfMonthWorkerInjector case in SwitchingProvider.get(). The field is
     * filled without a lock on the first call.
     */
    public final Provider<FirstOfMonthWorkerInjector> firstOfMonthWorkerInjectorProvider() {
        Provider<FirstOfMonthWorkerInjector> provider = firstOfMonthWorkerInjectorProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(singletonCImpl, 0);
            firstOfMonthWorkerInjectorProvider = provider;
        }
        return provider;
    }

    /**
     * New worker per call. Arguments evaluate left to right; every one is a cached binding except
     * messagingTokenStore(), which builds a new StringResources.
     */
    public final WidgetUpdateWorker widgetUpdateWorker(Context context, WorkerParameters parameters) {
        return new WidgetUpdateWorker(context, parameters, weatherRepository(), widgetConfigPersistence(),
                messagingTokenStore(), savedLocationPersistence(), temperatureTypePersistence());
    }

    /**
     * Cached service from ContentServiceModule on contentRetrofit. ArticleRepositoryImpl,
     * ContentRepositoryImpl and WatchContentRepositoryImpl all wrap this one service.
     */
    public final FoxContentService foxContentService() {
        Object local = foxContentService;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = foxContentService;
                if (current instanceof Sentinel) {
                    current = ContentServiceModule.provideContentService(contentRetrofit());
                    foxContentService = Memoizer.reentrantCheck(foxContentService, current);
                }
                local = current;
            }
        }
        return (FoxContentService) local;
    }

    /**
     * New anonymous factory per call. create() routes through widgetUpdateWorkerOf and singletonOf
     * to build the worker on this component.
     */
    public final WidgetUpdateWorkerFactory widgetUpdateWorkerFactory() {
        return new WidgetUpdateWorkerFactory() {
            @Override
            public WidgetUpdateWorker create(Context context, WorkerParameters parameters) {
                return DaggerAppComponent.widgetUpdateWorkerOf(
                        DaggerAppComponent.singletonOf(DaggerAppComponent.this), context, parameters);
            }
        };
    }

    /**
     * Cached service from VideoServiceModule, also on contentRetrofit. Only
     * WatchContentRepositoryImpl uses it here.
     */
    public final FoxVideoService foxVideoService() {
        Object local = foxVideoService;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = foxVideoService;
                if (current instanceof Sentinel) {
                    current = VideoServiceModule.provideVideoService(contentRetrofit());
                    foxVideoService = Memoizer.reentrantCheck(foxVideoService, current);
                }
                local = current;
            }
        }
        return (FoxVideoService) local;
    }

    /**
     * Id 3 selects the WidgetUpdateWorkerFactory case in SwitchingProvider.get().
     */
    public final Provider<WidgetUpdateWorkerFactory> widgetUpdateWorkerFactoryProvider() {
        Provider<WidgetUpdateWorkerFactory> provider = widgetUpdateWorkerFactoryProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(singletonCImpl, 3);
            widgetUpdateWorkerFactoryProvider = provider;
        }
        return provider;
    }

    /**
     * Cached DefaultDispatcherProvider, exposed as DispatcherProvider. LocationViewModel and
     * PlayerClientConfigurationRepository receive this one instance.
     */
    public final DispatcherProvider eventSink() {
        Object local = eventSink;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = eventSink;
                if (current instanceof Sentinel) {
                    current = new DefaultDispatcherProvider();
                    eventSink = Memoizer.reentrantCheck(eventSink, current);
                }
                local = current;
            }
        }
        return (DispatcherProvider) local;
    }

    /**
     * New per call: a WorkManagerPlanNotificationScheduler over the application Context and an
     * AppModuleFactory.provide result. planNotificationScheduler() is its only caller, and it
     * passes another provide result beside it.
     */
    public final WorkManagerPlanNotificationScheduler planNotificationManager() {
        return new WorkManagerPlanNotificationScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appContainer),
                AppModuleFactory.provide(settingsHelper));
    }

    /**
     * Cached FoxWeatherRepositoryImpl. Its first call creates foxWeatherService on retrofit and
     * unitsPersistence in that order. The plan and widget workers and the widget, plan, alerts,
     * detail and home view models share it.
     */
    public final WeatherRepository weatherRepository() {
        Object local = weatherRepository;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = weatherRepository;
                if (current instanceof Sentinel) {
                    current = foxWeatherRepositoryImpl();
                    weatherRepository = Memoizer.reentrantCheck(weatherRepository, current);
                }
                local = current;
            }
        }
        return (WeatherRepository) local;
    }

    /**
     * Only weatherRepository() calls this. The last argument comes from
     * AppModuleFactory.provide(settingsHelper), evaluated after the two cached bindings.
     */
    public final FoxWeatherRepositoryImpl foxWeatherRepositoryImpl() {
        return new FoxWeatherRepositoryImpl(foxWeatherService(), unitsPersistence(),
                AppModuleFactory.provide(settingsHelper));
    }

    /**
     * Cached service from WeatherServiceModule on the main retrofit. Only the weather repository
     * wraps it here.
     */
    public final FoxWeatherService foxWeatherService() {
        Object local = foxWeatherService;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = foxWeatherService;
                if (current instanceof Sentinel) {
                    current = WeatherServiceModule.provideWeatherService(retrofit());
                    foxWeatherService = Memoizer.reentrantCheck(foxWeatherService, current);
                }
                local = current;
            }
        }
        return (FoxWeatherService) local;
    }

    /**
     * New HiltWorkerFactory per call, built over a freshly built worker map. The map holds the
     * four lazily filled providers, so worker factories are only made when a provider's get()
     * runs.
     */
    public final HiltWorkerFactory workerFactory() {
        return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Cached interceptor from LoggingInterceptorModule with no inputs from this component. The
     * only reader is httpClientConfig(), so the one OkHttpClient uses this instance.
     */
    public final HttpLoggingInterceptor httpLoggingInterceptor() {
        Object local = httpLoggingInterceptor;
        if (local instanceof Sentinel) {
            synchronized (local) {
                Object current = httpLoggingInterceptor;
                if (current instanceof Sentinel) {
                    current = LoggingInterceptorModule.provideLoggingInterceptor();
                    httpLoggingInterceptor = Memoizer.reentrantCheck(httpLoggingInterceptor, current);
                }
                local = current;
            }
        }
        return (HttpLoggingInterceptor) local;
    }

    /**
     * Hands the application a newly built HiltWorkerFactory through ApplicationFieldInjector. The
     * instance is returned so callers can chain.
     */
    public final FoxWeatherApplication injectFoxWeatherApplication(FoxWeatherApplication instance) {
        ApplicationFieldInjector.inject(instance, workerFactory());
        return instance;
    }

    /**
     * Sets the shared widget config persistence on the provider. Every widget provider instance
     * gets the same persistence object.
     */
    public final HourlyWidgetProvider injectHourlyWidgetProvider(HourlyWidgetProvider provider) {
        HourlyWidgetFieldInjector.injectWidgetConfigPersistence(provider, widgetConfigPersistence());
        return provider;
    }

    /**
     * Sets three fields in this order: the shared plan repository, a new PlanNotificationManager,
     * then the shared coroutine scope. Each receiver instance gets its own PlanNotificationManager
     * but the same repository and scope as the rest of the app.
     */
    public final TimeChangeReceiver injectTimeChangeReceiverFields(TimeChangeReceiver receiver) {
        TimeChangeReceiverSetters.setScheduler(receiver, planRepository());
        TimeChangeReceiverSetters.setDispatcher(receiver, planNotificationScheduler());
        TimeChangeReceiverSetters.setEventHelper(receiver, coroutineScope());
        return receiver;
    }

    /**
     * Only stores the two modules. No binding is created here; each waits for its first request.
     * Builder.build() calls this after checking that appContainer is set and giving settingsHelper
     * a default.
     */
    public DaggerAppComponent(ApplicationContextModule applicationContainerParam, AppModule settingsHelperParam) {
        appContainer = applicationContainerParam;
        settingsHelper = settingsHelperParam;
    }

    // Creates the worker factory selected by id on every get().
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final DaggerAppComponent singletonCImpl;
        public final int id;

        public SwitchingProvider(DaggerAppComponent singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // The id was fixed when the provider was made: 0 first-of-month injector, 1 location
            // update factory, 2 plan notification injector, 3 widget update factory. Example: a
            // request for the LocationUpdateWorker key reaches the provider made with id 1, and
            // get() returns a new LocationUpdateWorkerFactory. The cast is unchecked, so a
            // mismatched id would fail only where the result is used.
            switch (id) {
                case 0:
                    return (T) DaggerAppComponent.firstOfMonthWorkerInjectorOf(singletonCImpl);
                case 1:
                    return (T) DaggerAppComponent.locationUpdateWorkerFactoryOf(singletonCImpl);
                case 2:
                    return (T) DaggerAppComponent.planNotificationWorkerInjectorOf(singletonCImpl);
                case 3:
                    return (T) DaggerAppComponent.widgetUpdateWorkerFactoryOf(singletonCImpl);
                default:
                    // Reached only by a provider made with an id other than 0 to 3. get() then
                    // throws an AssertionError that carries the id.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * One per retained activity scope, built by ActivityRetainedCBuilder. It holds the singleton
     * link and a lazily created lifecycle, and passes both links to every activity builder it
     * hands out.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
        public final ActivityRetainedCImpl activityRetainedCImpl = this;
        /**
         * Starts as a Sentinel. lifecycleValue() replaces it with the lifecycle object on first
         * request, separately for each retained component.
         */
        public volatile Object lifecycle = new Sentinel();
        public final DaggerAppComponent singletonCImpl;

        /**
         * New builder per call. Activity components from any of these builders share this retained
         * component and its lifecycle.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleValue();
        }

        /**
         * Same lock-on-sentinel pattern as the singleton bindings, but scoped to this retained
         * component. Each ActivityRetainedCImpl creates its own lifecycle on first request, and
         * repeated calls on the same component return that object.
         */
        public final Object lifecycleValue() {
            Object local = lifecycle;
            if (local instanceof Sentinel) {
                synchronized (local) {
                    Object current = lifecycle;
                    if (current instanceof Sentinel) {
                        current = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        lifecycle = Memoizer.reentrantCheck(lifecycle, current);
                    }
                    local = current;
                }
            }
            return local;
        }

        public ActivityRetainedCImpl(DaggerAppComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * One per view model request scope, carrying the SavedStateHandle it was built with. Every
         * view model that takes savedState receives that same handle.
         */
        public static final class ViewModelCImpl extends ServiceComponent {
            /**
             * Each provider field starts null and is set on the first call of its accessor without
             * a lock. The provider builds a new view model on every get(), so these fields cache
             * only provider objects, not view models.
             */
            public volatile Provider<DoNotSellViewModel> doNotSellViewModelProvider;
            public volatile Provider<HomeViewModel> homeViewModelProvider;
            public volatile Provider<HourlyWidgetViewModel> hourlyWidgetViewModelProvider;
            public volatile Provider<LocationOnboardingViewModel> locationOnboardingViewModelProvider;
            public volatile Provider<LocationViewModel> locationViewModelProvider;
            public volatile Provider<MainActivityViewModel> mainActivityViewModelProvider;
            public volatile Provider<NewPlanViewModel> newPlanViewModelProvider;
            public volatile Provider<NotificationManagementViewModel> notificationManagementViewModelProvider;
            public volatile Provider<NotificationMessagingThemeViewModel> notificationMessagingThemeViewModelProvider;
            public volatile Provider<PlanLocationViewModel> planLocationViewModelProvider;
            public volatile Provider<PlanViewModel> planViewModelProvider;
            public volatile Provider<RadarViewModel> radarViewModelProvider;
            public volatile Provider<ReadTabViewModel> readTabViewModelProvider;
            public volatile Provider<ReadViewModel> readViewModelProvider;
            public volatile Provider<SettingUnitsViewModel> settingUnitsViewModelProvider;
            public volatile Provider<SettingsTemperatureTypeViewModel> settingsTemperatureTypeViewModelProvider;
            public volatile Provider<SettingsViewModel> settingsViewModelProvider;
            public volatile Provider<StandaloneVideoViewModel> standaloneVideoViewModelProvider;
            public volatile Provider<TermsAcceptanceViewModel> termsAcceptanceViewModelProvider;
            public volatile Provider<WatchViewModel> watchViewModelProvider;
            public volatile Provider<WeatherAlertsViewModel> weatherAlertsViewModelProvider;
            public volatile Provider<WeatherDetailViewModel> weatherDetailViewModelProvider;
            /**
             * Self-reference passed into every ViewModelSwitchingProvider, so get() builds view
             * models with this component's savedState.
             */
            public final ViewModelCImpl viewModelCImpl = this;
            public final DaggerAppComponent singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final SavedStateHandle savedState;

            /**
             * Static accessors in this class are the targets of ViewModelSwitchingProvider's
             * switch. Each forwards to the instance method, which builds a new view model.
             */
            public static DoNotSellViewModel doNotSellViewModelOf(ViewModelCImpl component) {
                return component.doNotSellViewModel();
            }

            public static HomeViewModel homeViewModelOf(ViewModelCImpl component) {
                return component.homeViewModel();
            }

            public static HourlyWidgetViewModel hourlyWidgetViewModelOf(ViewModelCImpl component) {
                return component.hourlyWidgetViewModel();
            }

            public static LocationOnboardingViewModel locationOnboardingViewModelOf(ViewModelCImpl component) {
                return component.locationOnboardingViewModel();
            }

            public static LocationViewModel locationViewModelOf(ViewModelCImpl component) {
                return component.locationViewModel();
            }

            public static MainActivityViewModel mainActivityViewModelOf(ViewModelCImpl component) {
                return component.mainActivityViewModel();
            }

            public static NewPlanViewModel newPlanViewModelOf(ViewModelCImpl component) {
                return component.newPlanViewModel();
            }

            public static NotificationManagementViewModel notificationManagementViewModelOf(ViewModelCImpl component) {
                return component.notificationManagementViewModel();
            }

            public static NotificationMessagingThemeViewModel notificationMessagingThemeViewModelOf(
                    ViewModelCImpl component) {
                return component.notificationMessagingThemeViewModel();
            }

            public static PlanLocationViewModel planLocationViewModelOf(ViewModelCImpl component) {
                return component.planLocationViewModel();
            }

            public static PlanViewModel planViewModelOf(ViewModelCImpl component) {
                return component.planViewModel();
            }

            public static RadarViewModel radarViewModelOf(ViewModelCImpl component) {
                return component.radarViewModel();
            }

            public static ReadTabViewModel readTabViewModelOf(ViewModelCImpl component) {
                return component.readTabViewModel();
            }

            public static ReadViewModel readViewModelOf(ViewModelCImpl component) {
                return component.readViewModel();
            }

            public static SettingUnitsViewModel settingUnitsViewModelOf(ViewModelCImpl component) {
                return component.settingUnitsViewModel();
            }

            public static SettingsTemperatureTypeViewModel settingsTemperatureTypeViewModelOf(
                    ViewModelCImpl component) {
                return component.settingsTemperatureTypeViewModel();
            }

            public static SettingsViewModel settingsViewModelOf(ViewModelCImpl component) {
                return component.settingsViewModel();
            }

            public static StandaloneVideoViewModel standaloneVideoViewModelOf(ViewModelCImpl component) {
                return component.standaloneVideoViewModel();
            }

            public static TermsAcceptanceViewModel termsAcceptanceViewModelOf(ViewModelCImpl component) {
                return component.termsAcceptanceViewModel();
            }

            public static WatchViewModel watchViewModelOf(ViewModelCImpl component) {
                return component.watchViewModel();
            }

            public static WeatherAlertsViewModel weatherAlertsViewModelOf(ViewModelCImpl component) {
                return component.weatherAlertsViewModel();
            }

            public static WeatherDetailViewModel weatherDetailViewModelOf(ViewModelCImpl component) {
                return component.weatherDetailViewModel();
            }

            /**
             * Id 1 maps to homeViewModel in ViewModelSwitchingProvider's switch. Each provider
             * accessor passes the id whose case calls its own view model method, and ids 0 to 21
             * are each used exactly once.
             */
            public final Provider<HomeViewModel> homeViewModelProvider() {
                Provider<HomeViewModel> provider = homeViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
                    homeViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * A fresh LocationManager2 goes into each widget view model, separate
             * from the cached currentLocationProvider instance.
             */
            public final HourlyWidgetViewModel hourlyWidgetViewModel() {
                return new HourlyWidgetViewModel(DaggerAppComponent.currentLocationRepositoryImplOf(singletonCImpl),
                        DaggerAppComponent.savedLocationPersistenceOf(singletonCImpl),
                        DaggerAppComponent.weatherRepositoryOf(singletonCImpl),
                        DaggerAppComponent.messagingTokenStoreOf(singletonCImpl),
                        DaggerAppComponent.widgetConfigPersistenceOf(singletonCImpl),
                        DaggerAppComponent.temperatureTypePersistenceOf(singletonCImpl));
            }

            public final Provider<HourlyWidgetViewModel> hourlyWidgetViewModelProvider() {
                Provider<HourlyWidgetViewModel> provider = hourlyWidgetViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
                    hourlyWidgetViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Arguments: a new LocationManager2 and the shared coroutine scope. The onboarding
             * model does not receive the cached currentLocationProvider instance.
             */
            public final LocationOnboardingViewModel locationOnboardingViewModel() {
                return new LocationOnboardingViewModel(DaggerAppComponent.currentLocationRepositoryImplOf(singletonCImpl),
                        singletonCImpl.coroutineScope());
            }

            public final Provider<LocationOnboardingViewModel> locationOnboardingViewModelProvider() {
                Provider<LocationOnboardingViewModel> provider = locationOnboardingViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
                    locationOnboardingViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Of the six arguments, only the LocationManager2 and StringResources are built new
             * for this view model. The search repository, dispatcher provider and both location
             * persistences are shared with the rest of the app.
             */
            public final LocationViewModel locationViewModel() {
                return new LocationViewModel(DaggerAppComponent.currentLocationRepositoryImplOf(singletonCImpl),
                        DaggerAppComponent.locationApiOf(singletonCImpl),
                        DaggerAppComponent.eventSinkOf(singletonCImpl),
                        DaggerAppComponent.locationPersistenceOf(singletonCImpl),
                        DaggerAppComponent.recentlyViewedPersistenceOf(singletonCImpl),
                        DaggerAppComponent.messagingTokenStoreOf(singletonCImpl));
            }

            public final Provider<LocationViewModel> locationViewModelProvider() {
                Provider<LocationViewModel> provider = locationViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
                    locationViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Mixes shared and per-call objects. currentLocationProvider, welcomeDataSource,
             * planRepository, playerClientConfigurationRepository, privacyRepository and
             * liveStreamRepository are cached. planNotificationScheduler and
             * compositeAnalyticsManager are built fresh for this view model. Creating it can also
             * trigger first-time creation of contentRetrofit and its services through
             * liveStreamRepository.
             */
            public final MainActivityViewModel mainActivityViewModel() {
                return new MainActivityViewModel(DaggerAppComponent.currentLocationProviderOf(singletonCImpl),
                        singletonCImpl.welcomeDataSource(), DaggerAppComponent.planRepositoryOf(singletonCImpl),
                        DaggerAppComponent.planNotificationSchedulerOf(singletonCImpl),
                        DaggerAppComponent.playerClientConfigurationRepositoryOf(singletonCImpl),
                        DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl),
                        DaggerAppComponent.privacyRepositoryOf(singletonCImpl),
                        DaggerAppComponent.liveStreamRepositoryOf(singletonCImpl));
            }

            public final Provider<MainActivityViewModel> mainActivityViewModelProvider() {
                Provider<MainActivityViewModel> provider = mainActivityViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
                    mainActivityViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Combines the shared plan repository with this component's SavedStateHandle. A second
             * NewPlanViewModel from the same component would see the same handle.
             */
            public final NewPlanViewModel newPlanViewModel() {
                return new NewPlanViewModel(DaggerAppComponent.planRepositoryOf(singletonCImpl), savedState);
            }

            public final Provider<NewPlanViewModel> newPlanViewModelProvider() {
                Provider<NewPlanViewModel> provider = newPlanViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
                    newPlanViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Gets a new LocationManager2, the shared notification persistence and the shared
             * connectivity provider. Notification settings written through one view model are
             * stored in the persistence that PushStateHandler also holds.
             */
            public final NotificationManagementViewModel notificationManagementViewModel() {
                return new NotificationManagementViewModel(
                        DaggerAppComponent.currentLocationRepositoryImplOf(singletonCImpl),
                        singletonCImpl.notificationPersistence(),
                        DaggerAppComponent.connectivityProviderOf(singletonCImpl));
            }

            public final Provider<NotificationManagementViewModel> notificationManagementViewModelProvider() {
                Provider<NotificationManagementViewModel> provider = notificationManagementViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
                    notificationManagementViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Receives the same notification persistence as NotificationManagementViewModel,
             * reached through the instance method rather than a static accessor.
             */
            public final NotificationMessagingThemeViewModel notificationMessagingThemeViewModel() {
                return new NotificationMessagingThemeViewModel(singletonCImpl.notificationPersistence());
            }

            public final Provider<NotificationMessagingThemeViewModel> notificationMessagingThemeViewModelProvider() {
                Provider<NotificationMessagingThemeViewModel> provider = notificationMessagingThemeViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
                    notificationMessagingThemeViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Uses only the shared search repository. Its first use may create locationService,
             * retrofit and okHttpClient.
             */
            public final PlanLocationViewModel planLocationViewModel() {
                return new PlanLocationViewModel(DaggerAppComponent.locationApiOf(singletonCImpl));
            }

            public final Provider<PlanLocationViewModel> planLocationViewModelProvider() {
                Provider<PlanLocationViewModel> provider = planLocationViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
                    planLocationViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Every argument is cached except the new StringResources. The live button host is the
             * same instance ReadViewModel and HomeViewModel get.
             */
            public final PlanViewModel planViewModel() {
                return new PlanViewModel(DaggerAppComponent.weatherRepositoryOf(singletonCImpl),
                        DaggerAppComponent.planRepositoryOf(singletonCImpl),
                        DaggerAppComponent.messagingTokenStoreOf(singletonCImpl),
                        DaggerAppComponent.privacyRepositoryOf(singletonCImpl),
                        DaggerAppComponent.liveButtonHostOf(singletonCImpl));
            }

            public final Provider<PlanViewModel> planViewModelProvider() {
                Provider<PlanViewModel> provider = planViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
                    planViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Not cached. StandaloneVideoViewModel and WatchViewModel each get a new
             * PlayerParametersFactory over the application Context and the shared player
             * configuration repository. The Context is read through appContainerOf because this
             * nested class holds only the singleton link.
             */
            public final PlayerParametersFactory playerParamsFactory() {
                return new PlayerParametersFactory(
                        ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.appContainerOf(singletonCImpl)),
                        DaggerAppComponent.playerClientConfigurationRepositoryOf(singletonCImpl));
            }

            /**
             * Takes both location persistences and the privacy repository, all cached, so no
             * per-call objects are created for the radar model.
             */
            public final RadarViewModel radarViewModel() {
                return new RadarViewModel(DaggerAppComponent.locationPersistenceOf(singletonCImpl),
                        DaggerAppComponent.savedLocationPersistenceOf(singletonCImpl),
                        DaggerAppComponent.privacyRepositoryOf(singletonCImpl));
            }

            public final Provider<RadarViewModel> radarViewModelProvider() {
                Provider<RadarViewModel> provider = radarViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
                    radarViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Shared article and privacy repositories plus this component's SavedStateHandle,
             * which the read tab model shares with any other handle-taking model built by this
             * component.
             */
            public final ReadTabViewModel readTabViewModel() {
                return new ReadTabViewModel(DaggerAppComponent.articleRepositoryOf(singletonCImpl),
                        DaggerAppComponent.privacyRepositoryOf(singletonCImpl), savedState);
            }

            public final Provider<ReadTabViewModel> readTabViewModelProvider() {
                Provider<ReadTabViewModel> provider = readTabViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
                    readTabViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Shared article repository and live button host. Its first use may cascade through
             * liveStreamRepository into contentRetrofit.
             */
            public final ReadViewModel readViewModel() {
                return new ReadViewModel(DaggerAppComponent.articleRepositoryOf(singletonCImpl),
                        DaggerAppComponent.liveButtonHostOf(singletonCImpl));
            }

            public final Provider<ReadViewModel> readViewModelProvider() {
                Provider<ReadViewModel> provider = readViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
                    readViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Keys are fully qualified view model class names. The raw cast lets each specific
             * provider sit in a map of ViewModel providers.
             */
            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // builderWithExpectedSize(22) matches the 22 entries below, and build() throws if
                // a key is put twice. Each call returns a new map, but the providers in it are the
                // cached ones from this component.
                return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(22)
                        .put("com.valroto.weather.android.ui.settings.DoNotSellViewModel",
                                (Provider) doNotSellViewModelProvider())
                        .put("com.valroto.weather.android.ui.home.HomeViewModel", (Provider) homeViewModelProvider())
                        .put("com.valroto.weather.android.widget.HourlyWidgetViewModel",
                                (Provider) hourlyWidgetViewModelProvider())
                        .put("com.valroto.weather.android.ui.welcome.LocationOnboardingViewModel",
                                (Provider) locationOnboardingViewModelProvider())
                        .put("com.valroto.weather.android.ui.location.LocationViewModel",
                                (Provider) locationViewModelProvider())
                        .put("com.valroto.weather.android.MainActivityViewModel",
                                (Provider) mainActivityViewModelProvider())
                        .put("com.valroto.weather.android.ui.plan.NewPlanViewModel",
                                (Provider) newPlanViewModelProvider())
                        .put("com.valroto.weather.android.ui.settings.NotificationManagementViewModel",
                                (Provider) notificationManagementViewModelProvider())
                        .put("com.valroto.weather.android.ui.settings.NotificationMessagingThemeViewModel",
                                (Provider) notificationMessagingThemeViewModelProvider())
                        .put("com.valroto.weather.android.ui.plan.PlanLocationViewModel",
                                (Provider) planLocationViewModelProvider())
                        .put("com.valroto.weather.android.ui.plan.PlanViewModel", (Provider) planViewModelProvider())
                        .put("com.valroto.weather.android.ui.radar.RadarViewModel", (Provider) radarViewModelProvider())
                        .put("com.valroto.weather.android.ui.read.ReadTabViewModel",
                                (Provider) readTabViewModelProvider())
                        .put("com.valroto.weather.android.ui.read.ReadViewModel", (Provider) readViewModelProvider())
                        .put("com.valroto.weather.android.ui.settings.SettingUnitsViewModel",
                                (Provider) settingUnitsViewModelProvider())
                        .put("com.valroto.weather.android.ui.settings.SettingsTemperatureTypeViewModel",
                                (Provider) settingsTemperatureTypeViewModelProvider())
                        .put("com.valroto.weather.android.ui.settings.SettingsViewModel",
                                (Provider) settingsViewModelProvider())
                        .put("com.valroto.weather.android.ui.watch.StandaloneVideoViewModel",
                                (Provider) standaloneVideoViewModelProvider())
                        .put("com.valroto.weather.android.ui.welcome.TermsAcceptanceViewModel",
                                (Provider) termsAcceptanceViewModelProvider())
                        .put("com.valroto.weather.android.ui.watch.WatchViewModel", (Provider) watchViewModelProvider())
                        .put("com.valroto.weather.android.ui.alerts.WeatherAlertsViewModel",
                                (Provider) weatherAlertsViewModelProvider())
                        .put("com.valroto.weather.android.ui.detail.WeatherDetailViewModel",
                                (Provider) weatherDetailViewModelProvider())
                        .build();
            }

            /**
             * Gets the units persistence shared with the weather repository and SettingsViewModel.
             */
            public final SettingUnitsViewModel settingUnitsViewModel() {
                return new SettingUnitsViewModel(DaggerAppComponent.unitsPersistenceOf(singletonCImpl));
            }

            public final Provider<SettingUnitsViewModel> settingUnitsViewModelProvider() {
                Provider<SettingUnitsViewModel> provider = settingUnitsViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
                    settingUnitsViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Gets the temperature persistence shared with the widget worker and several other
             * view models.
             */
            public final SettingsTemperatureTypeViewModel settingsTemperatureTypeViewModel() {
                return new SettingsTemperatureTypeViewModel(DaggerAppComponent.temperatureTypePersistenceOf(singletonCImpl));
            }

            public final Provider<SettingsTemperatureTypeViewModel> settingsTemperatureTypeViewModelProvider() {
                Provider<SettingsTemperatureTypeViewModel> provider = settingsTemperatureTypeViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
                    settingsTemperatureTypeViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * All three arguments are cached, so this model reads the same units, temperature and
             * location persistence objects as the rest of the app.
             */
            public final SettingsViewModel settingsViewModel() {
                return new SettingsViewModel(DaggerAppComponent.unitsPersistenceOf(singletonCImpl),
                        DaggerAppComponent.temperatureTypePersistenceOf(singletonCImpl),
                        DaggerAppComponent.locationPersistenceOf(singletonCImpl));
            }

            public final Provider<SettingsViewModel> settingsViewModelProvider() {
                Provider<SettingsViewModel> provider = settingsViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
                    settingsViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * savedState first, then a new PlayerParametersFactory. This view model does not share
             * that factory with WatchViewModel.
             */
            public final StandaloneVideoViewModel standaloneVideoViewModel() {
                return new StandaloneVideoViewModel(savedState, playerParamsFactory());
            }

            public final Provider<StandaloneVideoViewModel> standaloneVideoViewModelProvider() {
                Provider<StandaloneVideoViewModel> provider = standaloneVideoViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
                    standaloneVideoViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Receives the cached welcome data source through the entry point method, the same
             * object MainActivityViewModel gets.
             */
            public final TermsAcceptanceViewModel termsAcceptanceViewModel() {
                return new TermsAcceptanceViewModel(singletonCImpl.welcomeDataSource());
            }

            public final Provider<TermsAcceptanceViewModel> termsAcceptanceViewModelProvider() {
                Provider<TermsAcceptanceViewModel> provider = termsAcceptanceViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
                    termsAcceptanceViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Shared watch content repository, a new PlayerParametersFactory, and the shared
             * privacy repository, evaluated in that order.
             */
            public final WatchViewModel watchViewModel() {
                return new WatchViewModel(DaggerAppComponent.watchContentRepositoryOf(singletonCImpl),
                        playerParamsFactory(), DaggerAppComponent.privacyRepositoryOf(singletonCImpl));
            }

            public final Provider<WatchViewModel> watchViewModelProvider() {
                Provider<WatchViewModel> provider = watchViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
                    watchViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Arguments evaluate left to right: savedState, a new StringResources, then the shared
             * weather repository.
             */
            public final WeatherAlertsViewModel weatherAlertsViewModel() {
                return new WeatherAlertsViewModel(savedState, DaggerAppComponent.messagingTokenStoreOf(singletonCImpl),
                        DaggerAppComponent.weatherRepositoryOf(singletonCImpl));
            }

            public final Provider<WeatherAlertsViewModel> weatherAlertsViewModelProvider() {
                Provider<WeatherAlertsViewModel> provider = weatherAlertsViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
                    weatherAlertsViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Seven arguments. Only the LocationManager2 and StringResources are built new; the
             * handle comes from this component and the rest are cached bindings.
             */
            public final WeatherDetailViewModel weatherDetailViewModel() {
                return new WeatherDetailViewModel(savedState, DaggerAppComponent.weatherRepositoryOf(singletonCImpl),
                        DaggerAppComponent.currentLocationRepositoryImplOf(singletonCImpl),
                        DaggerAppComponent.messagingTokenStoreOf(singletonCImpl),
                        DaggerAppComponent.temperatureTypePersistenceOf(singletonCImpl),
                        DaggerAppComponent.recentlyViewedPersistenceOf(singletonCImpl),
                        singletonCImpl.coroutineScope());
            }

            public final Provider<WeatherDetailViewModel> weatherDetailViewModelProvider() {
                Provider<WeatherDetailViewModel> provider = weatherDetailViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
                    weatherDetailViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Id 0 in the switch. It takes only the shared privacy repository.
             */
            public final DoNotSellViewModel doNotSellViewModel() {
                return new DoNotSellViewModel(DaggerAppComponent.privacyRepositoryOf(singletonCImpl));
            }

            public final Provider<DoNotSellViewModel> doNotSellViewModelProvider() {
                Provider<DoNotSellViewModel> provider = doNotSellViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
                    doNotSellViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Thirteen arguments, evaluated left to right. New objects are the StringResources,
             * the LocationManager2 and the analytics manager; everything else is a cached binding
             * or this component's handle. A cold first call can create much of the network and
             * content graph before the view model exists.
             */
            public final HomeViewModel homeViewModel() {
                return new HomeViewModel(savedState, DaggerAppComponent.messagingTokenStoreOf(singletonCImpl),
                        DaggerAppComponent.currentLocationRepositoryImplOf(singletonCImpl),
                        DaggerAppComponent.locationPersistenceOf(singletonCImpl),
                        DaggerAppComponent.liveButtonHostOf(singletonCImpl),
                        DaggerAppComponent.contentRepositoryOf(singletonCImpl),
                        DaggerAppComponent.articleRepositoryOf(singletonCImpl),
                        DaggerAppComponent.privacyRepositoryOf(singletonCImpl),
                        DaggerAppComponent.weatherRepositoryOf(singletonCImpl),
                        DaggerAppComponent.savedLocationPersistenceOf(singletonCImpl),
                        DaggerAppComponent.temperatureTypePersistenceOf(singletonCImpl),
                        singletonCImpl.coroutineScope(),
                        DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
            }

            /**
             * Keeps the singleton link, the retained component and the SavedStateHandle. No view
             * model is built until a provider's get() runs.
             */
            public ViewModelCImpl(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    SavedStateHandle savedState) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.savedState = savedState;
            }

            // Creates the view model selected by id on every get().
            public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
                public final ViewModelCImpl viewModelCImpl;
                public final int id;

                public ViewModelSwitchingProvider(DaggerAppComponent singletonCImpl,
                        ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                    this.viewModelCImpl = viewModelCImpl;
                    this.id = id;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    // Example: id 21 calls weatherDetailViewModelOf, which builds a
                    // WeatherDetailViewModel from this component's savedState and singleton
                    // bindings. Ids outside 0 to 21 throw an AssertionError carrying the id.
                    switch (id) {
                        case 0:
                            return (T) ViewModelCImpl.doNotSellViewModelOf(viewModelCImpl);
                        case 1:
                            return (T) ViewModelCImpl.homeViewModelOf(viewModelCImpl);
                        case 2:
                            return (T) ViewModelCImpl.hourlyWidgetViewModelOf(viewModelCImpl);
                        case 3:
                            return (T) ViewModelCImpl.locationOnboardingViewModelOf(viewModelCImpl);
                        case 4:
                            return (T) ViewModelCImpl.locationViewModelOf(viewModelCImpl);
                        case 5:
                            return (T) ViewModelCImpl.mainActivityViewModelOf(viewModelCImpl);
                        case 6:
                            return (T) ViewModelCImpl.newPlanViewModelOf(viewModelCImpl);
                        case 7:
                            return (T) ViewModelCImpl.notificationManagementViewModelOf(viewModelCImpl);
                        case 8:
                            return (T) ViewModelCImpl.notificationMessagingThemeViewModelOf(viewModelCImpl);
                        case 9:
                            return (T) ViewModelCImpl.planLocationViewModelOf(viewModelCImpl);
                        case 10:
                            return (T) ViewModelCImpl.planViewModelOf(viewModelCImpl);
                        case 11:
                            return (T) ViewModelCImpl.radarViewModelOf(viewModelCImpl);
                        case 12:
                            return (T) ViewModelCImpl.readTabViewModelOf(viewModelCImpl);
                        case 13:
                            return (T) ViewModelCImpl.readViewModelOf(viewModelCImpl);
                        case 14:
                            return (T) ViewModelCImpl.settingUnitsViewModelOf(viewModelCImpl);
                        case 15:
                            return (T) ViewModelCImpl.settingsTemperatureTypeViewModelOf(viewModelCImpl);
                        case 16:
                            return (T) ViewModelCImpl.settingsViewModelOf(viewModelCImpl);
                        case 17:
                            return (T) ViewModelCImpl.standaloneVideoViewModelOf(viewModelCImpl);
                        case 18:
                            return (T) ViewModelCImpl.termsAcceptanceViewModelOf(viewModelCImpl);
                        case 19:
                            return (T) ViewModelCImpl.watchViewModelOf(viewModelCImpl);
                        case 20:
                            return (T) ViewModelCImpl.weatherAlertsViewModelOf(viewModelCImpl);
                        case 21:
                            return (T) ViewModelCImpl.weatherDetailViewModelOf(viewModelCImpl);
                        default:
                            throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * savedState must be set before build(). checkBuilderRequirement checks it against
         * SavedStateHandle, and the setter passes it through checkNotNull.
         */
        public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
            public SavedStateHandle savedState;
            public final DaggerAppComponent singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;

            @Override
            public ServiceComponent build() {
                // Each build() makes a new ViewModelCImpl with fresh provider fields. Calling
                // build() twice on one builder yields two components that share one handle.
                Preconditions.checkBuilderRequirement(savedState, SavedStateHandle.class);
                return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedState);
            }

            @Override
            public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
                savedState = Preconditions.checkNotNull(handle);
                return this;
            }

            public ViewModelCBuilder(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
            }
        }

        /**
         * Activity-level component that keeps the singleton and retained-component links. It
         * supplies the view model factory setup, fragment builders and MainActivity injection.
         */
        public static final class ActivityCImpl extends ActivityComponent {
            public final ActivityCImpl activityCImpl = this;
            public final DaggerAppComponent singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;

            /**
             * New InternalFactoryFactory per call. It combines the Application from appContainer,
             * the keys from viewModelKeys(), and a fresh ViewModelCBuilder bound to this
             * activity's retained component. View models for this activity are therefore built
             * against that retained component.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerAppComponent.appContainerOf(singletonCImpl)),
                        viewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
            }

            @Override
            public void injectActivity(MainActivity activity) {
                injectMainActivity(activity);
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
            }

            /**
             * Six keys, plus a varargs array of sixteen, gives 22, matching the view model map.
             * ImmutableSet.of keeps only one copy of a repeated string without error, so two
             * providers returning the same key would shrink the set to 21 silently.
             */
            public Set<String> viewModelKeys() {
                return ImmutableSet.of(DoNotSellKeyProvider.getName(), HomeViewModelKey.provide(),
                        WidgetKeyProvider.provide(), LocationOnboardingViewModelKey.getKey(),
                        LocationsKeyProvider.provide(), MainViewModelKey.getViewModelKey(),
                        new String[]{NewPlanViewModelKeyProvider.getKey(), NotificationManagementViewModelProvider.getKey(),
                        NotificationManagementName.getName(), PlanLocationViewModelKeyProvider.getKey(),
                        PlanViewModelKeyProvider.getKey(), RadarViewModelKey.provide(), ReadTabViewModelKey.provide(),
                        ReadViewModelKey.provide(), SettingUnitsKeyProvider.getName(),
                        SettingsTemperatureTypeViewModelProvider.getKey(), AnalyticsModule.getKey(),
                        StandaloneVideoViewModelKey.getViewModelKey(), TermsAcceptanceViewModelKey.getKey(),
                        WatchViewModelKey.getViewModelKey(), WeatherAlertsKeyProvider.provide(),
                        ViewModelKeyProvider.getKey()});
            }

            /**
             * The activity gets the shared PushStateHandler but a newly built analytics
             * manager.
             */
            public final MainActivity injectMainActivity(MainActivity activity) {
                // The PushStateHandler goes in through injectSettings and the analytics manager
                // through injectFactory. The first activity injection may create the handler and
                // the bindings it needs.
                MainActivityFieldInjector.injectSettings(activity,
                        DaggerAppComponent.locationSyncManagerOf(singletonCImpl));
                MainActivityFieldInjector.injectFactory(activity,
                        DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                return activity;
            }

            public ActivityCImpl(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    Activity activity) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
            }

            @Override
            public void inject(HourlyWidgetConfigureActivity activity) {}

            /**
             * Per-fragment component holding the singleton and activity links. Each non-empty
             * inject method hands its fragment a new CompositeAnalyticsManager through that
             * fragment's own setter helper.
             */
            public static final class FragmentCImpl extends FragmentComponent {
                public final DaggerAppComponent singletonCImpl;
                public final ActivityCImpl activityCImpl;

                public final RadarFragment injectRadarFragment(RadarFragment fragment) {
                    RadarFieldInjector.injectAnalyticsManager(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final ReadFragment injectReadFragment(ReadFragment fragment) {
                    ReadFieldInjector.injectAnalyticsManager(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final ReadTabFragment injectReadTabFragment(ReadTabFragment fragment) {
                    ReadTabFieldInjector.injectAnalyticsManager(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
                    SettingsFragmentBinder.setNotifications(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final StandaloneVideoFragment injectStandaloneVideoFragment(StandaloneVideoFragment fragment) {
                    StandaloneVideoFieldInjector.setFragmentFactory(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final WatchFragment injectWatchFragment2(WatchFragment fragment) {
                    WatchFragmentFieldInjector.setWatchFragmentFactory(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                /**
                 * Fragments reuse the activity's setup, so their view models come from a builder
                 * bound to the activity's retained component, with the same keys. Each call still
                 * builds a new factory.
                 */
                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    return activityCImpl.getHiltInternalFactoryFactory();
                }

                /**
                 * The interface inject methods forward to the inject... helpers, which return the
                 * fragment for chaining; the return value is dropped here.
                 */
                @Override
                public void inject(ReadFragment fragment) {
                    injectReadFragment(fragment);
                }

                @Override
                public void inject(HomeFragment fragment) {
                    injectHomeFragment(fragment);
                }

                @Override
                public void injectFragment(StandaloneVideoFragment fragment) {
                    injectStandaloneVideoFragment(fragment);
                }

                @Override
                public void injectPlanFragment(PlanFragment fragment) {
                    injectPlanFragment2(fragment);
                }

                @Override
                public void inject(ReadTabFragment fragment) {
                    injectReadTabFragment(fragment);
                }

                @Override
                public void injectSettingsFragment(SettingsFragment fragment) {
                    injectSettingsFragment2(fragment);
                }

                @Override
                public void inject(RadarFragment fragment) {
                    injectRadarFragment(fragment);
                }

                @Override
                public void injectFragment(PreviewWeatherDetailFragment fragment) {
                    injectPreviewWeatherDetailFragment(fragment);
                }

                @Override
                public void injectWatchFragment(WatchFragment fragment) {
                    injectWatchFragment2(fragment);
                }

                public final HomeFragment injectHomeFragment(HomeFragment fragment) {
                    HomeFieldInjector.injectAnalyticsManager(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final PlanFragment injectPlanFragment2(PlanFragment fragment) {
                    PlanFragmentSetters.setFragmentHelper(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public final PreviewWeatherDetailFragment injectPreviewWeatherDetailFragment(
                        PreviewWeatherDetailFragment fragment) {
                    WeatherDetailFieldInjector.injectAnalyticsManager(fragment,
                            DaggerAppComponent.compositeAnalyticsManagerOf(singletonCImpl));
                    return fragment;
                }

                public FragmentCImpl(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                        ActivityCImpl activityCImpl, Fragment fragment) {
                    this.singletonCImpl = singletonCImpl;
                    this.activityCImpl = activityCImpl;
                }

                /**
                 * The remaining overrides have empty bodies, so these fragments receive nothing
                 * from this component when injected.
                 */
                @Override
                public void injectMessagingThemeFragment(NotificationMessagingThemeFragment fragment) {}

                @Override
                public void injectTermsOfServiceDialogFragment(TermsOfServiceDialogFragment fragment) {}

                @Override
                public void inject(LocationFragment fragment) {}

                @Override
                public void injectNotificationManagementFragment(NotificationManagementFragment fragment) {}

                @Override
                public void injectSettingsDoNotSellFragment(SettingsDoNotSellFragment fragment) {}

                @Override
                public void injectSettingUnitsFragment(SettingUnitsFragment fragment) {}

                @Override
                public void inject(WeatherAlertsFragment fragment) {}

                @Override
                public void injectLegendFragment(SettingsLegendFragment fragment) {}

                @Override
                public void injectTemperatureTypeFragment(SettingsTemperatureTypeFragment fragment) {}

                @Override
                public void injectWelcomeFragment(WelcomeFragment fragment) {}

                @Override
                public void injectPlanLocationFragment(PlanLocationFragment fragment) {}

                @Override
                public void injectEditPlanFragment(EditPlanFragment fragment) {}

                @Override
                public void injectLocationOnboardingFragment(LocationOnboardingFragment fragment) {}
            }

            /**
             * fragment() must be called before build(): checkNotNull rejects null at the setter,
             * and checkBuilderRequirement fails build() when it was never set. Each build() gives
             * a new FragmentCImpl.
             */
            public static final class FragmentCBuilder implements FragmentComponentBuilder {
                public Fragment fragment;
                public final DaggerAppComponent singletonCImpl;
                public final ActivityRetainedCImpl activityRetainedCImpl;
                public final ActivityCImpl activityCImpl;

                @Override
                public FragmentComponent build() {
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
                }

                @Override
                public FragmentCBuilder fragment(Fragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                    return this;
                }

                public FragmentCBuilder(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                        ActivityCImpl activityCImpl) {
                    this.singletonCImpl = singletonCImpl;
                    this.activityRetainedCImpl = activityRetainedCImpl;
                    this.activityCImpl = activityCImpl;
                }
            }
        }

        /**
         * activity() must be called before build(). A null is rejected at the setter, and a
         * missing value is rejected in build(), as in the fragment builder.
         */
        public static final class ActivityCBuilder implements ActivityComponentBuilder {
            public Activity activity;
            public final DaggerAppComponent singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;

            @Override
            public ActivityCBuilder activity(Activity activity) {
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
            }

            public ActivityCBuilder(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
            }
        }
    }

    /**
     * No required inputs. Each build() makes a new retained component with its own lazily created
     * lifecycle, all sharing this singleton.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        public final DaggerAppComponent singletonCImpl;

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }

        public ActivityRetainedCBuilder(DaggerAppComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Starts the graph. applicationContextModule is required and settingsHelper is optional.
     * Example: builder().applicationContextModule(m).build() returns a DaggerAppComponent with a
     * new AppModule; build() without the module call fails in checkBuilderRequirement.
     */
    public static final class Builder {
        public ApplicationContextModule appContainer;
        public AppModule settingsHelper;

        public Builder applicationContextModule(ApplicationContextModule module) {
            appContainer = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appContainer, ApplicationContextModule.class);
            // settingsHelper has no setter method here, so it is non-null only if the public field
            // was assigned directly. Otherwise each build() creates a new AppModule.
            if (settingsHelper == null) {
                settingsHelper = new AppModule();
            }
            return new DaggerAppComponent(appContainer, settingsHelper);
        }

        public Builder() {}
    }
}
