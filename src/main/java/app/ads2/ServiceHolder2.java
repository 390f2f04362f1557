/*
 * Holds one SharedService created at class load and returned by getInstance.
 */
package app.ads2;

public final class ServiceHolder2 {
    public static final SharedService instance = new SharedService();

    public static SharedService getInstance() {
        return instance;
    }
}
