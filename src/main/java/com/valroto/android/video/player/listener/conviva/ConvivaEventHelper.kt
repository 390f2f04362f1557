package com.valroto.android.video.player.listener.conviva

import android.util.Log
import com.conviva.sdk.ConvivaSdkConstants
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.PlayerEvent

/** Helper methods for processing internal conviva events. */
object ConvivaEventHelper {

    /**
     * Maps a [FoxConvivaConstants.LogLevel] to the matching Conviva SDK log level.
     *
     * @param logLevel Verbosity level of the logging during Conviva operation
     */
    @JvmStatic
    fun getConvivaLogLevel(logLevel: FoxConvivaConstants.LogLevel?): ConvivaSdkConstants.LogLevel {
        // A null level falls through to NONE, so logging is off unless a level is given.
        logLevel?.let {
            // The when covers every enum value, so adding a LogLevel value without a branch here
            // will not compile.
            return when (logLevel) {
                FoxConvivaConstants.LogLevel.DEBUG -> ConvivaSdkConstants.LogLevel.DEBUG
                FoxConvivaConstants.LogLevel.INFO -> ConvivaSdkConstants.LogLevel.INFO
                FoxConvivaConstants.LogLevel.WARNING -> ConvivaSdkConstants.LogLevel.WARNING
                FoxConvivaConstants.LogLevel.ERROR -> ConvivaSdkConstants.LogLevel.ERROR
                FoxConvivaConstants.LogLevel.NONE -> ConvivaSdkConstants.LogLevel.NONE
            }
        }

        // Default to NONE
        return ConvivaSdkConstants.LogLevel.NONE
    }

    /**
     * Formats the unformatted version name to the part before the first "-", prefixed for the client name.
     *
     * @param unformattedName Unformatted version name.
     * @return the formatted version of the version name returned in a String.
     */
    @JvmStatic
    fun getFormattedVersionName(unformattedName: String): String {
        // Remove everything from the first "-" on
        val version = unformattedName.substringBefore("-")

        // Add a prefix to the version field for the client name
        return "APF $version".also {
            // Without a "-" the whole name is kept. Example:
            // "5.2.1-release" gives "APF 5.2.1".
            Log.d("AndroidMPF", "Formatted version name: $it")
        }
    }

    /**
     * Returns the verbosity level for the given integer level.
     *
     * Common use: in determining the debug mode verbosity
     *
     * @param convivaLogLevel Used to determine the verbosity level of information being logged.
     *
     * @return the level of verbosity for Conviva debugging.
     */
    @JvmStatic
    fun getFoxLogLevel(convivaLogLevel: Int): FoxConvivaConstants.LogLevel {
        // Determine which level of debugging we need to set
        return when(convivaLogLevel) {
            // Debug Level
            0 -> FoxConvivaConstants.LogLevel.DEBUG

            // Info level
            1 -> FoxConvivaConstants.LogLevel.INFO

            // Warning level
            2 -> FoxConvivaConstants.LogLevel.WARNING

            // Error level
            3 -> FoxConvivaConstants.LogLevel.ERROR

            else -> FoxConvivaConstants.LogLevel.NONE
        }
    }

    /**
     * Gets a [FoxPlayer] instance from the event provided if one is present
     *
     * Common use: during creation of a conviva session, and determining if the instance is part of a conviva initiated session.
     *
     * @param event Used to determine if a conviva session should be initiated
     */
    @JvmStatic
    fun getFoxPlayerFromEvent(event: PlayerEvent): FoxPlayer? {
        // Create a variable to hold the foxPlayer
        var foxPlayer: FoxPlayer? = null

        // Ensure we are using a FoxPlayer as the interface
        if (event.source is FoxPlayer) {
            // Get the FoxPlayer object
            foxPlayer = event.source as FoxPlayer
        } else {
            // Log the error
            Log.e("AndroidMPF","ConvivaEventHelper::getFoxPlayerFromEvent => ERROR: Could not get a FoxPlayer instance from the PlayerEvent provided")
        }

        // Return the FoxPlayer object or null if not found
        return foxPlayer
    }
}
