/*
 * Single-method test that decides whether a given int is accepted.
 */
package app.ads2;

public interface IntPredicate {
    boolean accepts(int number);
}
