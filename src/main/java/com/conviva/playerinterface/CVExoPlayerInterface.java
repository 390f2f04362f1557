/*
 * Reports playback to a PlayerStateManager. It turns player events forwarded from the listener
 * base class into state, bitrate, resolution, seek, error and CDN reports, and answers buffer
 * length, pht and signal strength queries through the measure interface. The constructor wires
 * everything: it stores the manager, syncs the current player state, looks up an optional
 * sendLogMessage method by reflection, starts a repeating timer that calls updateMetrics, and
 * registers player name and version. Each method that reports to mStateManager checks it for null
 * first, so once cleanup cancels the timer and clears the manager, those methods do nothing. Log
 * messages go to the manager when the reflected method exists and to the Android log otherwise.
 */
package com.conviva.playerinterface;

import android.util.Log;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.ICancelTimer;
import com.conviva.api.system.ITimerInterface;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.conviva.platforms.android.AndroidTimerInterface;
import com.conviva.sdk.ConvivaSdkConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import trackselection.TrackSelectionArray;

import player.MediaMetadata;
import player.PlaybackParameters;
import player.Player;
import player.ExoPlayer;
import player.Format;
import player.MediaItem;

import analytics.AnalyticsListenerDefaults;

import audio.AudioAttributes;

import decoder.DecoderReuseEvaluation;

import source.MediaLoadData;
import source.LoadEventInfo;
import source.TrackGroupArray;

import decoder.DecoderCounters;

import metadata.Metadata;

public class CVExoPlayerInterface extends CVExoPlayerListener
  implements IClientMeasureInterface,IPlayerInterface {

  /**
   * Tag for Android log output, used by Log when the reflected send method is absent or its call
   * fails.
   */
  private final static String TAG = CVExoPlayerInterface.class.getName();

  //Conviva instance variables
  private ICancelTimer mTimer = null;
  /**
   * Set only when the constructor receives a non-null manager, and cleared by cleanup. Every
   * reporting method checks it for null, which makes them no-ops in both cases.
   */
  private PlayerStateManager mStateManager;
  // Version
  public static final String version = "4.0.7.61L";

  /**
   * True once checkIfLogMethodExist has found sendLogMessage; Log reads it together with
   * mSendLogMethod.
   */
  private boolean _mIsSendLogMethodAvailable = false;

  private Method mSendLogMethod = null;

  /**
   * @param stateManager        Instance of PlayerStateManager
   * @param streamPlayer        Instance of ExoPlayer
   */
  public CVExoPlayerInterface(PlayerStateManager stateManager, ExoPlayer streamPlayer) {
    // The superclass is built with the player even when stateManager is null, before the early
    // return below.
    super(streamPlayer);
    if (stateManager == null) {
      // The reflected log method has not been looked up yet at this point, so this error always
      // goes to the Android log.
      Log("CVExoPlayerInterface(): Null playerStateManager argument", SystemSettings.LogLevel.ERROR);
      // Returning here leaves mStateManager, mTimer and mSendLogMethod unset, so no timer runs and
      // no player name or module is registered.
      return;
    }

    this.mStateManager = stateManager;
    if (streamPlayer != null) {
      // Runs after mStateManager is set, and only when a player was given.
      updatePlayerState();
    }

    // The lookup has to happen before any Log call that should reach the manager, since Log reads
    // this flag.
    _mIsSendLogMethodAvailable = checkIfLogMethodExist();
    ITimerInterface timerInterface = new AndroidTimerInterface();
    // Creates the repeating timer that calls the inherited updateMetrics, with 200 as its interval
    // argument; cleanup cancels it.
    mTimer = timerInterface.createTimer(CVExoPlayerInterface.this::updateMetrics, 200, "CVExoPlayerInterface");
    setPlayerNameAndVersion();
  }

  /**
   *
   * @param message       string msg to be logged/sent to conviva
   * @param level         loglevel [ Info | Error | Debug | Warning]
   */
  private void Log(String message, SystemSettings.LogLevel level) {
    // check if sendLog method is available from conviva sdk to send logs
    if(_mIsSendLogMethodAvailable && mSendLogMethod != null && mStateManager != null)
    {
      // send logs to conviva
      Object[] params = {message,level,CVExoPlayerInterface.this};
      try {
        // Hands the message, level and this instance to the manager, and on success writes nothing
        // to the Android log. If the call throws an access or invocation error, the exception is
        // dropped and the message falls through to the Android log below.
        mSendLogMethod.invoke(mStateManager,params);
        return;
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }

    //else send logs to logcat
    switch (level)
    {
      // Maps each level to the matching Android log priority; any other level is dropped without
      // output.
      case DEBUG:
        Log.d(TAG,message);
        break;
      case INFO:
        Log.i(TAG,message);
        break;
      case WARNING:
        Log.w(TAG,message);
        break;
      case ERROR:
        Log.e(TAG,message);
        break;
      default:
        break;

    }
  }

  /**
   * Looks up the public PlayerStateManager method sendLogMessage(String, LogLevel,
   * IPlayerInterface) and caches it in mSendLogMethod, so the reflective search happens once per
   * instance. Returns false when the manager class has no such method, which leaves Log writing to
   * the Android log only.
   */
  private boolean checkIfLogMethodExist() {
    Class<?>[] params = {String.class,SystemSettings.LogLevel.class, IPlayerInterface.class};
    try {
      Method method = PlayerStateManager.class.getMethod("sendLogMessage",params);
      if(method != null) {
        // Store the method
        mSendLogMethod = method;
        return true;
      }
    } catch (NoSuchMethodException e) {
      return false;
    }

    return false;
  }

  @Override
  public void cleanup() {
    // Logged before the manager is cleared, so this message can still go through the manager.
    Log("CVExoPlayerInterface.Cleanup()", SystemSettings.LogLevel.DEBUG);
    if (mTimer != null) {
      //cleanup timer here
      mTimer.cancel();
      mTimer = null;
    }
    // After this, every reporting method skips its work. Log also falls back to the Android log,
    // because it requires a manager too.
    mStateManager = null;
    super.cleanup();
  }

  /**
   * Returns the current buffer length or -1 if not available
   */
  @Override
  public int getBufferLength() {
    // Reads the inherited field once, so the test and the return see the same value. Any negative
    // value is reported as -1: for example -7 gives -1, while 0 gives 0.
    int bufferLength = this.bufferLength;
    return (bufferLength < 0) ? -1 : bufferLength;
  }

  @Override
  public void getCDNServerIP() {
     // Only delegates to the base class; nothing is added here.
     super.getCDNServerIP();
  }

  @Override
  public long getPHT() {
    // Returns the inherited pht field unchanged.
    return pht;
  }

  /**
   * Signal strength
   */
  @Override
  public double getSignalStrength() {
    return AndroidNetworkUtils.getSignalStrength();
  }

  @Override
  public void sendPlayerError(String errorMsg, Client.ErrorSeverity severity) {
    try {
      if (mStateManager != null) {
        // A fatal error first moves the manager to STOPPED and then sends the error; other
        // severities only send the error.
        if (Client.ErrorSeverity.FATAL == severity) {
          mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
        }

        mStateManager.sendError(errorMsg, severity);
      }
    } catch (ConvivaException e) {
      Log("Exception occurred while reporting Error", SystemSettings.LogLevel.DEBUG);
    }
  }

  @Override
  public void setCDNServerIP(String mCdnIPAddress) {
    try {
      // Null or empty addresses are ignored. The address is sent together with a fixed string as
      // the second argument.
      if (mStateManager != null && mCdnIPAddress != null && !mCdnIPAddress.isEmpty()) {
        mStateManager.setCDNServerIP(mCdnIPAddress, "CONVIVA");
      }
    } catch (ConvivaException e) {
      Log(" Exception occured while checking CDN IP address " + e.toString(), SystemSettings.LogLevel.DEBUG);
    }
  }

  @Override
  public void setDroppedFrameCount(int mDroppedFrames) {
    // Only counts above zero are forwarded, so 0 or a negative count leaves the manager's value
    // untouched.
    if (mStateManager != null && mDroppedFrames > 0) {
      try {
        mStateManager.setDroppedFrameCount(mDroppedFrames);
      } catch (ConvivaException e) {
        Log("Exception occured while reporting Dropped frame count " + e.toString(), SystemSettings.LogLevel.DEBUG);
      }
    }
  }

  @Override
  public void setDuration(int duration) {
    // Durations of zero or less are not forwarded.
    if (mStateManager != null && duration > 0) {
      try {
        mStateManager.setDuration(duration);
      } catch (ConvivaException e) {
        Log(" Exception occured while processing seekEnd ", SystemSettings.LogLevel.DEBUG);
      }
    }
  }

  /**
   * @param bitrate              : bitrate, unit is kbps
   */
  @Override
  public void setPlayerBitrateKbps(int bitrate, boolean isAudio) {
    // Zero is forwarded but negative rates are not. The isAudio flag picks the setter: video rates
    // go to setBitrateKbps and audio rates to setAverageBitrateKbps. A ConvivaException here is
    // dropped without logging.
    if (mStateManager != null && bitrate >= 0) {
      try {
        if (!isAudio) {
          mStateManager.setBitrateKbps(bitrate);
        } else {
          mStateManager.setAverageBitrateKbps(bitrate);
        }
      } catch (ConvivaException e) {
      }
    }
  }

  /**
   * Helper method: Get and set Client Meta data into conviva layer
   */
  public void setPlayerNameAndVersion() {
    // Name and version come from the listener base class, and each is sent only when non-empty.
    // Registering this object as the client measure interface and setting the module name and
    // version happen whenever a manager exists.
    String mPlayerName = getPlayerName();
    String mPlayerVersion = getPlayerVersion();
    if (mStateManager != null) {
      //set player details
      if (mPlayerVersion != null && !mPlayerVersion.isEmpty()) {
        mStateManager.setPlayerVersion(mPlayerVersion);
      }
      if (mPlayerName != null && !mPlayerName.isEmpty()) {
        mStateManager.setPlayerType(mPlayerName);
      }

      mStateManager.setClientMeasureInterface(this);
      mStateManager.setModuleNameAndVersion("EX", version);
    }
  }

  @Override
  public void setPlayerSeekEnd() {
    if (mStateManager != null) {
      try {
        mStateManager.setPlayerSeekEnd();
      } catch (ConvivaException e) {
        Log(" Exception occured while processing seekEnd ", SystemSettings.LogLevel.DEBUG);
      }
    }
  }

  @Override
  public void setPlayerSeekStart() {
    if (mStateManager != null) {
      try {
        // Passes 0 as the seek start argument.
        mStateManager.setPlayerSeekStart(0);
      } catch (ConvivaException e) {
        Log(" Exception occured while processing seekStart ", SystemSettings.LogLevel.DEBUG);
      }
    }
  }

  @Override
  public void setPlayerState(ConvivaSdkConstants.PlayerState updatedState) {
    try {
      // updatedState must not be null, since equals is called on it and the resulting exception is
      // not the one caught below. Repeating the previous state does nothing, so PLAYING followed
      // by PLAYING is reported once.
      if (!updatedState.equals(mPrevPlaybackState)) {
        if (mStateManager != null) {
          switch (updatedState) {
            case BUFFERING:
              Log("onPlayerStateChanged : STATE_BUFFERING : Conviva  Report BUFFERING ", SystemSettings.LogLevel.DEBUG);
              mStateManager.setPlayerState(PlayerStateManager.PlayerState.BUFFERING);
              break;
            case STOPPED:
              mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
              Log("onPlayerStateChanged : STATE_ENDED : Conviva  Report STOPPED ", SystemSettings.LogLevel.DEBUG);
              break;
            case PLAYING:
              mStateManager.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
              Log("onPlayerStateChanged : STATE_READY : Conviva  Report PLAYING ", SystemSettings.LogLevel.DEBUG);
              break;
            case PAUSED:
              mStateManager.setPlayerState(PlayerStateManager.PlayerState.PAUSED);
              Log("onPlayerStateChanged : STATE_READY : Conviva  Report PAUSE ", SystemSettings.LogLevel.DEBUG);
              break;
            default:
              break;
          }
          // The new state is remembered only when a manager exists, so after cleanup the previous
          // state stays fixed. States outside the four handled cases are still recorded here,
          // without being reported.
          mPrevPlaybackState = updatedState;
        }
      }
    } catch (ConvivaException e) {
      Log("Player state exception", SystemSettings.LogLevel.DEBUG);
    }
  }

  /**
   * @param videoWidth  : Video Width
   * @param videoHeight : Video Height
   */
  @Override
  public void setVideoResolution(int videoWidth, int videoHeight) {
    // Logged before the null check, so this line is written even when no manager exists.
    Log("video size change. width:" + videoWidth + " height:" + videoHeight, SystemSettings.LogLevel.DEBUG);

    if (mStateManager != null) {
      try {
        // Width is sent before height; if setting the width throws, the height is not sent.
        mStateManager.setVideoWidth(videoWidth);
        mStateManager.setVideoHeight(videoHeight);
      } catch (ConvivaException e) {
        Log("Exception occurred while reporting resolution", SystemSettings.LogLevel.DEBUG);
      }
    }
  }

  @Override
  public int getFrameRate() {
    // Frame rate is not reported by this interface
    return -1;
  }

  /**
   * Every listener callback from here to the end forwards its arguments unchanged, with this
   * instance first, to the matching static method of AnalyticsListenerDefaults. Any handling a
   * callback needs must be added around that call.
   */
  @Override
  public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
    AnalyticsListenerDefaults.onAudioAttributesChanged(this,eventTime, audioAttributes);

  }

  /**
   * Deprecated overloads such as this one forward in the same way as their newer forms, so
   * whichever variant the player calls is passed on.
   */
  @Override
  @Deprecated
  public void onAudioDecoderInitialized(EventTime eventTime, String s, long l) {
    AnalyticsListenerDefaults.onAudioDecoderInitialized(this, eventTime, s, l);

  }

  @Override
  public void onAudioDecoderInitialized(EventTime eventTime, String s, long l, long l1) {
    AnalyticsListenerDefaults.onAudioDecoderInitialized(this, eventTime, s, l, l1);

  }

  @Override
  public void onAudioDecoderReleased(EventTime eventTime, String s) {
    AnalyticsListenerDefaults.onAudioDecoderReleased(this, eventTime, s);
  }

  @Override
  public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
    AnalyticsListenerDefaults.onAudioDisabled(this,eventTime, decoderCounters);

  }

  @Override
  public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
    AnalyticsListenerDefaults.onAudioEnabled(this, eventTime, decoderCounters);

  }

  @Override
  @Deprecated
  public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
    AnalyticsListenerDefaults.onAudioInputFormatChanged(this, eventTime, format);
  }

  @Override
  public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    AnalyticsListenerDefaults.onAudioInputFormatChanged(this, eventTime, format, decoderReuseEvaluation);
  }

  @Override
  public void onAudioPositionAdvancing(EventTime eventTime, long l) {
    AnalyticsListenerDefaults.onAudioPositionAdvancing(this, eventTime, l);
  }

  @Override
  public void onAudioSessionIdChanged(EventTime eventTime, int i) {
    AnalyticsListenerDefaults.onAudioSessionIdChanged(this, eventTime, i);

  }

  @Override
  public void onAudioUnderrun(EventTime eventTime, int i, long l, long l1) {
    AnalyticsListenerDefaults.onAudioUnderrun(this, eventTime, i, l, l1);
  }

  @Override
  public void onBandwidthEstimate(EventTime eventTime, int i, long l, long l1) {
    AnalyticsListenerDefaults.onBandwidthEstimate(this, eventTime, i, l, l1);

  }

  @Override
  @Deprecated
  public void onDecoderDisabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
    AnalyticsListenerDefaults.onDecoderDisabled(this, eventTime, i, decoderCounters);

  }

  @Override
  @Deprecated
  public void onDecoderEnabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
    AnalyticsListenerDefaults.onDecoderEnabled(this, eventTime, i, decoderCounters);

  }

  @Override
  @Deprecated
  public void onDecoderInitialized(EventTime eventTime, int i, String s, long l) {
    AnalyticsListenerDefaults.onDecoderInitialized(this, eventTime, i, s, l);
  }

  @Override
  @Deprecated
  public void onDecoderInputFormatChanged(EventTime eventTime, int i, Format format) {
    AnalyticsListenerDefaults.onDecoderInputFormatChanged(this, eventTime, i, format);
  }

  @Override
  public void onDrmKeysLoaded(EventTime eventTime) {
    AnalyticsListenerDefaults.onDrmKeysLoaded(this, eventTime);

  }

  @Override
  public void onDrmKeysRemoved(EventTime eventTime) {
    AnalyticsListenerDefaults.onDrmKeysRemoved(this, eventTime);

  }

  @Override
  public void onDrmKeysRestored(EventTime eventTime) {
    AnalyticsListenerDefaults.onDrmKeysRestored(this, eventTime);

  }

  @Override
  @Deprecated
  public void onDrmSessionAcquired(EventTime eventTime) {
    AnalyticsListenerDefaults.onDrmSessionAcquired(this, eventTime);

  }

  @Override
  public void onDrmSessionAcquired(EventTime eventTime, int i) {
    AnalyticsListenerDefaults.onDrmSessionAcquired(this, eventTime, i);

  }

  @Override
  public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
    AnalyticsListenerDefaults.onDrmSessionManagerError(this, eventTime, e);

  }

  @Override
  public void onDrmSessionReleased(EventTime eventTime) {
    AnalyticsListenerDefaults.onDrmSessionReleased(this, eventTime);

  }

  /**
   * Unlike the other callbacks, this one receives the Player and the batched Events rather than an
   * EventTime, and passes those through.
   */
  @Override
  public void onEvents(Player player, Events events) {
    AnalyticsListenerDefaults.onEvents(this, player, events);

  }

  @Override
  public void onIsLoadingChanged(EventTime eventTime, boolean b) {
    AnalyticsListenerDefaults.onIsLoadingChanged(this, eventTime, b);
  }

  @Override
  public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    AnalyticsListenerDefaults.onLoadCanceled(this, eventTime, loadEventInfo, mediaLoadData);

  }

  @Override
  public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    AnalyticsListenerDefaults.onLoadStarted(this, eventTime, loadEventInfo, mediaLoadData);
  }

  @Override
  @Deprecated
  public void onLoadingChanged(EventTime eventTime, boolean b) {
    AnalyticsListenerDefaults.onLoadingChanged(this, eventTime, b);
  }

  @Override
  public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int i) {
    AnalyticsListenerDefaults.onMediaItemTransition(this, eventTime, mediaItem, i);
  }

  @Override
  public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
    AnalyticsListenerDefaults.onMediaMetadataChanged(this, eventTime, mediaMetadata);

  }

  @Override
  public void onMetadata(EventTime eventTime, Metadata metadata) {
    AnalyticsListenerDefaults.onMetadata(this, eventTime, metadata);

  }

  @Override
  public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
    AnalyticsListenerDefaults.onPlaybackParametersChanged(this, eventTime, playbackParameters);
  }

  @Override
  public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int i) {
    AnalyticsListenerDefaults.onPlaybackSuppressionReasonChanged(this, eventTime, i);

  }

  @Override
  public void onPlayerReleased(EventTime eventTime) {
    AnalyticsListenerDefaults.onPlayerReleased(this, eventTime);

  }

  @Override
  @Deprecated
  public void onPlayerStateChanged(EventTime eventTime, boolean b, int i) {
    AnalyticsListenerDefaults.onPlayerStateChanged(this, eventTime, b, i);
  }

  @Override
  public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo1, int i) {
    AnalyticsListenerDefaults.onPositionDiscontinuity(this, eventTime, positionInfo, positionInfo1, i);

  }

  @Override
  public void onRenderedFirstFrame(EventTime eventTime, Object o, long l) {
    AnalyticsListenerDefaults.onRenderedFirstFrame(this, eventTime, o, l);

  }

  @Override
  public void onRepeatModeChanged(EventTime eventTime, int i) {
    AnalyticsListenerDefaults.onRepeatModeChanged(this, eventTime, i);

  }

  @Override
  @Deprecated
  public void onSeekProcessed(EventTime eventTime) {
    AnalyticsListenerDefaults.onSeekProcessed(this, eventTime);

  }

  @Override
  public void onShuffleModeChanged(EventTime eventTime, boolean b) {
    AnalyticsListenerDefaults.onShuffleModeChanged(this, eventTime, b);

  }

  @Override
  public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean b) {
    AnalyticsListenerDefaults.onSkipSilenceEnabledChanged(this, eventTime, b);

  }

  @Override
  public void onStaticMetadataChanged(EventTime eventTime, List<Metadata> list) {
    AnalyticsListenerDefaults.onStaticMetadataChanged(this, eventTime, list);

  }

  @Override
  public void onSurfaceSizeChanged(EventTime eventTime, int i, int i1) {
    AnalyticsListenerDefaults.onSurfaceSizeChanged(this, eventTime, i, i1);

  }

  @Override
  public void onTimelineChanged(EventTime eventTime, int i) {
    AnalyticsListenerDefaults.onTimelineChanged(this, eventTime, i);

  }

  @Override
  public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    AnalyticsListenerDefaults.onTracksChanged(this, eventTime, trackGroupArray, trackSelectionArray);

  }

  @Override
  public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
    AnalyticsListenerDefaults.onUpstreamDiscarded(this, eventTime, mediaLoadData);

  }

  /**
   * The same forwarding applies to the video decoder, format and frame callbacks below, including
   * their deprecated overloads.
   */
  @Override
  @Deprecated
  public void onVideoDecoderInitialized(EventTime eventTime, String s, long l) {
    AnalyticsListenerDefaults.onVideoDecoderInitialized(this, eventTime, s, l);

  }

  @Override
  public void onVideoDecoderInitialized(EventTime eventTime, String s, long l, long l1) {
    AnalyticsListenerDefaults.onVideoDecoderInitialized(this, eventTime, s, l, l1);

  }

  @Override
  public void onVideoDecoderReleased(EventTime eventTime, String s) {
    AnalyticsListenerDefaults.onVideoDecoderReleased(this, eventTime, s);

  }

  @Override
  public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
    AnalyticsListenerDefaults.onVideoDisabled(this, eventTime, decoderCounters);

  }

  @Override
  public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
    AnalyticsListenerDefaults.onVideoEnabled(this, eventTime, decoderCounters);

  }

  @Override
  public void onVideoFrameProcessingOffset(EventTime eventTime, long l, int i) {
    AnalyticsListenerDefaults.onVideoFrameProcessingOffset(this, eventTime, l, i);

  }

  @Override
  @Deprecated
  public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
    AnalyticsListenerDefaults.onVideoInputFormatChanged(this, eventTime, format);

  }

  @Override
  public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    AnalyticsListenerDefaults.onVideoInputFormatChanged(this, eventTime, format, decoderReuseEvaluation);

  }

  @Override
  public void onVolumeChanged(EventTime eventTime, float v) {
    AnalyticsListenerDefaults.onVolumeChanged(this, eventTime, v);

  }

  /**
   * Empty: no work is done here. Periodic work comes from the timer created in the constructor,
   * which calls updateMetrics rather than this method.
   */
  @Override
  public void updatedMetrics() {
  }
}
