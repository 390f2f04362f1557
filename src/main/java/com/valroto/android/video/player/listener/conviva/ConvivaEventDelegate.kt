package com.valroto.android.video.player.listener.conviva

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.conviva.sdk.ConvivaAnalytics
import com.valroto.android.video.player.R
import com.conviva.sdk.ConvivaVideoAnalytics
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.MetadataEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.AD_POD_SIZE
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.AD_SIZE
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.DEBUG
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.ENCODED_FRAMERATE
import com.valroto.android.video.player.listener.conviva.FoxConvivaConstants.SELECTOR_URL

/**
 * Delegate class used by [ConvivaEventListener] to handle the incoming [PlayerEvent] objects.
 *
 * @property convivaEventListener [ConvivaEventListener] instance that this class is a helper for.
 * @property customerKey Given by conviva.  Used as a key when initializing [ConvivaAnalytics].
 * @property gatewayUrl Gateway URL, may be null.
 * @property logLevel Verbosity level of the Conviva logging, may be null.
 */
internal class ConvivaEventDelegate(
    private val convivaEventListener: ConvivaEventListener,
    private val customerKey: String,
    private val gatewayUrl: String?,
    private val logLevel: FoxConvivaConstants.LogLevel?,
) {

    /** [FoxPlayer] instance being monitored by the [ConvivaEventListener].  Used internally for reference when analytics are handled */
    private var _foxPlayer: FoxPlayer? = null

    /** [ConvivaVideoAnalytics] instance to use for transmitting playback details to the Conviva backend. */
    private var _videoAnalytics: ConvivaVideoAnalytics? = null

    /**
     * Starts a Conviva session and, in debug mode, shows a debug text view message.
     *
     * Common use: [onMetadataLoading], [onPlaybackLoading], [onResumePlayback].
     *
     * @param eventName Name of the [PlayerEvent] begin processed.
     * @param event Metadata given during the time of event collection.
     * @param contentInfo Content metadata reported to Conviva.
     */
    private fun createConvivaSession(
        eventName: String,
        event: PlayerEvent,
        contentInfo: MutableMap<String, Any>
    ) {
        debugLog("createConvivaSession")

        // Get or create the ConvivaVideoAnalytics instance
        val videoAnalytics = getConvivaVideoAnalytics(event.context)

        // Make sure the ConvivaVideoAnalytics instance is not null before attempting to set up a new session
        if (videoAnalytics != null) {
            // Get the FoxExoPlayer object if we are using a FoxPlayer as the interface
            val foxExoPlayer = (event.source as? FoxPlayer)?.getExoPlayer()

            // If we successfully got the FoxExoPlayer instance, then set the player
            foxExoPlayer?.let { videoAnalytics.setPlayer(it) }

            // Get the Activity instance
            val activity = event.context

            // Grab the debug mode setting from the PlayerEvent
            contentInfo[DEBUG] = event.isDebugMode

            // Inform Conviva we have requested playback
            videoAnalytics.reportPlaybackRequested(contentInfo)

            // Inform Conviva of the event
            videoAnalytics.reportPlaybackEvent(eventName)


            // Check if debug mode is enabled to display a debug text view message
            if (event.isDebugMode) {
                // Get the FoxPlayer instance
                val foxPlayer = ConvivaEventHelper.getFoxPlayerFromEvent(event)

                // Get the drawables for the TextView
                val defaultDrawable = ContextCompat.getDrawable(activity,
                    R.drawable.player_vector_debug_analytics)
                // Both drawables may be null if missing; setDebugTextView passes null through,
                // which clears that side's icon.
                val convivaDrawable = ContextCompat.getDrawable(activity,
                    R.drawable.player_vector_debug_analytics_conviva)

                // Get the session ID
                val sessionId = videoAnalytics.sessionId

                // Set the debug text view
                setDebugTextView(foxPlayer,
                    activity,
                    defaultDrawable,
                    convivaDrawable,
                    String.format("Conviva Session Created | %s | Session Id: %s", eventName, sessionId),
                    R.color.limeGreen)
            }
        } else {
            // Log if we didn't have a ConvivaVideoAnalytics instance
            Log.e("AndroidMPF",
                "ConvivaEventDelegate::createConvivaSession => ERROR: There is no instance of the ConvivaVideoAnalytics object")
        }
    }

    /** Debug logging helper */
    private fun debugLog(text: String) {
        // All debug output shares one tag so the Conviva flow can be filtered in logcat.
        Log.d("DEBUG_MPF_ANDROID", "ConvivaEventDelegate => $text")
    }

    /**
     * Establishes a connection to Conviva services.
     *
     * Common use: [onMetadataLoading], [onPlaybackLoading], [onResumePlayback].
     *
     * @param context [Context] instance used to initialize [ConvivaAnalytics].
     * @param lifecycle [Lifecycle] used to detect lifecycle events expected by conviva integration.
     */
    private fun startConvivaInstance(context: Context,
                                     lifecycle: Lifecycle?) {
        // Safe to call again for every new session: the observer is removed before it is added, so
        // it is never registered twice.
        debugLog("startConvivaInstance")
        try {
            // Establish a connection to the services we provide the [ConvivaEventListener]
            // instance to register for lifecycle events that monitor that state of the [PlayerEvent]
            // instances that the [ConvivaEventListener] is concerned with processing.

            // Add a lifecycle observer
            lifecycle?.let {
                // Remove first just to keep rid of the possibility of registering twice
                it.removeObserver(convivaEventListener)

                // Add to the lifecycle for event listening
                it.addObserver(convivaEventListener)
            }

            // initialize the client library, talk to conviva to grab the applicable settings, and
            // be ready to report events here on (Conviva API)
            ConvivaAnalytics.init(context, customerKey, mapOf())
        } catch (ex: Exception) {
            // If there is problems creating a conviva instance, an error will be logged to the console
            val errorMessage = ex.message ?: "error message unavailable"
            // The log tag comes from a string resource, so this path needs a context that can
            // resolve resources even when init itself fails.
            Log.e(context.getString(R.string.error_conviva), errorMessage)
        }
    }

    /**
     * Gets an existing [ConvivaVideoAnalytics] instance or a new instance should the value currently be `null`
     *
     * Common use: internally referenced many places as needed
     *
     * @param context [Context] instance used to build a [ConvivaVideoAnalytics] instance if the private [_videoAnalytics] variable is `null`and needs one created.
     */
    fun getConvivaVideoAnalytics(context: Context): ConvivaVideoAnalytics? {
        // If the _videoAnalytics property is null, then create a new instance, otherwise return the current instance.
        if (_videoAnalytics == null) _videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        // Result may still be null if the Conviva build call returns null, and every caller checks
        // for that before reporting.
        return _videoAnalytics
    }

    /**
     * Public called to remove all [ConvivaEventListener] References
     *
     * Common use: onDestroy
     *
     * @param source has a [Lifecycle] object used to detect lifecycle events and remove the [ConvivaEventListener] from registered listeners.
     */
    fun onDestroy(source: LifecycleOwner) {
        // Release runs before the observer is removed; if it throws, the catch skips removal and
        // the listener stays registered.
        debugLog("onDestroy")
        // Any exception from release or removal is logged here and does not propagate into the
        // lifecycle callback.
        try {
            // Clean things up
            releaseConvivaAnalytics()

            // Remove the listener
            source.lifecycle.removeObserver(convivaEventListener)
        } catch (ex: Exception) {
            Log.e("AndroidMPF", ex.message ?: "error")
        }
    }

    /**
     * Notifies the frame rate has changed.
     *
     * Common use: [onFrameRateChanged]
     *
     * @param context of the event received.
     * @param encodedFrameRate the new frame rate.
     */
    fun onFrameRateChanged(context: Context, encodedFrameRate: Float) {
        debugLog("onFrameRateChanged")

        // Get the ConvivaVideoAnalytics instance
        val videoAnalytics = getConvivaVideoAnalytics(context)

        if (videoAnalytics != null) {
            // The float rate is truncated, not rounded, so 29.97 fps is reported as 29 both here
            // and in the metric below.
            val hashMap = mapOf(ENCODED_FRAMERATE to encodedFrameRate.toInt())

            // Report the frame rate as a playback metric
            videoAnalytics.reportPlaybackMetric("Conviva.playback_frame_rate", encodedFrameRate.toInt())

            // The same rate goes out twice, as a metric and as an event attribute, so either can
            // be dropped without losing the other.
            videoAnalytics.reportPlaybackEvent("onFrameRateChanged", hashMap)
        } else {
            Log.e("AndroidMPF","ConvivaEventDelegate::onFrameRateChanged => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
        }
    }

    /**
     * Logs an error that was received from the Metadata service or its response.
     *
     * Common use: [onMetadataLoadError]
     *
     * @param event of details collected about the error.
     * @param logError function used by the the calling context for error reporting.
     */
    fun onMetadataError(event: ErrorEvent, logError: (String, ErrorEvent) -> Unit) {
        // Only logged through the caller's reporter; no session is created or ended on a metadata
        // error.
        debugLog("onMetadataLoadError")
        logError("onMetadataLoadError", event)
    }

    /**
     * Tracks the event that the Metadata call has successfully loaded.
     *
     * Common use: [onMetadataLoaded]
     *
     * @param event receiving the [MetadataEvent] with details from the metadata endpoint.
     */
    fun onMetadataLoaded(event: MetadataEvent) {
        // getConvivaVideoAnalytics builds an instance when none exists, so this event can still be
        // reported after a release.
        debugLog("onMetadataLoaded")

        // Get the ConvivaVideoAnalytics instance we have for this session
        val videoAnalytics = getConvivaVideoAnalytics(event.context)

        /** Make sure we have a [ConvivaVideoAnalytics] instance. Error will be logged if we do not. */
        videoAnalytics?.reportPlaybackEvent("onMetadataLoaded") ?: Log.e("AndroidMPF","ConvivaEventDelegate::onMetadataLoaded => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
    }

    /**
     * Reports to Conviva that the Metadata call has been hit
     *
     * Common use: [onMetadataLoading]
     *
     * @param event receiving the [MetadataEvent] with details from the metadata endpoint.
     */
    fun onMetadataLoading(event: MetadataEvent) {
        // Get the related context
        val context = event.context

        // The session is released and rebuilt only on a first attempt; a retry after an error
        // keeps the same session so failed and retried attempts are reported together.
        debugLog("onMetadataLoading")

        // Error retries keep the current Conviva session
        if (!event.isErrorRetry) {
            // Make sure that we have no active video analytics sessions and we start fresh
            releaseConvivaAnalytics()

            // Start Conviva reporting
            startConvivaInstance(context, event.lifecycle)

            // Define the default metadata set we will send to Conviva
            val contentInfo = mutableMapOf<String, Any>(
                DEBUG to event.isDebugMode
            )

            // Create a Conviva Session
            createConvivaSession("onMetadataLoading", event, contentInfo)
        }
    }

    /**
     * If there is a video analytics instance: checks if the metadata info exists and cleanly ends.
     *
     * Common use: [onPause]
     */
    fun onPause() {
        // A pause only ends the session when metadata has been reported; otherwise the session
        // stays open for a later resume.
        debugLog("onPause")

        // Ignore Conviva if we are in background audio or if we have PiP enabled
        val ignoreConviva: Boolean = _foxPlayer?.let { foxPlayer ->
            foxPlayer.isBackgroundAudio || foxPlayer.shouldPipOnHome
        } ?: false

        // With background audio or picture-in-picture on home, playback goes on past the pause, so
        // the session is kept alive. Before onPlaybackLoaded sets _foxPlayer this is false and the
        // pause is handled normally.
        if (!ignoreConviva) {
            // Check if we have a Conviva instance
            val videoAnalytics = _videoAnalytics

            // This reads the field directly instead of calling getConvivaVideoAnalytics, so a
            // pause never creates a new instance just to release it.
            if (videoAnalytics != null) {
                // Check of a metadata info object exists
                val metadataInfo = videoAnalytics.metadataInfo

                // If our metadata info object is not null, then the current play session has ended.
                if (metadataInfo != null) {
                    // Clean stuff up
                    releaseConvivaAnalytics()
                }
            }
        }
    }

    /**
     * Tracks the event that the playback has been triggered.
     *
     * Common use: [onPlaybackLoaded]
     *
     * @param event receiving the [PlaybackEvent] with details from the playback endpoint.
     * @param loadSession used for reporting the session.
     */
    fun onPlaybackLoaded(
        event: PlaybackEvent,
        loadSession: (String, PlaybackEvent)-> Unit) {
        // loadSession runs before _foxPlayer is set, so onPause checks made during that call still
        // see the previous player, or none.
        debugLog("onPlaybackLoaded")
        // Create a playback session
        loadSession("onPlaybackLoaded", event)

        // Get the FoxPlayer instance from the PlaybackEvent
        _foxPlayer = ConvivaEventHelper.getFoxPlayerFromEvent(event)
    }

    /**
     * Reports to Conviva a new session is going to be created
     *
     * Common use: [onPlaybackLoading]
     *
     * @param event receiving the [PlaybackEvent] with details from the playback endpoint.
     * @param contentInfo added pre-emptively to have data applied to the session
     */
    fun onPlaybackLoading(event: PlaybackEvent,
                          contentInfo: MutableMap<String, Any>) {
        // Unlike onMetadataLoading, the current session is not released first; a session is
        // created only when the event carries stream media.
        debugLog("onPlaybackLoading")

        // Start Conviva instance
        startConvivaInstance(event.context, event.lifecycle)

        // Fetch the StreamMedia instance from the PlaybackEvent
        event.streamMedia?.let { streamMedia ->
            val selectorUrl = streamMedia.linkPlatformUrl

            // Add the selector URL to the content info object
            contentInfo[SELECTOR_URL] = selectorUrl ?: "ERROR: URL IS UNKNOWN"

            // Create the Conviva Session
            createConvivaSession("onPlaybackLoading", event, contentInfo)
        } ?: Log.e("AndroidMPF", "StreamMedia is null")
    }

    /**
     * Tracks the event that the playback timeline has loaded.
     *
     * Common use: [onPlaybackTimelineLoaded]
     *
     * @param event receiving the playback loaded event.
     */
    fun onPlaybackTimelineLoaded(event: PlaybackEvent) {
        // Builds an instance if none exists, so this event is not dropped after a release.
        debugLog("onPlaybackTimelineLoaded")

        val videoAnalytics = getConvivaVideoAnalytics(event.context)

        if (videoAnalytics != null) {
            // Tell Conviva that the timeline is loaded
            videoAnalytics.reportPlaybackEvent("onPlaybackTimelineLoaded")
        } else {
            Log.e("AndroidMPF", "ConvivaEventDelegate::onPlaybackTimelineLoaded => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
        }
    }

    /**
     * Tracks the event that the playback timeline has loading.
     *
     * Common use: [onPlaybackTimelineLoading]
     *
     * @param event receiving the starting the playback.
     */
    fun onPlaybackTimelineLoading(event: PlaybackEvent) {
        // Without ad data nothing is reported and no analytics instance is created.
        debugLog("onPlaybackTimelineLoading")

        // Check if we have ad data
        event.ads?.let { streamAds ->
            // Get or create the ConvivaVideoAnalytics instance
            val videoAnalytics = getConvivaVideoAnalytics(event.context)

            if (videoAnalytics != null) {
                // Create the metadata for the events' playback
                val eventMetadata =
                    mapOf(
                        AD_POD_SIZE to streamAds.getBreakSize(),
                        AD_SIZE to streamAds.getAdSize(),
                    )

                // Make sure the ConvivaVideoAnalytics instance is not null before attempting to send a playback event
                videoAnalytics.reportPlaybackEvent("onPlaybackTimelineLoading", eventMetadata)
            } else {
                Log.e("AndroidMPF",
                    "ConvivaEventDelegate::onPlaybackTimelineLoading => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
            }
        }
    }

    /**
     * Ends the Conviva session when VOD content completes, if metadata info exists.
     *
     * Common use: [onVodContentComplete]
     *
     * @param event reached the end of the episode.
     */
    fun onVodContentComplete(event: PlayerEvent) {
        // Getting the instance may build an empty one; that has no metadata, so it is not released
        // here.
        debugLog("onVodContentComplete")

        // Get or create the ConvivaVideoAnalytics instance
        val videoAnalytics = getConvivaVideoAnalytics(event.context)

        // Check if the video analytics exists, and its metadata as well.
        if (videoAnalytics != null && videoAnalytics.metadataInfo != null) {
            // Clean up stuff
            releaseConvivaAnalytics()
        }
    }

    /**
     * Tracks the event that the playback has been restored.
     *
     * Common use: [onResumePlayback]
     *
     * @param event for collecting data.
     * @param contentInfo for initial configuration of data.
     * @param loadSession used for reporting the session.
     */
    fun onResumePlayback(
        event: PlaybackEvent,
        contentInfo: MutableMap<String, Any>,
        loadSession: (String, PlaybackEvent)-> Unit) {
        // Only rebuilds the session when none is active, such as after onPause released it; a
        // resume during a live session reports nothing.
        debugLog("onResumePlayback")

        // If we already have a conviva instance, then there is no need to run the block of code below
        if (_videoAnalytics == null) {
            // Start Conviva instance
            startConvivaInstance(event.context, event.lifecycle)

            // Get the related StreamMedia instance
            event.streamMedia?.let { streamMedia ->
                val selectorUrl = streamMedia.linkPlatformUrl

                // Add the URL to the content metadata
                contentInfo[SELECTOR_URL] = selectorUrl ?: "ERROR: URL IS UNKNOWN"

                // Add the stream data
                createConvivaSession("onResumePlayback", event, contentInfo)

                // Report the event to Conviva
                loadSession("onResumePlayback", event)
            }
        }
    }

    /**
     * Alerts the conviva reporting instance that all callbacks have been managed.  This resets all internal references.
     *
     * Common use: [onDestroy], [onMetadataLoading], [onPause], [onVodContentComplete]
     */
    fun releaseConvivaAnalytics() {
        // The module-level ConvivaAnalytics is released even when no video analytics instance
        // exists, so every later report needs startConvivaInstance to init again.
        debugLog("releaseConvivaAnalytics")

        // Check if we have a video analytics instance
        _videoAnalytics?.let { videoAnalytics ->
            debugLog("Cleaning Conviva analytics up...")
            // Tell conviva the playback has ended
            videoAnalytics.reportPlaybackEnded()

            // Clean up analytics
            videoAnalytics.release()
        }

        // Clean up analytics
        ConvivaAnalytics.release()

        // Reset the instance
        _videoAnalytics = null
    }

    /**
     * Sets the debug text view message and icon on each debug view of the player.
     *
     * Common use: [createConvivaSession].
     *
     * @param foxPlayer that can potentially display an on-screen debug message.
     * @param context of an [Activity] related to the TextView.
     * @param resourceLeft Drawable to show as the icon.
     * @param resourceRight Drawable to represent Conviva binding.
     * @param text to override the contents of the text view.
     * @param textColor to override the text color.
     */
    fun setDebugTextView(
        foxPlayer: FoxPlayer?,
        context: Context,
        resourceLeft: Drawable?,
        resourceRight: Drawable?,
        text: String,
        textColor: Int,
    ) {
        // The cast below assumes the context is an Activity; any other Context throws
        // ClassCastException.
        if (foxPlayer != null) {
            // For each of the debug views specified by the FoxPlayer.
            for (debugView in foxPlayer.debugViews) {
                // Get the debug TextView instance
                val convivaDebugTextView = debugView.getAnalyticsConvivaTextView()

                // Check if the TextView instance exists
                if (convivaDebugTextView != null) {
                    // Update the UI thread for the current Activity
                    (context as Activity).runOnUiThread {
                        // Change the text color
                        convivaDebugTextView.setTextColor(ContextCompat.getColor(context, textColor))

                        // Set the TextView message
                        convivaDebugTextView.text = text

                        // Apply an icon to the TextView
                        convivaDebugTextView.setCompoundDrawablesWithIntrinsicBounds(resourceLeft, convivaDebugTextView.compoundDrawables[1], resourceRight, convivaDebugTextView.compoundDrawables[3])
                    }
                }
            }
        } else {
            // Nothing is shown in this case, and the warning is the only trace.
            Log.w("AndroidMPF","ConvivaEventDelegate::setDebugTextView => FoxPlayer is null")
        }
    }
}
