/*
 * Holds what the app needs once it is ready. On construction it builds one FoxStartVideoAdapter
 * from the given config provider, stream loader and coroutine scope, and exposes it as
 * startVideoHandler through the BelsarioStartVideoAdapter interface.
 */
package com.valroto.weather.belsario.applifecycle

import com.valroto.weather.belsario.startvideo.FoxStartVideoAdapter
import com.valroto.weather.belsario.startvideo.BelsarioStartVideoAdapter
import config.ConfigStateProvider
import kotlinx.coroutines.CoroutineScope
import stream.StreamLoaderInteractor

class FoxAppReadyModel(
    configInteractor: ConfigStateProvider,
    streamLoaderInteractor: StreamLoaderInteractor,
    scope: CoroutineScope
) {

    val startVideoHandler: BelsarioStartVideoAdapter = FoxStartVideoAdapter(
        configInteractor = configInteractor,
        streamLoaderInteractor = streamLoaderInteractor,
        scope = scope
    )
}
