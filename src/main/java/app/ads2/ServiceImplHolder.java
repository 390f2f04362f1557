/*
 * Holds one eagerly created ServiceImpl that get returns to every caller.
 */
package app.ads2;

public final class ServiceImplHolder
{

    public static final ServiceImpl instance = new ServiceImpl();

    public static ServiceImpl get()
    {
        return instance;
    }

}
