/*
 * Records an ad request, then chains the SignalLoader providers named in a comma-separated global
 * setting onto a starting task built from a NoFillException, each on the given executor. A
 * ResultHandler is attached to the final task before it is returned.
 */
package app.ads2;

import com.google.android.gms.internal.ads.aj_2;
import com.google.android.gms.internal.ads.qf_2;

import java.util.Map;

public final class AdSignalsLoader
    implements SignalLoader
{

    public final TaskExecutor executor;
    public final Map<String, DependencyProvider<SignalLoader>> loaders;
    public final RequestRecorder recorder;

    public AdSignalsLoader(Map<String, DependencyProvider<SignalLoader>> loaders, TaskExecutor executor, RequestRecorder recorder)
    {
        this.loaders = loaders;
        this.executor = executor;
        this.recorder = recorder;
    }

    public static RequestRecorder getRecorder(AdSignalsLoader loader)
    {
        return loader.recorder;
    }

    @Override
    public final Task<LoadResult> load(AdRequest request)
    {
        recorder.record(request);
        Task task = aj_2.a(new NoFillException(qf_2.NO_FILL));
        Key<String> key = SignalKeys.signalsKey;
        // Names are trimmed at lookup, so a setting of "a, b" finds loaders "a" and "b"; names
        // without a map entry are skipped.
        String names[] = AdsGlobals.getInstance().getValue(key).split(",");
        // Each configured loader is tried in turn after the previous one reports no fill
        for(int i = 0; i < names.length; i++)
        {
            DependencyProvider<SignalLoader> provider = loaders.get(names[i].trim());
            if(provider != null)
                task = aj_2.l(task, NoFillException.class, new LoaderFunction(provider, request), executor);
        }

        // The handler goes on the last task in the chain, so it sees the outcome after all
        // configured loaders.
        aj_2.g(task, new ResultHandler(this), AdExecutors.defaultExecutor);
        return task;
    }
}
