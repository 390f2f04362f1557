/*
 * Holds one eagerly created SignalsImpl that get returns to every caller.
 */
package app.ads2;

public final class SignalsHolder
{

    public static final SignalsImpl signalsInstance = new SignalsImpl();

    public static SignalsImpl get()
    {
        return signalsInstance;
    }

}
