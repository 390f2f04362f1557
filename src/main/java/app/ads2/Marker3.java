/*
 * Empty interface with no methods, used only as a type marker.
 */
package app.ads2;

public interface Marker3 {}
