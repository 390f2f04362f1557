/*
 * Supplies WorkManager's configuration with the injected HiltWorkerFactory, so workers can receive
 * injected dependencies.
 */
package com.valroto.weather.android

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.push.GeneratedApplication
import javax.inject.Inject

/**
 * The phone app. The DI graph is built by GeneratedApplication; WorkManager builds its workers
 * through the graph's worker factory.
 */
class FoxWeatherApplication : GeneratedApplication(), Configuration.Provider {
    /**
     * lateinit: reading it before injection throws, so WorkManager must not ask for its
     * configuration until then.
     */
    @Inject
    lateinit var appComponent: HiltWorkerFactory

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(appComponent).build()
}
