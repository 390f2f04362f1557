/*
 * Abstract holder of the empty nested marker interface Marker2, which MixIns implements.
 */
package introspect;

public abstract class Introspectable {
    public interface Marker2 {

    }
}
