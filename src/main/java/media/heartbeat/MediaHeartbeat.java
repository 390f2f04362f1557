/*
 * Tracks one media playback session by turning public track calls into numbered events that a
 * shared state machine checks against rules and then runs through ordered callback chains. Each
 * public method builds an EventMessage and passes it to dispatchEvent, which holds lock while the
 * state machine processes it. Rules read the stateFlags map and the message contents, while
 * callbacks update those flags and drive the Heartbeat and MediaTracker objects. A session must
 * begin with trackSessionStart, which creates the trackers; trackComplete or trackSessionEnd
 * closes any open ad, break and chapter, and reset clears per-session state. Two interceptors wrap
 * every event and hold back the first trackPlay for prerollWaitingTime, so an AdBreakStart that
 * arrives soon after can be tracked as a preroll.
 */
package media.heartbeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdDelegateBase;
import ads.AdRequest;
import ads.AdTracker;
import ads.ErrorInfo;
import analytics.AnalyticsDelegateBase;
import analytics.AnalyticsRequest;
import analytics.AnalyticsTracker;
import core.Callback;
import core.Logger;
import heartbeat.AdBreakInfo;
import heartbeat.AdInfo;
import heartbeat.ChapterInfo;
import heartbeat.DelegateBase;
import heartbeat.Heartbeat;
import heartbeat.PlayerInfo;
import heartbeat.QoSInfo;
import heartbeat.SessionRequest;
import mediaplugin.MediaDelegateBase;
import mediaplugin.MediaRequest;
import mediaplugin.MediaTracker;
import plugin.Tracker;

public class MediaHeartbeat {

  /**
   * Supplies live player data. HeartbeatDelegate calls both methods each time QoS or player info
   * is requested, so the values reflect the moment of each call rather than a snapshot.
   */
  public static interface PlayerDelegate {

    /**
     * Returns the tracking object that holds the current QoS information.
     */
    public TrackingInfo getQoSObject();

    /**
     * Returns a Double representing the playback position.
     */
    public Double getCurrentPlaybackTime();
  }

  public enum MediaType {
    Video,
    Audio
  }

  /**
   * Public event names. trackEvent maps each one to an integer event type registered in
   * configureStateMachine, for example SeekStart to 14 and BufferComplete to 17.
   */
  public enum Event {
    AdBreakStart,
    AdBreakComplete,
    AdStart,
    AdComplete,
    AdSkip,
    ChapterStart,
    ChapterComplete,
    ChapterSkip,
    SeekStart,
    SeekComplete,
    BufferStart,
    BufferComplete,
    BitrateChange,
    TimedMetadataUpdate
  }

  /**
   * Enables the logger and the delegate error output.
   */
  public Boolean trackingEnabled = Boolean.FALSE;

  /**
   * Keys of stateFlags. FPlayPause is set by both startPlayback and pausePlayback, so it records
   * that a play or pause has been tracked since the last reset; resumePendingPlay reads it to
   * decide whether an AdStart should begin playback.
   */
  public enum TrackingState {
    Session,
    Media,
    AdBreak,
    Ad,
    Chapter,
    PlayPause,
    Buffer,
    Seek,
    FPlayPause
  }

  /**
   * A key that is absent reads as false through isInState. reset replaces the whole map, so every
   * flag starts false in a new session.
   */
  public HashMap<TrackingState, Boolean> stateFlags;

  /**
   * Current info objects that HeartbeatDelegate hands to the heartbeat. The start callbacks set
   * them from the matching TrackingInfo, and the complete and skip callbacks set them back to
   * null.
   */
  public PlayerInfo playerInfo;
  public AdBreakInfo adBreakInfo;
  public AdInfo adInfo;
  public ChapterInfo chapterInfo;

  /**
   * Keys under which the public methods store values in an EventMessage and under which rules and
   * callbacks read them back; errorIdKey is only read, by reportError.
   */
  public String mediaObjectKey = "key_media_object";
  public String adBreakObjectKey = "key_adbreak_object";
  public String adObjectKey = "key_ad_object";
  public String chapterObjectKey = "key_chapter_object";
  public String timedMetadataObjectKey = "key_timed_metadata_object";
  public String customMetadataKey = "key_custom_metadata";
  public String errorIdKey = "key_error_id";
  /**
   * Looked up inside the timed metadata TrackingInfo, not in the message itself;
   * timedMetadataValid requires the value under this key to be a String.
   */
  public String timedMetadataKey = "timedMetadata";

  /**
   * TrackingInfo objects currently being tracked. The Different checks compare a new start request
   * against these with isEqual, which rejects restarting the same break, ad or chapter.
   */
  public TrackingInfo sessionObject, adObject, adBreakObject, chapterObject;

  /**
   * True while the first trackPlay can still be deferred. It is cleared when the deferred play
   * runs, when a pause or AdBreakStart arrives, or when the session sets a waiting time of zero or
   * less.
   */
  public boolean trackPlayEnabled;
  /**
   * Deferral window in milliseconds. It is 250 by default and can be replaced per session through
   * preroll_tracking_waiting_time.
   */
  public long prerollWaitingTime;
  /**
   * Set by the DisableTracking event. reset leaves it unchanged, so once it is true every later
   * trackSessionStart fails its first rule.
   */
  public boolean trackingDisabled;
  /**
   * True once the first trackPlay has been deferred; this switches handlePlayEvent over to its
   * second switch.
   */
  public boolean playScheduled;
  /**
   * True from a deferred trackPlay until startPlayback runs. Together with trackPlayEnabled being
   * false, it tells resumePendingPlay that a requested play is still owed.
   */
  public boolean playing;
  /**
   * Handle returned by scheduler.schedule. It is kept so that a later pause, seek, buffer or
   * AdBreakStart can cancel the deferred play.
   */
  public Object pendingTask;
  /**
   * Set when AdBreakStart arrives inside the deferral window. The next AdStart starts playback,
   * and either AdStart or AdBreakComplete clears this flag.
   */
  public boolean prerollAdBreak;

  public PlayerDelegate delegate;
  public HeartbeatConfig config;
  /**
   * Monitor held by dispatchEvent, endAllSessions and executeDeferredPlay. Java monitors are
   * reentrant, so dispatching while already holding it does not block.
   */
  public final Object lock;
  public EventStateMachine stateMachine;
  public DeferredScheduler scheduler;
  public Logger logger;
  public String logTag;

  /**
   * Trackers are created per session by validateOrganization and set to null by reset. Callbacks
   * that use heartbeat or mediaTracker therefore work only after a successful session start.
   */
  public MediaTracker mediaTracker;
  public Heartbeat heartbeat;
  public AnalyticsTracker analyticsTracker;
  public AdTracker adTracker;

  /**
   * Throws java.lang.Error when either argument is null, and a catch block for Exception does not
   * intercept that.
   */
  public MediaHeartbeat(PlayerDelegate playerDelegate, HeartbeatConfig heartbeatConfig) {
    new StateCheck() {
      @Override
      public boolean call(Object context) {
        return isInState(TrackingState.PlayPause);
      }
    };
    new StateCheck() {
      @Override
      public boolean call(Object context) {
        return !isInState(TrackingState.PlayPause);
      }
    };

    if (playerDelegate == null) {
      throw new Error("MediaHeartbeatDelegate cannot be NULL");
    } else if (heartbeatConfig == null) {
      throw new Error("MediaHeartbeatConfig cannot be NULL");
    }

    this.delegate = playerDelegate;
    this.config = heartbeatConfig;
    lock = new Object();
    logger = new Logger();
    logTag = MediaHeartbeat.class.getSimpleName();

    // debugLogging controls both the logger and logError, so delegate errors are printed only when
    // debug logging is on.
    trackingEnabled = heartbeatConfig.debugLogging;

    if (trackingEnabled) {
      logger.enable();
    } else {
      logger.disable();
    }

    // Both objects are created before reset because reset calls scheduler.clear.
    // configureStateMachine then registers every event against this state machine.
    stateMachine = new EventStateMachine(logger);
    scheduler = new DeferredScheduler(logger);
    reset();
    configureStateMachine();
  }

  /**
   * Static helpers that forward to TrackingInfo, so callers can build the objects that
   * trackSessionStart and trackEvent expect.
   */
  public static TrackingInfo createAdBreakInfo(String name, Long position, Double startTime) {
    return TrackingInfo.createAdBreakInfo(name, position, startTime);
  }

  public static TrackingInfo createAdInfo(String name, String id, Long position, Double length) {
    return TrackingInfo.createAdInfo(name, id, position, length);
  }

  public static TrackingInfo createChapterInfo(String name, Long position, Double length, Double startTime) {
    return TrackingInfo.createChapterInfo(name, position, length, startTime);
  }

  public static TrackingInfo createQoSInfo(Long bitrate, Double startupTime, Double fps, Long droppedFrames) {
    return TrackingInfo.createQoSInfo(bitrate, startupTime, fps, droppedFrames);
  }

  /**
   * Always tags the object with MediaType.Video.
   */
  public static TrackingInfo createVideoInfo(String name, String id, Double length, String streamType) {
    return TrackingInfo.createMediaInfo(name, id, length, streamType, MediaType.Video);
  }

  /**
   * Event 2 closes any open ad, ad break and chapter and completes the media with the complete
   * flag set to true. It leaves the Session flag set, so trackSessionEnd is still needed
   * afterwards.
   */
  public void trackComplete() {
    logger.info(logTag, "#trackComplete");
    dispatchEvent(2, EventStateMachine.createMessage());
  }

  /**
   * Translates a public Event into its integer type and dispatches it. Only the three start events
   * and TimedMetadataUpdate put trackingInfo into the message; the other events ignore
   * trackingInfo and contextData.
   */
  public void trackEvent(Event event, TrackingInfo trackingInfo, Map<String, String> contextData) {
    logger.debug(logTag, "#::trackEvent() - " + event);

    EventMessage em = EventStateMachine.createMessage();
    int eventType;

    // contextData is copied only when it is a HashMap, so any other Map implementation, such as a
    // TreeMap, reaches the callbacks as null. The copy means that later pruning by
    // applyContextData does not change the caller's map.
    HashMap<String, String> ctxCpy = null;
    if (contextData != null && contextData instanceof HashMap) {
      ctxCpy = new HashMap<>(contextData);
    }

    switch (event) {
      case AdBreakStart:
        em.put(adBreakObjectKey, trackingInfo);
        em.put(customMetadataKey, ctxCpy);
        eventType = 6;
        break;

      case AdBreakComplete:
        eventType = 7;
        break;

      case AdStart:
        em.put(adObjectKey, trackingInfo);
        em.put(customMetadataKey, ctxCpy);
        eventType = 8;
        break;

      case AdComplete:
        eventType = 9;
        break;

      case AdSkip:
        eventType = 10;
        break;

      case SeekStart:
        eventType = 14;
        break;

      case SeekComplete:
        eventType = 15;
        break;

      case ChapterStart:
        em.put(chapterObjectKey, trackingInfo);
        em.put(customMetadataKey, ctxCpy);
        eventType = 11;
        break;

      case ChapterComplete:
        eventType = 12;
        break;

      case ChapterSkip:
        eventType = 13;
        break;

      case BufferStart:
        eventType = 16;
        break;

      case BufferComplete:
        eventType = 17;
        break;

      case BitrateChange:
        eventType = 18;
        break;

      case TimedMetadataUpdate:
        eventType = 19;
        em.put(timedMetadataObjectKey, trackingInfo);
        break;

      // Logs and returns without dispatching, so no rule or callback runs.
      default:
        logger.error(logTag, "Incorrect event name.");
        return;
    }

    dispatchEvent(eventType, em);
  }

  /**
   * Event 4 passes through handlePlayEvent first, which can cancel a deferred trackPlay before
   * pausePlayback runs.
   */
  public void trackPause() {
    logger.info(logTag, "#trackPause");
    dispatchEvent(4, EventStateMachine.createMessage());
  }

  /**
   * Event 3. The first call in a session is normally held back by handlePlayEvent for
   * prerollWaitingTime instead of being tracked at once.
   */
  public void trackPlay() {
    logger.info(logTag, "#trackPlay");
    dispatchEvent(3, EventStateMachine.createMessage());
  }

  /**
   * Event 1. If trackComplete has already ended the media, cleanupSession only resets. Otherwise
   * open items are closed, the media ends with complete false, and all state is reset.
   */
  public void trackSessionEnd() {
    logger.info(logTag, "#trackSessionEnd");
    dispatchEvent(1, EventStateMachine.createMessage());
  }

  /**
   * Event 0 carries the media TrackingInfo and the copied context map; the copy follows the same
   * HashMap-only rule as trackEvent.
   */
  public void trackSessionStart(TrackingInfo trackingInfo, Map<String, String> contextData) {
    logger.info(logTag, "#trackSessionStart");
    HashMap<String, String> ctxCpy = null;
    if (contextData != null && contextData instanceof HashMap) {
      ctxCpy = new HashMap<>(contextData);
    }
    EventMessage em = EventStateMachine.createMessage();
    em.put(mediaObjectKey, trackingInfo);
    em.put(customMetadataKey, ctxCpy);
    dispatchEvent(0, em);
  }

  /** Disables tracking and ends the current session. */
  public final void endAllSessions() {
    // Dispatches DisableTracking and then trackSessionEnd under one hold of the lock, so no other
    // dispatch can run between them. reset does not clear the trackingDisabled flag that the first
    // event sets.
    synchronized (lock) {
      EventMessage em = EventStateMachine.createMessage();
      dispatchEvent(20, em);
      dispatchEvent(1, em);
    }
  }

  /**
   * Called by the media and analytics tracker delegates. The message is logged under the error's
   * own source tag rather than logTag.
   */
  public final void logError(ErrorInfo info) {
    if (trackingEnabled) {
      logger.error(info.getSource(), "ADBMediaHeartbeat Delegate Error: " + info.getMessage());
    }
  }

  /**
   * Returns the a.__pttvsdkVersion value from the session TrackingInfo as text. It returns null
   * when there is no session object or no value; addAnalyticsTracker sends a non-empty result as a
   * custom SDK version.
   */
  public final String getSdkVersion() {
    if (sessionObject != null) {
      if (sessionObject.getValue("a.__pttvsdkVersion") != null)
        return sessionObject.getValue("a.__pttvsdkVersion").toString();
    }
    return null;
  }

  /**
   * Forwards media tracker errors to the owner. setOwner must run before any error arrives, as it
   * does in addMediaTracker.
   */
  public class MediaTrackerDelegate extends MediaDelegateBase {
    public MediaHeartbeat owner;

    public MediaTrackerDelegate() {}

    @Override
    public void onError(ErrorInfo i) {
      owner.logError(i);
    }

    public void setOwner(MediaHeartbeat m) {
      owner = m;
    }
  }

  /**
   * Besides forwarding errors, it reacts to a tracking-disabled signal from the analytics tracker
   * by calling endAllSessions on the owner.
   */
  public class AnalyticsDelegate extends AnalyticsDelegateBase {
    public MediaHeartbeat owner;

    public AnalyticsDelegate() {}

    @Override
    public void onError(ErrorInfo i) {
      owner.logError(i);
    }

    @Override
    public void onTrackingDisabled() {
      owner.endAllSessions();
    }

    public void setOwner(MediaHeartbeat m) {
      owner = m;
    }
  }

  public class AdBreakDelegate extends AdDelegateBase {

    public AdBreakDelegate() {}

    public void setOwner(MediaHeartbeat m) {}
  }

  /**
   * A non-static inner class, so each getter reads the outer instance's fields at call time rather
   * than values captured when it was created. Heartbeat is constructed with it and queries it for
   * current data.
   */
  public class HeartbeatDelegate extends DelegateBase {

    public HeartbeatDelegate() {}

    @Override
    public AdBreakInfo getAdBreakInfo() {
      return adBreakInfo;
    }

    @Override
    public AdInfo getAdInfo() {
      return adInfo;
    }

    @Override
    public ChapterInfo getChapterInfo() {
      return chapterInfo;
    }

    @Override
    public QoSInfo getQoSInfo() {
      // Returns null when the player delegate supplies no QoS object.
      if (delegate != null && delegate.getQoSObject() != null) {
        return delegate.getQoSObject().getQoSInfo();
      }
      return null;
    }

    @Override
    public PlayerInfo getPlayerInfo() {
      // Refreshes the playhead from the player delegate on every read, so the stored PlayerInfo
      // carries the latest position. Before a session starts, playerInfo is null and null is
      // returned.
      if (playerInfo != null && delegate != null) {
        playerInfo.playhead = delegate.getCurrentPlaybackTime();
      }
      return playerInfo;
    }

    public void setOwner(MediaHeartbeat m) {}
  }

  /**
   * Holds its own references to the trackers passed in, so they can still be destroyed after reset
   * has set the outer fields to null. endMedia passes it to heartbeat.trackComplete.
   */
  public class CleanupCallback implements Callback {

    public AdTracker adTracker;
    public Heartbeat heartbeat;

    public CleanupCallback(AdTracker adTracker, Heartbeat heartbeat) {
      this.adTracker = adTracker;
      this.heartbeat = heartbeat;
    }

    @Override
    public Object call(Object context) {
      // Destroys the heartbeat before the ad tracker, then drops both references.
      heartbeat.destroy();
      heartbeat = null;
      adTracker.destroy();
      adTracker = null;
      return null;
    }

  }

  /**
   * Clears per-session state and any scheduled work, resets prerollWaitingTime to 250 ms and turns
   * deferral back on. trackingDisabled, delegate, config, logger and the registered state machine
   * are kept, so the same object can start another session.
   */
  public final void reset() {
    scheduler.clear();

    stateFlags = new HashMap<>();

    playerInfo = null;
    adBreakInfo = null;
    adInfo = null;
    chapterInfo = null;

    sessionObject = null;
    adObject = null;
    adBreakObject = null;
    chapterObject = null;

    trackPlayEnabled = true;
    prerollWaitingTime = 250L;
    playScheduled = false;
    playing = false;
    pendingTask = null;
    prerollAdBreak = false;

    mediaTracker = null;
    heartbeat = null;
    analyticsTracker = null;
    adTracker = null;
  }

  public final void setState(TrackingState state, boolean value) {
    stateFlags.put(state, value);
  }

  /**
   * A flag that was never set reads as false. Checking the Boolean for null first avoids a
   * NullPointerException from unboxing.
   */
  public final boolean isInState(TrackingState state) {
    if (stateFlags.get(state) != null) {
      return stateFlags.get(state);
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  public final HashMap<String, String> buildContextMap(Object standardMetadata, Object customMetaData) {
    HashMap<String, String> map = new HashMap<>();

    if (customMetaData != null && customMetaData instanceof HashMap) {
      map.putAll((HashMap<String, String>)customMetaData);
    }

    if (standardMetadata != null && standardMetadata instanceof HashMap) {
      removeInvalidEntries((HashMap<String, String>)standardMetadata);
      map.putAll((HashMap<String, String>)standardMetadata);
    }
    return map;
  }

  /** Drops entries whose key is not a non-empty String or whose value is not a String. */
  public final void removeInvalidEntries(HashMap<String, String> metaData) {
    // Keys are collected first and removed in a second loop, because removing from a HashMap while
    // iterating its keySet throws ConcurrentModificationException. The unchecked casts by callers
    // mean keys or values of other types can be present at run time, which is why each one is
    // type-checked.
    ArrayList<Object> invalidKeys = new ArrayList<>();

    for (Object key : metaData.keySet()) {
      if (!(key instanceof String) ||
        ((String) key).isEmpty() ||
        !(metaData.get(key) instanceof String)) {
        invalidKeys.add(key);
      }
    }

    for (Object key : invalidKeys) {
      metaData.remove(key);
    }
  }

  /**
   * Every event passes through here while holding lock. The boolean is whatever processEvent
   * reports, and the public track methods discard it.
   */
  public final boolean dispatchEvent(int eventType, EventMessage em) {
    synchronized (lock) {
      return stateMachine.processEvent(eventType, em);
    }
  }

  /**
   * Run by the scheduler after prerollWaitingTime. Clearing trackPlayEnabled before re-dispatching
   * event 3 lets handlePlayEvent pass that play through instead of deferring it again. If deferral
   * was switched off in the meantime, the task does nothing.
   */
  public Callback executeDeferredPlay = new Callback() {
    @Override
    public Object call(Object em) {
      // Held so that the flag changes and the dispatch happen atomically with respect to any other
      // dispatch.
      synchronized (lock) {
        if (!trackPlayEnabled) {
          return null;
        }
        logger.debug(logTag, "Executing deferred API:trackPlay.");
        trackPlayEnabled = false;
        pendingTask = null;
        dispatchEvent(3, EventStateMachine.createMessage());
      }
      return null;
    }
  };

  /** Runs before every event; defers the first trackPlay to detect a preroll AdBreak. */
  public Callback handlePlayEvent = new Callback() {
    @Override
    public Object call(Object context) {
      int eventType;
      EventMessage em = (EventMessage) context;
      eventType = em.getEventType();

      // Once deferral is over, every event passes through unchanged.
      if (!trackPlayEnabled) {
        return null;
      }

      // Before the first play, an AdBreakStart or a pause ends deferral outright, so later plays
      // are tracked directly.
      if (!playScheduled) {
        switch (eventType) {
          case 6: // trackEvent(AdBreakStart)
            logger.debug(logTag, "Received trackEvent(AdBreakStart) before first trackPlay.");
            trackPlayEnabled = false;
            break;

          case 4: // trackPause
            logger.debug(logTag, "Received trackPause before first trackPlay.");
            trackPlayEnabled = false;
            break;

          case 3: // trackPlay
            logger.debug(logTag, "Deferring API:trackPlay for " + prerollWaitingTime + " ms.");
            playScheduled = true;
            playing = true;
            // Example: with the default wait, a trackPlay at 0 ms schedules the play for 250 ms
            // and cancels this message, so nothing is tracked yet; playing records the owed play.
            pendingTask = scheduler.schedule(executeDeferredPlay, prerollWaitingTime);
            em.cancel();
            break;
        }
      } else {
        // A play is already scheduled, so events that arrive within the window adjust or cancel
        // it.
        switch (eventType) {
          case 4: // trackPause
            logger.debug(logTag, "Cancelling scheduled API:trackPlay because of API:trackPause call.");
            scheduler.cancel(pendingTask);
            pendingTask = null;
            trackPlayEnabled = false;
            break;

          case 6: // trackEvent(AdBreakStart)
            logger.debug(logTag, "Received API:trackEvent(AdBreakStart) within " + prerollWaitingTime + " ms after API:trackPlay. We will track this as preroll AdBreak.");
            // Example: trackPlay at 0 ms followed by AdBreakStart at 100 ms cancels the 250 ms
            // task and marks a preroll. resumePendingPlay later starts playback at the first
            // AdStart, or at AdBreakComplete if no ad ran.
            scheduler.cancel(pendingTask);
            pendingTask = null;
            trackPlayEnabled = false;
            prerollAdBreak = true;
            break;

          case 16: // trackEvent(BufferStart)
          case 14: // trackEvent(SeekStart)
            logger.debug(logTag, "Cancelling scheduled API:trackPlay because of SeekStart/BufferStart event");
            // A seek or buffer only cancels the task and leaves deferral on; the matching complete
            // event below schedules a fresh wait of the full length.
            scheduler.cancel(pendingTask);
            pendingTask = null;
            break;

          case 3: // trackPlay
            logger.debug(logTag, "Dropping API:trackPlay as we already have a API:trackPlay scheduled.");
            // Extra plays during the window are dropped, because the scheduled play will still
            // run.
            em.cancel();
            break;

          case 17: // trackEvent(BufferComplete)
          case 15: // trackEvent(SeekComplete)
            logger.debug(logTag, "Rescheduled API:trackPlay after SeekComplete/BufferComplete event");
            // Starts a new full wait; for example, SeekComplete at 400 ms with the default setting
            // schedules the play for 650 ms.
            pendingTask = scheduler.schedule(executeDeferredPlay, prerollWaitingTime);
            break;
        }
      }

      return null;
    }
  };

  /** Runs after every event; replays a pending trackPlay once the preroll state allows it. */
  public Callback resumePendingPlay = new Callback() {
    @Override
    public Object call(Object context) {
      int eventType;
      EventMessage em = (EventMessage) context;
      eventType = em.getEventType();

      // For a preroll break, the first AdStart starts playback. An AdBreakComplete without any ads
      // only clears the mark and leaves the decision to the check further down.
      if (prerollAdBreak) {

        if (eventType == 8) {
          startPlayback.call(em);
          prerollAdBreak = false;
        } else if (eventType == 7) {
          prerollAdBreak = false;
        }

      }

      // An ad start also begins playback when no play or pause has been tracked in this session.
      // After the preroll branch above, FPlayPause is already set, so playback is not started
      // twice for one AdStart.
      if (eventType == 8) {
        if (!isInState(TrackingState.FPlayPause)) {
          startPlayback.call(em);
        }
      }

      // A play was requested but never executed, and deferral is over. It is resumed when a seek,
      // buffer or ad break ends and nothing else is open. Calling startPlayback directly skips the
      // trackPlay rules.
      if (!trackPlayEnabled && playing) {

        // Example: trackPlay, then AdBreakStart inside the window, then AdBreakComplete with no
        // AdStart. The play is tracked at the AdBreakComplete, because playing is still true.
        if ((eventType == 17 ||
          eventType == 15 ||
          eventType == 7)
          && (!isInState(TrackingState.FPlayPause))
          && (!isInState(TrackingState.Buffer))
          && (!isInState(TrackingState.Seek))) {
          logger.debug(logTag, "Executing pending API:trackPlay. This case most likely happens tracking Preroll AdBreak without any Ads.");
          startPlayback.call(em);
        }

      }

      return null;
    }
  };

  public Callback validateOrganization = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;

      // First callback of trackSessionStart. reset clears stateFlags and the trackers before new
      // ones are built for this session.
      reset();

      String orgId = null;

      ArrayList<Tracker> trackers = new ArrayList<>();

      // The media tracker is added first because the organization id is read from its config.
      // Without an id, the state is reset again and the message is cancelled.
      addMediaTracker(trackers);

      if (mediaTracker != null && mediaTracker.getConfig() != null) {
        orgId = mediaTracker.getConfig().getOrganizationId();
      }

      if (orgId == null || orgId.length() == 0) {
        logger.error(logTag, "Marketing Cloud Organization ID is not defined in the json config");
        reset();
        em.cancel();
      } else {
        // The heartbeat and analytics trackers are appended to the shared list, and the ad tracker
        // is built last so that it receives the list.
        addHeartbeatTracker(trackers);
        addAnalyticsTracker(trackers, orgId);
        addNoopTracker(trackers);
        addAdTracker(trackers);
      }
      return null;
    }
  };

  public StateCheck trackingDisabledCheck = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return trackingDisabled;
    }
  };

  /**
   * Rule predicates that each read one stateFlags entry at the moment the event is processed.
   */
  public StateCheck sessionActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.Session);
    }
  };

  public StateCheck mediaActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.Media);
    }
  };

  public StateCheck adActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.Ad);
    }
  };

  public StateCheck adBreakActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.AdBreak);
    }
  };

  public StateCheck chapterActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.Chapter);
    }
  };

  /**
   * Returns false only when the media object is missing or is not a TrackingInfo. Optional values
   * of the wrong type are logged and still accepted, and startSession skips them through its own
   * type checks.
   */
  public StateCheck sessionInfoValid = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      if (em.get(mediaObjectKey) instanceof TrackingInfo) {
        TrackingInfo trackingInfo = (TrackingInfo) em.get(mediaObjectKey);

        if (trackingInfo.getValue("resumed") != null && !(trackingInfo.getValue("resumed") instanceof Boolean)) {
          logger.warn(logTag,"Ignoring value set for MediaResumed in MediaObject as we expect a valid Boolean value");
        }

        if (trackingInfo.getValue("preroll_tracking_waiting_time") != null && !(trackingInfo.getValue("preroll_tracking_waiting_time") instanceof Long)) {
          logger.warn(logTag, "Ignoring value set for PrerollTrackingWaitingTime in MediaObject as we expect a valid Long value");
        }

        if(trackingInfo.getValue("media_standard_content_metadata")!=null && !(trackingInfo.getValue("media_standard_content_metadata") instanceof HashMap)){
          logger.warn(logTag,"Ignoring value set for StandardMediaMetadata in MediaObject as we expect a valid HashMap instance");
        }

        return true;
      }
      return false;
    }
  };

  public StateCheck adBreakInfoValid = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      return em.get(adBreakObjectKey) instanceof TrackingInfo;
    }
  };

  /**
   * Placed after adBreakInfoValid among the AdBreakStart rules; that rule checks the same value is
   * a TrackingInfo. Returns true when no break is tracked or the new break is not isEqual to the
   * current one.
   */
  public StateCheck adBreakDifferent = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      TrackingInfo t = (TrackingInfo) em.get(adBreakObjectKey);
      return adBreakObject == null || !adBreakObject.isEqual(t);
    }
  };

  /** True unless an AdBreak is tracked without an Ad. */
  public StateCheck adBreakWithoutAd = new StateCheck() {
    @Override
    public boolean call(Object context) {
      // Blocks play, pause, buffer and seek between AdBreakStart and the first AdStart of that
      // break.
      return !isInState(TrackingState.AdBreak) || isInState(TrackingState.Ad);
    }
  };

  /**
   * As with sessionInfoValid, only a missing or non-TrackingInfo ad object fails; optional values
   * of the wrong type only produce a warning.
   */
  public StateCheck adInfoValid = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      if (em.get(adObjectKey) instanceof TrackingInfo) {
        TrackingInfo trackingInfo = (TrackingInfo) em.get(adObjectKey);

        if (trackingInfo.getValue("granular_ad_tracking") != null && !(trackingInfo.getValue("granular_ad_tracking") instanceof Boolean)) {
          logger.warn(logTag, "Ignoring value set for GranularAdTracking in AdObject as we expect a valid Boolean value");
        }

        if (trackingInfo.getValue("media_standard_ad_metadata") != null &&!(trackingInfo.getValue("media_standard_ad_metadata") instanceof HashMap)) {
          logger.warn(logTag, "Ignoring value set for StandardAdMetadata in MediaObject as we expect a valid HashMap instance");
        }

        return true;
      }
      return false;
    }
  };

  /**
   * Listed after adInfoValid for AdStart; it rejects an ad that isEqual to the one already open.
   */
  public StateCheck adDifferent = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      TrackingInfo t = (TrackingInfo) em.get(adObjectKey);
      return adObject == null || !adObject.isEqual(t);
    }
  };

  public StateCheck chapterInfoValid = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      return em.get(chapterObjectKey) instanceof TrackingInfo;
    }
  };

  /**
   * Listed after chapterInfoValid for ChapterStart; it rejects a chapter that isEqual to the one
   * already open.
   */
  public StateCheck chapterDifferent = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      TrackingInfo t = (TrackingInfo) em.get(chapterObjectKey);
      return chapterObject == null || !chapterObject.isEqual(t);
    }
  };

  public StateCheck bufferActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.Buffer);
    }
  };

  public StateCheck seekActive = new StateCheck() {
    @Override
    public boolean call(Object context) {
      return isInState(TrackingState.Seek);
    }
  };

  /**
   * Requires both a TrackingInfo in the message and a String under timedMetadataKey inside it.
   */
  public StateCheck timedMetadataValid = new StateCheck() {
    @Override
    public boolean call(Object context) {
      EventMessage em = (EventMessage) context;
      if (em.get(timedMetadataObjectKey) instanceof TrackingInfo) {
        return ((TrackingInfo) em.get(timedMetadataObjectKey)).getValue(timedMetadataKey) instanceof String;
      } else {
        return false;
      }
    }
  };

  @SuppressWarnings("unchecked")
  public Callback applyContextData = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;
      if (em.get(customMetadataKey) != null && em.get(customMetadataKey) instanceof HashMap) {
        removeInvalidEntries((HashMap<String, String>) em.get(customMetadataKey));
      }
      return null;
    }
  };

  public Callback startSession = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;
      TrackingInfo t = (TrackingInfo) em.get(mediaObjectKey);
      // Makes the session TrackingInfo current and derives PlayerInfo from it; the player name
      // falls back to an empty string.
      sessionObject = t;
      playerInfo = t.getPlayerInfo();
      playerInfo.playerName = config.playerName != null ? config.playerName : "";

      // The resumed and waiting-time overrides are applied only when they have the expected type.
      if (t.getValue("resumed") != null && t.getValue("resumed") instanceof Boolean) {
        playerInfo.resumed = (Boolean) t.getValue("resumed");
      }

      if (t.getValue("preroll_tracking_waiting_time")!=null && t.getValue("preroll_tracking_waiting_time") instanceof Long) {
        prerollWaitingTime = (Long) t.getValue("preroll_tracking_waiting_time");
        // A waiting time of zero or less turns deferral off, so the first trackPlay is tracked
        // immediately. For example, 0L sets trackPlayEnabled to false, and handlePlayEvent then
        // returns at once.
        if (prerollWaitingTime<=0L) {
          trackPlayEnabled = false;
        }
      }

      Object customMetaData = em.get(customMetadataKey);
      Object standardMetaData = t.getValue("media_standard_content_metadata");

      HashMap<String, String> contextData = buildContextMap(standardMetaData, customMetaData);
      // Added after the merge, so it overrides any streamType key coming from the metadata; the ad
      // and chapter context maps remove this key.
      contextData.put("a.media.streamType", playerInfo.streamType);

      mediaTracker.setMediaContextData(contextData);
      // Video load is reported before session start. The Session and Media flags are then set,
      // which every other event's rules require.
      heartbeat.trackVideoLoad();
      heartbeat.trackSessionStart();

      setState(TrackingState.Session, true);
      setState(TrackingState.Media, true);
      return null;
    }
  };

  public Callback endMedia = new Callback() {
    @Override
    public Object call(Object context) {
      // Only trackComplete, type 2, reports complete as true; trackSessionEnd ends the media with
      // false. The heartbeat call is skipped when the media has already ended, and the call passes
      // a CleanupCallback that destroys the heartbeat and ad tracker.
      int eventType = ((EventMessage) context).getEventType();
      boolean complete = eventType == 2;

      if (isInState(TrackingState.Media)) {
        heartbeat.trackComplete(new CleanupCallback(adTracker, heartbeat), complete);
      }

      setState(TrackingState.Media, false);
      return null;
    }
  };

  /**
   * First callback of trackSessionEnd. When trackComplete has already ended the media, it resets
   * and cancels the message instead of ending the media a second time.
   */
  public Callback cleanupSession = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;
      if (!mediaActive.call(em)) {
        logger.debug(logTag, "API:trackComplete has already cleaned up Heartbeat instance.");
        resetCallback.call(em);
        em.cancel();
      }
      return null;
    }
  };

  public Callback resetCallback = new Callback() {
    @Override
    public Object call(Object context) {
      reset();
      return null;
    }
  };

  public Callback disableTrackingCommand = new Callback() {
    @Override
    public Object call(Object context) {
      // Only sets trackingDisabled; endAllSessions follows this event with trackSessionEnd.
      logger.error(logTag, "#_cmdDisableTracking: ADBMediaHeartbeat Tracking Disabled Remotely.");
      trackingDisabled = true;
      return null;
    }
  };

  public Callback startBuffer = new Callback() {
    @Override
    public Object call(Object context) {
      heartbeat.trackBufferStart();
      // Sets the flag that the pause, buffer and seek rules check, so a second BufferStart is
      // refused.
      setState(TrackingState.Buffer, true);
      return null;
    }
  };

  public Callback endBuffer = new Callback() {
    @Override
    public Object call(Object context) {
      // Reports completion only for an open buffer, so trackPlay can run this callback
      // unconditionally.
      if (isInState(TrackingState.Buffer)) {
        heartbeat.trackBufferComplete();
      }

      setState(TrackingState.Buffer, false);
      return null;
    }
  };

  public Callback startSeek = new Callback() {
    @Override
    public Object call(Object context) {
      heartbeat.trackSeekStart();
      setState(TrackingState.Seek, true);
      return null;
    }
  };

  public Callback endSeek = new Callback() {
    @Override
    public Object call(Object context) {
      // Reports completion only for an open seek, so trackPlay can run this callback
      // unconditionally.
      if (isInState(TrackingState.Seek)) {
        heartbeat.trackSeekComplete();
      }

      setState(TrackingState.Seek, false);
      return null;
    }
  };

  public Callback startPlayback = new Callback() {
    @Override
    public Object call(Object context) {
      // Reached from trackPlay and directly from resumePendingPlay. Clearing playing means
      // resumePendingPlay no longer owes a play.
      heartbeat.trackPlay();
      setState(TrackingState.PlayPause, true);
      setState(TrackingState.FPlayPause, true);
      playing = false;
      return null;
    }
  };

  public Callback pausePlayback = new Callback() {
    @Override
    public Object call(Object context) {
      heartbeat.trackPause();
      setState(TrackingState.PlayPause, false);
      // Also sets FPlayPause, so after a pause an AdStart no longer starts playback on its own.
      setState(TrackingState.FPlayPause, true);
      return null;
    }
  };

  public Callback startAdBreak = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;
      // adBreakInfoValid is a rule for this event, so the cast reads a TrackingInfo. The break's
      // player name falls back to an empty string.
      TrackingInfo t = (TrackingInfo) em.get(adBreakObjectKey);
      adBreakObject = t;
      adBreakInfo = t.getAdBreakInfo();
      adBreakInfo.playerName = config.playerName != null ? config.playerName : "";
      heartbeat.trackAdBreakStart();
      setState(TrackingState.AdBreak, true);
      return null;
    }
  };

  public Callback endAdBreak = new Callback() {
    @Override
    public Object call(Object context) {
      // The info is cleared whether or not a break was open, and the heartbeat is told only when
      // one was.
      adBreakObject = null;
      adBreakInfo = null;

      if (isInState(TrackingState.AdBreak)) {
        heartbeat.trackAdBreakComplete();
      }

      setState(TrackingState.AdBreak, false);
      return null;
    }
  };

  public Callback startAd = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;
      TrackingInfo t = (TrackingInfo) em.get(adObjectKey);
      adObject = t;
      adInfo = t.getAdInfo();

      // granular_ad_tracking is applied only when it is a Boolean.
      if (t.getValue("granular_ad_tracking") != null && t.getValue("granular_ad_tracking") instanceof Boolean) {
        adInfo.granularTracking = (Boolean) t.getValue("granular_ad_tracking");
      }

      Object customMetaData = em.get(customMetadataKey);
      Object standardMetaData = t.getValue("media_standard_ad_metadata");

      HashMap<String, String> contextData = buildContextMap(standardMetaData, customMetaData);
      // Ad context carries the merged standard and custom ad metadata without the media streamType
      // key.
      contextData.remove("a.media.streamType");

      mediaTracker.setAdContextData(contextData);
      heartbeat.trackAdStart();
      setState(TrackingState.Ad, true);
      return null;
    }
  };

  public Callback completeAd = new Callback() {
    @Override
    public Object call(Object context) {
      // Same as skipAd except that the heartbeat receives trackAdComplete. Implicit closes, such
      // as a new AdStart or an AdBreakComplete, use skipAd instead.
      adObject = null;
      adInfo = null;

      if (isInState(TrackingState.Ad)) {
        heartbeat.trackAdComplete();
      }

      setState(TrackingState.Ad, false);
      return null;
    }
  };

  public Callback skipAd = new Callback() {
    @Override
    public Object call(Object context) {
      adObject = null;
      adInfo = null;

      if (isInState(TrackingState.Ad)) {
        heartbeat.trackAdSkip();
      }

      setState(TrackingState.Ad, false);
      return null;
    }
  };

  public Callback startChapter = new Callback() {
    @Override
    public Object call(Object context) {
      EventMessage em = (EventMessage) context;
      TrackingInfo t = (TrackingInfo) em.get(chapterObjectKey);
      chapterObject = t;
      chapterInfo = t.getChapterInfo();

      Object customMetaData = em.get(customMetadataKey);
      // No standard metadata is merged for chapters, so only the pruned custom map is sent,
      // without streamType.
      HashMap<String, String> contextData = buildContextMap(null, customMetaData);
      contextData.remove("a.media.streamType");

      mediaTracker.setChapterContextData(contextData);
      heartbeat.trackChapterStart();

      setState(TrackingState.Chapter, true);
      return null;
    }
  };

  public Callback completeChapter = new Callback() {
    @Override
    public Object call(Object context) {
      chapterObject = null;
      chapterInfo = null;

      if (isInState(TrackingState.Chapter)) {
        heartbeat.trackChapterComplete();
      }

      setState(TrackingState.Chapter, false);
      return null;
    }
  };

  public Callback skipChapter = new Callback() {
    @Override
    public Object call(Object context) {
      // Used by ChapterStart, trackComplete and trackSessionEnd to close any open chapter; the
      // heartbeat hears about it only if one was open.
      chapterObject = null;
      chapterInfo = null;

      if (isInState(TrackingState.Chapter)) {
        heartbeat.trackChapterSkip();
      }

      setState(TrackingState.Chapter, false);
      return null;
    }
  };

  public Callback reportError = new Callback() {
    @Override
    public Object call(Object context) {
      // Reads the id from errorIdKey; a missing id is reported as unknown_error_id.
      String errorId = (String) ((EventMessage) context).get(errorIdKey);

      if (errorId == null || errorId == "") {
        errorId = "unknown_error_id";
      }

      heartbeat.trackError(errorId);
      return null;
    }
  };

  public Callback reportBitrateChange = new Callback() {
    @Override
    public Object call(Object context) {
      heartbeat.trackBitrateChange();
      return null;
    }
  };

  public Callback reportTimedMetadata = new Callback() {
    @Override
    public Object call(Object context) {
      // The cast reads a TrackingInfo because timedMetadataValid is a rule for this event.
      TrackingInfo t = (TrackingInfo) (((EventMessage) context).get(timedMetadataObjectKey));
      String str = t.getTimedMetadata();
      heartbeat.trackTimedMetadata(str);
      return null;
    }
  };

  public final void configureStateMachine() {
    // Each registration pairs an integer event type with rules and with callbacks run in list
    // order. Each rule holds a check, the value that check must return and a message describing
    // the failure. The two interceptors are set first so every event gets the preroll handling.
    stateMachine.setInterceptors(handlePlayEvent, resumePendingPlay);

    List<Rule> rules;
    List<Callback> callbacks;

    rules = new ArrayList<>();
    // Session start is refused when tracking is disabled, a session is already open, or the media
    // object is not a TrackingInfo.
    rules.add(EventStateMachine.createRule(trackingDisabledCheck, false, "MediaHeartbeat tracking is disabled for this publisher. Please contact Adobe Representative to enable tracking."));
    rules.add(EventStateMachine.createRule(sessionActive, false, "MediaHeartbeat is already in tracking session, call trackSessionEnd to end current tracking session."));
    rules.add(EventStateMachine.createRule(sessionInfoValid, true, "VideoInfo passed into trackSessionStart is invalid."));
    callbacks = new ArrayList<>();
    callbacks.add(validateOrganization);
    callbacks.add(applyContextData);
    callbacks.add(startSession);
    stateMachine.registerEvent(0, "API:trackSessionStart", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    callbacks = new ArrayList<>();
    // cleanupSession runs first so a session already completed is reset without closing items
    // twice. After it, the order is ad, break, chapter, then media, and finally reset.
    callbacks.add(cleanupSession);
    callbacks.add(skipAd);
    callbacks.add(endAdBreak);
    callbacks.add(skipChapter);
    callbacks.add(endMedia);
    callbacks.add(resetCallback);
    stateMachine.registerEvent(1, "API:trackSessionEnd", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    callbacks = new ArrayList<>();
    // Innermost items close first; the Session flag stays set after these callbacks.
    callbacks.add(skipAd);
    callbacks.add(endAdBreak);
    callbacks.add(skipChapter);
    callbacks.add(endMedia);
    stateMachine.registerEvent(2, "API:trackComplete", rules, callbacks);

    rules = new ArrayList<>();
    // DisableTracking runs at most once per instance, because reset never clears the flag that
    // this rule checks.
    rules.add(EventStateMachine.createRule(trackingDisabledCheck, false, "MediaHeartbeat tracking is disabled for this publisher. Please contact Adobe Representative to enable tracking."));
    callbacks = new ArrayList<>();
    callbacks.add(disableTrackingCommand);
    stateMachine.registerEvent(20, "DisableTracking", rules, callbacks);

    rules = new ArrayList<>();
    // Error events need an open session whose media has not yet completed.
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    callbacks = new ArrayList<>();
    callbacks.add(reportError);
    stateMachine.registerEvent(5, "API:trackError", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
    callbacks = new ArrayList<>();
    // Play closes any open seek or buffer before it reports play.
    callbacks.add(endSeek);
    callbacks.add(endBuffer);
    callbacks.add(startPlayback);
    stateMachine.registerEvent(3, "API:trackPlay", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
    // Pause is refused during a buffer or seek, whereas play ends them.
    rules.add(EventStateMachine.createRule(bufferActive, false, "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."));
    rules.add(EventStateMachine.createRule(seekActive, false, "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."));
    callbacks = new ArrayList<>();
    callbacks.add(pausePlayback);
    stateMachine.registerEvent(4, "API:trackPause", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
    rules.add(EventStateMachine.createRule(bufferActive, false, "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."));
    rules.add(EventStateMachine.createRule(seekActive, false, "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."));
    callbacks = new ArrayList<>();
    callbacks.add(startBuffer);
    stateMachine.registerEvent(16, "API:trackEvent(BufferStart)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
    // BufferComplete requires an open buffer but, unlike BufferStart, is not refused during a
    // seek.
    rules.add(EventStateMachine.createRule(bufferActive, true, "MediaHeartbeat is currently not tracking buffer events, call trackEvent(MediaHeartbeat.Event.BufferStart) before BufferComplete."));
    callbacks = new ArrayList<>();
    callbacks.add(endBuffer);
    stateMachine.registerEvent(17, "API:trackEvent(BufferComplete)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
    rules.add(EventStateMachine.createRule(seekActive, false, "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."));
    rules.add(EventStateMachine.createRule(bufferActive, false, "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."));
    callbacks = new ArrayList<>();
    callbacks.add(startSeek);
    stateMachine.registerEvent(14, "API:trackEvent(SeekStart)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakWithoutAd, true, "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."));
    // SeekComplete requires an open seek.
    rules.add(EventStateMachine.createRule(seekActive, true, "MediaHeartbeat is currently not tracking seek events, call trackEvent(MediaHeartbeat.Event.SeekStart) before SeekComplete."));
    callbacks = new ArrayList<>();
    callbacks.add(endSeek);
    stateMachine.registerEvent(15, "API:trackEvent(SeekComplete)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakInfoValid, true, "AdBreakInfo passed into trackEvent(MediaHeartbeat.Event.AdBreakStart) is invalid."));
    // The same break cannot be started twice in a row. A different break first skips any open ad
    // and ends the open break.
    rules.add(EventStateMachine.createRule(adBreakDifferent, true, "MediaHeartbeat is currently tracking the AdBreak passed into trackEvent(MediaHeartbeat.Event.AdBreakStart)."));
    callbacks = new ArrayList<>();
    callbacks.add(skipAd);
    callbacks.add(endAdBreak);
    callbacks.add(startAdBreak);
    stateMachine.registerEvent(6, "API:trackEvent(AdBreakStart)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakActive, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
    callbacks = new ArrayList<>();
    // Any ad still open when the break completes is reported as skipped, not completed.
    callbacks.add(skipAd);
    callbacks.add(endAdBreak);
    stateMachine.registerEvent(7, "API:trackEvent(AdBreakComplete)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakActive, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
    rules.add(EventStateMachine.createRule(adInfoValid, true, "AdInfo passed into trackEvent(MediaHeartbeat.Event.AdStart) is invalid."));
    rules.add(EventStateMachine.createRule(adDifferent, true, "MediaHeartbeat is currently tracking the AdBreak passed into trackEvent(MediaHeartbeat.Event.AdStart)."));
    callbacks = new ArrayList<>();
    // A new ad skips the current one, and pruning runs before startAd reads the custom metadata.
    callbacks.add(skipAd);
    callbacks.add(applyContextData);
    callbacks.add(startAd);
    stateMachine.registerEvent(8, "API:trackEvent(AdStart)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakActive, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
    // AdComplete and AdSkip both require an open ad inside an open break.
    rules.add(EventStateMachine.createRule(adActive, true, "MediaHeartbeat is currently not tracking any Ad, call trackEvent(MediaHeartbeat.Event.AdStart) to begin tracking Ad"));
    callbacks = new ArrayList<>();
    callbacks.add(completeAd);
    stateMachine.registerEvent(9, "API:trackEvent(AdComplete)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(adBreakActive, true, "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"));
    rules.add(EventStateMachine.createRule(adActive, true, "MediaHeartbeat is currently not tracking any Ad, call trackEvent(MediaHeartbeat.Event.AdStart) to begin tracking Ad"));
    callbacks = new ArrayList<>();
    callbacks.add(skipAd);
    stateMachine.registerEvent(10, "API:trackEvent(AdSkip)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(chapterInfoValid, true, "ChapterInfo passed into trackEvent(MediaHeartbeat.Event.ChapterStart) is invalid."));
    rules.add(EventStateMachine.createRule(chapterDifferent, true, "MediaHeartbeat is currently tracking the Chapter passed into trackEvent(MediaHeartbeat.Event.ChapterStart)."));
    callbacks = new ArrayList<>();
    // A new chapter skips the current one, and pruning runs before startChapter reads the custom
    // metadata.
    callbacks.add(skipChapter);
    callbacks.add(applyContextData);
    callbacks.add(startChapter);
    stateMachine.registerEvent(11, "API:trackEvent(ChapterStart)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(chapterActive, true, "MediaHeartbeat is currently not tracking any Chapter, call trackEvent(MediaHeartbeat.Event.ChapterStart) to begin tracking Chapter"));
    callbacks = new ArrayList<>();
    callbacks.add(completeChapter);
    stateMachine.registerEvent(12, "API:trackEvent(ChapterComplete)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    rules.add(EventStateMachine.createRule(chapterActive, true, "MediaHeartbeat is currently not tracking any Chapter, call trackEvent(MediaHeartbeat.Event.ChapterStart) to begin tracking Chapter"));
    callbacks = new ArrayList<>();
    callbacks.add(skipChapter);
    stateMachine.registerEvent(13, "API:trackEvent(ChapterSkip)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    callbacks = new ArrayList<>();
    callbacks.add(reportBitrateChange);
    stateMachine.registerEvent(18, "API:trackEvent(BitrateChange)", rules, callbacks);

    rules = new ArrayList<>();
    rules.add(EventStateMachine.createRule(sessionActive, true, "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."));
    rules.add(EventStateMachine.createRule(mediaActive, true, "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."));
    // Timed metadata needs an open session and media plus a String value inside the TrackingInfo.
    rules.add(EventStateMachine.createRule(timedMetadataValid, true, "TimedMetadata passed into trackEvent(MediaHeartbeat.Event.TimedMetadataUpdate) is invalid."));
    callbacks = new ArrayList<>();
    callbacks.add(reportTimedMetadata);
    stateMachine.registerEvent(19, "API:trackEvent(TimedMetadataUpdate)", rules, callbacks);
  }

  public final void addMediaTracker(ArrayList<Tracker> trackers) {
    // Builds the media tracker from the config's channel and debug flag. validateOrganization
    // reads the organization id from its config, so it is created first.
    MediaTrackerDelegate md = new MediaTrackerDelegate();
    md.setOwner(this);
    MediaRequest request = new MediaRequest();
    request.channel = this.config.channel;
    request.debugLogging = this.config.debugLogging;
    mediaTracker = new MediaTracker(md);
    mediaTracker.configure(request);
    trackers.add(mediaTracker);
  }

  public final void addAnalyticsTracker(ArrayList<Tracker> trackers, String orgId) {
    AnalyticsDelegate ad = new AnalyticsDelegate();
    ad.setOwner(this);
    // orgId comes from the media tracker config, and a missing ovp or appVersion becomes an empty
    // string.
    AnalyticsRequest request = new AnalyticsRequest(config.trackingServer, orgId);
    request.debugLogging = config.debugLogging;
    request.ssl = config.ssl;
    request.ovp =config.ovp!=null?config.ovp:"";
    request.appVersion =config.appVersion!=null?config.appVersion:"";

    // A custom SDK version is flagged only when getSdkVersion returns a non-empty string.
    String sdkVer = getSdkVersion();
    if (sdkVer !=null && sdkVer.length() > 0) {
      request.useCustomSdkVersion= true;
      request.sdkVersion = sdkVer;
    }

    analyticsTracker = new AnalyticsTracker(ad);

    analyticsTracker.configure(request);
    trackers.add(analyticsTracker);
  }

  public final void addAdTracker(ArrayList<Tracker> trackers) {
    AdBreakDelegate ad = new AdBreakDelegate();
    ad.setOwner(this);
    AdRequest request = new AdRequest();
    request.debugLogging = config.debugLogging;
    // The ad tracker receives the list of trackers built so far. It is stored in adTracker but not
    // appended to that list.
    adTracker = new AdTracker(ad, trackers);
    adTracker.configure(request);
  }

  public final void addHeartbeatTracker(ArrayList<Tracker> trackers) {
    HeartbeatDelegate hd = new HeartbeatDelegate();
    hd.setOwner(this);
    SessionRequest request = new SessionRequest();
    request.debugLogging = this.config.debugLogging;
    // HeartbeatDelegate gives the heartbeat read access to the current break, ad, chapter, QoS and
    // player info of this instance.
    heartbeat = new Heartbeat(hd);
    heartbeat.configure(request);
    trackers.add(heartbeat);
  }

  public final void addNoopTracker(ArrayList<Tracker> trackers) {

  }

}
