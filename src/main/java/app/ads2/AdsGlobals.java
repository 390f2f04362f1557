/*
 * Process-wide holder for shared ad helpers: a creator pool, utility, storage, location mapper,
 * flag store, package name, version parcel, random source and a weak label map. The no-argument
 * constructor wires a default instance of each, and the full constructor lets every dependency be
 * supplied. The static getters all read through INSTANCE, so whatever INSTANCE holds when a getter
 * runs is what that caller sees.
 */
package app.ads2;

import java.util.Random;
import java.util.WeakHashMap;

public final class AdsGlobals {
    /**
     * Not final, so it can be reassigned, and every later getter call then returns the new
     * instance's members.
     */
    public static AdsGlobals INSTANCE = new AdsGlobals();

    public final AdUtil settings;
    public final CreatorPool pool;
    public final NotificationMessagingThemeInjector storage;
    public final LocationItemMapper cache;
    public final FlagStore prefs;
    public final String packageName;
    public final VersionParcel config;
    public final Random random;
    /**
     * Keys are held weakly, so an entry goes away once its key object is no longer strongly
     * reachable elsewhere.
     */
    public final WeakHashMap<Object, String> labelCache;

    public AdsGlobals() {
        // Every default component is built fresh here, and the package name is read from AdUtil
        // once, when the default INSTANCE is created at class load.
        this(new AdUtil(),
                new CreatorPool(new AdManagerCreator(), new AdLoaderCreator(), new SettingsCreator(), new NativeViewDelegateCreator(),
                        new RewardedAdCreator(), new RewardedVideoCreator(), new OverlayCreator(), new NativeViewHolderCreator()),
                new LocationItemMapper(), new NotificationMessagingThemeInjector(), new FlagStore(), AdUtil.getPackageName(),
                new VersionParcel(0, 204102000, true), new Random(), new WeakHashMap<>());
    }

    public AdsGlobals(AdUtil settings, CreatorPool pool,
        LocationItemMapper cache, NotificationMessagingThemeInjector storage, FlagStore prefs,
        String packageName, VersionParcel config, Random random,
        WeakHashMap<Object, String> labelCache) {
        this.settings = settings;
        this.pool = pool;
        this.cache = cache;
        this.storage = storage;
        this.prefs = prefs;
        this.packageName = packageName;
        this.config = config;
        this.random = random;
        this.labelCache = labelCache;
    }

    public static AdUtil getSettings() {
        return INSTANCE.settings;
    }

    public static CreatorPool getPool() {
        return INSTANCE.pool;
    }

    public static NotificationMessagingThemeInjector getStorage() {
        return INSTANCE.storage;
    }

    public static LocationItemMapper getCache() {
        return INSTANCE.cache;
    }

    public static FlagStore getPrefs() {
        return INSTANCE.prefs;
    }

    public static Random getRandom() {
        return INSTANCE.random;
    }

    public static String getPackageName() {
        return INSTANCE.packageName;
    }

    public static VersionParcel getConfig() {
        return INSTANCE.config;
    }
}
