package app.transport;

import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.EventInternal;

/**
 * An interface that describes a transport backend capable of sending events
 * to a transport's endpoint.
 */
public interface TransportBackend {

    /**
     * Sends request to the backend.
     *
     * @param request request to be sent
     * @return the backend's response
     */
    BackendResponse send(BackendRequest request);

    /**
     * Processes the given event and returns the result.
     */
    EventInternal processEvent(EventInternal event);
}
