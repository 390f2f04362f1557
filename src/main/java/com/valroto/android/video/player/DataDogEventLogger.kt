package com.valroto.android.video.player

/**
 * A player event listener that forwards events to the DataDog log. FoxDispatchCoordinator does
 * not report slow or failing dispatches back through such a listener (that would loop).
 */
interface DataDogEventLogger : FoxPlayer.EventListener
