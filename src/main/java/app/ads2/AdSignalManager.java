/*
 * Keeps a cached configuration snapshot current and serves ad signal strings built from it.
 * createWithExecutor wires the collaborators: one view tracker, one config and one eg_2 are shared
 * among them. getOrCreate keeps a single static manager, applies any stored snapshot and then
 * calls ensureFresh. Each signal getter calls ensureFresh first. ensureFresh queues a FetchTask on
 * the executor when 3600 seconds have passed since the last successful store and the current
 * snapshot is missing or expired. fetchAndStore fetches a new snapshot, compares it with the
 * current one, stores it and hands it to signalSource. Reads and writes pick flagStore or
 * configStore from the same global flag.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.cr_2;
import com.google.android.gms.internal.ads.dh_2;
import com.google.android.gms.internal.ads.eg_2;
import com.google.android.gms.internal.ads.eh_2;
import com.google.android.gms.internal.ads.fg_2;
import com.google.android.gms.internal.ads.gg_2;
import com.google.android.gms.internal.ads.lg_2;
import com.google.android.gms.internal.ads.lr_2;
import com.google.android.gms.internal.ads.mt_2;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.uu;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton that produces ad signals and refreshes its cached snapshot in the background.
 */
public final class AdSignalManager implements AdSignalProvider {

  /**
   * Set only in getOrCreate, under the class lock, and null until the first call there.
   */
  public static AdSignalManager instance;

  public final Context context;
  public final fg_2 logger;
  public final ch_2 configStore;
  public final dh_2 flagStore;
  public final eh_2 signalSource;
  public final mt_2 viewTracker;
  public final Executor executor;
  public final ru config;
  public final SnapshotListener refresher;

  /**
   * Once true, ensureFresh returns at once and never schedules a fetch; in this class only
   * setInitialized changes it.
   */
  public volatile boolean initialized = false;
  /**
   * Epoch seconds of the last snapshot that fetchAndStore stored and reapplied. The starting value
   * of 0 makes the first ensureFresh pass its one-hour check.
   */
  public volatile long lastRefreshTime = 0L;
  /**
   * Guards the check-and-schedule in ensureFresh. It is a different monitor from the one the
   * synchronized loadSnapshot takes, so the two don't block each other.
   */
  public final Object lock = new Object();

  public AdSignalManager(
      Context context,
      fg_2 logger,
      ch_2 configStore,
      dh_2 flagStore,
      eh_2 signalSource,
      mt_2 viewTracker,
      Executor executor,
      eg_2 refreshDeps,
      ru config) {
    this.context = context;
    this.logger = logger;
    this.configStore = configStore;
    this.flagStore = flagStore;
    this.signalSource = signalSource;
    this.viewTracker = viewTracker;
    this.executor = executor;
    this.config = config;
    // The refresher wraps this manager with refreshDeps and is passed to the store calls in
    // fetchAndStore.
    this.refresher = new ManagerSnapshotListener(this, refreshDeps);
  }

  /**
   * Builds a new manager with its own cached thread pool on every call. Unlike getOrCreate, it
   * neither reads nor sets the static instance and loads no snapshot.
   */
  public static AdSignalManager getInstance(
      Context context, fg_2 logger, SignalOptions options) {
    return createWithExecutor(context, logger, options, Executors.newCachedThreadPool());
  }

  public static AdSignalManager createWithExecutor(
      Context context, fg_2 logger, SignalOptions options, Executor executor) {
    lg_2 gmsDeps = lg_2.b(context, executor, logger, options);
    MotionCollector motionCollector = new MotionCollector(context);
    // The orientation collector and the view tracker receive the same motionCollector object.
    OrientationCollector orientationCollector = new OrientationCollector(context, motionCollector);
    mt_2 viewTracker =
        new mt_2(options, gmsDeps, orientationCollector, motionCollector);
    // The config is loaded once, then handed to both stores and kept in the manager for the
    // ConfigLoader.isEnabled checks.
    ru config = new ConfigLoader(context, logger).load();
    eg_2 refreshDeps = new eg_2();

    return new AdSignalManager(
        context,
        logger,
        new ch_2(context, config),
        new dh_2(
            context, config, new FlagLogger(logger)),
        new eh_2(context, viewTracker, logger, refreshDeps),
        viewTracker,
        executor,
        refreshDeps,
        config);
  }

  /**
   * Synchronized on the class, so only the first caller builds the instance. Later calls ignore
   * all three arguments and return the existing one.
   */
  public static synchronized AdSignalManager getOrCreate(
      String serviceKey, Context context, boolean useProduction) {
    if (instance == null) {
      SignalOptions config = SignalOptions.builder().setKey(serviceKey).setUseProduction(useProduction).build();
      ExecutorService executor = Executors.newCachedThreadPool();
      fg_2 logger = fg_2.d(context, executor);
      instance = createWithExecutor(context, logger, config, executor);
      // loadSnapshot runs before ensureFresh. With lastRefreshTime still 0, the hour check passes,
      // so a fetch is queued unless signalSource.d() returns a snapshot that is not expired.
      instance.loadSnapshot();
      instance.ensureFresh();
    }
    return instance;
  }

  public static Object getLock(AdSignalManager manager) {
    return manager.lock;
  }

  /**
   * Returns the value just written, not the previous one.
   */
  public static boolean setInitialized(AdSignalManager manager, boolean initialized) {
    manager.initialized = initialized;
    return initialized;
  }

  public static boolean isInitialized(AdSignalManager manager) {
    return manager.initialized;
  }

  public static void runFetch(AdSignalManager manager) {
    manager.fetchAndStore();
  }

  public static fg_2 getLogger(AdSignalManager manager) {
    return manager.logger;
  }

  @Override
  public void onSignalEvent(int eventType, int eventData1, int eventData2) {
  }

  @Override
  public void registerView(View view) {
    viewTracker.d(view);
  }

  @Override
  public String getSignals(Context context, View view, Activity activity) {
    // ensureFresh only queues a fetch; with a thread-pool executor this call doesn't wait, so the
    // result comes from the snapshot already in place.
    ensureFresh();
    gg_2 parser = signalSource.c();
    // Without a parser the method returns an empty string and logs nothing.
    if (parser != null) {
      long start = System.currentTimeMillis();
      String result = parser.a(context, null, view, activity);
      // The elapsed milliseconds and the result are logged under 5002; click signals use 5000 and
      // query signals 5001.
      logger.c(5002, System.currentTimeMillis() - start, result, null);
      return result;
    }
    return "";
  }

  @Override
  public String getClickSignals(Context context, String clickUrl, View view, Activity activity) {
    ensureFresh();
    gg_2 parser = signalSource.c();
    if (parser != null) {
      long start = System.currentTimeMillis();
      String result = parser.d(context, null, clickUrl, view, activity);
      logger.c(5000, System.currentTimeMillis() - start, result, null);
      return result;
    }
    return "";
  }

  @Override
  public String getClickSignalsNoActivity(Context context, String clickUrl, View view) {
    // Passes a null activity, so the same freshness check and 5000 logging apply.
    return getClickSignals(context, clickUrl, view, null);
  }

  @Override
  public String getQuerySignals(Context context) {
    ensureFresh();
    gg_2 parser = signalSource.c();
    if (parser != null) {
      long start = System.currentTimeMillis();
      String result = parser.b(context, null);
      logger.c(5001, System.currentTimeMillis() - start, result, null);
      return result;
    }
    return "";
  }

  @Override
  public void recordTouchEvent(MotionEvent event) {
    // Unlike the getters, this skips ensureFresh. A SignalException is logged with its own error
    // code and -1 as the elapsed time, and is not rethrown.
    gg_2 parser = signalSource.c();
    if (parser != null) {
      try {
        parser.c(null, event);
      } catch (SignalException e) {
        logger.a(e.getErrorCode(), -1L, e);
      }
    }
  }

  /**
   * Synchronized on this manager. When there is no MAIN snapshot, including when the config is
   * disabled and getSnapshot returns null, 4013 is logged with the elapsed milliseconds.
   */
  public synchronized void loadSnapshot() {
    // Use the cached snapshot if there is one
    long start = System.currentTimeMillis();
    Snapshot cached = getSnapshot(SnapshotType.MAIN);
    if (cached != null) {
      signalSource.e(cached);
      return;
    }
    logger.j(4013, System.currentTimeMillis() - start);
  }

  public void scheduleFetch() {
    // When the config is disabled, nothing is queued.
    if (!ConfigLoader.isEnabled(config)) return;
    executor.execute(new FetchTask(this));
  }

  public void fetchAndStore() {
    long start = System.currentTimeMillis();
    // The metadata values from Q() and T() of the cached snapshot go to the fetch as localVersion
    // and streamingIds; both stay null when no snapshot exists yet.
    Snapshot cached = getSnapshot(SnapshotType.MAIN);
    String localVersion = null;
    String streamingIds = null;
    if (cached != null) {
      localVersion = cached.getMetadata().Q();
      streamingIds = cached.getMetadata().T();
    }

    try {
      FetchResponse response = ConfigFetcher.fetch(context, 1, config, localVersion, streamingIds, "1", logger);

      // A null or zero-length body is logged as 5009 and leaves the stored snapshot untouched.
      if (response.body == null || response.body.length == 0) {
        logger.j(5009, System.currentTimeMillis() - start);
        return;
      }

      tu security =
          tu.G(
              cr_2.b0(response.body),
              lr_2.c());

      // The response counts as new only if H().Q() and H().T() are non-empty, J().b() is
      // non-empty, and the H() pair differs from the current metadata. For example, equal Q and T
      // values on both sides end in 5010 with no store.
      boolean hasNewContent = true;
      if (security.H().Q().isEmpty()
          || security.H().T().isEmpty()
          || security.J().b().length == 0) {
        hasNewContent = false;
      } else {
        Snapshot current = getSnapshot(SnapshotType.MAIN);
        if (current != null) {
          uu current2 = current.getMetadata();
          if (current2 != null
              && security.H().Q().equals(current2.Q())
              && security.H().T().equals(current2.T())) {
            hasNewContent = false;
          }
        }
      }

      if (!hasNewContent) {
        logger.j(5010, System.currentTimeMillis() - start);
        return;
      }

      SnapshotListener deps = refresher;
      int mode = response.mode;
      boolean stored = false;

      // With the flag on, only modes 3 and 4 store anything; any other mode leaves stored false
      // and ends in 4009. With the flag off, configStore stores whatever the mode.
      if (AdsGlobals.flags().getValue(ConfigFlags.flagStoreEnabled)) {
        if (mode == 3) {
          stored = flagStore.c(security);
        } else if (mode == 4) {
          stored = flagStore.d(security, deps);
        }
      } else {
        stored = configStore.b(security, deps);
      }

      if (!stored) {
        logger.j(4009, System.currentTimeMillis() - start);
        return;
      }

      // The snapshot is read back from the store rather than taken from security. lastRefreshTime
      // advances only if that read returns one.
      cached = getSnapshot(SnapshotType.MAIN);
      if (cached != null) {
        signalSource.e(cached);
        lastRefreshTime = System.currentTimeMillis() / 1000L;
      }

    } catch (InvalidDataException e) {
      // Only InvalidDataException is caught; it is logged as 4002 with the elapsed time.
      logger.a(4002, System.currentTimeMillis() - start, e);
    }
  }

  public void ensureFresh() {
    // The unlocked read lets calls skip the lock once initialized is set. The second read under
    // the lock sees a change made while this call was waiting.
    if (initialized) return;
    synchronized (lock) {
      if (initialized) return;
      long now = System.currentTimeMillis() / 1000L;
      // Times are in seconds. With lastRefreshTime 1000 and now 4000, 3000 < 3600, so nothing
      // happens; at now 4600 the check passes.
      if (now - lastRefreshTime < 3600L) return;
      Snapshot inactive = signalSource.d();
      // A fetch is queued when signalSource.d() gives no snapshot or isExpired(3600L) is true.
      // Since only a successful fetchAndStore sets lastRefreshTime, each call before that can
      // queue another fetch.
      if (inactive == null || inactive.isExpired(3600L)) {
        scheduleFetch();
      }
    }
  }

  /**
   * Returns null when the config is disabled. Otherwise reads cacheType from the store chosen by
   * the same flag that fetchAndStore writes through.
   */
  public Snapshot getSnapshot(int cacheType) {
    if (!ConfigLoader.isEnabled(config)) return null;
    if (AdsGlobals.flags().getValue(ConfigFlags.flagStoreEnabled)) {
      return flagStore.j(cacheType);
    } else {
      return configStore.g(cacheType);
    }
  }
}
