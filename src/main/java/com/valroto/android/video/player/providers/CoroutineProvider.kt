/*
 * Shares two app-wide coroutine scopes, one on the main dispatcher and one on IO.
 */
package com.valroto.android.video.player.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object CoroutineProvider {

    val coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val coroutineScopeIo: CoroutineScope = CoroutineScope(Dispatchers.IO)

}
