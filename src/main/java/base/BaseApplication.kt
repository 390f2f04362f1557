/*
 * Creates the config interactor in onCreate, after the framework's own setup, for FoxApplication
 * instances only.
 */
package base

import android.app.Application
import com.valroto.weather.FoxApplication
import config.ConfigInteractor

/**
 * The TV application's base: builds the config interactor before FoxApplication starts it. The
 * config comes from the URL in the "tv.config.url" setting.
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The smart cast exposes FoxApplication's configInteractor; an instance of any other
        // subclass ends onCreate without one.
        if (this is FoxApplication) {
            // The setting is read when onCreate runs; when it is unset, DEFAULT_CONFIG_URL is
            // used.
            configInteractor = ConfigInteractor(this, System.getProperty("tv.config.url", DEFAULT_CONFIG_URL))
        }
    }

    companion object {
        const val DEFAULT_CONFIG_URL = "http://127.0.0.1:8080/config"
    }
}
