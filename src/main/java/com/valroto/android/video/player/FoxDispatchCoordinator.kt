/*
 * Runs a listener callback under a guard that times it and catches any exception, logging a
 * warning and passing the problem to the optional onError callback. Calls that take 3000 ms or
 * more count as slow. Slow or failing calls on a DataDogEventLogger listener are only logged and
 * never reach onError.
 */
package com.valroto.android.video.player

import android.util.Log

class FoxDispatchCoordinator {

  fun safeDispatch(functionName: String, listener: FoxPlayer.EventListener, onError: ((String) -> Unit)?, function: () -> Unit) {
    // The function and listener names are joined with no separator, so "onPlay" and a listener
    // class "Ui" give "onPlayUi".
    val fullFunctionName = functionName + listener::class.java.simpleName
    try {
      val start = System.currentTimeMillis()
      function()
      val end = System.currentTimeMillis()

      val threshold = 3000L
      val timeApiCall = end - start

      // The threshold is inclusive, so a call taking exactly 3000 ms is reported.
      if (timeApiCall >= threshold) {
        val msg = "Took ${end - start} ms to complete $fullFunctionName"

        Log.w("AndroidPlayer", msg)

        // errors are not reported back through the DataDog logger listener
        if(listener !is DataDogEventLogger) {
          onError?.invoke(msg)
        }
      }
    } catch (ex: Exception) {
      Log.w("AndroidPlayer", "Exception occurred in: $fullFunctionName")
      Log.w("AndroidPlayer", "Exception handled: ${ex.message}\n${ex.stackTrace}")

      // errors are not reported back through the DataDog logger listener
      if(listener !is DataDogEventLogger) {
        onError?.invoke("${fullFunctionName} ${ex.message}")
      }
    }
  }

}
