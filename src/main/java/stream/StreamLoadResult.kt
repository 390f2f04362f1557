/*
 * Idle before any load, Status while loading, then Success with the playlist or Error with the
 * cause. isReady is false for preview loads.
 */
package stream

import com.valroto.android.video.player.args.StreamMedia

/**
 * The stream loader's last outcome.
 */
sealed class StreamLoadResult {
    object Idle : StreamLoadResult()
    data class Error(val throwable: Throwable) : StreamLoadResult()
    data class Status(val status: StreamLoadStatus) : StreamLoadResult()
    data class Success(val isReady: Boolean, val play: Play) : StreamLoadResult()

    /** The streams to play, from startIndex. */
    data class Play(val streams: List<StreamMedia>, val startIndex: Int)
}
