/*
 * Tracks the app's ready state as the last model set; setting a model notifies every listener,
 * while clearing notifies none.
 */
package com.valroto.weather.belsario.applifecycle

/**
 * Holds whether the TV app is ready for second-screen requests, and tells the listeners when it
 * becomes ready.
 */
class FoxAppLifecycleAdapter : BelsarioAppLifecycleAdapter {
    /**
     * Listeners are never removed, and a listener added twice is called twice.
     */
    private val listeners = mutableListOf<BelsarioAppLifecycleAdapter.AppLifecycleListener>()

    override var appReadyModel: FoxAppReadyModel? = null
        private set

    override val isAppReady: Boolean
        get() = appReadyModel != null

    override fun addAppLifecycleListener(appLifecycleListener: BelsarioAppLifecycleAdapter.AppLifecycleListener) {
        listeners.add(appLifecycleListener)
    }

    override fun setAppReady(appReadyModel: FoxAppReadyModel) {
        this.appReadyModel = appReadyModel
        listeners.forEach { it.onAppReady(appReadyModel) }
    }

    override fun clearAppReady() {
        // isAppReady stays false until the next setAppReady.
        appReadyModel = null
    }
}
