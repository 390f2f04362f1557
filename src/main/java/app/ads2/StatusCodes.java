/*
 * Holds two int constants, first as 1 and second as 2, assigned in a static block.
 */
package app.ads2;

public final class StatusCodes {

    public static final int first;
    public static final int second;

    static {
        first = 1;
        second = 2;
    }
}
