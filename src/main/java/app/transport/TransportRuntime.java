/*
 * Resolves backend names to backend instances and caches each one after it is built. The
 * name-to-factory map is read from the manifest lazily, on the first lookup that misses the cache.
 * That map is kept even when empty, so discovery runs at most once. Both maps are touched only
 * inside the synchronized get.
 */
package app.transport;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of transport backends (the datatransport runtime's MetadataBackendRegistry, as this
 * copy names it). The manifest's meta-data on TransportBackendDiscovery names them: a key
 * "backend:&lt;factory class&gt;" whose value lists backend names. Each backend is built once, on
 * first use, by its factory from the creator's CreationContext; an unknown name gives null.
 */
public class TransportRuntime implements BackendRegistry {
  private final Context context;
  private final TransportBackendCreator creator;
  /**
   * Holds only backends that were built successfully. Unknown names and failed builds are not
   * stored, so they are looked up again on every call.
   */
  private final Map<String, TransportBackend> backends = new HashMap<>();
  private Map<String, String> factoryNames;

  public TransportRuntime(Context context, TransportBackendCreator creator) {
    this.context = context;
    this.creator = creator;
  }

  @Override
  public synchronized TransportBackend get(String backendName) {
    if (backends.containsKey(backendName)) {
      return backends.get(backendName);
    }
    if (factoryNames == null) {
      factoryNames = discover();
    }
    String factoryName = factoryNames.get(backendName);
    if (factoryName == null) {
      return null;
    }
    try {
      // The factory class needs a no-argument constructor. A class that is not a
      // TransportBackendFactory raises ClassCastException, which is caught below along with the
      // reflective failures.
      TransportBackendFactory factory =
          Class.forName(factoryName).asSubclass(TransportBackendFactory.class).getDeclaredConstructor().newInstance();
      TransportBackend backend = factory.create(creator.createBackend(backendName));
      backends.put(backendName, backend);
      return backend;
    } catch (ReflectiveOperationException | ClassCastException e) {
      Log.w("BackendRegistry", "Could not instantiate " + factoryName, e);
      return null;
    }
  }

  private Map<String, String> discover() {
    Map<String, String> names = new HashMap<>();
    Bundle metadata = null;
    try {
      metadata = context.getPackageManager().getServiceInfo(
          new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA).metaData;
    } catch (PackageManager.NameNotFoundException e) {
      Log.w("BackendRegistry", "TransportBackendDiscovery is not in the manifest");
    }
    if (metadata != null) {
      for (String key : metadata.keySet()) {
        Object value = metadata.get(key);
        if (value instanceof String && key.startsWith("backend:")) {
          // The -1 limit keeps trailing empty pieces, and the blank check then skips them. For
          // example, "a, b," yields a and b, each mapped to the text after "backend:". A name
          // listed under two keys keeps whichever key the loop reaches last.
          for (String name : ((String) value).split(",", -1)) {
            if (!name.trim().isEmpty()) {
              names.put(name.trim(), key.substring("backend:".length()));
            }
          }
        }
      }
    }
    return names;
  }
}
