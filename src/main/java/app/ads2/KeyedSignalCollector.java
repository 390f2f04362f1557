/*
 * Interface that collects string signals for a set of keys, returned asynchronously as a map.
 */
package app.ads2;

import android.content.Context;

import java.util.Map;
import java.util.Set;

public interface KeyedSignalCollector
{

    public abstract Task<Map<String, String>> collect(Context context, Set<String> keys);
}
