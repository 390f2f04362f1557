/*
 * Exposes a single SharedComponent that is created when the class is initialized.
 */
package app.ads2;

public final class SingletonHolder
{
    public static final SharedComponent instance = new SharedComponent();

    public static SharedComponent getInstance()
    {
        return instance;
    }
}
