package app.transport;

/** A registry of backends. */
public interface BackendRegistry {
    /**
     * Returns the backend registered under the given name.
     */
    TransportBackend get(String backendName);
}
