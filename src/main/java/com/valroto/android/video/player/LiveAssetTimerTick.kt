/*
 * Runs a repeating main-thread tick for a live asset. Once started, each tick reads the player's
 * position, posts the supplied runnable and reschedules itself so ticks land near whole-second
 * positions. One shared instance exists until reset() clears callbacks and references; getInstance
 * then builds a fresh one.
 */
package com.valroto.android.video.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlin.math.roundToLong

class LiveAssetTimerTick private constructor(p :FoxPlayer?, r :Runnable?){

    private var _player :FoxPlayer? = p
    private var _execTick :Runnable? = r
    private val TAG = "LATT"
    private var _running = false

    private val _liveTickHandler = Handler(Looper.getMainLooper())
    private val _livePositionTickHandler = Handler(Looper.getMainLooper())

    init {
        Log.d(TAG, "LiveAssetTimerTick() ...executed ")
    }

    private fun tickProcessor(): Runnable {
        var timer =  Runnable() {
            if(_player != null) {
                val curPosition = _player!!.currentPosition
                // Align the next tick to the nearest whole second of the playback position
                val nearestTick = (curPosition / 1000.0).roundToLong() * 1000
                val offset = curPosition - nearestTick

                Log.d(TAG, "current position: $curPosition")
                Log.d(TAG, "nearestTick: $nearestTick")
                Log.d(TAG, "offset: $offset")

                // A position of 4300 gives offset 300 and delay 700, while 4700 rounds to 5000,
                // giving offset -300 and delay 1300. Either way the next tick falls near the
                // following whole second.
                val delay = ((_tickDelay - offset)).toLong()
                Log.d(TAG, "delay: $delay")

                _liveTickHandler.post(_execTick!!)

                // Each tick reposts a new runnable, so the loop ends only when reset() removes
                // callbacks or the player is null.
                _livePositionTickHandler.postDelayed(tickProcessor(), delay)
            }
        }
        return timer
    }

    fun reset() {
        _liveTickHandler.removeCallbacksAndMessages(null)
        _livePositionTickHandler.removeCallbacksAndMessages(null)
        _running = false
        _execTick = null
        _player = null
        _instance = null
        Log.d(TAG, "reset() ...executed ")
    }

    fun start() {
        // After reset() the instance is null, so an old object cannot restart.
        if (!_running && _instance != null) {
            _livePositionTickHandler.post(tickProcessor())
            _running = true
            Log.d(TAG, "startLivePositionTick() _running=true ...executed ")
        }
    }

    companion object {
        private var _instance :LiveAssetTimerTick? = null
        private const val _tickDelay :Long = 1000

        @JvmStatic
        fun getInstance(p :FoxPlayer?, r :Runnable?) :LiveAssetTimerTick? {
            // Later calls ignore their arguments and return the existing instance.
            if(_instance == null) {
                _instance = LiveAssetTimerTick(p,r)
            }
            return _instance
        }
    }
}
