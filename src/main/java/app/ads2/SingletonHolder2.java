/*
 * Holds one SharedState created when the class loads; getInstance always returns it.
 */
package app.ads2;

public final class SingletonHolder2 {
    public static final SharedState INSTANCE = new SharedState();

    public static SharedState getInstance() {
        return INSTANCE;
    }
}
