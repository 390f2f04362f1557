/*
 * Builds a MediaSessionCompat whose next, previous and stop hooks run either an EventListener or
 * per-event lambdas, and which starts with a set playback state. The constructor is private, so
 * instances come only from Builder.build(), which returns an anonymous subclass. The dispatcher
 * calls these hooks on each matching transport command.
 */
package com.valroto.android.video.playback.player.ext.tv.mediasession

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

abstract class FoxPlayerMediaSession private constructor(context: Context, loggingString: String)
    : MediaSessionCompat(context, loggingString) {

    abstract fun onNext()
    abstract fun onPrevious()
    abstract fun onStop()

    class Builder(val context: Context, val loggingString: String) {

        // Applied once, at build time, so changing it after build does not reach a built session.
        private var playbackState = PlaybackStateCompat.Builder().build()
        private var onNextCallback: () -> Unit = {}
        private var onPrevCallback: () -> Unit = {}
        private var onStopCallback: () -> Unit = {}
        private var eventListener: EventListener? = null

        fun onNext(onNextCallback: () -> Unit): Builder {
            this.onNextCallback = onNextCallback
            return this
        }

        fun onPrevious(onPrevCallback: () -> Unit): Builder {
            this.onPrevCallback = onPrevCallback
            return this
        }

        fun onStop(onStopCallback: () -> Unit): Builder {
            this.onStopCallback = onStopCallback
            return this
        }

        fun playbackState(playbackStateCompat: PlaybackStateCompat): Builder {
            this.playbackState = playbackStateCompat
            return this
        }

        fun build() = object : FoxPlayerMediaSession(context, loggingString) {
            override fun onNext() {
                // The listener and callbacks are read from the builder on each call. A set
                // listener wins, because its Unit result is non-null and the elvis skips the
                // lambda. Setters called after build still change this session.
                eventListener?.onNext() ?: onNextCallback()
            }

            override fun onPrevious() {
                eventListener?.onPrevious() ?: onPrevCallback()
            }

            override fun onStop() {
                eventListener?.onStop() ?: onStopCallback()
            }
        }.apply {
            this.setPlaybackState(playbackState)
        }

        fun eventListener(eventListener: EventListener): Builder {
            this.eventListener = eventListener
            return this
        }
    }

    interface EventListener {
        fun onNext()
        fun onPrevious()
        fun onStop()
    }
}
