/*
 * Checks, for a lazily created scoped binding, that creating the value did not store a different
 * one along the way.
 */
package checks;

/**
 * Stores a lazily created binding once.
 */
public final class Memoizer {
    /**
     * Private, so the class is used only through its static method.
     */
    private Memoizer() {}

    /**
     * Returns the new instance, unless creating it already stored another one through a circular
     * dependency, which is an error.
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // A Sentinel means nothing was stored yet; any other value was stored while the new
        // instance was being made.
        boolean isReentrant = !(currentInstance instanceof Sentinel);
        // Storing the same instance twice passes: current A with new A returns A, and current A
        // with new B throws. A Sentinel as current always returns the new instance.
        if (isReentrant && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }
}
