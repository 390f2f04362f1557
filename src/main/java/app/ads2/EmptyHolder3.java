/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.ads2;

public final class EmptyHolder3 {
}
