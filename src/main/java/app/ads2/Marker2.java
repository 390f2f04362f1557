package app.ads2;

/**
 * Marker interface with no methods; it serves only as a type.
 */
public interface Marker2 {
}
