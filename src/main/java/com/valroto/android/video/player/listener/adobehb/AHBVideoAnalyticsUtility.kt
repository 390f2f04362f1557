/*
 * Turns player, ad and UI-state callbacks into calls on a MediaTrackerStrategy chosen by
 * useAdobeEdge. mediaEventFired opens a tracking session on PLAYBACK_STARTED or PLAYBACK_RESUMED
 * when no session is open or the stream id differs from the tracked media id. To open one, it
 * fills the shared mediaMetadata with fallback texts and calls trackSessionStart; later events
 * feed play, pause, buffer, chapter and playhead updates into that session. adEventFired builds ad
 * break and ad maps and numbers pods and ads through the shared adMetadata. Fullscreen,
 * picture-in-picture, mute, closed caption and slate states are held as state objects, so each
 * StateEnd reuses the object its StateStart sent.
 */
package com.valroto.android.video.player.listener.adobehb

import B2.AdInfo
import B2.ChapterInfo
import B2.ErrorLogger
import B2.QoeInfo
import D2.DebugLogger
import O0.BaseBottomSheetLayout

import android.util.Log

import com.adobe.marketing.mobile.Media
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamChapter
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isLive
import com.valroto.android.video.player.listener.adobehb.tracker.AdobeTypesMapper
import com.valroto.android.video.player.listener.adobehb.tracker.AdobeTypesMapper.AdobeEvent
import com.valroto.android.video.player.listener.adobehb.tracker.AdobeTypesMapper.AdobePlayerState
import com.valroto.android.video.player.listener.adobehb.tracker.MediaTrackerStrategy
import com.valroto.android.video.player.listener.adobehb.tracker.MediaTrackerStrategyFactory

/**
 * Utility class to track video events in the context of Adobe Heartbeat SDKs
 */
class AHBVideoAnalyticsUtility(private val useAdobeEdge: Boolean) {

  /**
   * Set only at the end of a successful initializeMediaObject and cleared by trackSessionEnd;
   * while false, the next play or resume event starts a new session.
   */
  private var mediaInitialized = false // true, if the Media Metadata has been set
  /**
   * One instance is reused across sessions, so initializeMediaObject must overwrite every field it
   * reports, or values from the previous stream would leak into the next session.
   */
  private var mediaMetadata: AHBMediaMetadata = AHBMediaMetadata()
  /**
   * Last stream seen by mediaEventFired or adEventFired; chapter lookup, chapter naming and
   * playhead updates all read from it.
   */
  private var streamAnalyticsProperties: StreamMedia? = null
  private var mediaInfo: HashMap<String, Any?>? = null
  /**
   * Shared across sessions: adNumber only grows on ad complete or skip, while podNumber and
   * totalPodCount are reset or advanced when a break starts.
   */
  private var adMetadata: AdobeAdMetadata = AdobeAdMetadata()
  private var adBreakObject: HashMap<String, Any?>? = null
  private var adObject: HashMap<String, Any?>? = null
  private var chapterNumber: Int = 0
  private var defaultText: String = ""

  /**
   * Each state object below is kept between its StateStart and StateEnd so the end event carries
   * the same object; null means no state of that kind is open.
   */
  private var fullScreenObject: HashMap<String, Any?>? = null
  private var pipStateObject: HashMap<String, Any?>? = null
  private var muteStateObject: HashMap<String, Any?>? = null
  private var closedCaptionStateObject: HashMap<String, Any?>? = null
  private var slateStateObject: HashMap<String, Any?>? = null

  /**
   * Created on first use rather than at construction, and picked by the same useAdobeEdge flag as
   * the mapper below.
   */
  private val mediaTrackerStrategy: MediaTrackerStrategy by lazy {
    MediaTrackerStrategyFactory.createMediaTracker(useAdobeEdge)
  }
  private val adobeTypesMapper: AdobeTypesMapper = AdobeTypesMapper(useAdobeEdge)

  /**
   * Fills the media metadata from the stream, builds the media object and starts a new tracking
   * session
   */
  private fun initializeMediaObject(streamMedia: StreamMedia) {
    try {
      // The duration string is parsed as a number, so "1800" gives 1800.0 and a null duration
      // gives 0.0; a non-numeric string throws and ends up in the catch block below.
      mediaMetadata.length = (streamMedia.duration ?: "0").toDouble()

      // Only a live stream with no duration gets the fixed length 86400.0; a live stream that has
      // a duration keeps the parsed value.
      if (streamMedia.duration == null && streamMedia.isLive)
              mediaMetadata.length = 86400.0

      // releaseType wins when present; otherwise the mediaType enum name is used, and either one
      // is lowercased.
      mediaMetadata.streamType = (streamMedia.releaseType ?: streamMedia.mediaType.name).lowercase()
      mediaMetadata.mediaType = adobeTypesMapper.toAdobeMediaType(streamMedia.isAudioOnly)
      // Only a videoType of exactly "clip" counts as short-form; every other value, null included,
      // is long-form.
      mediaMetadata.videoContentLengthFormat =
              if (streamMedia.videoType == "clip") "short-form"
              else "long-form"
      // Computed after streamType and the length format are set, and used as the suffix of most
      // fallbacks below; for example, "live" and "long-form" give "no content id live long-form".
      val streamTypeAndLengthFormat = getStreamTypeAndLengthFormat()
      mediaMetadata.mediaId = streamMedia.id

      // Each field is checked against the literal "null" as well as empty, because some sources
      // here go through toString(), which turns a null into "null".
      if ((mediaMetadata.mediaId == "") || (mediaMetadata.mediaId == "null"))
              mediaMetadata.mediaId = "no content id " + streamTypeAndLengthFormat

      mediaMetadata.name = streamMedia.title ?: ""

      if ((mediaMetadata.name == "") || (mediaMetadata.name == "null"))
              mediaMetadata.name = "no content name " + streamTypeAndLengthFormat

      // toString() on a null showCode yields "null", which the next check replaces.
      mediaMetadata.videoShowCode = streamMedia.showCode.toString()

      if ((mediaMetadata.videoShowCode.isEmpty()) || (mediaMetadata.videoShowCode == "null"))
              mediaMetadata.videoShowCode = "no show code " + streamTypeAndLengthFormat

      mediaMetadata.stationId = streamMedia.callSign ?: ""

      if ((mediaMetadata.stationId.isEmpty()) || (mediaMetadata.stationId == "null"))
              mediaMetadata.stationId = "no station id " + streamTypeAndLengthFormat

      // The alternate asset id is preferred, and the stream id is used only when it is null.
      mediaMetadata.assetId = streamMedia.assetAltId ?: streamMedia.id

      if ((mediaMetadata.assetId == "") || (mediaMetadata.assetId == "null"))
              mediaMetadata.assetId = "no asset id " + streamTypeAndLengthFormat

      // When durationInSeconds is present it replaces the length set from duration above;
      // otherwise that length, including the 86400.0 fallback for live streams, is kept.
      streamMedia.durationInSeconds?.let { mediaMetadata.length = it.toDouble() }
      mediaMetadata.episode = streamMedia.episodeNumber ?: ""

      if ((mediaMetadata.episode == "") || (mediaMetadata.episode == "null"))
              mediaMetadata.episode = "no episode " + streamTypeAndLengthFormat

      mediaMetadata.firstAirDate = streamMedia.originalAirDate ?: ""

      if ((mediaMetadata.firstAirDate == "") || (mediaMetadata.firstAirDate == "null"))
              mediaMetadata.firstAirDate = "no first air date " + streamTypeAndLengthFormat

      mediaMetadata.firstDigitalDate = streamMedia.datePublished ?: ""

      if ((mediaMetadata.firstDigitalDate == "") || (mediaMetadata.firstDigitalDate == "null"))
              mediaMetadata.firstDigitalDate = "no digital date " + streamTypeAndLengthFormat

      // Cleared first because mediaMetadata is reused, so a stream without genres must not keep
      // the previous stream's list.
      mediaMetadata.genre = ""
      // Several genres become one comma-joined string, for example "drama,comedy".
      streamMedia.genres?.let { mediaMetadata.genre = it.joinToString(separator = ",") }

      if ((mediaMetadata.genre.isEmpty()) || (mediaMetadata.genre == "null"))
              mediaMetadata.genre = "no genre " + streamTypeAndLengthFormat

      mediaMetadata.network = streamMedia.network ?: ""

      if ((mediaMetadata.network == "") || (mediaMetadata.network == "null"))
              mediaMetadata.network = "no network " + streamTypeAndLengthFormat

      mediaMetadata.rating = streamMedia.contentRating ?: ""

      if ((mediaMetadata.rating == "") || (mediaMetadata.rating == "null"))
              mediaMetadata.rating = "no rating " + streamTypeAndLengthFormat

      mediaMetadata.season = streamMedia.seasonNumber ?: ""

      if ((mediaMetadata.season == "") || (mediaMetadata.season == "null"))
              mediaMetadata.season = "no season " + streamTypeAndLengthFormat

      mediaMetadata.show = streamMedia.seriesName ?: ""

      if ((mediaMetadata.show == "") || (mediaMetadata.show == "null"))
              mediaMetadata.show = "no show " + streamTypeAndLengthFormat

      mediaMetadata.tmsId = streamMedia.tmsId ?: ""

      // Unlike the other fields, a missing TMS id gets a fixed text with no stream-type suffix.
      if ((mediaMetadata.tmsId.isEmpty()) || (mediaMetadata.tmsId == "null"))
              mediaMetadata.tmsId = "not available"

      mediaMetadata.restart = streamMedia.isLiveRestart
      mediaMetadata.partner = streamMedia.partner ?: ""

      if ((mediaMetadata.partner == "") || (mediaMetadata.partner == "null"))
              mediaMetadata.partner = "no partner " + streamTypeAndLengthFormat

      // This flag is handed to the mapper as its SSAI switch when building the media object.
      val useSsai = streamMedia.isAdsLessGranular
      val ahbMediaObject = adobeTypesMapper.createMediaObject(mediaMetadata, useSsai)

      val ahbMetadata = mediaMetadata.toMetadataMap(useAdobeEdge)
      val customStreamDimensions = streamMedia.customStreamDimensions
      // Kotlin map addition keeps every metadata entry and lets customStreamDimensions replace any
      // entry with the same key.
      val metadata = ahbMetadata + customStreamDimensions

      // The session starts only after all metadata is built, so a parse failure above means no
      // session is started and mediaInitialized keeps its earlier value.
      mediaTrackerStrategy.trackSessionStart(ahbMediaObject, metadata)
      Log.d(
              "DEBUG_MPF_ADOBEHB",
              "initializeMediaObject => starting new session...",
      )

      // Pod counting restarts at 1, and chapter counting at the first chapter, for every new
      // media session.
      adMetadata.totalPodCount = 1
      chapterNumber = 0
      // Set last so it only becomes true after trackSessionStart has been called without an
      // exception.
      mediaInitialized = true
    } catch (err: Exception) {
      // Any exception in building or starting the session is logged here and not rethrown, so the
      // caller still goes on to trackPlay.
      Log.e(
              "DEBUG_MPF_ADOBEHB",
              "Error, Media Object failed to initialize: " + BaseBottomSheetLayout.describeError(err),
      )
    }
  }

  /** sets up the Ad object to be consumed by Adobe HeartBeat libraries */
  private fun initializeAdObject(adEvent: AdEvent) {
    // A missing ad or title becomes "null" through toString(), which the following check replaces
    // with a fallback.
    adMetadata.name = adEvent.ad?.fwParameters?.fwAdTitle.toString()

    if ((adMetadata.name == "") || (adMetadata.name == "null"))
            adMetadata.name = "no ad name " + defaultText

    adMetadata.adId = adEvent.ad?.adId ?: ""
    // A null startPosition also becomes the text "null" here.
    adMetadata.position = adEvent.ad?.startPosition.toString()
    adMetadata.length = adEvent.ad?.duration?.toString() ?: "0"

    // The ad number comes from adMetadata.adNumber, which endAdObject and skipAdObject advance
    // after each ad.
    val adInfo =
            AdInfo.create(
                    adMetadata.adNumber,
                    adMetadata.adId,
                    adMetadata.name,
                    adMetadata.length.toDouble()
            )

    // If AdInfo.create returns null, an error is logged and AdStart is still sent, with an empty
    // ad map.
    adObject =
            if (adInfo == null) {
              DebugLogger.error("Media", "MediaObject", "createAdInfo - Error creating ad object")
              HashMap()
            } else {
              hashMapOf(
                      "ad.id" to adInfo.id,
                      "ad.name" to adInfo.name,
                      "ad.position" to adInfo.position,
                      "ad.length" to adInfo.length,
              )
            }

    mediaTrackerStrategy.trackEvent(AdobeEvent.AdStart, adObject, adMetadata.toMap())
  }

  /**
   * Names the pod, sends AdBreakStart and advances both pod counters; it relies on adMetadata
   * keeping its counts between breaks.
   */
  private fun initializeAdBreakObject(adEvent: AdEvent) {
    adMetadata.podName = getAdBreakType(adEvent.brk)

    // Prerolls always restart the pod number at 1, while midrolls keep counting; for example, a
    // preroll is named "preroll_1" and leaves podNumber at 2, so the next midroll becomes
    // "midroll_2".
    if (!adMetadata.podName.contains("midroll")) adMetadata.podNumber = 1

    adMetadata.podName = adMetadata.podName + "_" + adMetadata.podNumber

    // totalPodCount is the break's position in the session, starting at 1 after each session
    // start, and a missing content position is sent as 0.
    val adBreakInfo =
            ErrorLogger.create(
                    adMetadata.podName,
                    adMetadata.totalPodCount,
                    adEvent.contentPosition ?: 0L,
            )
    // A null result from ErrorLogger.create gives an empty break map, and AdBreakStart is still
    // sent.
    adBreakObject =
            if (adBreakInfo == null) {
              DebugLogger.error("Media", "MediaObject", "createAdBreakInfo - Error creating adBreak object")
              HashMap()
            } else {
              hashMapOf(
                      "adbreak.name" to adBreakInfo.name,
                      "adbreak.position" to adBreakInfo.position,
                      "adbreak.starttime" to adBreakInfo.startTime,
              )
            }

    // Both counters advance only after the break map is built, so this break reports the values it
    // was named with.
    adMetadata.totalPodCount++
    adMetadata.podNumber++

    mediaTrackerStrategy.trackEvent(AdobeEvent.AdBreakStart, adBreakObject, null)
  }

  /**
   * Updates the QoE object of the tracker and reports a bitrate change
   *
   * @param bitRate current bitrate
   * @param startupTime startup time
   * @param fps frames per second
   * @param droppedFrames number of dropped frames
   */
  fun qoeEventFired(bitRate: Int, startupTime: Double, fps: Int, droppedFrames: Int) {
    // Bitrate and dropped frames are widened to Long before being handed to QoeInfo.create.
    val qoeInfo =
            QoeInfo.create(
                    bitRate.toLong(),
                    droppedFrames.toLong(),
                    fps,
                    startupTime,
            )
    // If QoeInfo.create returns null, the tracker is given an empty QoE map after the error is
    // logged.
    val qoeInfoMap: HashMap<String, Any?> =
            if (qoeInfo == null) {
              DebugLogger.error("Media", "MediaObject", "createQoEInfo - Error creating qoe object")
              HashMap()
            } else {
              hashMapOf(
                      "qoe.bitrate" to qoeInfo.bitrate,
                      "qoe.droppedframes" to qoeInfo.droppedFrames,
                      "qoe.fps" to qoeInfo.fps,
                      "qoe.startuptime" to qoeInfo.startupTime,
              )
            }

    // The QoE values go to the tracker before the BitrateChange event, and the event itself
    // carries no info or metadata map.
    mediaTrackerStrategy.updateQoEObject(qoeInfoMap)
    mediaTrackerStrategy.trackEvent(AdobeEvent.BitrateChange, null, null)

    logToCharles("QOE_EVENT", qoeInfoMap)
  }

  /**
   * Consumes the VideoEvents to determine which Media Adobe tracking methods to invoke
   *
   * @param event Broadcasted video event
   * @param contentPosition Current player content position
   */
  fun mediaEventFired(
          event: VideoEvent,
          contentPosition: Int? = null,
          streamAnalyticProperties: StreamMedia? = null,
  ) {

    // A null argument leaves the stored stream in place, unlike adEventFired, which always
    // overwrites it.
    if (streamAnalyticProperties != null) streamAnalyticsProperties = streamAnalyticProperties

    when (event) {
      VideoEvent.CONTENT_STARTED_CHAPTER_START -> dispatchChapterStart()
      // Ends the current chapter; the next CONTENT_STARTED_CHAPTER_START then reports the
      // following chapter through chapterNumber.
      VideoEvent.CONTENT_START_CHAPTER_BREAK -> {
        mediaTrackerStrategy.trackEvent(AdobeEvent.ChapterComplete, null, null)
      }
      VideoEvent.PLAYBACK_RESUMED,
      VideoEvent.PLAYBACK_STARTED -> {
        // With no stream stored yet, play and resume do nothing at all, not even trackPlay.
        streamAnalyticsProperties?.let {
          // A new session is opened when none is open or the stream id differs from the tracked
          // media id.
          if (!mediaInitialized || (it.id != mediaMetadata.mediaId)) {
            // A session already open for another stream is ended as not interrupted before the new
            // one starts.
            if (mediaInitialized) trackSessionEnd(event.name, false)
            initializeMediaObject(it)
            // The playhead is reported right after the session opens and before trackPlay.
            dispatchMediaTick(contentPosition)
          }
          mediaTrackerStrategy.trackPlay()
        }
      }
      VideoEvent.PLAYBACK_COMPLETED -> {
        // Completion is tracked before the session ends, so the completion is sent within the
        // session.
        mediaTrackerStrategy.trackComplete()
        trackSessionEnd(event.name, false)
      }
      // Only an interruption passes true, which also closes an open fullscreen state in
      // trackSessionEnd.
      VideoEvent.PLAYBACK_INTERRUPTED -> trackSessionEnd(event.name, true)
      VideoEvent.PLAYBACK_PAUSED -> mediaTrackerStrategy.trackPause()
      VideoEvent.PLAYBACK_BUFFER_STARTED -> {
        mediaTrackerStrategy.trackEvent(AdobeEvent.BufferStart, null, null)
      }
      VideoEvent.PLAYBACK_BUFFER_COMPLETED -> {
        mediaTrackerStrategy.trackEvent(AdobeEvent.BufferComplete, null, null)
      }
      VideoEvent.PLAYBACK_SEEK_COMPLETED -> {
        // A seek sends the playhead with updateFromSeek set to true, while regular content ticks
        // use false.
        dispatchMediaTick(contentPosition, true)
      }
      VideoEvent.CONTENT_PLAYING -> dispatchMediaTick(contentPosition)
      VideoEvent.VIDEO_SLATE_STARTED -> dispatchSlateEventStarted()
      VideoEvent.VIDEO_SLATE_COMPLETED -> dispatchSlateEventCompleted()
      else ->
              Log.d(
                      "DEBUG_MPF_ADOBEHB",
                      "videoEvent name: ${event.key} - contentPosition: $contentPosition"
              )
    }

    logToCharles(event.name)
  }

  /**
   * A new slate state object is created for each start, replacing any earlier one.
   */
  private fun dispatchSlateEventStarted() {
    slateStateObject = Media.createStateObject(AdobePlayerState.SLATES.state)
    mediaTrackerStrategy.trackEvent(AdobeEvent.StateStart, slateStateObject, null)
  }

  private fun dispatchSlateEventCompleted() {
    // Ends with whatever object is stored, then clears it, so a second completion passes null.
    mediaTrackerStrategy.trackEvent(AdobeEvent.StateEnd, slateStateObject, null)
    slateStateObject = null
  }

  private fun dispatchChapterStart() {
    // A chapterNumber beyond the list, or an empty list, gives null and no chapter start is sent.
    val currentChapter = streamAnalyticsProperties?.chapters?.getOrNull(chapterNumber)
    if (currentChapter != null) {
      // A positive endTime gives the length directly; for example, start 0 and end 600 give 600.0.
      // Otherwise the length comes from calculateChapterLength.
      val length = if (currentChapter.endTime!! > 0) {

        currentChapter.endTime!!.minus(currentChapter.startTime!!)
      } else {

        calculateChapterLength(currentChapter)
      }

      // The chapter is named after the stream name, and its position is the start time cut down to
      // a whole number; for example, 600.5 gives position 600.
      val chapterInfo =
              ChapterInfo.create(
                      streamAnalyticsProperties?.name ?: "",
                      currentChapter.startTime!!.toLong(),
                      currentChapter.startTime!!,
                      length,
              )
      // A null ChapterInfo is logged and ChapterStart is still sent, with an empty map.
      val currentChapterMap: HashMap<String, Any?> =
              if (chapterInfo == null) {
                DebugLogger.error("Media", "MediaObject", "createChapterInfo - Error creating chapter object")
                HashMap()
              } else {
                hashMapOf(
                        "chapter.name" to chapterInfo.name,
                        "chapter.position" to chapterInfo.position,
                        "chapter.starttime" to chapterInfo.startTime,
                        "chapter.length" to chapterInfo.length,
                )
              }

      // Dummy segmentType info
      val segmentType =
              hashMapOf(
                      "segmentType" to "Sample segment type",
              )

      mediaTrackerStrategy.trackEvent(AdobeEvent.ChapterStart, currentChapterMap, segmentType)
      // The next chapter start reports the following chapter.
      chapterNumber++
    }
  }

  /**
   * Without an end time, a chapter runs to the next chapter's start, or to the media length if it
   * is the last one; for example, starts at 0 and 600 with length 1800 give 600.0 and 1200.0.
   */
  private fun calculateChapterLength(currentChapter: StreamChapter): Double {
    val length: Double =
            if (streamAnalyticsProperties?.chapters?.getOrNull(chapterNumber + 1) != null) {
              // If the next chapter exists but has no start time, the length is 0.0.
              streamAnalyticsProperties?.chapters?.getOrNull(chapterNumber + 1)!!.startTime
                      ?: return 0.0
            } else {

              mediaMetadata.length
            }
    return length - currentChapter.startTime!!
  }

  /**
   * Hands the raw position, the stored stream and the seek flag to the tracker, which decides how
   * to use them.
   */
  private fun dispatchMediaTick(contentPosition: Int?, updateFromSeek: Boolean = false) {
    mediaTrackerStrategy.updateCurrentPlayhead(
            contentPosition,
            streamAnalyticsProperties,
            updateFromSeek,
    )
  }

  /**
   * Consumes the VideoEvents to determine which Ad tracking methods to invoke
   *
   * @param videoEvent Broadcasted video event
   * @param streamAnalyticProperties Stream metadata
   */
  fun adEventFired(
          videoEvent: VideoEvent,
          adEvent: AdEvent,
          streamAnalyticProperties: StreamMedia? = null,
  ) {
    // Always replaces the stored stream, even with null, which then turns off later chapter
    // lookups and stops play events from starting a session.
    streamAnalyticsProperties = streamAnalyticProperties

    when (videoEvent) {
      VideoEvent.AD_STARTED -> initializeAdObject(adEvent)
      VideoEvent.AD_COMPLETED -> endAdObject()
      VideoEvent.AD_BREAK_STARTED -> initializeAdBreakObject(adEvent)
      VideoEvent.AD_BREAK_COMPLETED -> {
        mediaTrackerStrategy.trackEvent(AdobeEvent.AdBreakComplete, null, null)
      }
      VideoEvent.AD_SKIPPED -> skipAdObject()
      else -> Log.d("DEBUG_MPF_ADOBEHB", "videoEvent name: %s".format(videoEvent.key))
    }

    logToCharles(videoEvent.name)
  }

  /**
   * A skip counts as a finished ad, so the next AdStart uses the next ad number.
   */
  private fun skipAdObject() {
    mediaTrackerStrategy.trackEvent(AdobeEvent.AdSkip, null, null)

    adMetadata.adNumber++
  }

  /**
   * Clears mediaInitialized so that the next play or resume for any stream opens a fresh session.
   */
  private fun trackSessionEnd(eventName: String, wasPlaybackInterrupted: Boolean = false) {
    Log.d(
            "DEBUG_MPF_ADOBEHB",
            "VideoEvent.$eventName -> ending session...",
    )
    // On interruption, an open fullscreen state is ended before the session ends.
    if (wasPlaybackInterrupted) fullScreenEventFired(false)
    mediaTrackerStrategy.trackSessionEnd(wasPlaybackInterrupted)
    mediaInitialized = false
  }

  private fun endAdObject() {
    mediaTrackerStrategy.trackEvent(AdobeEvent.AdComplete, null, null)

    // Advances the ad number after each completed ad, and it is not reset when a new session
    // starts.
    adMetadata.adNumber++
  }

  private fun getAdBreakType(streamBreak: StreamBreak?): String {
    // A null break is treated as midroll, and only a start position of exactly 0 counts as
    // preroll.
    return streamBreak?.let { if (it.startPosition == 0L) "preroll" else "midroll" } ?: "midroll"
  }

  private fun getStreamTypeAndLengthFormat(): String {
    // Joins the two values with a space, for example "live short-form".
    return mediaMetadata.streamType + " " + mediaMetadata.videoContentLengthFormat
  }

  // no-op
  private fun logToCharles(event: String, map: Map<String, Any?> = emptyMap()) {}

  /**
   * Every true call creates and starts a new fullscreen state; a false call sends StateEnd only if
   * a state is open.
   */
  fun fullScreenEventFired(isFullScreen: Boolean) {
    if (isFullScreen) {
      fullScreenObject = Media.createStateObject(AdobePlayerState.FULLSCREEN.state)
      mediaTrackerStrategy.trackEvent(AdobeEvent.StateStart, fullScreenObject, null)
    } else {
      if (fullScreenObject != null) {
        mediaTrackerStrategy.trackEvent(AdobeEvent.StateEnd, fullScreenObject, null)

        fullScreenObject = null
      }
    }
  }

  /**
   * Toggles on each call: with no open state it starts one, otherwise it ends and clears the held
   * one.
   */
  fun pictureInPictureEventFired() {
    if (pipStateObject == null) {
      pipStateObject = Media.createStateObject(AdobePlayerState.PICTURE_IN_PICTURE.state)
      mediaTrackerStrategy.trackEvent(AdobeEvent.StateStart, pipStateObject, null)
    } else {
      mediaTrackerStrategy.trackEvent(AdobeEvent.StateEnd, pipStateObject, null)

      pipStateObject = null
    }
  }

  /**
   * True marks the start of a seek and false its end; no position is sent with either.
   */
  fun handleSeek(seekState: Boolean) {
    val adobeEvent = if (seekState) AdobeEvent.SeekStart else AdobeEvent.SeekComplete
    mediaTrackerStrategy.trackEvent(adobeEvent, null, null)
  }

  /**
   * Method that handles when an mute event is fired, it's give the Current PlayerVolume and check
   * if is it zero or not. If the player volume is zero it means that MUTE is Enable and then MUTE
   * state will be activated, otherwise MUTE state will be de-activated.
   *
   * @param playerVolume Player volume in floating number to identify if MUTE it enable or not.
   */
  fun muteEventFired(playerVolume: Float) {
    // Only an exact 0f counts as muted, so a volume such as 0.01f ends an open mute state.
    if (playerVolume == 0f) {
      muteStateObject = Media.createStateObject(AdobePlayerState.MUTE.state)
      mediaTrackerStrategy.trackEvent(AdobeEvent.StateStart, muteStateObject, null)
    } else {
      if (muteStateObject != null) {
        mediaTrackerStrategy.trackEvent(AdobeEvent.StateEnd, muteStateObject, null)

        muteStateObject = null
      }
    }
  }

  /**
   * Method that will handle start and end closedCaption state event. To mark this point in closed
   * state information, you start a state tracker via the trackEvent Closed state API. The state
   * will still be active until trackEvent Closed state is called again.
   *
   * @param closedCaptionEnabled Boolean to identify if the state should be tracked or not.
   */
  fun closedCaptionEventFired(closedCaptionEnabled: Boolean) {
    // Enabling always starts a new state; disabling ends it only if a state object is held.
    if (closedCaptionEnabled) {
      closedCaptionStateObject = Media.createStateObject(AdobePlayerState.CLOSED_CAPTION.state)
      mediaTrackerStrategy.trackEvent(AdobeEvent.StateStart, closedCaptionStateObject, null)
    } else {
      if (closedCaptionStateObject != null) {
        mediaTrackerStrategy.trackEvent(AdobeEvent.StateEnd, closedCaptionStateObject, null)

        closedCaptionStateObject = null
      }
    }
  }

  /**
   * Lists the session, stream and ad fields, but not the chapter counter or the held state
   * objects.
   */
  override fun toString(): String {
    return "AHBVideoAnalyticsUtility(" +
            "mediaInitialized=$mediaInitialized, " +
            "ahbMediaMetadata=$mediaMetadata, " +
            "streamAnalyticsProperties=$streamAnalyticsProperties, " +
            "mediaInfo=$mediaInfo, " +
            "ahbAdMetadata=$adMetadata, " +
            "adBreakObject=$adBreakObject, " +
            "adObject=$adObject" +
            ")"
  }
}
