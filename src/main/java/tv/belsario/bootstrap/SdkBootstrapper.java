/*
 * Constructing one only writes an info log line; it holds no state.
 */
package tv.belsario.bootstrap;

import tv.belsario.utils.Logger;

/** Created last in init: notes that the SDK's singletons are set up. */
public class SdkBootstrapper {

    public SdkBootstrapper() {
        Logger.i("SdkBootstrapper", "Belsario SDK set up");
    }
}
