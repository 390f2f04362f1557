/*
 * Holds a name and two bg_2 values, with static getters for each field.
 */
package app.ads2;

import com.google.android.gms.internal.ads.bg_2;

public final class PairHolder
{

    public String name;
    public bg_2 first;
    public bg_2 second;

    public PairHolder(String name, bg_2 first, bg_2 second)
    {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    /**
     * The static getters read the fields directly with no checks, so passing a null holder throws
     * NullPointerException.
     */
    public static bg_2 getSecond(PairHolder pairholder)
    {
        return pairholder.second;
    }

    public static bg_2 getFirst(PairHolder pairholder)
    {
        return pairholder.first;
    }

    public static String getName(PairHolder pairholder)
    {
        return pairholder.name;
    }
}
