/*
 * Computes seek targets for live DVR playback. It moves fast-forward and rewind targets around ad
 * breaks, clamps rewinds at a program boundary, and turns increment seeks into player or PTS
 * positions. Building the controller hooks its two ad-aware methods into the shared seek policy
 * handler, and onProgramBoundary supplies the boundary state that rewinds read. Negative results
 * are codes: -1 skips the seek, -2 cancels it because the playhead is in an ad, and -3 marks a
 * seek before the program start.
 */
package com.valroto.android.video.player

import android.util.Log

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isDvrMode
import com.valroto.android.video.player.extensions.isLiveDvr
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener.SeekEvent
import com.valroto.android.video.player.yospace.handler.YospaceSeekablePlaybackPolicyHandler

import kotlin.math.max
import kotlin.math.min



import ads.vast.AdBreak
import adsession.YospaceSessionHandler

class FoxLiveDVRController(
  private var onLiveDvrControlsListener: FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener?
) {

  /**
   * Set together with programBoundaryPosition by onProgramBoundary; while false, rewinds may not
   * go before that boundary.
   */
  private var isPrevProgramLiveDVR = false
  private var programBoundaryPosition = 0L

  /**
   * When this is null, getLiveDVRSeekPosition uses the PTS time without normalizing it.
   */
  @JvmField
  var yospaceSession: YospaceSessionHandler? = null

  init {
    // These fields are set through the type name and so are shared; the handler calls into the
    // controller built most recently.
    YospaceSeekablePlaybackPolicyHandler.handleRewindSeek = this::getRewindSeekPosition
    YospaceSeekablePlaybackPolicyHandler.handleFastForwardSeek = this::getFastForwardSeekPosition
  }

  /**
   * Given a prospective seek position, the ad breaks within the current timeline, and the current player position,
   * returns calculated ff position. Rules are as follows:
   *   - if the playhead position is within an ad break, cancel the seek
   *   - if the proposed ff position is within or past an ad break, adjust the seek position to start of that ad break
   *
   * @param newFFPosition corresponding to the desired seek position when the scrub bar is released
   * @param adBreaks the active timeline within which we check if ads need to be traversed during the ff action
   * @param currentPlayerPostion corresponding to player position at the time of the seek attempt
   *
   * @return [PTSTime] seek position adjusted to the start of an ad break if the user attempts to seek within or past an ad break.
   * @return -2 when a seek operation is deemed invalid, cancel the operation (i.e., if playhead position
   * is already within an ad)
   */
  internal fun getFastForwardSeekPosition(newFFPosition: PTSTime, adBreaks: List<AdBreak>?, currentPlayerPostion: PTSTime): PTSTime {
    // Breaks are checked from last to first, and the first match wins. With 30000 ms breaks at
    // 100000 and 200000, a playhead at 50000 and a target of 250000, the later break matches first
    // and 200000 is returned.
    adBreaks?.let { list ->
      for (adBreak in list.reversed()) {
        // The +1 leaves startMillis outside the break, so a playhead sitting exactly at a break
        // start is not cancelled. The end works out to startMillis + duration, inclusive.
        val adAbsStartTime = (adBreak.startMillis) + 1
        val adAbsEndTime = adAbsStartTime - 1 + (adBreak.duration)

        // Example: a 30000 ms break at 100000 spans 100001..130000. A playhead of 110000 cancels
        // with -2, while a playhead of 50000 with a target of 140000 snaps to 100000.
        if (currentPlayerPostion in adAbsStartTime..adAbsEndTime) {
          FoxLogger.yospaceDebugLog(
            "FoxLiveDVRUtils: playhead position is within ad break - \n" +
                "playhead: $currentPlayerPostion | brk start: ${adBreak.startMillis} | brk end: $adAbsEndTime\n" +
                "canceling invalid seek -"
          )

          return -2L
        } else if ((newFFPosition in adAbsStartTime..adAbsEndTime) || (newFFPosition > adAbsEndTime && adAbsStartTime > currentPlayerPostion)) {
          FoxLogger.yospaceDebugLog(
            "FoxLiveDVRUtils: position is within ad break - \n" +
                "position: $newFFPosition | brk start: ${adBreak.startMillis} | brk end: $adAbsEndTime\n" +
                "seeking to start of ad break -\n" +
                "returning FF position: ${adBreak.startMillis}"
          )

          return adBreak.startMillis
        }
      }
    }

    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: no ads - returning FF position: $newFFPosition")

    return newFFPosition
  }

  /**
   * Given a prospective seek position, the ad breaks within the current timeline, and the current player position,
   * returns calculated rw position accounting for ad timeline offsets.
   * Rules are as follows:
   *   - if a seek position is before the programBoundaryPosition property AND the previous program was not
   *       LiveDVR content, return the programBoundaryPosition exactly
   *   - if the playhead position is within an ad break, cancel the seek
   *   - the duration of each ad break containing the seek position is added to the ad offset
   *
   * @param newRWPosition corresponding to the desired seek position when the scrub bar is released,
   * not accounting for ad offsets
   * @param adBreaks the active timeline within which we check if ads need to be traversed during the rw action
   * @param currentPlayerPostion corresponding to player position at the time of the seek attempt
   *
   * @return [PTSTime] seek position accounting for ad timeline offsets
   * @return -2 when a seek operation is deemed invalid, cancel the operation (i.e., if playhead position
   * is already within an ad)
   */
  internal fun getRewindSeekPosition(newRWPosition: PTSTime, adBreaks: List<AdBreak>?, currentPlayerPostion: PTSTime): PTSTime {
    var adoffset = 0
    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: position < programBoundaryPosition -> ${newRWPosition < programBoundaryPosition}")
    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: isPrevProgramLiveDVR -> $isPrevProgramLiveDVR")

    // Before onProgramBoundary records anything, the boundary is 0 and the flag is false, so only
    // negative targets are clamped, to 0.
    if (newRWPosition < programBoundaryPosition && !isPrevProgramLiveDVR) {
        FoxLogger.yospaceDebugLog(
          "FoxLiveDVRUtils: new position $newRWPosition crosses program boundary at $programBoundaryPosition.\n" +
              "Previous program is not Live DVR enabled; seeking to start of current program: $programBoundaryPosition"
        )

        onLiveDvrControlsListener?.onIllegalContentBoundaryCrossed(SeekEvent.INVALID_REWIND)
        return programBoundaryPosition
    }

    adBreaks?.let { list ->
      for (adBreak in list.reversed()) {
        FoxLogger.yospaceDebugLog(
          "FoxLiveDVRUtils: rw position crosses ad break(s) - \n" +
              "position: $newRWPosition | number of ad breaks to check: ${list.size}"
        )

        val adAbsStartTime = adBreak.startMillis
        val adAbsEndTime = adAbsStartTime + (adBreak.duration)

        if (currentPlayerPostion in adAbsStartTime..adAbsEndTime) {
          FoxLogger.yospaceDebugLog(
            "FoxLiveDVRUtils: playhead position is within ad break - \n" +
                "playhead: $currentPlayerPostion | brk start: ${adBreak.startMillis} | brk end: $adAbsEndTime\n" +
                "canceling invalid seek -"
          )

          return -2L
        } else if (newRWPosition in adAbsStartTime..adAbsEndTime) {
          // These ranges include startMillis. A 30000 ms break at 100000 spans 100000..130000.
          // With the playhead at 200000, a target of 120000 adds 30000 to the offset and the
          // method returns 90000, which is before the break.
          adoffset += adBreak.duration

          FoxLogger.yospaceDebugLog(
            "FoxLiveDVRUtils: rw position crosses ad break - \n" +
                "position: $newRWPosition | brk start: ${adBreak.startMillis} | brk end: $adAbsEndTime\n" +
                "incrementing adOffset by brk duration ${adBreak.duration} -\n"
                + "new offset: $adoffset"
          )
        } else if (newRWPosition > adAbsStartTime) {
          // With breaks in ascending start order, every earlier break also starts before the
          // target, so the scan stops.
          break
        }
      }
    }

    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: returning RW position: ${newRWPosition - adoffset} where position is $newRWPosition and is offset by $adoffset")

    return newRWPosition - adoffset
  }

  private fun getLiveDVRAdjustedSeekPosition(foxExoPlayer: FoxExoPlayer, seekIntervalMs: Long): Long {
    // Target position: the player's current position moved by the seek interval
    val startBehindOffset = foxExoPlayer.exoCurrentPosition + seekIntervalMs

    // Example with current 10000 and default 60000: +30000 gives 40000 and +60000 is capped at
    // 60000. A step of -30000 gives max(-20000, 1) = 1. A zero interval takes the backward branch
    // and returns the current position.
    return when {
      // forward seeks are capped at the later of the current and the default position
      seekIntervalMs > 0 -> {
        // If the playhead is already past the default position, the cap is the current position,
        // so a forward seek leaves the playhead in place.
        min(startBehindOffset, max(foxExoPlayer.exoCurrentPosition, foxExoPlayer.defaultPosition))
      }

      else -> max(startBehindOffset, min(foxExoPlayer.exoCurrentPosition, 1L))
    }
  }

  // Returns -1 when no seek should happen and -3 when the seek would cross the start of the program
  fun getLiveDVRSeekPosition(
    player: FoxExoPlayer?,
    increment: Long,
    scrubBarDurationIsProgramDuration: Boolean = false
  ) : Long {
    // Branches are tried in order, so a null player takes precedence and the -3 check runs before
    // the live-window check.
    return when {
      player == null -> {
        FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: Player is null, unable to process seek.")

        -1L
      }

      scrubBarDurationIsProgramDuration && player.exoCurrentPosition + increment < 0 -> {
        -3L
      }

      // A negative buffered or current position sends the player to its default position instead
      // of applying the increment.
      isPlayheadOutsideOfLiveWindow(player) -> {
        Log.d("DEBUG_TAG_PHM", "Paused too long, seek to default position")

        player.defaultPosition
      }

      else -> {
        val newExoPosition = getLiveDVRAdjustedSeekPosition(player, increment)
        // The adjusted player position is converted to PTS time for the ad session. It is
        // converted back to a player position unless scrubBarDurationIsProgramDuration is set, in
        // which case the PTS time itself is returned.
        val ptsTime = player.convertExoPositionToPTSTime(newExoPosition)

        val yospaceNormalizedPTSTime = yospaceSession?.let {
          it.normalizePtsTime(ptsTime)
        } ?: ptsTime

        // Both -1 and -2 from normalization become -1, so callers only ever see the skip code from
        // this branch.
        when (yospaceNormalizedPTSTime) {
          -1L -> {
            FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: PTS position $yospaceNormalizedPTSTime is invalid. Do not seek.")

            -1L
          }

          -2L -> {
            FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: User is currently in an ad break. Do not seek.")

            -1L
          }

          else -> {
            when {
              !scrubBarDurationIsProgramDuration -> player.convertPtsTimeToExoPosition(yospaceNormalizedPTSTime)
              else -> yospaceNormalizedPTSTime
            }
          }
        }
      }
    }
  }

  fun isPlayheadOutsideOfLiveWindow(player: FoxExoPlayer): Boolean {
    return player.bufferedPosition < 0 ||
        player.exoCurrentPosition < 0
  }

  /**
   * A null previous stream, or one not in DVR mode, leaves the boundary and the flag as the last
   * DVR program set them.
   */
  fun onProgramBoundary(boundaryPosition: Long, prevStreamMedia: StreamMedia?) {
    prevStreamMedia?.let { streamMedia ->
      if (!streamMedia.isDvrMode()) return

      programBoundaryPosition = boundaryPosition
      isPrevProgramLiveDVR = streamMedia.isLiveDvr()
    }
  }

  /**
   * After this call, rewinds past the boundary are still clamped, but no one is notified.
   */
  fun releaseResources() {
    onLiveDvrControlsListener = null
  }
}

/**
 * PTS times are plain Longs, so the compiler does not keep them apart from player positions; the
 * player's convert methods do the mapping between them.
 */
typealias PTSTime = Long
