/*
 * Drives the on-screen controls of a device video player. It looks up control views once from the
 * supplied parent, wires their clicks to the listener lists held by devicePlayerView, and exposes
 * per-mode setup methods (VOD, live, live-restart, live-DVR, live-VOD). Each mode toggles
 * visibility, icons, labels and the time bar, then rebuilds ConstraintLayout chains so only the
 * visible buttons are laid out. As an OrientationEventListener, it also swaps small and large
 * icons and label padding when the configuration orientation changes; only the live-DVR setup
 * turns this listening on. setButtonState and the badge and timestamp setters adjust individual
 * controls after a mode is set up.
 */
package com.valroto.android.video.player.views

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import com.google.android.exoplayer2.audio.AudioAttributes

import com.google.android.exoplayer2.video.VideoSize

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup

import com.google.android.exoplayer2.metadata.Metadata

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import com.valroto.android.video.player.FoxPlayerTimeBar
import com.valroto.android.video.player.R
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isLive
import com.valroto.android.video.player.extensions.isRestartable
import com.valroto.android.video.player.extensions.dpToPx
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.weather.belsario.BelsarioModule as BelsarioConfiguration
import com.valroto.android.video.player.utils.getTimeAsString
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState

import java.util.Date

/**
 * Extends OrientationEventListener on the application context, so the sensor is not tied to an
 * Activity; enable() and disable() are called only through setOrientationListenerState, driven by
 * the chosen playback mode.
 */
class FoxDevicePlayerViewUiDelegate(
    private val devicePlayerView: FoxDevicePlayerView,
    private val parent: ViewGroup?
) : OrientationEventListener(devicePlayerView.context.applicationContext, SensorManager.SENSOR_DELAY_UI) {

    /**
     * Density of the system display metrics, used in setLiveVodConstraints to turn dp-like
     * constants into pixels with the usual +0.5 rounding.
     */
    private val scale = Resources.getSystem().displayMetrics.density
    /**
     * Each view below is looked up once, at construction, from parent; if parent is null or an id
     * is missing, the field stays null and every later use is a safe-call no-op.
     */
    private val contentDuration: TextView? = parent?.findViewById(R.id.exo_content_duration)
    private val contentPosition: TextView? = parent?.findViewById(R.id.exo_content_position)
    private val networkLogoImage: ImageView? = parent?.findViewById(R.id.player_image_network)
    private val playPauseWrapper: View? = parent?.findViewById(R.id.exo_play_pause_wrapper)
    private val playPauseButton: View? = parent?.findViewById(R.id.exo_play_pause)
    private val playButton: ImageView? = parent?.findViewById(R.id.exo_play)
    private val pauseButton: ImageView? = parent?.findViewById(R.id.exo_pause)
    private val playPauseLabel: TextView? = parent?.findViewById(R.id.exo_play_pause_label)
    private val liveButton: ImageView? = parent?.findViewById(R.id.player_image_ff_to_live)
    private val goToLiveLabel: TextView? = parent?.findViewById(R.id.exo_ff_to_live_label)
    private val restartButton: ImageView? = parent?.findViewById(R.id.player_image_restart_live)
    private val restartButtonLabel: TextView? = parent?.findViewById(R.id.restart_button_label)
    private val rewindButton: ImageView? = parent?.findViewById(R.id.exo_rew)
    private val rewindButtonDurationLabel: TextView? = parent?.findViewById(R.id.exo_rw_duration)
    private val fastForwardButton: ImageView? = parent?.findViewById(R.id.exo_ffwd)
    private val fastForwardButtonDurationLabel: TextView? = parent?.findViewById(R.id.exo_ffwd_duration)
    private val liveBadge: ImageView? = parent?.findViewById(R.id.image_live)
    private val filmStripLayout: ViewGroup? = parent?.findViewById(R.id.filmstrip_layout)
    private val playerTitle: TextView? = parent?.findViewById(R.id.txt_title)
    private val playerSubtitle: TextView? = parent?.findViewById(R.id.txt_subtitle)
    private val liveTextBug: TextView? = parent?.findViewById(R.id.text_live)
    private val durationText: TextView? = parent?.findViewById(R.id.exo_content_duration)
    private val positionText: TextView? = parent?.findViewById(R.id.exo_content_position)
    private val timeBar: FoxPlayerTimeBar? = parent?.findViewById(R.id.exo_progress)

    /**
     * Null until setLiveDvrPlayerControls stores the stream's flag; every read compares with ==
     * true, so null behaves as false in other modes.
     */
    private var shouldShowPHMControls: Boolean? = null

    /**
     * Last seen Configuration orientation; 0 means none recorded yet, and the first callback only
     * records the value without changing the UI.
     */
    private var prevOrientation: Int = 0

    /**
     * Each click fans out to every registered listener in the list held by devicePlayerView, in
     * list order; the listeners are read at click time, so ones added after construction still get
     * called.
     */
    init {
        playButton?.setOnClickListener {
            devicePlayerView.playPauseClickedListener.forEach { it.onPlayClicked() }
        }
        pauseButton?.setOnClickListener {
            devicePlayerView.playPauseClickedListener.forEach { it.onPauseClicked() }
        }
        // The go-to-live listeners always receive false from this button.
        liveButton?.setOnClickListener {
            devicePlayerView.liveClickedListeners.forEach { it.onGoToLiveClicked(false) }
        }
        restartButton?.setOnClickListener {
            devicePlayerView.restartClickedListeners.forEach { it.onRestartClicked() }
        }

        // Runs once at construction, anchoring the title to whichever button container is chosen
        // by configuration; later mode changes do not redo this.
        setPlayerTitleConstraints()
    }

    fun onIllegalContentBoundaryFastForward(context: Context?) {
    }

    /**
     * Shows a short toast through the application context; a null context shows nothing.
     */
    fun onIllegalContentBoundaryRewind(context: Context?) {
        if (context != null) {
            Toast.makeText(context.applicationContext, R.string.error_prev_program_not_dvr_enabled, Toast.LENGTH_SHORT).show()
        }
    }

     /**
      * The sensor angle is used only to drop ORIENTATION_UNKNOWN readings; the actual decision
      * comes from the resources configuration, so icons switch only after the system has changed
      * the configuration orientation.
      */
     override fun onOrientationChanged(orientation: Int) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return
        }

        val currentOrientation =devicePlayerView.resources.configuration.orientation

        // First reading after prevOrientation is 0 seeds it, so the comparison below is false and
        // the current icons are kept.
        if(prevOrientation == 0) {
            prevOrientation = currentOrientation
        }

        // Only a change triggers an update, e.g. prev PORTRAIT and current LANDSCAPE calls
        // setLandscapeUi once; repeated sensor callbacks at the same orientation do nothing. Any
        // other orientation value updates prevOrientation but applies no UI.
        if(prevOrientation != currentOrientation) {
            prevOrientation = currentOrientation
            when (currentOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> setPortraitUi()
                Configuration.ORIENTATION_LANDSCAPE -> setLandscapeUi()
            }
        }
    }

    /**
     * Public entry for changing one control's state after a mode is set up; each ButtonType maps
     * to exactly one private state setter.
     */
    fun setButtonState(state: ControlButtonState, button: ButtonType) {
        when(button) {
            ButtonType.PLAY_PAUSE_BUTTON -> setPlayPauseViewState(state)
            ButtonType.REWIND_BUTTON -> setRewindViewState(state)
            ButtonType.RESTART_BUTTON -> setRestartButtonState(state)
            ButtonType.LIVE_BUTTON -> setLiveButtonState(state)
            ButtonType.FAST_FORWARD_BUTTON ->setFastForwardViewState(state)
        }
    }

    /**
     * Applies the same alpha to both play and pause images and sets the label's float alpha to
     * match. 255 gives full opacity; 76 of 255 is about 0.3, matching the disabled label alpha; 0
     * makes the images fully transparent but keeps their space. Hiding also makes both images
     * non-clickable.
     */
    private fun setPlayPauseViewState(state:ControlButtonState) {
        // ImageView.setAlpha(int) sets the image alpha on a 0-255 scale
        playButton?.setAlpha(178)
        pauseButton?.setAlpha(178)
        when (state) {
            ControlButtonState.STATE_ENABLED -> {
                playButton?.setAlpha(255)
                pauseButton?.setAlpha(255)
                playButton?.isClickable = true
                pauseButton?.isClickable = true
                playPauseLabel?.alpha = 1f
            }
            ControlButtonState.STATE_DISABLED -> {
                playButton?.setAlpha(76)
                pauseButton?.setAlpha(76)
                playButton?.isClickable = false
                pauseButton?.isClickable = false
                playPauseLabel?.alpha = 0.3f
            }
            // Hidden keeps the views in layout at zero alpha rather than GONE, so the chain
            // spacing does not change.
            ControlButtonState.STATE_HIDDEN -> {
                playButton?.setAlpha(0)
                pauseButton?.setAlpha(0)
                playButton?.isClickable = false
                pauseButton?.isClickable = false
                playPauseLabel?.alpha = 0.0f
            }
        }
    }

    /**
     * isClickable acts as the record of the current state: enabling applies only when the button
     * is not clickable, and disabling only when it is. This makes repeated calls with the same
     * state no-ops.
     */
    private fun setRewindViewState(state: ControlButtonState) {
        when (state) {
            ControlButtonState.STATE_ENABLED -> if (rewindButton?.isClickable != true) {
                rewindButton?.setAlpha(255)
                rewindButtonDurationLabel?.alpha = 1f
                rewindButton?.isClickable = true
            }
            ControlButtonState.STATE_DISABLED -> if (rewindButton?.isClickable == true) {
                rewindButton.setAlpha(76)
                rewindButtonDurationLabel?.alpha = 0.3f
                rewindButton.isClickable = false
            }
            ControlButtonState.STATE_HIDDEN -> if (rewindButton?.isClickable == true) {
                rewindButton.setAlpha(0)
                rewindButtonDurationLabel?.alpha = 0.0f
                rewindButton.isClickable = false
            }
        }
    }

    /**
     * Unlike rewind, this always rewrites alpha and clickability, whatever the current state.
     */
    private fun setFastForwardViewState(state: ControlButtonState) {
        when (state) {
            ControlButtonState.STATE_ENABLED -> {
                fastForwardButton?.setAlpha(255)
                fastForwardButtonDurationLabel?.alpha = 1f
                fastForwardButton?.isClickable = true
            }
            ControlButtonState.STATE_DISABLED -> {
                fastForwardButton?.setAlpha(76)
                fastForwardButtonDurationLabel?.alpha = 0.3f
                fastForwardButton?.isClickable = false
            }
            ControlButtonState.STATE_HIDDEN -> {
                fastForwardButton?.setAlpha(0)
                fastForwardButtonDurationLabel?.alpha = 0.0f
                fastForwardButton?.isClickable = false
            }
        }
    }

    /**
     * Changes visibility rather than alpha, so DISABLED keeps the button shown but inert. When PHM
     * controls are on, enabling also swaps in the small icon and shows the label, and every state
     * ends by re-laying out the DVR chain from the views' new visibility.
     */
    private fun setRestartButtonState(state: ControlButtonState) {
        when (state) {
            ControlButtonState.STATE_ENABLED -> {
                restartButton?.isClickable = true
                restartButton?.visibility = VISIBLE
                if (shouldShowPHMControls == true) {
                    setRestartAsset(R.drawable.ic_player_controls_restart_button_small)
                    showRestartButtonLabel(true)
                }
            }
            ControlButtonState.STATE_DISABLED -> {
                restartButton?.isClickable = false
                restartButton?.visibility = VISIBLE
            }
            ControlButtonState.STATE_HIDDEN -> {
                showRestartButtonLabel(false)
                restartButton?.isClickable = false
                restartButton?.visibility = GONE
            }
        }

        // Must run after visibility is set above, because updatePlayerLiveDvrControlsConstraints
        // reads View.visibility to decide the chain links.
        if (shouldShowPHMControls == true) {
            updatePlayerLiveDvrControlsConstraints()
        }

    }

    /**
     * ENABLED and DISABLED keep the button VISIBLE and differ in alpha and clickability; DISABLED
     * leaves the label's visibility as it was and only dims it.
     */
    private fun setLiveButtonState(state: ControlButtonState) {
        when (state) {
            ControlButtonState.STATE_ENABLED -> {
                liveButton?.alpha = 1f
                liveButton?.isClickable = true
                liveButton?.visibility = VISIBLE
                goToLiveLabel?.visibility = VISIBLE
                goToLiveLabel?.alpha = 1f
            }
            ControlButtonState.STATE_DISABLED -> {
                liveButton?.alpha = 0.3f
                liveButton?.isClickable = false
                liveButton?.visibility = VISIBLE
                goToLiveLabel?.alpha = 0.3f
            }
            // Hidden removes both the button and its label from layout with GONE.
            ControlButtonState.STATE_HIDDEN -> {
                liveButton?.setAlpha(178)
                liveButton?.isClickable = false
                liveButton?.visibility = GONE
                goToLiveLabel?.visibility = GONE
            }
        }
    }

    private fun showLiveTextBug(show: Boolean) {
        liveTextBug?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Adds or removes the play/pause wrapper as a direct child of parent, instead of toggling
     * visibility. indexOfChild returns a negative value when it is not a direct child, so the
     * wrapper is added only when absent and removed only when present. The label visibility
     * follows the same flag.
     */
    private fun showPlayPauseButton(show: Boolean) {
        val container = parent
        container?.let {
            val indexOfPlayButton = container.indexOfChild(playPauseWrapper)
            if (show) {
                if (indexOfPlayButton < 0) {
                    container.addView(playPauseWrapper)
                }
            } else {
                if (indexOfPlayButton >= 0) {
                    container.removeView(playPauseWrapper)
                }
            }
            showPlayPauseLabel(show)
        }
    }

    private fun showPlayPauseLabel(show: Boolean) {
        playPauseLabel?.visibility = if (show) VISIBLE else GONE
    }

    private fun showRestartButtonLabel(show: Boolean) {
        restartButtonLabel?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Showing always resets the icon to the small restart asset; the label and clickability follow
     * the same flag, so a hidden restart button cannot be clicked.
     */
    private fun showRestartButton(show: Boolean) {
        if (show) {
            setRestartAsset(R.drawable.ic_player_controls_restart_button_small)
            restartButton?.visibility = VISIBLE
        } else {
            restartButton?.visibility = GONE
        }

        showRestartButtonLabel(show)

        restartButton?.isClickable = show
    }

    private fun showGoToLiveLabel(show: Boolean) {
        goToLiveLabel?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Uses INVISIBLE rather than GONE, so the live button keeps its space in the layout when
     * hidden.
     */
    private fun showLiveButton(show: Boolean) {
        liveButton?.visibility = if (show) VISIBLE else INVISIBLE
        liveButton?.isClickable = show
    }

    private fun showLiveBadge(show: Boolean) {
        liveBadge?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Rewind and fast-forward visibility are delegated to devicePlayerView, unlike the other
     * controls, which this class sets directly.
     */
    private fun showRewindButton(show: Boolean) {
        devicePlayerView.setShowRewindButton(show)
    }

    private fun showRewindDurationLabel(show: Boolean) {
        rewindButtonDurationLabel?.visibility = if (show) VISIBLE else GONE
    }

    private fun showFastForwardButton(show: Boolean) {
        devicePlayerView.setShowFastForwardButton(show)
    }

    private fun showFastForwardDurationLabel(show: Boolean) {
        fastForwardButtonDurationLabel?.visibility = if (show) VISIBLE else GONE
    }

    fun showNetworkLogo(show: Boolean) {
        networkLogoImage?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * The getters below hand out the cached views so callers can update them directly; each may be
     * null when parent or the id was missing.
     */
    fun getNetworkLogoImage(): ImageView? {
        return networkLogoImage
    }

    fun getContentDuration(): TextView? {
        return contentDuration
    }

    fun getContentPosition(): TextView? {
        return contentPosition
    }

    /**
     * Toggles the position and duration texts together; both are GONE when hidden, so the time bar
     * can use their space.
     */
    private fun showTimeBarLabels(show: Boolean) {
        contentPosition?.visibility = if (show) VISIBLE else GONE
        contentDuration?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Integer division truncates to whole seconds, e.g. 15000 ms gives 15 and 15999 ms also gives
     * 15; the seconds value is formatted into a string resource.
     */
    private fun setFastForwardLabelDuration(durationMillis: Long) {
        val durationInSeconds = (durationMillis/1000)
        fastForwardButtonDurationLabel?.text = devicePlayerView.context.getString(R.string.exo_ff_duration_label, durationInSeconds)
    }

    private fun setRewindLabelDuration(durationMillis: Long) {
        val durationInSeconds = (durationMillis/1000)
        rewindButtonDurationLabel?.text = devicePlayerView.context.getString(R.string.exo_rw_duration_label, durationInSeconds)
    }

    private fun setFastForwardAsset(drawable: Int) {
        fastForwardButton?.setImageResource(drawable)
    }

    private fun setRewindAsset(drawable: Int) {
        rewindButton?.setImageResource(drawable)
    }

    private fun setJumpToLiveAsset(drawable: Int) {
        liveButton?.setImageResource(drawable)
    }

    private fun setPlayAsset(drawable: Int) {
        playButton?.setImageResource(drawable)
    }

    private fun setPauseAsset(drawable: Int) {
        pauseButton?.setImageResource(drawable)
    }

    private fun setRestartAsset(drawable: Int) {
        restartButton?.setImageResource(drawable)
    }

    /**
     * ENABLED and DISABLED differ only in the drawable; HIDDEN uses INVISIBLE, so the badge keeps
     * its space, unlike showLiveBadge(false), which uses GONE.
     */
    fun setLiveBadgeState(state: ControlButtonState) {
        when (state) {
            ControlButtonState.STATE_ENABLED -> {
                liveBadge?.setImageResource(R.drawable.player_live_enabled)
                liveBadge?.visibility = VISIBLE
            }
            ControlButtonState.STATE_DISABLED -> {
                liveBadge?.visibility = VISIBLE
                liveBadge?.setImageResource(R.drawable.player_live_disabled)
            }
            ControlButtonState.STATE_HIDDEN -> liveBadge?.visibility = INVISIBLE
        }
    }

    /**
     * DISABLED and HIDDEN both hide the filmstrip with GONE; each branch writes only when the
     * visibility would change.
     */
    fun setPlayHeadTimestampState(state: ControlButtonState) {
        when (state) {
            ControlButtonState.STATE_ENABLED -> if (filmStripLayout?.visibility != VISIBLE) {filmStripLayout?.visibility = VISIBLE}
            ControlButtonState.STATE_DISABLED -> if (filmStripLayout?.visibility == VISIBLE) {filmStripLayout?.visibility = GONE}
            ControlButtonState.STATE_HIDDEN-> if (filmStripLayout?.visibility == VISIBLE) {filmStripLayout?.visibility = GONE}
        }
    }

    /**
     * A null title leaves the previous text in place, so a stream without a title shows whatever
     * was set before.
     */
    private fun setTitle(streamMedia: StreamMedia) {
        if ((playerTitle != null) && (streamMedia.title != null)) {
            playerTitle.text = streamMedia.title
        }
    }

    private fun setSubtitle(streamMedia: StreamMedia) {
        if ((playerSubtitle != null) && (streamMedia.subTitle != null)) {
            playerSubtitle.text = streamMedia.subTitle
        }
    }

    /**
     * The position text is always made visible first, then the time bar mode is picked in priority
     * order: forceDisable wins over scrubbingEnabled. For example, forceDisable = true with
     * scrubbingEnabled = true still hides the bar and both labels. With only scrubbingEnabled,
     * labels show unless doNotShowTimeBarLabels is set; otherwise the bar stays visible without a
     * scrubber and without labels.
     */
    private fun setTimeBar(
        scrubbingEnabled: Boolean = false,
        forceDisable: Boolean = false,
        doNotShowTimeBarLabels: Boolean = false,
        doNotOverrideDefaultPositionMethods: Boolean = false
    ) {
        positionText?.visibility = VISIBLE
        timeBar?.let {
            // Applied before the visibility branches and only when requested; passing false does
            // not undo an earlier call.
            if (doNotOverrideDefaultPositionMethods) {
                timeBar.doNotOverrideDefaultPositionMethods()
            }

            when {
                forceDisable -> {
                    timeBar.visibility = GONE
                    timeBar.setForceDisabled(true)
                    showTimeBarLabels(false)
                }
                scrubbingEnabled -> {
                    timeBar.visibility = VISIBLE
                    timeBar.showScrubber()
                    showTimeBarLabels(!doNotShowTimeBarLabels)
                }
                else -> {
                    timeBar.visibility = VISIBLE
                    timeBar.hideScrubber(false)
                    showTimeBarLabels(false)
                }
            }
        }
    }

    fun getTimeBar(): FoxPlayerTimeBar? {
        return timeBar
    }

    /**
     * Turns sensor callbacks on or off; the DVR mode passes canDetectOrientation(), so devices
     * without a usable sensor never enable it.
     */
    private fun setOrientationListenerState(enable: Boolean) {
        if (enable) {
            enable()
        } else {
            disable()
        }
    }

    /**
     * VOD layout: 15-second skip icons, play/pause, skip buttons without duration labels, and no
     * live controls or network logo. The time bar follows the stream's scrubbing flag, and the
     * rewind–play/pause–fast-forward chain is rebuilt last, after visibility has been set.
     */
    fun setVodPlayerControls(streamMedia: StreamMedia) {
        // Every mode except live DVR stops orientation callbacks, so a previous DVR session's icon
        // switching cannot override this mode's assets.
        setOrientationListenerState(false)

        setFastForwardAsset(R.drawable.player_vector_ic_fastforward15)
        setRewindAsset(R.drawable.player_vector_ic_rewind15)
        setPlayAsset(R.drawable.player_vector_ic_play)
        setPauseAsset(R.drawable.player_vector_ic_pause)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        showPlayPauseButton(true)
        showPlayPauseLabel(false)
        showFastForwardButton(true)
        showFastForwardDurationLabel(false)
        showRewindButton(true)
        showRewindDurationLabel(false)
        showNetworkLogo(false)
        showLiveTextBug(false)
        showLiveBadge(false)
        showLiveButton(false)
        showGoToLiveLabel(false)
        setTimeBar(streamMedia.isScrubbingEnabled)
        setVodConstraints()
    }

    /**
     * Live-with-restart layout: only the live and restart buttons take part in the constraints.
     * The restart button is hidden here, with setLiveRestartConstraints deciding its final
     * visibility from isRestartable. Playback transport controls, labels, live text and badge are
     * all hidden, and the time bar is forced off.
     */
    fun setLiveRestartPlayerControls(context: Context?, streamMedia: StreamMedia, logoImageUrl: String?) {
        setOrientationListenerState(false)
        showLiveButton(true)
        showRestartButton(false)
        setJumpToLiveAsset(R.drawable.ic_vector_ff_to_live)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        // forceDisable hides the bar and both time labels, whatever the scrubbing flag.
        setTimeBar(forceDisable = true)
        setNetworkLogo(context, logoImageUrl)
        showRewindButton(false)
        showRewindDurationLabel(false)
        showFastForwardButton(false)
        showFastForwardDurationLabel(false)
        showPlayPauseButton(false)
        showPlayPauseLabel(false)
        showGoToLiveLabel(false)
        showLiveTextBug(false)
        showLiveBadge(false)
        setLiveRestartConstraints(streamMedia)
    }

    /**
     * Live DVR layout. Stores the PHM flag first so later setButtonState calls see it, sets small
     * icons (the orientation listener may swap them to large), and shows every transport control
     * with duration labels. Start states are: play/pause enabled; rewind, fast-forward and live
     * disabled; badge enabled. The time bar and restart button are driven by the PHM and restart
     * flags, and the five-button chain is built last.
     */
    fun setLiveDvrPlayerControls(context: Context?, streamMedia: StreamMedia) {
        shouldShowPHMControls = streamMedia.shouldShowPHMControls

        setFastForwardAsset(R.drawable.ic_live_dvr_ff_small)
        setRewindAsset(R.drawable.ic_live_dvr_rw_small)
        setPlayAsset(R.drawable.ic_live_dvr_play_small)
        setPauseAsset(R.drawable.ic_live_dvr_pause_small)
        setJumpToLiveAsset(R.drawable.ic_live_dvr_jump_to_live_small)
        setOrientationListenerState(canDetectOrientation())

        // A new player listener is added on each call; only onIsPlayingChanged has a body, all
        // other callbacks are empty.
        devicePlayerView.player?.let {
            it.addListener(object: Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // The label names the action a tap would do: PAUSE while playing or buffering,
                    // PLAY otherwise; the buffering check lets the label stay on PAUSE while
                    // playback is stalled.
                    playPauseLabel?.text = if(isPlaying || it.playbackState == Player.STATE_BUFFERING) {
                        "PAUSE"
                    } else {
                        "PLAY"
                    }
                }

                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

                override fun onAudioSessionIdChanged(audioSessionId: Int) {}

                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

                override fun onCues(cues: List<Cue>) {}

                override fun onCues(cueGroup: CueGroup) {}

                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

                override fun onEvents(player: Player, events: Player.Events) {}

                override fun onIsLoadingChanged(isLoading: Boolean) {}

                override fun onLoadingChanged(isLoading: Boolean) {}

                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

                override fun onMetadata(metadata: Metadata) {}

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

                override fun onPlaybackStateChanged(playbackState: Int) {}

                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

                override fun onPlayerError(error: PlaybackException) {}

                override fun onPlayerErrorChanged(error: PlaybackException?) {}

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

                override fun onPositionDiscontinuity(reason: Int) {}

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                }

                override fun onRenderedFirstFrame() {}

                override fun onRepeatModeChanged(repeatMode: Int) {}

                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

                override fun onSurfaceSizeChanged(width: Int, height: Int) {}

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

                override fun onTracksChanged(tracks: Tracks) {}

                override fun onVideoSizeChanged(videoSize: VideoSize) {}

                override fun onVolumeChanged(volume: Float) {}
            })
        }

        setTitle(streamMedia)
        setSubtitle(streamMedia)
        // Shows the logo only when both context and URL are non-null; otherwise its visibility is
        // left as it was.
        setNetworkLogo(context, streamMedia.networkLogoImageUrl)
        showLiveTextBug(false)
        showLiveBadge(true)
        // Restart is shown for a live stream when restart is enabled, and for a non-live stream
        // when PHM controls are on.
        showRestartButton(shouldShowRestartEnabled(streamMedia))
        showRewindButton(true)
        showRewindDurationLabel(true)

        showFastForwardButton(true)
        showFastForwardDurationLabel(true)
        // Label seconds come from the cloud config's live-DVR skip durations, e.g. 10000 ms gives
        // a label value of 10.
        setFastForwardLabelDuration(FoxPlayerCloudConfigManager.cloudConfig
            .defaultBody.featuresCloudConfig.liveDvrConfig.fastForwardDurationMs)
        setRewindLabelDuration(FoxPlayerCloudConfigManager.cloudConfig
            .defaultBody.featuresCloudConfig.liveDvrConfig.rewindDurationMs)
        showPlayPauseButton(true)
        showPlayPauseLabel(true)

        // Rewind's guard only disables it if it is currently clickable, so a button already
        // non-clickable stays as is.
        setRewindViewState(ControlButtonState.STATE_DISABLED)
        setPlayPauseViewState(ControlButtonState.STATE_ENABLED)
        setFastForwardViewState(ControlButtonState.STATE_DISABLED)
        showLiveButton(true)
        showGoToLiveLabel(true)
        setLiveButtonState(ControlButtonState.STATE_DISABLED)
        setLiveBadgeState(ControlButtonState.STATE_ENABLED)
        // With PHM controls, the position and duration texts show the program's start and end
        // times instead of playback time.
        if (streamMedia.shouldShowPHMControls) {
            setContentTimingOnTimeBarLabels(streamMedia.startDate, streamMedia.endDate)
        }
        // Arguments are scrubbing, forceDisable and doNotShowTimeBarLabels. Without PHM, both
        // flags are true, so the bar is hidden. With PHM, the bar is shown, and if scrubbing is
        // on, the labels carrying the start and end times are shown too.
        setTimeBar(
            shouldShowScrubbingEnabled(streamMedia),
            !streamMedia.shouldShowPHMControls,
            !streamMedia.shouldShowPHMControls
        )

        setLiveDvrConstraints(streamMedia)
    }

    /**
     * Live streams follow their scrubbing flag; non-live streams use the PHM flag instead.
     */
    private fun shouldShowScrubbingEnabled(streamMedia: StreamMedia): Boolean {
        return (streamMedia.isLive() && streamMedia.isScrubbingEnabled) ||
                (!streamMedia.isLive() && streamMedia.shouldShowPHMControls)
    }

    private fun shouldShowRestartEnabled(streamMedia: StreamMedia): Boolean {
        return (streamMedia.isLive() && streamMedia.restartEnabled) ||
                (!streamMedia.isLive() && streamMedia.shouldShowPHMControls)
    }

    /**
     * Plain live layout: only the live text is shown among the live indicators, transport controls
     * and the time bar are hidden, and the live button is made INVISIBLE while the constraints
     * still reference it.
     */
    fun setLivePlayerControls(context: Context?, streamMedia: StreamMedia, logoImageUrl: String?) {
        setOrientationListenerState(false)
        showLiveButton(false)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        setTimeBar(forceDisable = true)
        setNetworkLogo(context, logoImageUrl)
        showRewindButton(false)
        showRewindDurationLabel(false)
        showFastForwardButton(false)
        showFastForwardDurationLabel(false)
        showPlayPauseButton(false)
        showPlayPauseLabel(false)
        showGoToLiveLabel(false)
        showLiveTextBug(true)
        showLiveBadge(false)
        setLiveConstraints(streamMedia)
    }

    /**
     * Live-VOD layout: play/pause plus the go-to-live button, and restart only if the stream is
     * restartable. Skip buttons, logo, live text and badge are hidden, and the time bar follows
     * the scrubbing flag.
     */
    fun setLiveVodPlayerControls(streamMedia: StreamMedia) {
        setOrientationListenerState(false)
        setPlayAsset(R.drawable.player_vector_ic_play)
        setPauseAsset(R.drawable.player_vector_ic_pause)
        setJumpToLiveAsset(R.drawable.ic_vector_ff_to_live)
        setTitle(streamMedia)
        setSubtitle(streamMedia)
        showNetworkLogo(false)
        showLiveTextBug(false)
        showLiveBadge(false)
        showLiveButton(true)
        showGoToLiveLabel(false)
        // The same isRestartable check is repeated in setLiveVodConstraints, keeping view
        // visibility and chain membership in step.
        showRestartButton(streamMedia.isRestartable())
        showFastForwardButton(false)
        showFastForwardDurationLabel(false)
        showRewindButton(false)
        showRewindDurationLabel(false)
        showPlayPauseButton(true)
        showPlayPauseLabel(false)
        setTimeBar(streamMedia.isScrubbingEnabled)
        setLiveVodConstraints(streamMedia)
    }

    /**
     * Each label is written only if its date is non-null and formats to a non-null string;
     * otherwise the old text stays.
     */
    private fun setContentTimingOnTimeBarLabels(startTime: Date?, endTime: Date?) {
        if (startTime != null) {
            val time = startTime.getTimeAsString()
            if (time != null) {
                contentPosition?.text = time
            }
        }
        if (endTime != null) {
            val time = endTime.getTimeAsString()
            if (time != null) {
                contentDuration?.text = time
            }
        }
    }

    /**
     * Only acts when parent is a ConstraintLayout; the title's right edge is tied to the left of
     * the button container chosen by the configuration check, so the title stops before those
     * buttons.
     */
    private fun setPlayerTitleConstraints() {
        val container = parent
        container?.let {
            val context = container.context
            if (context != null && container is ConstraintLayout) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)

                val buttonContainer =
                    if (BelsarioConfiguration.isBelsarioEnabled(context))
                        R.id.player_belsario_remote_button_container
                    else
                        R.id.media_route_item

                constraintSet.connect(
                    R.id.txt_title, ConstraintSet.RIGHT,
                    buttonContainer, ConstraintSet.LEFT
                )

                // clone copies the container's current constraints, so only the one connection
                // changes when applied.
                constraintSet.applyTo(container)
            }
        }


    }

    /**
     * Every constraint method follows the same pattern: find the controls layout inside parent,
     * clone its current constraints, connect neighbours both ways, build an RTL-aware horizontal
     * chain, then applyTo. If the layout or any needed button is missing, nothing changes.
     */
    private fun setVodConstraints() {
        parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)?.let { container ->

            if (rewindButton != null && playPauseWrapper != null && fastForwardButton != null && playButton != null && pauseButton != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)

                showRewindButton(true)
                showFastForwardButton(true)
                // Visibility set on the ConstraintSet is applied to the view by applyTo, so the
                // wrapper is shown even if it was hidden earlier.
                constraintSet.setVisibility(playPauseWrapper.id, VISIBLE)
                // ImageView.setAlpha(int) resets the image alpha to full, undoing any dimming or
                // hiding left by the state setters.
                fastForwardButton.setAlpha(255)
                rewindButton.setAlpha(255)
                playButton.setAlpha(255)
                pauseButton.setAlpha(255)
                constraintSet.connect(rewindButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(rewindButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)
                constraintSet.connect(playPauseWrapper.id, ConstraintSet.START, rewindButton.id, ConstraintSet.END)
                constraintSet.connect(playPauseWrapper.id, ConstraintSet.END, fastForwardButton.id, ConstraintSet.START)
                constraintSet.connect(fastForwardButton.id, ConstraintSet.START, playPauseWrapper.id, ConstraintSet.END)
                constraintSet.connect(fastForwardButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // CHAIN_SPREAD spaces the three buttons evenly between the parent's start and end
                // edges; the live DVR layouts use CHAIN_PACKED instead.
                constraintSet.createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END,
                        /* rewindButton.id .. fastForwardButton.id */ intArrayOf(rewindButton.id, playPauseWrapper.id, fastForwardButton.id), null, ConstraintSet.CHAIN_SPREAD)
                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * Playback order is play/pause, fast-forward, then live, ending at the parent end. Restart
     * joins at the start only when the stream has PHM controls and restart enabled, making a
     * five-button packed chain; otherwise restart is set GONE and rewind starts the four-button
     * chain.
     */
    private fun setLiveDvrConstraints(streamMedia: StreamMedia) {
        parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)?.let { container ->

            if (rewindButton != null && playPauseWrapper != null && fastForwardButton != null && liveButton != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)

                with(constraintSet) {
                    setVisibility(playPauseWrapper.id, VISIBLE)

                    connect(playPauseWrapper.id, ConstraintSet.START, rewindButton.id, ConstraintSet.END)
                    connect(playPauseWrapper.id, ConstraintSet.END, fastForwardButton.id, ConstraintSet.START)

                    connect(fastForwardButton.id, ConstraintSet.START, playPauseWrapper.id, ConstraintSet.END)
                    connect(fastForwardButton.id, ConstraintSet.END, liveButton.id, ConstraintSet.START)

                    connect(liveButton.id, ConstraintSet.START, fastForwardButton.id, ConstraintSet.END)
                    connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                    // This check differs from shouldShowRestartEnabled, so a restart button shown
                    // by showRestartButton may still be left out of the chain here.
                    if (restartButton != null &&
                        streamMedia.shouldShowPHMControls &&
                        streamMedia.restartEnabled) {

                        setVisibility(restartButton.id, VISIBLE)

                        connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(restartButton.id, ConstraintSet.END, rewindButton.id, ConstraintSet.START)

                        connect(rewindButton.id, ConstraintSet.START, restartButton.id, ConstraintSet.END)
                        connect(rewindButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)
                        createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END,
                        /* restartButton.id .. liveButton.id */ intArrayOf(
                            restartButton.id, rewindButton.id, playPauseWrapper.id, fastForwardButton.id, liveButton.id),
                            null, ConstraintSet.CHAIN_PACKED)

                    } else {
                        // Hiding through the ConstraintSet means applyTo writes GONE to the view,
                        // overriding the visibility set earlier by showRestartButton.
                        restartButton?.let { setVisibility(it.id, GONE) }

                        connect(rewindButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(rewindButton.id, ConstraintSet.END, playPauseWrapper.id, ConstraintSet.START)

                        createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END,
                        /* rewindButton.id .. liveButton.id */ intArrayOf(
                            rewindButton.id, playPauseWrapper.id, fastForwardButton.id, liveButton.id),
                            null, ConstraintSet.CHAIN_PACKED)
                    }
                }
                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * Shows play/pause and live and gives the live button left padding and a left margin. With a
     * restartable stream, restart, play/pause and live form a packed chain; otherwise restart is
     * GONE and play/pause and live are chained with a 90 margin on each side of their shared link.
     */
    private fun setLiveVodConstraints(streamMedia: StreamMedia) {
        parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)?.let { container ->

            if (restartButton != null && playPauseWrapper != null && liveButton != null) {

                val constraintSet = ConstraintSet()
                constraintSet.clone(container)

                constraintSet.setVisibility(playPauseWrapper.id, VISIBLE)
                constraintSet.setVisibility(liveButton.id, VISIBLE)

                // Converts with density plus 0.5 and truncates: at density 2.0, 6 becomes 12.5,
                // giving 12 px padding, and 90 becomes 180.5, giving a 180 px margin.
                liveButton.setPadding((6 * scale + 0.5f).toInt(), 0, 0, 0)

                // Set on the view's own layout params before applyTo; an earlier margin on the
                // ConstraintSet for the same side could replace it when the set is applied.
                setMargins(
                    liveButton, (90 * scale + 0.5f).toInt(),
                    0,
                    0,
                    0
                )

                if (streamMedia.isRestartable()) {
                    constraintSet.setVisibility(restartButton.id, VISIBLE)

                    constraintSet.connect(
                        restartButton.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        restartButton.id,
                        ConstraintSet.END,
                        playPauseWrapper.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        playPauseWrapper.id, ConstraintSet.START,
                        restartButton.id, ConstraintSet.END
                    )
                    constraintSet.connect(
                        playPauseWrapper.id, ConstraintSet.END,
                        liveButton.id, ConstraintSet.START
                    )
                    constraintSet.connect(
                        liveButton.id, ConstraintSet.START,
                        playPauseWrapper.id, ConstraintSet.END
                    )
                    constraintSet.connect(
                        liveButton.id, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END
                    )

                    constraintSet.createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END,
                        /* restartButton.id .. liveButton.id */
                        intArrayOf(restartButton.id, playPauseWrapper.id, liveButton.id),
                        null, ConstraintSet.CHAIN_PACKED
                    )
                } else {
                    constraintSet.setVisibility(restartButton.id, GONE)
                    constraintSet.connect(
                        playPauseWrapper.id, ConstraintSet.START,
                        ConstraintSet.PARENT_ID, ConstraintSet.START
                    )
                    // The margin argument to ConstraintSet.connect is in pixels and is given here
                    // as a plain 90.
                    constraintSet.connect(
                        playPauseWrapper.id,
                        ConstraintSet.END,
                        liveButton.id,
                        ConstraintSet.START,
                        90
                    )
                    constraintSet.connect(
                        liveButton.id,
                        ConstraintSet.START,
                        playPauseWrapper.id,
                        ConstraintSet.END,
                        90
                    )
                    constraintSet.connect(
                        liveButton.id, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END
                    )

                    constraintSet.createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END,
                        /* playPauseWrapper.id .. liveButton.id */
                        intArrayOf(playPauseWrapper.id, liveButton.id),
                        null, ConstraintSet.CHAIN_PACKED
                    )
                }

                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * With a restartable stream, restart is shown and tied to both parent edges, and the live
     * button's links are left unchanged. Otherwise restart is GONE and live is tied to both parent
     * edges. No chain is built, so a single button tied to both edges sits centred.
     */
    private fun setLiveConstraints(streamMedia: StreamMedia) {
        parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)?.let { container ->

            if (restartButton != null && liveButton != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)

                val lastButton = if (streamMedia.isRestartable()) {
                    constraintSet.setVisibility(restartButton.id, VISIBLE)
                    constraintSet.connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    restartButton
                } else {
                    constraintSet.setVisibility(restartButton.id, GONE)
                    constraintSet.connect(liveButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    liveButton
                }
                // lastButton is whichever button was picked above; its end is tied to the parent
                // end.
                constraintSet.connect(lastButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * The live button is always shown at full image alpha. With a restartable stream, restart sits
     * at the parent start and is linked to live with a 90 px margin each way; otherwise restart is
     * GONE and live is tied to both parent edges. In both cases live ends at the parent end, and
     * no chain is created.
     */
    private fun setLiveRestartConstraints(streamMedia: StreamMedia) {
        parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)?.let { container ->

            if (restartButton != null && liveButton != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)

                liveButton.setAlpha(255)
                constraintSet.setVisibility(liveButton.id, VISIBLE)

                if (streamMedia.isRestartable()) {
                    constraintSet.setVisibility(restartButton.id, VISIBLE)

                    constraintSet.connect(restartButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(restartButton.id, ConstraintSet.END, liveButton.id, ConstraintSet.START, 90)
                    constraintSet.connect(liveButton.id, ConstraintSet.START, restartButton.id, ConstraintSet.END, 90)
                } else {
                    constraintSet.setVisibility(restartButton.id, GONE)
                    constraintSet.connect(liveButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
                constraintSet.connect(liveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * Rebuilds the five-slot DVR row from each view's current visibility, so it is only correct
     * after callers have set visibility. Each visible button is linked to the nearest visible
     * neighbour on each side, or to the parent when none exists. A null view counts as GONE. For
     * example, with restart GONE and the other four visible, rewind starts at the parent, live
     * ends at the parent, and each inner pair is linked both ways.
     */
    private fun updatePlayerLiveDvrControlsConstraints() {
        parent?.findViewById<ConstraintLayout>(R.id.fox_device_player_controls)?.let { container ->

            val constraintSet = ConstraintSet()
            constraintSet.clone(container)

            // Local names map slots in order: prevButton is restart, playButton is rewind,
            // pauseButton is the play/pause wrapper, stopButton is fast-forward and nextButton is
            // live; they shadow the fields of the same name.
            val prevButton = restartButton
            val playButton = rewindButton
            val pauseButton = playPauseWrapper
            val stopButton = fastForwardButton
            val nextButton = liveButton

            // A visible flag can only be true for a non-null view, which is why the !! uses below
            // do not throw.
            val isPrevSourceVisible = (prevButton?.visibility ?: GONE) == VISIBLE
            val isPlaySourceVisible = (playButton?.visibility ?: GONE) == VISIBLE
            val isPauseSourceVisible = (pauseButton?.visibility ?: GONE) == VISIBLE
            val isStopSourceVisible = (stopButton?.visibility ?: GONE) == VISIBLE
            val isNextSourceVisible = (nextButton?.visibility ?: GONE) == VISIBLE

            if (isPrevSourceVisible) {
                // if prev source is visible, then it is always starting
                constraintSet.connect(prevButton!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

                // if prev is the only element visible, end must be to the parent, else it is to the next visible element
                val prevButtonEndId = when {
                    isPlaySourceVisible -> playButton!!.id
                    isPauseSourceVisible -> pauseButton!!.id
                    isStopSourceVisible -> stopButton!!.id
                    isNextSourceVisible -> nextButton!!.id
                    else -> PARENT_ID
                }

                // When restart is the only visible button, its end goes to the parent's END, and
                // with its start at the parent's START it is centred; otherwise its end meets the
                // next visible button's START.
                val prevButtonSide = when {
                    isPlaySourceVisible -> ConstraintSet.START
                    isPauseSourceVisible -> ConstraintSet.START
                    isStopSourceVisible -> ConstraintSet.START
                    isNextSourceVisible -> ConstraintSet.START
                    else -> ConstraintSet.END
                }

                constraintSet.connect(prevButton.id, ConstraintSet.END, prevButtonEndId, prevButtonSide)
            }

            // Rewind's start looks back only to restart, and its end looks forward to the first
            // visible of play/pause, fast-forward and live, else to the parent's START side.
            if (isPlaySourceVisible) {
                // play source always begins with the prev or parent
                val prevId = when {
                    isPrevSourceVisible -> prevButton!!.id
                    else -> PARENT_ID
                }
                val prevSide = when {
                    isPrevSourceVisible -> ConstraintSet.END
                    else -> ConstraintSet.START
                }
                constraintSet.connect(playButton!!.id, ConstraintSet.START, prevId, prevSide)

                // depending on what is visible, play may either end in the middle or in the parent
                val endId = when {
                    isPauseSourceVisible -> pauseButton!!.id
                    isStopSourceVisible -> stopButton!!.id
                    isNextSourceVisible -> nextButton!!.id
                    else -> PARENT_ID
                }
                constraintSet.connect(playButton.id, ConstraintSet.END, endId, ConstraintSet.START)

            }

            // Each later slot searches backward from the nearest earlier slot, so the link always
            // goes to the closest visible button before it.
            if (isPauseSourceVisible) {
                // pause source always begins with the prev, play, or parent
                val prevId =  when {
                    isPlaySourceVisible -> playButton!!.id
                    isPrevSourceVisible -> prevButton!!.id
                    else -> PARENT_ID
                }
                val prevSide = when {
                    isPlaySourceVisible -> ConstraintSet.END
                    isPrevSourceVisible -> ConstraintSet.END
                    else -> ConstraintSet.START
                }
                constraintSet.connect(pauseButton!!.id, ConstraintSet.START, prevId, prevSide)

                // depending on what is visible, pause may either end in the middle or in the parent
                val endId = when {
                    isStopSourceVisible -> stopButton!!.id
                    isNextSourceVisible -> nextButton!!.id
                    else -> PARENT_ID
                }
                constraintSet.connect(pauseButton.id, ConstraintSet.END, endId, ConstraintSet.START)
            }

            // Fast-forward looks back through play/pause, rewind, then restart, and ends at live
            // if visible, otherwise at the parent.
            if (isStopSourceVisible) {
                // stop source always begins with the prev, play, pause, or parent
                val prevId =  when {
                    isPauseSourceVisible -> pauseButton!!.id
                    isPlaySourceVisible -> playButton!!.id
                    isPrevSourceVisible -> prevButton!!.id
                    else -> PARENT_ID
                }
                val prevSide = when {
                    isPauseSourceVisible -> ConstraintSet.END
                    isPlaySourceVisible -> ConstraintSet.END
                    isPrevSourceVisible -> ConstraintSet.END
                    else -> ConstraintSet.START
                }
                constraintSet.connect(stopButton!!.id, ConstraintSet.START, prevId, prevSide)

                // stop source will always go to next or parent
                val endId =  when {
                    isNextSourceVisible -> nextButton!!.id
                    else -> PARENT_ID
                }
                constraintSet.connect(stopButton.id, ConstraintSet.END, endId, ConstraintSet.START)
            }

            // Live is last in the row, so its end is always tied to the parent end.
            if (isNextSourceVisible) {
                // next source always begins with the prev, play, pause, stop, or parent
                val prevId =  when {
                    isStopSourceVisible -> stopButton!!.id
                    isPauseSourceVisible -> pauseButton!!.id
                    isPlaySourceVisible -> playButton!!.id
                    isPrevSourceVisible -> prevButton!!.id
                    else -> PARENT_ID
                }
                val prevSide = when {
                    isStopSourceVisible -> ConstraintSet.END
                    isPauseSourceVisible -> ConstraintSet.END
                    isPlaySourceVisible -> ConstraintSet.END
                    isPrevSourceVisible -> ConstraintSet.END
                    else -> ConstraintSet.START
                }
                constraintSet.connect(nextButton!!.id, ConstraintSet.START, prevId, prevSide)

                // next source will always go to parent
                constraintSet.connect(nextButton.id, ConstraintSet.END, PARENT_ID, ConstraintSet.END)
            }

            // The packed chain is created only when all five views exist, whatever their
            // visibility; with a missing view, only the pairwise links above apply.
            if ((prevButton != null) && (playButton != null) && (pauseButton != null) &&
                (stopButton != null) && (nextButton != null)) {

                constraintSet.createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END,
                    /* prevButton.id .. nextButton.id */
                    intArrayOf(prevButton.id, playButton.id, pauseButton.id, stopButton.id, nextButton.id),
                    null, ConstraintSet.CHAIN_PACKED
                )
            }

            // Writes every link and chain change back to the container in one step; until this
            // call, the views keep their old layout.
            constraintSet.applyTo(container)
        }
    }

    /**
     * Requires the view's layout params to be MarginLayoutParams, or the cast throws
     * ClassCastException. Reassigning layoutParams makes the view pick up the new margins.
     */
    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(left, top, right, bottom)
            view.layoutParams = this
        }
    }

    /**
     * Needs both a URL and a context: only then is the logo shown and loading handed to
     * devicePlayerView. A null for either leaves the logo's visibility unchanged.
     */
    private  fun setNetworkLogo(context: Context?, networkLogoImageUrl: String?) {
        networkLogoImageUrl?.let {logoImgUrl ->
            context?.let { ctx ->
                showNetworkLogo(true)
                devicePlayerView.setNetworkLogoImage(ctx, logoImgUrl)
            }
        }
    } 


     /**
      * Portrait uses the small DVR icons and 13 passed through dpToPx as bottom padding for every
      * button label. These calls run whatever mode is active, but they only happen while the
      * listener is enabled, which only the live DVR setup does.
      */
     private fun setPortraitUi() {
         setPlayAsset(R.drawable.ic_live_dvr_play_small)
         setPauseAsset(R.drawable.ic_live_dvr_pause_small)
         setFastForwardAsset(R.drawable.ic_live_dvr_ff_small)
         setRewindAsset(R.drawable.ic_live_dvr_rw_small)
         setJumpToLiveAsset(R.drawable.ic_live_dvr_jump_to_live_small)
         setRestartAsset(R.drawable.ic_player_controls_restart_button_small)
         setFastForwardLabelPadding(bottom = dpToPx(13))
         setRewindLabelPadding(bottom = dpToPx(13))
         setPlayPauseLabelPadding(bottom = dpToPx(13))
         setGoToLiveLabelPadding(bottom = dpToPx(13))
         setRestartLabelPadding(bottom = dpToPx(13))
     }

    /**
     * Landscape mirrors setPortraitUi with the large icons and 16 in place of 13 for the label
     * bottom padding.
     */
    private  fun setLandscapeUi() {
        setPlayAsset(R.drawable.ic_live_dvr_play_large)
        setPauseAsset(R.drawable.ic_live_dvr_pause_large)
        setFastForwardAsset(R.drawable.ic_live_dvr_ff_large)
        setRewindAsset(R.drawable.ic_live_dvr_rw_large)
        setJumpToLiveAsset(R.drawable.ic_live_dvr_jump_to_live_large)
        setRestartAsset(R.drawable.ic_player_controls_restart_button_large)
        setFastForwardLabelPadding(bottom = dpToPx(16))
        setRewindLabelPadding(bottom = dpToPx(16))
        setPlayPauseLabelPadding(bottom = dpToPx(16))
        setGoToLiveLabelPadding(bottom = dpToPx(16))
        setRestartLabelPadding(bottom = dpToPx(16))
    }

     /**
      * Every padding helper sets all four sides at once; with the defaults, left, top and right
      * are reset to 0, so any padding set elsewhere on those sides is lost. Each then invalidates
      * devicePlayerView to force a redraw.
      */
     private fun setPlayPauseLabelPadding(
         left: Int = 0,
         top: Int = 0,
         right: Int = 0,
         bottom: Int = 0
     ) {
         playPauseLabel?.setPadding(left, top, right, bottom)
         devicePlayerView.invalidate()
     }

    private fun setRewindLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        rewindButtonDurationLabel?.setPadding(left, top, right, bottom)
        devicePlayerView.invalidate()
    }

    private fun setFastForwardLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        fastForwardButtonDurationLabel?.setPadding(left, top, right, bottom)
        devicePlayerView.invalidate()
    }

    private fun setRestartLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        restartButtonLabel?.setPadding(left, top, right, bottom)
        devicePlayerView.invalidate()
    }

    private fun setGoToLiveLabelPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        goToLiveLabel?.setPadding(left, top, right, bottom)
        devicePlayerView.invalidate()
    }

    /**
     * Identifies the control that setButtonState should change; declaration order here differs
     * from the dispatch order there.
     */
    enum class ButtonType {
        PLAY_PAUSE_BUTTON,
        LIVE_BUTTON,
        RESTART_BUTTON,
        FAST_FORWARD_BUTTON,
        REWIND_BUTTON
    }
}
