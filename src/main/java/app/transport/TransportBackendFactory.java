package app.transport;

import com.google.android.datatransport.runtime.backends.CreationContext;

/** A factory capable of creating backends. */
public interface TransportBackendFactory {

    /** Returns an instance of {@link TransportBackend} for the given creation context. */
    TransportBackend create(CreationContext creationContext);
}
