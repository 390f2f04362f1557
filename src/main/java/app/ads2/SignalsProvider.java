/*
 * Assembles the signal fetchers that feed a JSON signal object, then hands them, together with an
 * executor, to a new TaskExecutor. Three fetchers are always included. Seven more are added only
 * when their flag is on, and each of their lazy holders is resolved only in that case, so fetchers
 * behind disabled flags are never created.
 */
package app.ads2;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class SignalsProvider implements Factory<TaskExecutor<JSONObject>> {
    public static TaskExecutor<JSONObject> provideSignals(SignalModule module, Object baseFetcher, com.google.android.gms.internal.ads.pe_2 requestFetcher, AdditionalSignalFetcher additionalFetcher, Lazy2<CachedSignalFetcher> cachedFetcher, Lazy2<com.google.android.gms.internal.ads.qe_2> paramsFetcher, Lazy2<com.google.android.gms.internal.ads.re_2> extrasFetcher, Lazy2<ResponseFetcher> responseFetcher, Lazy2<DeviceSignalFetcher> deviceFetcher, Lazy2<StorageSignalFetcher> storageFetcher, Lazy2<LocationSignalFetcher> locationFetcher, Executor executor, ScheduledExecutorService scheduledExecutorService) {
        // HashSet drops entries that are equal by equals, and its iteration order does not follow
        // the order in which the fetchers are added.
        HashSet hashSet = new HashSet();
        // The base fetcher arrives as Object and is cast here; a value of any other type fails
        // with ClassCastException at this point.
        hashSet.add((BaseSignalFetcher) baseFetcher);
        hashSet.add(requestFetcher);
        hashSet.add(additionalFetcher);
        // Flags are read from the global preferences on every call, so a flag change affects the
        // next set built and not sets already returned.
        if (AdsGlobals.getPrefs().getFlag(Flags.cachedSignalEnabled).booleanValue()) {
            // Get is called on the lazy holder only inside the branch; for example, with only the
            // device flag on, the set holds four fetchers.
            hashSet.add((SignalFetcher<CachedSignal>) cachedFetcher.get());
        }
        if (AdsGlobals.getPrefs().getFlag(Flags.paramsSignalEnabled).booleanValue()) {
            hashSet.add((SignalFetcher<ParamsSignal>) paramsFetcher.get());
        }
        if (AdsGlobals.getPrefs().getFlag(Flags.extrasSignalEnabled).booleanValue()) {
            hashSet.add((SignalFetcher<ExtrasSignal>) extrasFetcher.get());
        }
        if (AdsGlobals.getPrefs().getFlag(Flags.deviceSignalEnabled).booleanValue()) {
            hashSet.add((SignalFetcher<DeviceSignal>) deviceFetcher.get());
        }
        if (AdsGlobals.getPrefs().getFlag(Flags.responseSignalEnabled).booleanValue()) {
            hashSet.add((SignalFetcher<ResponseSignal>) responseFetcher.get());
        }
        if (AdsGlobals.getPrefs().getFlag(Flags.storageSignalEnabled).booleanValue()) {
            hashSet.add((SignalFetcher<StorageSignal>) storageFetcher.get());
        }
        if (AdsGlobals.getPrefs().getFlag(Flags.locationSignalEnabled).booleanValue()) {
            hashSet.add((SignalFetcher<LocationSignal>) locationFetcher.get());
        }
        // The executor is newly constructed, so this check always passes.
        return Preconditions2.checkNotNull(new TaskExecutor<>(executor, hashSet), "Cannot return null from a non-@Nullable @Provides method");
    }
}
