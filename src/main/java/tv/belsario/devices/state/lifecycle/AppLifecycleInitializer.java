/*
 * The shared instance registers itself with AppStateMonitor in its constructor. Foreground and
 * background events therefore arrive only after the first getInstance call, and because the
 * constructor is private, the listener is registered once. Both events are only logged.
 */
package tv.belsario.devices.state.lifecycle;

import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;
import tv.belsario.utils.Logger;

/** Created once at init: follows the app's foreground/background changes for the device state. */
public class AppLifecycleInitializer implements AppStateListener {

    private static AppLifecycleInitializer instance;

    public static synchronized AppLifecycleInitializer getInstance() {
        if (instance == null) {
            instance = new AppLifecycleInitializer();
        }
        return instance;
    }

    private AppLifecycleInitializer() {
        AppStateMonitor.getInstance().addListener(this);
    }

    @Override
    public void onForeground() {
        Logger.d("AppLifecycleInitializer", "App in foreground");
    }

    @Override
    public void onBackground() {
        Logger.d("AppLifecycleInitializer", "App in background");
    }
}
