/*
 * Marker interface whose type parameter must extend itself, so implementers name their own type.
 */
package generic;

public interface SelfReferential<T extends SelfReferential<T>> {
}
