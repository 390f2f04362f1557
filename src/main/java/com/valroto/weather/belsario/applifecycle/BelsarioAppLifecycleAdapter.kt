/*
 * Declares readiness state: an optional FoxAppReadyModel changed by setAppReady and clearAppReady,
 * and listeners whose onAppReady takes a nullable model.
 */
package com.valroto.weather.belsario.applifecycle

interface BelsarioAppLifecycleAdapter {
    fun addAppLifecycleListener(appLifecycleListener: AppLifecycleListener)
    fun setAppReady(appReadyModel: FoxAppReadyModel)
    fun clearAppReady()
    val appReadyModel: FoxAppReadyModel?
    val isAppReady: Boolean

    interface AppLifecycleListener {
        fun onAppReady(appReadyModel: FoxAppReadyModel?)
    }
}
