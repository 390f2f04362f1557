package com.valroto.weather.belsario.applifecycle

/** Keeps whether the TV app is ready to play, and tells its listeners once it is. */
class FoxAppLifecycleAdapter : BelsarioAppLifecycleAdapter {

    private val listeners = mutableListOf<BelsarioAppLifecycleAdapter.AppLifecycleListener>()
    private var readyModel: FoxAppReadyModel? = null

    override val appReadyModel: FoxAppReadyModel?
        get() = readyModel

    override val isAppReady: Boolean
        get() = readyModel != null

    override fun addAppLifecycleListener(appLifecycleListener: BelsarioAppLifecycleAdapter.AppLifecycleListener) {
        listeners.add(appLifecycleListener)
    }

    override fun setAppReady(appReadyModel: FoxAppReadyModel) {
        readyModel = appReadyModel
        listeners.forEach { it.onAppReady(appReadyModel) }
    }

    override fun clearAppReady() {
        readyModel = null
    }
}
