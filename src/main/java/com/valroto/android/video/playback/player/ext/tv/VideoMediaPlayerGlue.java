/*
 * Adapts a Leanback transport-control glue to the player UI contract for TV. It builds the rewind,
 * play/pause, fast-forward, go-to-live, restart and closed-caption actions, and updateControls
 * shows, disables or hides them for each stream type. Remote keys enter through onKey, which times
 * each press and passes it to dispatchAction. Seeks then run through the glue's own repeating
 * Handler runnables, through configured SeekAction objects, or as an accumulated live offset, and
 * they end in playLive or playVOD, which seek the player and resume playback. Nearly all view work
 * goes through transportRowViewHolder, which exists only after the row presenter binds, so UI
 * calls made before then have no effect. Sets of listeners receive the restart, go-to-live and
 * caption clicks.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.leanback.media.PlaybackBaseControlGlue;
import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ObjectAdapter;

import com.valroto.android.video.playback.player.ext.tv.utils.FoxControlActionsUtils;
import com.valroto.android.video.playback.player.ext.tv.utils.VideoMediaPlayerGlueProvider;
import com.valroto.android.video.playback.player.ext.tv.utils.VideoMediaPlayerGlueUtils;
import com.valroto.android.video.player.FoxMediaPlayerGlueListener;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.uicontrol.args.ContinuousSeek;
import com.valroto.android.video.player.uicontrol.args.FastForwardActions;
import com.valroto.android.video.player.uicontrol.args.IncrementalSeek;
import com.valroto.android.video.player.uicontrol.args.RewindActions;
import com.valroto.android.video.player.uicontrol.args.SeekAction;
import com.valroto.android.video.player.uicontrol.uigroups.SeekControlConfig;
import com.valroto.android.video.player.views.FoxMpaaRatingsView;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

import com.valroto.android.video.player.R;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.util.Util;

/**
 * The type bound lets the glue reach the ExoPlayer instance through LeanbackPlayerAdapter.player.
 * The implemented interfaces form the player UI contract, and several of their methods (shutter
 * image, buffering, caption-button visibility) are empty in this class.
 */
public class VideoMediaPlayerGlue<T extends LeanbackPlayerAdapter> extends PlaybackTransportControlGlue<T> implements FoxPlayerBaseViewUI, FoxPlayerBaseViewUI.LivePlaybackUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.MpaaRatingsUI {
    /**
     * FIFTEEN_SECONDS is the default step that releaseFastForwardHandler and releaseRewindHandler
     * restore after a seek loop stops.
     */
    private static final long FIFTEEN_SECONDS = TimeUnit.SECONDS.toMillis(15L);
    private static final long FIVE_SECONDS = TimeUnit.SECONDS.toMillis(5L);
    private Date endTime;
    /**
     * One-based position in seekTimes for the current fast-forward step. Zero means no step has
     * been chosen yet, and releaseFastForwardHandler sets it back to zero.
     */
    private int ffCounter;
    private boolean fromRestart;
    /**
     * Applied to the view holder only at bind time, so setUsePreviewPass must be called before the
     * row binds to have any effect.
     */
    private boolean isPreviewPass;
    /**
     * Master list of the primary actions built by onCreatePrimaryActions. showControls refills the
     * visible adapter from this list after clearing it, so actions that the change*State methods
     * removed come back whenever the controls are shown again.
     */
    private androidx.leanback.widget.ArrayObjectAdapter items;
    /**
     * Milliseconds between the first ACTION_DOWN of a press and its ACTION_UP or click.
     * checkIfCustomSeek separates short from long presses at 250 ms, and the debug unlock stages
     * read the same value.
     */
    private long keyPressedAndHoldTime;
    /**
     * Wall-clock milliseconds of the first ACTION_DOWN of the current press, or 0 when none is
     * recorded. onKey stamps it only while it is 0, so auto-repeated down events of a held key
     * keep the original time.
     */
    private long keyPressedAt;
    /**
     * Sees every key after the physical-control check and before the glue's own handling;
     * returning true consumes the key.
     */
    private View.OnKeyListener liveOnKeyListener;
    /**
     * Handler that drives the repeating fast-forward runnable. A non-null handler means a loop is
     * active, which is how fastForward decides between posting a new loop and only changing the
     * step.
     */
    private Handler mFastForwardHandler;
    /**
     * True while a seek is in progress. playVOD only moves the player to the time bar position
     * when this is set, and both playVOD and playLive clear it.
     */
    private boolean mInSeek;
    private boolean mIsPlaying;
    /**
     * Receives the target positions during seeks (onFastForward, onRewind) and the time bar
     * position when playback resumes. Every call to it is skipped while it is null.
     */
    private FoxMediaPlayerGlueListener.GlueToPlayerListener mPlayerToGlueListener;
    private Handler mRewindHandler;
    /**
     * Optional short-press and long-press seek actions for each direction. While it is null,
     * dispatchAction falls back to the built-in rewind and fastForward loops.
     */
    private SeekControlConfig seekControlConfig;
    /**
     * startTime and endTime are stored by setStartAndEndTime and passed to setupLiveTimeBar when
     * the row binds.
     */
    private Date startTime;
    private final StreamMedia streamMedia;
    private FoxPlaybackTransportRowPresenter.ViewHolder transportRowViewHolder;
    /**
     * These listener sets are HashSets: adding the same instance twice registers it once, and the
     * order in which listeners are notified is not defined.
     */
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener> restartClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener> closedCaptionClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener> playPauseClickedListener = new HashSet<>();
    private FoxControlActionsUtils foxControlActionsUtils = new FoxControlActionsUtils();
    private boolean mIsClosedCaptionEnabled = false;
    /**
     * Extra key listeners. They see D-pad keys from onKey and a synthetic ACTION_DOWN on each
     * enabled rewind or fast-forward dispatch, and their return values are ignored.
     */
    private final Set<View.OnKeyListener> onKeyListener = new HashSet<>();
    /**
     * The capacity of 6 only presizes the Vector; it stays empty until the constructor fills it.
     */
    private Vector<Integer> seekTimes = new Vector<>(6);
    private final int SEEK_DELAY_TIME = 750;
    /**
     * Step in ms that mFastForwardRunnable adds on each tick. fastForward picks it from seekTimes,
     * and a loop that is already running reads the new value on its next tick.
     */
    private long newFastForwardTime = FIFTEEN_SECONDS;
    private long newRewindTime = FIFTEEN_SECONDS;
    /**
     * This initializer runs while seekTimes is still empty, so the value is 0 until
     * setContentDuration runs. With 0, the first press already exceeds the limit, the counter
     * resets to 1, and every press uses the 5000 ms step.
     */
    private int maxSeekCounter = this.seekTimes.size();
    /**
     * Accumulated relative seek in ms for live streams, positive forward and negative back.
     * playLive turns it into an absolute position and clears it; a value of zero makes playLive
     * skip seeking.
     */
    private long seekToIncrement = 0;

    /**
     * One-shot live DVR step. Unlike the VOD loop it does not repost itself, and it ends by
     * calling playLive, which seeks by the increment, releases the handler and resumes playback.
     */
    private Runnable mFastForwardLiveDVRRunnable = new Runnable() {
        @Override
        public void run() {
            long liveDvrFFIncrementMillis = VideoMediaPlayerGlue.this.videoMediaPlayerGlueProvider.getLiveDvrFFIncrementMillis();
            // Example: with the time bar at 600000 ms and an increment of 30000 ms, the listener
            // is given 630000 ms. The player seek itself goes through seekToIncrement = 30000 and
            // playLive.
            long newPosition = VideoMediaPlayerGlue.this.getTimeBar().getTimeBarPosition() + liveDvrFFIncrementMillis;
            if (VideoMediaPlayerGlue.this.mPlayerToGlueListener != null) {
                VideoMediaPlayerGlue.this.setInSeek(true);
                VideoMediaPlayerGlue.this.mPlayerToGlueListener.onFastForward(newPosition);
            }
            // The reset comes first so that only this single step is applied, not an offset left
            // over from earlier.
            VideoMediaPlayerGlue.this.resetSeekToIncrement();
            VideoMediaPlayerGlue.this.updateSeekToIncrement(liveDvrFFIncrementMillis);
            VideoMediaPlayerGlue.this.playLive();
        }
    };

    /**
     * Mirror of the fast-forward DVR step, with the increment subtracted and stored as a negative
     * offset. No clamp at zero is applied here; playLive handles a target outside the live window
     * through the -3 result.
     */
    private Runnable mRewindLiveDVRRunnable = new Runnable() {
        @Override
        public void run() {
            long liveDvrRWIncrementMillis = VideoMediaPlayerGlue.this.videoMediaPlayerGlueProvider.getLiveDvrRWIncrementMillis();
            long newPosition = VideoMediaPlayerGlue.this.getTimeBar().getTimeBarPosition() - liveDvrRWIncrementMillis;
            if (VideoMediaPlayerGlue.this.mPlayerToGlueListener != null) {
                VideoMediaPlayerGlue.this.setInSeek(true);
                VideoMediaPlayerGlue.this.mPlayerToGlueListener.onRewind(newPosition);
            }
            VideoMediaPlayerGlue.this.resetSeekToIncrement();
            VideoMediaPlayerGlue.this.updateSeekToIncrement(-liveDvrRWIncrementMillis);
            VideoMediaPlayerGlue.this.playLive();
        }
    };

    // Repeats a fast forward step every 750 ms, capped at the duration
    private Runnable mFastForwardRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the time bar rather than the player, because fastForward paused the player.
            // Example: time bar at 100000 ms, step 15000 ms, duration 110000 ms gives min(115000,
            // 110000) = 110000.
            long position = VideoMediaPlayerGlue.this.getTimeBar().getTimeBarPosition();
            long min = Math.min(VideoMediaPlayerGlue.this.newFastForwardTime + position, VideoMediaPlayerGlue.this.getDuration());
            if (VideoMediaPlayerGlue.this.mPlayerToGlueListener != null) {
                VideoMediaPlayerGlue.this.setInSeek(true);
                VideoMediaPlayerGlue.this.mPlayerToGlueListener.onFastForward(min);
            }
            // Reposting keeps the loop alive until releaseFastForwardHandler clears every callback
            // on this handler. The step may change between ticks when fastForward is pressed
            // again.
            VideoMediaPlayerGlue.this.mFastForwardHandler.postDelayed(this, 750L);
        }
    };

    // Repeats a rewind step every 750 ms, never going below zero
    private Runnable mRewindRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: time bar at 10000 ms with a 15000 ms step gives -5000, which is clamped to
            // 0.
            long newPosition = VideoMediaPlayerGlue.this.getTimeBar().getTimeBarPosition() - VideoMediaPlayerGlue.this.newRewindTime;
            if (newPosition < 0) {
                newPosition = 0;
            }
            if (VideoMediaPlayerGlue.this.mPlayerToGlueListener != null) {
                VideoMediaPlayerGlue.this.setInSeek(true);
                VideoMediaPlayerGlue.this.mPlayerToGlueListener.onRewind(newPosition);
            }
            // Repeats on the same handler until releaseRewindHandler clears it.
            VideoMediaPlayerGlue.this.mRewindHandler.postDelayed(this, 750L);
        }
    };
    private int debugCount = 0;
    /**
     * Set after a caption-action press held 4000 to 7000 ms. The next caption press held 2000 to
     * 5000 ms then toggles debug mode on mTVPlayer and clears this flag.
     */
    private boolean debugModeStageOne = false;
    /**
     * The hosting Activity, used for strings, findViewById, runOnUiThread and toasts.
     */
    private final Activity context;
    /**
     * The actions are created once in the constructor and kept for the glue's whole life.
     * dispatchAction, shouldDispatchAction and the change*State methods compare actions by
     * identity, so they depend on these same instances.
     */
    private final PlaybackControlsRow.ClosedCaptioningAction mClosedCaptioningAction;
    private final PlaybackControlsRow.FastForwardAction mFastForward;
    private final PlaybackControlsRow.RewindAction mRewind;
    private final PlaybackControlsRow.PlayPauseAction mPlayPauseAction;
    private final PlaybackControlsRow.MoreActions mGoToLiveAction;
    private final PlaybackControlsRow.MoreActions mGoToRestartAction;
    private FoxTVPlayer mTVPlayer;
    /**
     * When false, showControls keeps the primary adapter empty and changeRestartButtonState does
     * nothing.
     */
    private boolean shouldShowPlayerControls;
    /**
     * Looked up in the Activity layout at construction. It is null if the layout has no such view,
     * and displayMpaaRatingView then does nothing.
     */
    private final FoxMpaaRatingsView mMpaaRatingsView;
    private FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener;
    /**
     * Assigned in onCreateRowPresenter; setOnControlSelectedListener dereferences it, so that call
     * must come after the row presenter has been created.
     */
    private FoxPlaybackTransportRowPresenter presenter;
    /**
     * The adapter passed to onCreatePrimaryActions, kept so showControls can clear and refill it
     * later.
     */
    private androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter;
    /**
     * Tells playVOD whether to resume playback when a seek that started while paused ends.
     */
    private boolean playingBeforeSeek;
    private int rwCounter;
    private final VideoMediaPlayerGlueProvider videoMediaPlayerGlueProvider;
    private final VideoMediaPlayerGlueUtils videoMediaPlayerGlueUtils;

    /**
     * True only while the row is bound and focus is on its CUWH button or its record event button;
     * before bind it is false.
     */
    public boolean isPlayerControlBeingUsed() {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        return viewHolder != null && (viewHolder.isCUWHButtonFocused() || this.transportRowViewHolder.isRecordEventButtonFocused());
    }

    /**
     * Film strip calls are dropped until the row view holder exists. Every method below that reads
     * transportRowViewHolder follows the same rule.
     */
    public void showFilmStrip(boolean show) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.showFilmStrip(show);
        }
    }

    /**
     * Builds all actions up front, so identity checks work before the controls row exists. The
     * row, its adapters and the view holder arrive later through onCreateRowPresenter,
     * onCreatePrimaryActions and the presenter's bind.
     */
    public VideoMediaPlayerGlue(Activity activity, T playerAdapter, StreamMedia streamMedia, boolean shouldShowPlayerControls, FoxTVPlayer tvPlayer) {
        super(activity, playerAdapter);
        this.context = activity;
        TypedValue typedValue = new TypedValue();
        // Uses the theme's leanback progress color when the attribute resolves, and falls back to
        // a color resource otherwise.
        int primaryColor = activity.getTheme().resolveAttribute(androidx.leanback.R.attr.playbackProgressPrimaryColor, typedValue, true)
                ? typedValue.data : activity.getResources().getColor(2131099920);
        PlaybackControlsRow.ClosedCaptioningAction closedCaptioningAction = new PlaybackControlsRow.ClosedCaptioningAction(activity);
        // The stock caption action's first drawable is cast to BitmapDrawable so that its pixels
        // can be copied and tinted.
        BitmapDrawable icon = (BitmapDrawable) closedCaptioningAction.getDrawable(0);
        Resources res = activity.getResources();
        Bitmap b8 = icon.getBitmap();
        // A mutable copy is needed because Canvas can only draw into a mutable bitmap. Drawing the
        // original over it through an SRC_ATOP filter in primaryColor tints the opaque pixels and
        // keeps the transparent ones.
        Bitmap coloredBitmap = b8.copy(b8.getConfig(), true);
        Canvas canvas = new Canvas(coloredBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(b8, 0.0f, 0.0f, paint);
        BitmapDrawable coloredIcon = new BitmapDrawable(res, coloredBitmap);
        // Index 0 is the plain icon (captions off) and index 1 the tinted one (captions on).
        // updatePlaybackState sets the index from mIsClosedCaptioningEnabled, and
        // onCreatePrimaryActions later replaces both with vector icons in the same off/on order.
        closedCaptioningAction.setDrawables(new Drawable[]{icon, coloredIcon});
        closedCaptioningAction.setLabels(new String[]{activity.getString(2132083105), activity.getString(2132083104)});
        this.mClosedCaptioningAction = closedCaptioningAction;
        // Registering a key code lets getActionForKeyCode in onKey map that remote key to this
        // action.
        this.mClosedCaptioningAction.addKeyCode(175);
        PlaybackControlsRow.FastForwardAction fastForwardAction = new PlaybackControlsRow.FastForwardAction(activity);
        // The array has room for two states but only slot 0 is filled. The label arrays are sized
        // from getActionCount, which follows the length of this array.
        Drawable[] fastForwardDrawables = new Drawable[2];
        fastForwardDrawables[0] = fastForwardAction.getDrawable(0);
        fastForwardAction.setDrawables(fastForwardDrawables);
        String[] fastForwardLabels = new String[fastForwardAction.getActionCount()];
        fastForwardLabels[0] = activity.getString(2132083106);
        String[] fastForwardSecondaryLabels = new String[fastForwardAction.getActionCount()];
        fastForwardSecondaryLabels[0] = fastForwardLabels[0];
        // The second label pair is formatted with the argument 2.
        fastForwardLabels[1] = activity.getResources().getString(2132083096, Integer.valueOf(2));
        fastForwardSecondaryLabels[1] = activity.getResources().getString(2132083107, Integer.valueOf(2));
        fastForwardAction.setLabels(fastForwardLabels);
        fastForwardAction.setSecondaryLabels(fastForwardSecondaryLabels);
        // Index 0 selects the single drawable that was filled in.
        fastForwardAction.setIndex(0);
        fastForwardAction.addKeyCode(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        this.mFastForward = fastForwardAction;
        PlaybackControlsRow.RewindAction rewindAction = new PlaybackControlsRow.RewindAction(activity);
        Drawable[] rewindDrawables = new Drawable[2];
        rewindDrawables[0] = rewindAction.getDrawable(0);
        rewindAction.setDrawables(rewindDrawables);
        String[] rewindLabels = new String[rewindAction.getActionCount()];
        rewindLabels[0] = activity.getString(2132083118);
        String[] rewindSecondaryLabels = new String[rewindAction.getActionCount()];
        rewindSecondaryLabels[0] = rewindLabels[0];
        rewindLabels[1] = activity.getResources().getString(2132083097, Integer.valueOf(2));
        rewindSecondaryLabels[1] = activity.getResources().getString(2132083119, Integer.valueOf(2));
        rewindAction.setLabels(rewindLabels);
        rewindAction.setSecondaryLabels(rewindSecondaryLabels);
        rewindAction.setIndex(0);
        rewindAction.addKeyCode(KeyEvent.KEYCODE_MEDIA_REWIND);
        this.mRewind = rewindAction;
        this.mRewind.addKeyCode(KeyEvent.KEYCODE_MEDIA_REWIND);
        this.mPlayPauseAction = new PlaybackControlsRow.PlayPauseAction(activity);
        this.mPlayPauseAction.addKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // The third label names no drawable; it stores the button's ControlButtonState, which
        // changePlayPauseButtonState reads back through getLabel(2).
        this.mPlayPauseAction.setLabels(new String[]{"Play", "Pause",
                FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED.toString()});
        this.mGoToLiveAction = new PlaybackControlsRow.MoreActions(activity);
        // label1 of the go-to-live and restart actions starts out as the hidden state name.
        this.mGoToLiveAction.setLabel1(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN.toString());
        this.mGoToRestartAction = new PlaybackControlsRow.MoreActions(activity);
        this.mGoToRestartAction.setLabel1(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN.toString());
        this.mTVPlayer = tvPlayer;
        this.streamMedia = streamMedia;
        this.shouldShowPlayerControls = shouldShowPlayerControls;
        // Seek steps in ms, in ascending order. The rewind/fastForward counters index this list,
        // and setContentDuration limits how many are used, from the long end.
        this.seekTimes.add(5000);
        this.seekTimes.add(15000);
        this.seekTimes.add(45000);
        this.seekTimes.add(90000);
        this.seekTimes.add(180000);
        this.seekTimes.add(360000);
        this.mMpaaRatingsView = (FoxMpaaRatingsView) activity.findViewById(R.id.mpaa_rating_container);
        this.videoMediaPlayerGlueProvider = new VideoMediaPlayerGlueProvider();
        this.videoMediaPlayerGlueUtils = new VideoMediaPlayerGlueUtils();
    }

    /**
     * Null until Leanback creates the controls row. Callers handle null either directly or through
     * foxControlActionsUtils.isNullOrEmpty.
     */
    private androidx.leanback.widget.ArrayObjectAdapter getPrimaryActionsAdapter() {
        if (getControlsRow() == null) {
            return null;
        }
        return (androidx.leanback.widget.ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter();
    }

    private androidx.leanback.widget.ArrayObjectAdapter getSecondaryActionsAdapter() {
        if (getControlsRow() == null) {
            return null;
        }
        return (androidx.leanback.widget.ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter();
    }

    /**
     * Adds the action to both the master list and the visible adapter, so items must already
     * exist, as it does inside onCreatePrimaryActions.
     */
    private void addActionToAdapter(androidx.leanback.widget.ArrayObjectAdapter adapter, androidx.leanback.widget.Action action) {
        this.items.add(action);
        adapter.add(action);
    }

    /**
     * Returns false only when there is no config or no actions for the chosen direction, which
     * makes dispatchAction fall back to the built-in seek. Once actions exist it returns true even
     * when neither press type applies. Example: a 180 ms hold with a short-press action runs that
     * action; a 600 ms hold with no long-press action does nothing and still reports the key as
     * handled.
     */
    private boolean checkIfCustomSeek(Boolean isFastForward) {
        if (this.seekControlConfig == null) {
            return false;
        }
        if (isFastForward.booleanValue()) {
            if (this.seekControlConfig.getFastForwardActions() == null) {
                return false;
            }
            SeekAction seekAction = this.seekControlConfig.getFastForwardActions().getShortPress();
            SeekAction longPressSeekAction = this.seekControlConfig.getFastForwardActions().getLongPress();
            // 250 ms on keyPressedAndHoldTime separates a short press from a long one; the same
            // split is used for rewind below.
            if (seekAction != null && this.keyPressedAndHoldTime < 250) {
                handleCustomFF(seekAction);
            } else if (longPressSeekAction != null && this.keyPressedAndHoldTime >= 250) {
                handleCustomFF(longPressSeekAction);
            }
        } else {
            if (this.seekControlConfig.getRewindActions() == null) {
                return false;
            }
            SeekAction seekAction2 = this.seekControlConfig.getRewindActions().getShortPress();
            SeekAction longPressSeekAction2 = this.seekControlConfig.getRewindActions().getLongPress();
            if (seekAction2 != null && this.keyPressedAndHoldTime < 250) {
                handleCustomRW(seekAction2);
            } else if (longPressSeekAction2 != null && this.keyPressedAndHoldTime >= 250) {
                handleCustomRW(longPressSeekAction2);
            }
        }
        return true;
    }

    /**
     * Example: a caption press held 5000 ms marks stage one and shows a toast whose text depends
     * on whether debug mode is already on. A press outside 4000 to 7000 ms changes nothing.
     */
    private void checkIfDebugStageOne() {
        long holdTime = this.keyPressedAndHoldTime;
        if (holdTime >= 4000 && holdTime <= 7000) {
            this.debugModeStageOne = true;
            String str = this.mTVPlayer.isDebugMode() ? "Debug Menu Exit: Stage One Complete" : "Debug Menu: Stage One Complete";
            sendDebugToast(str);
        }
    }

    /**
     * Stage two needs a hold of 2000 to 5000 ms after stage one. It flips debug mode in either
     * direction and clears stage one, so the next sequence starts over. Holds outside the range
     * leave stage one pending.
     */
    private void checkIfDebugStageTwo() {
        long holdTime = this.keyPressedAndHoldTime;
        if (holdTime < 2000 || holdTime > 5000) {
            return;
        }
        FoxTVPlayer tvPlayer = this.mTVPlayer;
        if (!this.debugModeStageOne) {
            return;
        }
        if (tvPlayer.isDebugMode()) {
            sendDebugToast("Debug Menu Exit: Successful");
            this.mTVPlayer.setDebugMode(false);
        } else {
            sendDebugToast("Debug Menu: Stage Two Complete, now opening debug menu");
            this.mTVPlayer.setDebugMode(true);
        }
        this.debugModeStageOne = false;
    }

    /**
     * Subclasses the transport row presenter so that each bind captures the view holder; the glue
     * can draw nothing on the row until this has run at least once.
     */
    private PlaybackRowPresenter createRowPresenter() {
        FoxPlaybackTransportRowPresenter rowPresenter = new FoxPlaybackTransportRowPresenter(this.streamMedia,
                this.context) {
            @Override
            public void onBindRowViewHolder(RowPresenter.ViewHolder rowViewHolder, Object item) {
                VideoMediaPlayerGlue videoMediaPlayerGlue = VideoMediaPlayerGlue.this;
                // Later UI calls read this field, so it is stored before any of the view holder
                // setup below and before super binds.
                videoMediaPlayerGlue.transportRowViewHolder = (FoxPlaybackTransportRowPresenter.ViewHolder) rowViewHolder;
                videoMediaPlayerGlue.transportRowViewHolder.setUsePreviewPass(videoMediaPlayerGlue.isPreviewPass);
                videoMediaPlayerGlue.transportRowViewHolder.showControls(videoMediaPlayerGlue.shouldShowPlayerControls);
                if (videoMediaPlayerGlue.getTitle() != null) {
                    videoMediaPlayerGlue.transportRowViewHolder.setTitle(videoMediaPlayerGlue.getTitle().toString());
                }
                if (videoMediaPlayerGlue.getSubtitle() != null) {
                    videoMediaPlayerGlue.transportRowViewHolder.setSubTitle(videoMediaPlayerGlue.getSubtitle().toString());
                }
                // Only live streams get the live time bar. On live DVR it is set up only with PHM
                // controls, but the enabled live badge is always shown.
                if (videoMediaPlayerGlue.streamMedia != null && videoMediaPlayerGlue.streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
                    if (StreamMediaUtils.isLiveDvr(videoMediaPlayerGlue.streamMedia)) {
                        if (videoMediaPlayerGlue.streamMedia.getShouldShowPHMControls()) {
                            // Uses the values stored by setStartAndEndTime, so that call must
                            // happen before bind for them to apply.
                            videoMediaPlayerGlue.transportRowViewHolder.setupLiveTimeBar(videoMediaPlayerGlue.startTime, videoMediaPlayerGlue.endTime, videoMediaPlayerGlue.fromRestart);
                        }
                        videoMediaPlayerGlue.changeLiveBadgeState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
                    } else {
                        videoMediaPlayerGlue.transportRowViewHolder.setupLiveTimeBar(videoMediaPlayerGlue.startTime, videoMediaPlayerGlue.endTime, videoMediaPlayerGlue.fromRestart);
                    }
                }
                super.onBindRowViewHolder(rowViewHolder, item);
            }

            @Override
            public void onUnbindRowViewHolder(RowPresenter.ViewHolder rowViewHolder) {
                super.onUnbindRowViewHolder(rowViewHolder);
            }
        };
        // Uses the listener set at the time of creation; setOnControlSelectedListener updates the
        // presenter later.
        rowPresenter.setOnActionSelectedListener(this.onControlSelectedListener);
        setPlaybackRowPresenter(rowPresenter);
        return rowPresenter;
    }

    /**
     * Custom fast forward from a configured SeekAction. An incremental action seeks once by a
     * fixed time; a continuous one starts a repeating loop that the SeekAction builds. Nothing
     * happens for a zero or unknown duration, and continuous seeks are refused on live DVR
     * streams.
     */
    private void handleCustomFF(SeekAction customSeekAction) {
        if (getDuration() <= 0) {
            return;
        }
        boolean isContinuous = customSeekAction instanceof ContinuousSeek;
        if (isContinuous && StreamMediaUtils.isLiveDvr(this.streamMedia)) {
            return;
        }
        // Recorded before pausing, so playVOD can later decide whether to resume.
        this.playingBeforeSeek = isPlaying();
        setInSeek(true);
        if (isPlaying()) {
            pause();
        }
        // Any running built-in loop is stopped, so two seek loops never drive the time bar at
        // once.
        releaseRewindHandler();
        releaseFastForwardHandler();
        if (customSeekAction instanceof IncrementalSeek) {
            long currentPos = getCurrentPosition();
            // Seek events are sent with the position before the jump, and the segment start/end
            // event with both positions afterwards.
            mTVPlayer.dispatchPlayerSeekEvents(currentPos);
            if (StreamMediaUtils.isLive(this.streamMedia) || StreamMediaUtils.isLiveRestart(this.streamMedia)) {
                // Live: the increment becomes the pending offset and playLive performs the seek.
                // Example: an increment of 30000 ms sets seekToIncrement to 30000, and playLive
                // asks mTVPlayer for the matching DVR position.
                resetSeekToIncrement();
                updateSeekToIncrement(((IncrementalSeek) customSeekAction).getIncrementTime());
                playLive();
            } else if (StreamMediaUtils.isVod(this.streamMedia)) {
                // VOD: the time bar moves to content position plus the increment. playVOD then
                // sees mInSeek and a mismatch between player and time bar, and seeks the player
                // there through the ad-timeline conversion.
                getTimeBar().setContentPosition(
                        this.mTVPlayer.calculateContentPosition(getCurrentPosition()) + ((IncrementalSeek) customSeekAction).getIncrementTime());
                playVOD();
            }
            long currentPos2 = getCurrentPosition();
            mTVPlayer.dispatchSegmentSeekStartAndEnd(currentPos, currentPos2);
        } else if (isContinuous) {
            this.mFastForwardHandler = new Handler();
            // The SeekAction builds the runnable from the time bar supplier, this handler, the
            // setInSeek callback, the direction flag, the duration and the listener. Keeping the
            // handler in mFastForwardHandler lets releaseFastForwardHandler cancel it.
            this.context.runOnUiThread(customSeekAction.seekAction(this::getTimeBar, this.mFastForwardHandler, this::setInSeek, true, getDuration(), this.mPlayerToGlueListener));
            // Forced to true so that playVOD always resumes playback when it ends a continuous
            // loop.
            this.playingBeforeSeek = true;
            FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
            if (viewHolder != null) {
                // speedCounter is one-based here: a counter of 2 shows the second multiplier.
                viewHolder.setFFRWMultiplerTextView(((ContinuousSeek) customSeekAction).getSeekMultipliers().get(((ContinuousSeek) customSeekAction).getSpeedCounter() - 1).intValue());
                this.transportRowViewHolder.setFastForwardInFilmstrip();
            }
        }
    }

    /**
     * Mirror of handleCustomFF, with the same guards and order of steps, the increment negated,
     * the direction flag false and the rewind handler used.
     */
    private void handleCustomRW(SeekAction customSeekAction) {
        if (getDuration() <= 0) {
            return;
        }
        boolean isContinuous = customSeekAction instanceof ContinuousSeek;
        if (isContinuous && StreamMediaUtils.isLiveDvr(this.streamMedia)) {
            return;
        }
        this.playingBeforeSeek = isPlaying();
        setInSeek(true);
        if (isPlaying()) {
            pause();
        }
        releaseRewindHandler();
        releaseFastForwardHandler();
        if (customSeekAction instanceof IncrementalSeek) {
            long currentPos = getCurrentPosition();
            mTVPlayer.dispatchPlayerSeekEvents(currentPos);
            if (StreamMediaUtils.isLive(this.streamMedia) || StreamMediaUtils.isLiveRestart(this.streamMedia)) {
                resetSeekToIncrement();
                updateSeekToIncrement(-((IncrementalSeek) customSeekAction).getIncrementTime());
                playLive();
            } else if (StreamMediaUtils.isVod(this.streamMedia)) {
                getTimeBar().setContentPosition(
                        this.mTVPlayer.calculateContentPosition(getCurrentPosition()) - ((IncrementalSeek) customSeekAction).getIncrementTime());
                playVOD();
            }
            long currentPos2 = getCurrentPosition();
            mTVPlayer.dispatchSegmentSeekStartAndEnd(currentPos, currentPos2);
        } else if (isContinuous) {
            this.mRewindHandler = new Handler();
            this.context.runOnUiThread(customSeekAction.seekAction(this::getTimeBar, this.mRewindHandler, this::setInSeek, false, getDuration(), this.mPlayerToGlueListener));
            this.playingBeforeSeek = true;
            FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
            if (viewHolder != null) {
                viewHolder.setFFRWMultiplerTextView(((ContinuousSeek) customSeekAction).getSeekMultipliers().get(((ContinuousSeek) customSeekAction).getSpeedCounter() - 1).intValue());
                this.transportRowViewHolder.setRewindInFilmstrip();
            }
        }
    }

    /**
     * Runs on every caption action; stage one or stage two is checked depending on
     * debugModeStageOne.
     */
    private void handleDebugStages() {
        Log.d("DebugTimer", "Press Time: " + this.keyPressedAndHoldTime);
        if (!this.debugModeStageOne) {
            checkIfDebugStageOne();
        } else if (this.debugModeStageOne) {
            checkIfDebugStageTwo();
        }
    }

    /**
     * Refreshes a single action's cell, trying the primary adapter first and then the secondary
     * one. If the action is in neither, nothing happens.
     */
    private void notifyActionChanged(PlaybackControlsRow.MultiAction action) {
        int index = -1;
        if (getPrimaryActionsAdapter() != null) {
            index = getPrimaryActionsAdapter().indexOf(action);
        }
        if (index >= 0) {
            getPrimaryActionsAdapter().notifyArrayItemRangeChanged(index, 1);
        } else if (getSecondaryActionsAdapter() != null && (index = getSecondaryActionsAdapter().indexOf(action)) >= 0) {
            getSecondaryActionsAdapter().notifyArrayItemRangeChanged(index, 1);
        }
    }

    /**
     * Reads the real player state: the glue counts as playing when ExoPlayer would show the pause
     * button. The result is cached in mIsPlaying, which dispatchAction uses to toggle.
     */
    private void onUpdatePlaybackState() {
        boolean isPlaying = !Util.shouldShowPlayButton(((LeanbackPlayerAdapter) getPlayerAdapter()).player);
        this.mIsPlaying = isPlaying;
        updatePlaybackState(isPlaying, this.mIsClosedCaptionEnabled);
    }

    /**
     * Plain live layout: only captions, an optional restart and the live text label remain. Icons
     * are set before the adapter check, so they are correct whenever the actions are added later.
     */
    private void showLiveControls(boolean isRestartable) {
        androidx.leanback.widget.Action goToLiveAction = this.mGoToLiveAction;
        goToLiveAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_live));
        if (this.streamMedia.getShouldShowPHMControls()) {
            androidx.leanback.widget.Action goToRestartAction = this.mGoToRestartAction;
            goToRestartAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_player_controls_restart_without_label));
        } else {
            androidx.leanback.widget.Action goToRestartAction = this.mGoToRestartAction;
            goToRestartAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_restart));
        }
        if (this.foxControlActionsUtils.isNullOrEmpty(getPrimaryActionsAdapter())) {
            return;
        }
        changeRestartButtonState(isRestartable ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeLiveTextState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
    }

    /**
     * Live DVR layout: rewind, fast forward and go-to-live appear disabled and play/pause enabled.
     * Restart shows only when both PHM controls and restart are on, and the live text label is
     * hidden.
     */
    private void showLiveDvrControls(StreamMedia stream) {
        androidx.leanback.widget.Action goToLiveAction = this.mGoToLiveAction;
        goToLiveAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_gotolive_disabled));
        if (stream.getShouldShowPHMControls()) {
            androidx.leanback.widget.Action goToRestartAction = this.mGoToRestartAction;
            goToRestartAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_player_controls_restart_without_label));
        } else {
            androidx.leanback.widget.Action goToRestartAction = this.mGoToRestartAction;
            goToRestartAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_restart));
        }
        if (this.foxControlActionsUtils.isNullOrEmpty(getPrimaryActionsAdapter())) {
            return;
        }
        changeRestartButtonState((stream.getShouldShowPHMControls() && stream.getRestartEnabled())
                ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED
                : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
        changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
        changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
        changeLiveTextState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    /**
     * Live restart layout: only go-to-live is enabled; the transport buttons, restart and the live
     * text are hidden.
     */
    private void showLiveRestartPlayerControls() {
        androidx.leanback.widget.Action goToLiveAction = this.mGoToLiveAction;
        goToLiveAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_live));
        androidx.leanback.widget.Action goToRestartAction = this.mGoToRestartAction;
        goToRestartAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_restart));
        if (this.foxControlActionsUtils.isNullOrEmpty(getPrimaryActionsAdapter())) {
            return;
        }
        changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changeLiveTextState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    /**
     * Index 1 of play/pause shows pause while playing, and index 1 of captions shows the on icon.
     * Each action is re-notified only when its index actually changes, so repeated calls with the
     * same state redraw nothing.
     */
    private void updatePlaybackState(boolean isPlaying, boolean isClosedCaptionEnabled) {
        if (getControlsRow() == null) {
            return;
        }
        PlaybackControlsRow.MultiAction playPauseAction = this.mPlayPauseAction;
        if (playPauseAction != null && playPauseAction.getIndex() != (isPlaying ? 1 : 0)) {
            playPauseAction.setIndex(isPlaying ? 1 : 0);
            PlaybackBaseControlGlue.notifyItemChanged((androidx.leanback.widget.ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter(), this.mPlayPauseAction);
        }
        PlaybackControlsRow.MultiAction closedCaptioningAction = this.mClosedCaptioningAction;
        if (closedCaptioningAction != null && closedCaptioningAction.getIndex() != (isClosedCaptionEnabled ? 1 : 0)) {
            closedCaptioningAction.setIndex(isClosedCaptionEnabled ? 1 : 0);
            PlaybackBaseControlGlue.notifyItemChanged((androidx.leanback.widget.ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter(), this.mClosedCaptioningAction);
        }
    }

    /**
     * Adds rather than sets, so several steps before playLive combine. Example: 30000 followed by
     * -10000 leaves 20000.
     */
    private void updateSeekToIncrement(long seekTime) {
        this.seekToIncrement = seekToIncrement + seekTime;
        Log.d("DEBUG_TAG_PHM", "updateSeekToIncrement(): seekToIncrement:" + seekToIncrement);
    }

    public void changeCUWHButtonVisibility(boolean isVisible) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.changeCUWHButtonVisibility(isVisible);
        }
    }

    /**
     * Enabled and disabled keep the action in the row with an icon for that state and record the
     * state through foxControlActionsUtils; hidden removes it. The preferred slot is just after
     * play/pause, or -1 when play/pause is absent, and getActionPosition turns it into the
     * position to refresh.
     */
    public void changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter = getPrimaryActionsAdapter();
        if (this.foxControlActionsUtils.isNullOrEmpty(primaryActionsAdapter)) {
            return;
        }
        // Fast forward goes right after play/pause
        int actionPosition = primaryActionsAdapter.indexOf(this.mPlayPauseAction);
        if (actionPosition > -1) {
            actionPosition++;
        }
        switch (state) {
            case STATE_ENABLED:
                actionPosition = this.foxControlActionsUtils.getActionPosition(actionPosition,
                        this.mFastForward, primaryActionsAdapter);
                this.mFastForward.setDrawables(new Drawable[]{ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_fastforward_enabled)});
                this.foxControlActionsUtils.setEnabled(this.mFastForward);
                break;
            case STATE_DISABLED:
                actionPosition = this.foxControlActionsUtils.getActionPosition(actionPosition,
                        this.mFastForward, primaryActionsAdapter);
                this.mFastForward.setDrawables(new Drawable[]{ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_fastforward_disabled)});
                this.foxControlActionsUtils.setDisabled(this.mFastForward);
                break;
            case STATE_HIDDEN:
                // Hiding an action that is already absent returns early.
                if (primaryActionsAdapter.indexOf(this.mFastForward) == -1) {
                    return;
                }
                primaryActionsAdapter.remove(this.mFastForward);
                this.foxControlActionsUtils.setHidden(this.mFastForward);
                return;
            default:
                return;
        }
        primaryActionsAdapter.notifyArrayItemRangeChanged(actionPosition, 1);
    }

    /**
     * Same pattern as fast forward, with the caption action's index as the preferred slot. Enabled
     * uses the DVR live icon on live DVR streams and the plain live icon otherwise.
     */
    public void changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter = getPrimaryActionsAdapter();
        if (this.foxControlActionsUtils.isNullOrEmpty(primaryActionsAdapter)) {
            return;
        }
        int closedCaptioningActionPosition = primaryActionsAdapter.indexOf(this.mClosedCaptioningAction);
        switch (state) {
            case STATE_HIDDEN:
                if (primaryActionsAdapter.indexOf(this.mGoToLiveAction) == -1) {
                    return;
                }
                primaryActionsAdapter.remove(this.mGoToLiveAction);
                this.foxControlActionsUtils.setHidden(this.mGoToLiveAction);
                return;
            case STATE_ENABLED:
                closedCaptioningActionPosition = this.foxControlActionsUtils.getActionPosition(closedCaptioningActionPosition, this.mGoToLiveAction, primaryActionsAdapter);
                int resId = StreamMediaUtils.isLiveDvr(this.streamMedia) ? R.drawable.player_dvr_gotolive_enabled : R.drawable.ic_live;
                androidx.leanback.widget.Action goToLiveAction = this.mGoToLiveAction;
                goToLiveAction.setIcon(ContextCompat.getDrawable(getContext(), resId));
                this.foxControlActionsUtils.setEnabled(this.mGoToLiveAction);
                break;
            case STATE_DISABLED:
                closedCaptioningActionPosition = this.foxControlActionsUtils.getActionPosition(closedCaptioningActionPosition, this.mGoToLiveAction, primaryActionsAdapter);
                androidx.leanback.widget.Action disabledGoToLiveAction = this.mGoToLiveAction;
                disabledGoToLiveAction.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_gotolive_disabled));
                this.foxControlActionsUtils.setDisabled(this.mGoToLiveAction);
                break;
            default:
                return;
        }
        // If the refresh throws, the action is marked hidden instead of letting the exception
        // escape.
        try {
            primaryActionsAdapter.notifyArrayItemRangeChanged(closedCaptioningActionPosition, 1);
        } catch (Exception e) {
            this.foxControlActionsUtils.setHidden(this.mGoToLiveAction);
        }
    }

    /**
     * Enabling the badge also hides the live text label, and changeLiveTextState(STATE_ENABLED)
     * hides the badge, so these methods never show both at once. The calls do not loop, because
     * each passes a state that makes no call back.
     */
    public void changeLiveBadgeState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder == null) {
            return;
        }
        switch (state) {
            case STATE_HIDDEN:
                // INVISIBLE, so the badge keeps its layout space.
                viewHolder.mLiveBadge.setVisibility(View.INVISIBLE);
                break;
            case STATE_ENABLED:
                viewHolder.mLiveBadge.setVisibility(View.VISIBLE);
                this.transportRowViewHolder.mLiveBadge.setImageResource(R.drawable.player_live_on);
                changeLiveTextState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_DISABLED);
                break;
            case STATE_DISABLED:
                viewHolder.mLiveBadge.setVisibility(View.VISIBLE);
                this.transportRowViewHolder.mLiveBadge.setImageResource(R.drawable.player_live_disabled);
                break;
            default:
                break;
        }
    }

    /**
     * Disabled and hidden both make the label invisible while keeping its space.
     */
    public void changeLiveTextState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder == null) {
            return;
        }
        switch (state) {
            case STATE_HIDDEN:
            case STATE_DISABLED:
                viewHolder.mLiveLabelImageView.setVisibility(View.INVISIBLE);
                break;
            case STATE_ENABLED:
                viewHolder.mLiveLabelImageView.setVisibility(View.VISIBLE);
                changeLiveBadgeState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
                break;
            default:
                break;
        }
    }

    /**
     * Hidden and disabled use GONE, so the film strip gives up its space, unlike the live badge.
     */
    public void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        if (getFilmStripLayout() == null) {
            return;
        }
        switch (state) {
            case STATE_HIDDEN:
            case STATE_DISABLED:
                // Visibility is changed only when it differs.
                if (getFilmStripLayout().getVisibility() == View.VISIBLE) {
                    getFilmStripLayout().setVisibility(View.GONE);
                }
                showFilmStrip(false);
                break;
            case STATE_ENABLED:
                if (getFilmStripLayout().getVisibility() != View.VISIBLE) {
                    getFilmStripLayout().setVisibility(View.VISIBLE);
                }
                showFilmStrip(true);
                break;
            default:
                break;
        }
    }

    public void changeRecordEventButtonIcon(boolean isOff) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.changeRecordEventButtonIcon(isOff);
        }
    }

    public void changeRecordEventButtonVisibility(boolean isVisible) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.changeRecordEventButtonVisibility(isVisible);
        }
    }

    /**
     * Enabled: if play/pause is already in the row it is only refreshed. Otherwise it is put back
     * after rewind only if label 2 records a state other than enabled, so an action removed by
     * this method can return while one missing for any other reason stays out.
     */
    public void changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter = getPrimaryActionsAdapter();
        if (this.foxControlActionsUtils.isNullOrEmpty(primaryActionsAdapter)) {
            return;
        }
        switch (state) {
            case STATE_ENABLED: {
                int position;
                if (primaryActionsAdapter.indexOf(this.mPlayPauseAction) >= 0) {
                    position = primaryActionsAdapter.indexOf(this.mPlayPauseAction);
                } else {
                    // Play/pause goes right after rewind
                    int rewindActionPosition = primaryActionsAdapter.indexOf(this.mRewind);
                    if (rewindActionPosition > -1) {
                        rewindActionPosition++;
                    }
                    // Example: after STATE_HIDDEN removed the action, label 2 holds the hidden
                    // name, so STATE_ENABLED inserts it at rewind's index plus one, or asks for -1
                    // when rewind is absent, through safeAddToPosition.
                    String stateLabel = this.mPlayPauseAction.getLabel(2);
                    if (!stateLabel.equals(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED.toString())
                            && primaryActionsAdapter.indexOf(this.mPlayPauseAction) == -1) {
                        position = this.foxControlActionsUtils.safeAddToPosition(primaryActionsAdapter, rewindActionPosition, this.mPlayPauseAction);
                    } else {
                        // Integer.MIN_VALUE marks that there is no cell to refresh.
                        position = Integer.MIN_VALUE;
                    }
                }
                if (position > Integer.MIN_VALUE) {
                    this.mPlayPauseAction.setDrawables(new Drawable[]{
                            ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_play_enabled),
                            ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_pause_enabled), null});
                    // The drawables and labels are reset here because the removal path below
                    // leaves a state name in label 2.
                    this.mPlayPauseAction.setLabels(new String[]{"Play", "Pause", state.toString()});
                    primaryActionsAdapter.notifyArrayItemRangeChanged(position, 1);
                    onUpdatePlaybackState();
                    return;
                }
                return;
            }
            case STATE_DISABLED:
            case STATE_HIDDEN:
                if (primaryActionsAdapter.indexOf(this.mPlayPauseAction) == -1) {
                    return;
                }
                // Disabled removes the button just like hidden; the two differ only in the name
                // stored in label 2.
                primaryActionsAdapter.remove(this.mPlayPauseAction);
                this.mPlayPauseAction.setLabels(new String[]{"Play", "Pause", state.toString()});
                onUpdatePlaybackState();
                return;
            default:
                return;
        }
    }

    /**
     * Restart always sits at position 0. Enabling is skipped when the row is empty, its first cell
     * is null, or restart is already first; any other state removes it. Nothing happens while
     * controls are hidden, so the adapter stays empty then.
     */
    public void changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        if (!this.shouldShowPlayerControls) {
            return;
        }
        if (getPrimaryActionsAdapter() == null) {
            return;
        }
        if (state == FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED) {
            if (getPrimaryActionsAdapter().size() <= 0
                    || getPrimaryActionsAdapter().get(0) == null
                    || getPrimaryActionsAdapter().get(0) == this.mGoToRestartAction) {
                return;
            }
            androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter = getPrimaryActionsAdapter();
            PlaybackControlsRow.MoreActions goToRestartAction = this.mGoToRestartAction;
            primaryActionsAdapter.add(0, goToRestartAction);
            this.foxControlActionsUtils.setEnabled(this.mGoToRestartAction);
            return;
        }
        getPrimaryActionsAdapter().remove(this.mGoToRestartAction);
        this.foxControlActionsUtils.setHidden(this.mGoToRestartAction);
    }

    /**
     * Rewind's preferred slot is 0 or 1. The rest follows the fast-forward pattern.
     */
    public void changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter = getPrimaryActionsAdapter();
        if (this.foxControlActionsUtils.isNullOrEmpty(primaryActionsAdapter)) {
            return;
        }
        // Rewind goes first, or right after a visible restart button
        int restartOffset = !this.foxControlActionsUtils.isHidden(this.mGoToRestartAction, primaryActionsAdapter) ? 1 : 0;
        int actionPosition;
        switch (state) {
            case STATE_ENABLED:
                actionPosition = this.foxControlActionsUtils.getActionPosition(restartOffset, this.mRewind, primaryActionsAdapter);
                this.mRewind.setDrawables(new Drawable[]{ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_rewind_enabled)});
                this.foxControlActionsUtils.setEnabled(this.mRewind);
                break;
            case STATE_DISABLED:
                actionPosition = this.foxControlActionsUtils.getActionPosition(restartOffset, this.mRewind, primaryActionsAdapter);
                this.mRewind.setDrawables(new Drawable[]{ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_rewind_disabled)});
                this.foxControlActionsUtils.setDisabled(this.mRewind);
                break;
            case STATE_HIDDEN:
                if (primaryActionsAdapter.indexOf(this.mRewind) == -1) {
                    return;
                }
                primaryActionsAdapter.remove(this.mRewind);
                this.foxControlActionsUtils.setHidden(this.mRewind);
                return;
            default:
                return;
        }
        primaryActionsAdapter.notifyArrayItemRangeChanged(actionPosition, 1);
    }

    /**
     * Central handler for key-ups and clicks. Rewind, fast forward, restart and live act only when
     * foxControlActionsUtils reports them enabled, so presses on disabled DVR buttons have no
     * effect.
     */
    public void dispatchAction(androidx.leanback.widget.Action action, KeyEvent keyEvent) {
        if (action == this.mPlayPauseAction) {
            // The play/pause key and clicks with no key event toggle. The play key only starts
            // playback and the pause key only pauses; a play key while playing, or a pause key
            // while paused, does nothing.
            boolean shouldPlay = keyEvent == null || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY;
            // Example: paused with the play/pause key enters the first branch with shouldPlay true
            // and starts playback. Playing with the play key enters the same branch but skips
            // play. Playing with the pause key takes the else branch and pauses.
            if ((keyEvent != null && keyEvent.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyEvent.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PAUSE) || !this.mIsPlaying) {
                if (shouldPlay) {
                    if (!this.mIsPlaying) {
                        this.mIsPlaying = true;
                        play();
                    }
                }
            } else {
                this.mIsPlaying = false;
                pause();
            }
            // Refreshes the icon from the cached flag at once, without waiting for the player
            // callback.
            onUpdatePlaybackStatusAfterUserAction();
        } else {
            PlaybackControlsRow.RewindAction rewindAction = this.mRewind;
            if (action == rewindAction) {
                if (this.foxControlActionsUtils.isEnabled(rewindAction)) {
                    // A configured SeekAction takes priority over the built-in loop.
                    if (!checkIfCustomSeek(false)) {
                        rewind();
                    }
                    for (View.OnKeyListener listener : this.onKeyListener) {
                        // Listeners get a synthetic ACTION_DOWN for the media rewind key, as
                        // if the remote had sent it.
                        listener.onKey(this.transportRowViewHolder.mPrimaryControlsVh.mControlBar, KeyEvent.KEYCODE_MEDIA_REWIND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
                    }
                }
            } else {
                PlaybackControlsRow.FastForwardAction fastForwardAction = this.mFastForward;
                if (action == fastForwardAction) {
                    if (this.foxControlActionsUtils.isEnabled(fastForwardAction)) {
                        if (!checkIfCustomSeek(true)) {
                            fastForward();
                        }
                        for (View.OnKeyListener listener : this.onKeyListener) {
                            // Same as rewind, using the media fast-forward key.
                            listener.onKey(this.transportRowViewHolder.mPrimaryControlsVh.mControlBar, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
                        }
                    }
                } else {
                    PlaybackControlsRow.MoreActions goToRestartAction = this.mGoToRestartAction;
                    if (action == goToRestartAction) {
                        if (this.foxControlActionsUtils.isEnabled(goToRestartAction)) {
                            goToRestart();
                        }
                    } else {
                        PlaybackControlsRow.MoreActions goToLiveAction = this.mGoToLiveAction;
                        if (action == goToLiveAction) {
                            if (this.foxControlActionsUtils.isEnabled(goToLiveAction)) {
                                goToLive();
                            }
                        } else if (action == this.mClosedCaptioningAction) {
                            // Listeners are told first, then the flag flips and the icon
                            // refreshes. The same press also feeds the debug unlock sequence
                            // through its hold time.
                            captionsToggle();
                            this.mIsClosedCaptionEnabled = !this.mIsClosedCaptionEnabled;
                            onUpdatePlaybackStatusAfterUserAction();
                            handleDebugStages();
                        } else if (action instanceof PlaybackControlsRow.MultiAction) {
                            PlaybackControlsRow.MultiAction multiAction = (PlaybackControlsRow.MultiAction) action;
                            // Cycles the index with wrap-around: with a count of 3, index 2 goes
                            // back to 0.
                            multiAction.setIndex(multiAction.getIndex() < multiAction.getActionCount() - 1 ? multiAction.getIndex() + 1 : 0);
                            notifyActionChanged(multiAction);
                        }
                    }
                }
            }
        }
    }

    /**
     * Live, live DVR, Platform and LiveRestart streams get rewind, play/pause, fast forward,
     * go-to-live and captions, with the stock transport icons. VOD gets the same actions except
     * go-to-live, with DVR-style icons. Any other stream gets no actions. items is rebuilt on
     * every call, so showControls restores exactly this set.
     */
    @Override
    public void onCreatePrimaryActions(androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter) {
        StreamMedia.MediaType mediaType = this.streamMedia.getMediaType();
        this.items = new androidx.leanback.widget.ArrayObjectAdapter();
        if (mediaType.equals(StreamMedia.MediaType.Live) || StreamMediaUtils.isLiveDvr(this.streamMedia) || mediaType.equals(StreamMedia.MediaType.Platform) || mediaType.equals(StreamMedia.MediaType.LiveRestart)) {
            addActionToAdapter(primaryActionsAdapter, this.mRewind);
            addActionToAdapter(primaryActionsAdapter, this.mPlayPauseAction);
            addActionToAdapter(primaryActionsAdapter, this.mFastForward);
            addActionToAdapter(primaryActionsAdapter, this.mGoToLiveAction);
            this.mClosedCaptioningAction.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_off),
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_on)});
            addActionToAdapter(primaryActionsAdapter, this.mClosedCaptioningAction);
        } else if (StreamMediaUtils.isVod(this.streamMedia)) {
            this.mRewind.setDrawables(new Drawable[]{ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_rewind_enabled)});
            addActionToAdapter(primaryActionsAdapter, this.mRewind);
            this.mPlayPauseAction.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_play_enabled),
                    ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_pause_enabled), null});
            addActionToAdapter(primaryActionsAdapter, this.mPlayPauseAction);
            this.mFastForward.setDrawables(new Drawable[]{ContextCompat.getDrawable(getContext(), R.drawable.player_dvr_fastforward_enabled)});
            addActionToAdapter(primaryActionsAdapter, this.mFastForward);
            this.mClosedCaptioningAction.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_off),
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_on)});
            addActionToAdapter(primaryActionsAdapter, this.mClosedCaptioningAction);
        }
        this.primaryActionsAdapter = primaryActionsAdapter;
        // Applies the current visibility at once, so with controls off the adapter is emptied
        // right after being filled.
        showControls(this.shouldShowPlayerControls);
    }

    @Override
    public void onCreateSecondaryActions(androidx.leanback.widget.ArrayObjectAdapter adapter) {
    }

    @Override
    public void onPlayCompleted() {
        super.onPlayCompleted();
    }

    /**
     * Player state changes refresh the play/pause icon from the real player state.
     */
    @Override
    public void onPlayStateChanged() {
        super.onPlayStateChanged();
        onUpdatePlaybackState();
    }

    /**
     * Uses the cached flags instead of querying the player, which suits the moment right after the
     * glue has changed them itself.
     */
    public void onUpdatePlaybackStatusAfterUserAction() {
        updatePlaybackState(this.mIsPlaying, this.mIsClosedCaptionEnabled);
    }

    /**
     * The order of checks matters: timing is stamped first, then the physical-control block runs,
     * then liveOnKeyListener, then the test mute hook, and only after that are D-pad and action
     * keys handled.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.keyPressedAt == 0) {
            this.keyPressedAt = System.currentTimeMillis();
        }
        // Media play/pause, rewind and fast forward are swallowed when physical
        // controls are off, so neither the glue nor the system acts on them.
        if (!this.streamMedia.getShouldEnablePhysicalPlaybackControls()
                && (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
            return true;
        }
        View.OnKeyListener liveOnKeyListener = this.liveOnKeyListener;
        if (liveOnKeyListener != null && liveOnKeyListener.onKey(view, keyCode, keyEvent)) {
            return true;
        }
        this.videoMediaPlayerGlueUtils.handleMuteForTesting(keyCode, keyEvent, this.mTVPlayer);
        // Back and Escape fall through and return false so the system can still handle
        // back.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // D-pad keys reset press timing and are forwarded, but return false so
                    // focus can still move.
                    resetKeyPressCounters();
                    for (View.OnKeyListener listener : this.onKeyListener) {
                        listener.onKey(view, keyCode, keyEvent);
                    }
                    break;
                default:
                    // Keys registered through addKeyCode are looked up here, primary adapter
                    // first. Both down and up of such keys are consumed, but the action runs only
                    // on up.
                    ObjectAdapter primaryActions = getControlsRow().getPrimaryActionsAdapter();
                    androidx.leanback.widget.Action action = getControlsRow().getActionForKeyCode(primaryActions, keyCode);
                    if (action == null) {
                        action = getControlsRow().getActionForKeyCode(getControlsRow().getSecondaryActionsAdapter(), keyCode);
                    }
                    if (action != null) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            // The hold time is measured on key-up only. Example: down
                            // at 10,000 ms and up at 10,300 ms gives 300 ms, which
                            // checkIfCustomSeek treats as a long press and the debug stages treat
                            // as too short.
                            this.keyPressedAndHoldTime = System.currentTimeMillis() - this.keyPressedAt;
                            dispatchAction(action, keyEvent);
                            resetKeyPressCounters();
                        }
                        handled = true;
                    }
                    return handled;
            }
        }
        // Back, Escape and the D-pad keys arrive here, clearing the press timing before the key is
        // returned unhandled.
        resetKeyPressCounters();
        return false;
    }

    @Override
    public void pause() {
        // The film strip is hidden before the pause is requested.
        showFilmStrip(false);
        LeanbackPlayerAdapter playerAdapter = (LeanbackPlayerAdapter) getPlayerAdapter();
        // The adapter callback fires only when handlePauseButtonAction reports that it dispatched
        // a pause, so the glue's onPlayStateChanged refreshes the icon once.
        if (Util.handlePauseButtonAction(playerAdapter.player)) {
            // Notify the glue that owns the adapter callback
            playerAdapter.getCallback().onPlayStateChanged(playerAdapter);
        }
    }

    @Override
    public void play() {
        // Nothing happens while mTVPlayer reports that it is still waiting. Live DVR takes the
        // live path, and every other type takes the VOD path.
        if (!this.mTVPlayer.getWaitingOnYospace()) {
            if (StreamMediaUtils.isLiveDvr(this.streamMedia)) {
                playLive();
            } else {
                playVOD();
            }
        }
    }

    /**
     * Ends every live seek: applies any pending seekToIncrement, then clears the seek flag and
     * resumes through the adapter whether or not a seek happened.
     */
    public void playLive() {
        changePlayHeadTimestampState(this.streamMedia.getShouldShowPHMControls()
                ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED
                : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        if (this.seekToIncrement != 0) {
            // Stopping both loops here also resets their counters and steps to the 15000 ms
            // default.
            releaseFastForwardHandler();
            releaseRewindHandler();
            long seekToPosition = this.mTVPlayer.getLiveDVRSeekPosition(this.seekToIncrement, this.streamMedia.getShouldShowPHMControls());
            // -3 means the target lies outside the live DVR window
            if (seekToPosition == -3) {
                this.mTVPlayer.handlePHMStreamSeekOutsideLiveDVRWindow(getTimeBar().getTimeBarPosition(), this.streamMedia);
            } else {
                // These seconds values are computed only for the log line.
                long currentPosition = (this.mTVPlayer.getExoCurrentPosition()) / 1000;
                long seekToSeconds = seekToPosition / 1000;
                Log.d("DEBUG_TAG_PHM", "play(): currentPosition:" + currentPosition + " | seekToPosition: " + seekToSeconds);
                // A result of -1 skips the player seek but still clears the offset and notifies
                // onPlay. Example: seekToIncrement of -30000 is turned by mTVPlayer into an
                // absolute position, which is then passed to seekTo for the current media item.
                if (seekToPosition != -1) {
                    Player player = ((LeanbackPlayerAdapter) getPlayerAdapter()).player;
                    player.seekTo(player.getCurrentMediaItemIndex(), seekToPosition);
                }
                resetSeekToIncrement();
                if (this.mPlayerToGlueListener != null && getTimeBar() != null) {
                    this.mPlayerToGlueListener.onPlay(getTimeBar().getTimeBarPosition());
                }
            }
        }
        setInSeek(false);
        ((LeanbackPlayerAdapter) getPlayerAdapter()).play();
    }

    /**
     * Ends a VOD seek and resumes playback. The player is moved only when the time bar and the
     * player disagree, because the time bar holds the seek target.
     */
    public void playVOD() {
        showFilmStrip(false);
        if (this.mInSeek) {
            if (getTimeBar() != null && getCurrentPosition() != getTimeBar().getTimeBarPosition()) {
                releaseFastForwardHandler();
                releaseRewindHandler();
                LeanbackPlayerAdapter playerAdapter = (LeanbackPlayerAdapter) getPlayerAdapter();
                // The time bar works in content time, so its position is mapped through the ad
                // timeline to a player position before seeking.
                long contentPosition = this.mTVPlayer.calculateContentPositionWithAdTimeline(getTimeBar().getTimeBarPosition());
                Player player = playerAdapter.player;
                player.seekTo(player.getCurrentMediaItemIndex(), contentPosition);
                SeekControlConfig seekControlConfig = this.seekControlConfig;
                if (seekControlConfig != null) {
                    // Continuous custom seeks start again from their first speed on the next
                    // press.
                    resetContinuousSeekCounter(seekControlConfig);
                }
            }
        }
        if (this.mPlayerToGlueListener != null && getTimeBar() != null) {
            this.mPlayerToGlueListener.onPlay(getTimeBar().getTimeBarPosition());
        }
        // Resumes unless the seek started while paused. rewind, fastForward and continuous custom
        // seeks set playingBeforeSeek to true, so they always resume.
        if (this.mInSeek && this.playingBeforeSeek || !this.mInSeek) {
            ((LeanbackPlayerAdapter) getPlayerAdapter()).play();
        }
        setInSeek(false);
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending post on the handler, whichever
     * runnable it holds. The counter and step then return to their defaults, so the next press
     * starts at the first step.
     */
    private void releaseFastForwardHandler() {
        Handler handler = this.mFastForwardHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.mFastForwardHandler = null;
        this.ffCounter = 0;
        this.newFastForwardTime = FIFTEEN_SECONDS;
    }

    /**
     * Rewind counterpart of releaseFastForwardHandler, with the same reset to the 15000 ms step
     * and a zero counter.
     */
    private void releaseRewindHandler() {
        Handler handler = this.mRewindHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.mRewindHandler = null;
        this.rwCounter = 0;
        this.newRewindTime = FIFTEEN_SECONDS;
    }

    /**
     * Every one of the four press slots that holds a ContinuousSeek has its speed counter set to
     * 0; other kinds of seek are left alone.
     */
    private void resetContinuousSeekCounter(SeekControlConfig seekControlCfg) {
        FastForwardActions fastForwardActions = seekControlCfg.getFastForwardActions();
        RewindActions rewindActions = seekControlCfg.getRewindActions();
        SeekAction fastForwardShortPress = fastForwardActions != null ? fastForwardActions.getShortPress() : null;
        SeekAction fastForwardLongPress = fastForwardActions != null ? fastForwardActions.getLongPress() : null;
        SeekAction rewindShortPress = rewindActions != null ? rewindActions.getShortPress() : null;
        SeekAction rewindLongPress = rewindActions != null ? rewindActions.getLongPress() : null;
        if (fastForwardShortPress instanceof ContinuousSeek) {
            ((ContinuousSeek) fastForwardShortPress).setSpeedCounter(0);
        }
        if (fastForwardLongPress instanceof ContinuousSeek) {
            ((ContinuousSeek) fastForwardLongPress).setSpeedCounter(0);
        }
        if (rewindShortPress instanceof ContinuousSeek) {
            ((ContinuousSeek) rewindShortPress).setSpeedCounter(0);
        }
        if (rewindLongPress instanceof ContinuousSeek) {
            ((ContinuousSeek) rewindLongPress).setSpeedCounter(0);
        }
    }

    /**
     * Zero means no key-down is recorded, so the next ACTION_DOWN starts fresh timing.
     */
    private void resetKeyPressCounters() {
        this.keyPressedAt = 0L;
        this.keyPressedAndHoldTime = 0L;
    }

    private void resetSeekToIncrement() {
        this.seekToIncrement = 0;
    }

    private void sendDebugToast(String message) {
        Toast.makeText(this.context, message, 0).show();
    }

    public void setAdMarkers(long[] times, boolean[] playedStates) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setAdMarkers(times, playedStates);
        }
    }

    public void setCUWHButtonClickedListener(FoxPlayer.OnCUWHButtonClickedListener cuwhButtonClickedListener) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setCUWHButtonClickedListener(cuwhButtonClickedListener);
        }
    }

    @Override
    public void setClosedCaptioning(Context context, boolean enabled) {
        this.mIsClosedCaptionEnabled = enabled;
        onUpdatePlaybackStatusAfterUserAction();
    }

    /**
     * Example: a duration of 60000 ms counts 5000, 15000 and 45000, so maxSeekCounter becomes 3
     * and presses cycle through 5, 15 and 45 seconds. A duration of 3000 ms counts none, and
     * Math.max keeps one step.
     */
    public void setContentDuration(long duration) {
        // Skip seek steps longer than the content, always keeping the first step
        int usableSteps = 0;
        for (int i = this.seekTimes.size() - 1; i >= 0; i--) {
            if (this.seekTimes.elementAt(i).intValue() <= duration) {
                usableSteps++;
            }
        }
        this.maxSeekCounter = Math.max(1, usableSteps);
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.onSetDurationLabel(duration);
        }
        setTimeBarDuration(duration);
    }

    public void setContentPositionOnUpdate(long contentPosition) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setContentPosition(contentPosition, true);
        }
    }

    @Override
    public void setFilmStripThumbnail(Bitmap thumbnailBitmap) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setFilmStripThumbnail(thumbnailBitmap);
        }
    }

    @Override
    public void setFilmStripTime(long contentPosition) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setFilmStripTime(contentPosition);
        }
    }

    public void setFilmStripTime(String time) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setFilmStripTime(time);
        }
    }

    /**
     * Returns kotlin Unit so that this::setInSeek fits the Kotlin (Boolean) -> Unit callback that
     * SeekAction.seekAction takes.
     */
    public Unit setInSeek(Boolean inSeek) {
        this.mInSeek = inSeek;
        return Unit.INSTANCE;
    }

    /**
     * The visible adapter is always cleared first and, when controls are shown, refilled from
     * items in creation order. This undoes any removals made by the change*State methods, so a
     * layout applied by updateControls is lost and must be applied again afterwards if it is still
     * wanted.
     */
    public void showControls(boolean shouldShowPlayerControls) {
        this.shouldShowPlayerControls = shouldShowPlayerControls;
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.showControls(shouldShowPlayerControls);
        }
        androidx.leanback.widget.ArrayObjectAdapter primaryActionsAdapter = this.primaryActionsAdapter;
        if (primaryActionsAdapter != null && primaryActionsAdapter.size() > 0) {
            int size = primaryActionsAdapter.size();
            if (size != 0) {
                primaryActionsAdapter.clear();
            }
        }
        if (shouldShowPlayerControls && this.primaryActionsAdapter != null) {
            for (int i = 0; i < this.items.size(); i++) {
                this.primaryActionsAdapter.add(this.items.get(i));
            }
        } else {
            androidx.leanback.widget.ArrayObjectAdapter adapter = this.primaryActionsAdapter;
            if (adapter != null) {
                int size = adapter.size();
                if (size != 0) {
                    adapter.clear();
                }
            }
        }
    }

    public void setLiveOnKeyListener(View.OnKeyListener liveOnKeyListener) {
        this.liveOnKeyListener = liveOnKeyListener;
    }

    @Override
    public void setNetworkLogoImage(Context context, String vodNetworkLogoUrl) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setNetworkLogoImage(context, vodNetworkLogoUrl);
        }
    }

    /**
     * presenter must already exist, so call this after onCreateRowPresenter. The value is also
     * stored for use by createRowPresenter.
     */
    public void setOnControlSelectedListener(FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener) {
        this.onControlSelectedListener = onControlSelectedListener;
        this.presenter.setOnActionSelectedListener(onControlSelectedListener);
    }

    public void setPlayerToGlueListener(FoxMediaPlayerGlueListener.GlueToPlayerListener playerToGlueListener) {
        this.mPlayerToGlueListener = playerToGlueListener;
    }

    public void setRecordEventButtonListener(FoxPlayer.OnRecordEventButtonListener recordEventButtonListener) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setRecordEventButtonListener(recordEventButtonListener);
        }
    }

    /**
     * checkIfCustomSeek reads this on each rewind or fast-forward action, so a new config takes
     * effect on the next press.
     */
    public void setSeekControlConfig(SeekControlConfig seekControlConfig) {
        this.seekControlConfig = seekControlConfig;
    }

    @Override
    public void setShowClosedCaptioningButton(boolean showClosedCaptioningButton) {
    }

    @Override
    public void setShutterImage(Context context, String imageUrl) {
    }

    /**
     * Read only when the row binds, so these values must be set before the controls row is shown.
     */
    public void setStartAndEndTime(Date start, Date end, boolean fromRestart) {
        this.startTime = start;
        this.endTime = end;
        this.fromRestart = fromRestart;
    }

    @Override
    public void setSubTitle(String subTitleText) {
        super.setSubtitle(subTitleText);
    }

    public void setTimeBarDuration(long duration) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.setTimeBarDuration(duration);
        }
    }

    @Override
    public void setTitle(String titleText) {
        super.setTitle(titleText);
    }

    public void setUsePreviewPass(boolean usePreviewPass) {
        this.isPreviewPass = usePreviewPass;
    }

    @Override
    public void showFilmStripImageView(boolean show) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.showFilmStripImageView(show);
        }
    }

    @Override
    public void showNetworkLogo(boolean show) {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            viewHolder.showNetworkLogo(show);
        }
    }

    @Override
    public void showShutterImage(boolean showShutterImage) {
    }

    /**
     * Picks one layout per stream. Live splits into DVR, restart and plain live; M3U8, Unknown and
     * Platform get the default layout; VOD splits into live VOD and plain VOD; LiveRestart uses
     * the DVR layout when PHM controls are on.
     */
    public void updateControls(StreamMedia mediaStream) {
        switch (mediaStream.getMediaType()) {
            case Live:
                if (StreamMediaUtils.isLiveDvr(mediaStream)) {
                    showLiveDvrControls(mediaStream);
                    return;
                } else if (StreamMediaUtils.isLiveRestart(mediaStream)) {
                    showLiveRestartPlayerControls();
                    return;
                } else {
                    showLiveControls(StreamMediaUtils.isRestartable(mediaStream));
                    return;
                }
            case M3U8:
            case Unknown:
            case Platform:
                showDefaultControls();
                return;
            case VideoOnDemand:
                if (StreamMediaUtils.isLiveVod(mediaStream)) {
                    showLiveVodControls();
                    return;
                } else {
                    showVODControls();
                    return;
                }
            case LiveRestart:
                if (mediaStream.getShouldShowPHMControls()) {
                    showLiveDvrControls(mediaStream);
                    return;
                } else {
                    showLiveRestartPlayerControls();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Hides restart and every transport and live action, but leaves captions and the live labels
     * as they are.
     */
    private void showDefaultControls() {
        if (this.foxControlActionsUtils.isNullOrEmpty(getPrimaryActionsAdapter())) {
            return;
        }
        changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    /**
     * VOD layout: rewind, play/pause and fast forward enabled; restart and go-to-live hidden.
     */
    private void showVODControls() {
        if (this.foxControlActionsUtils.isNullOrEmpty(getPrimaryActionsAdapter())) {
            return;
        }
        changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    /**
     * Live VOD layout: go-to-live and the live text are shown, while restart, play/pause, the
     * badge and both seek buttons are hidden.
     */
    private void showLiveVodControls() {
        if (this.foxControlActionsUtils.isNullOrEmpty(getPrimaryActionsAdapter())) {
            return;
        }
        changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeLiveBadgeState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeLiveTextState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
        changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    public FoxPlaybackTransportRowPresenter.ViewHolder getTransportRowPresenter() {
        return this.transportRowViewHolder;
    }

    /**
     * Every click from this glue reaches the listeners with false.
     */
    public void goToLive() {
        for (FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener listener : this.goToLiveClickedListeners) {
            listener.onGoToLiveClicked(false);
        }
    }

    public void goToRestart() {
        for (FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener listener : this.restartClickedListeners) {
            listener.onRestartClicked();
        }
    }

    public void addOnKeyListener(View.OnKeyListener listener) {
        this.onKeyListener.add(listener);
    }

    public void captionsToggle() {
        for (FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener : this.closedCaptionClickedListeners) {
            listener.onClosedCaptioningClicked();
        }
    }

    @Override
    public void addGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener goToLiveClickedListener) {
        if (goToLiveClickedListener != null) {
            this.goToLiveClickedListeners.add(goToLiveClickedListener);
        }
    }

    @Override
    public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener closedCaptioningClickedListener) {
        if (closedCaptioningClickedListener != null) {
            this.closedCaptionClickedListeners.add(closedCaptioningClickedListener);
        }
    }

    @Override
    public void addRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener restartClickedListener) {
        if (restartClickedListener != null) {
            this.restartClickedListeners.add(restartClickedListener);
        }
    }

    public void addPlayPauseClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener playPauseClickedListener) {
        if (playPauseClickedListener != null) {
            this.playPauseClickedListener.add(playPauseClickedListener);
        }
    }

    /**
     * Only the six actions this glue created are handled. The hold time is measured from the last
     * key-down that onKey recorded, and the counters are cleared afterwards.
     */
    @Override
    public void onActionClicked(androidx.leanback.widget.Action action) {
        if (shouldDispatchAction(action)) {
            this.keyPressedAndHoldTime = System.currentTimeMillis() - this.keyPressedAt;
            dispatchAction(action, null);
            resetKeyPressCounters();
        }
    }

    @Override
    public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener closedCaptioningClickedListener) {
        if (closedCaptioningClickedListener != null) {
            this.closedCaptionClickedListeners.remove(closedCaptioningClickedListener);
        }
    }

    @Override
    public void removeGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener goToLiveClickedListener) {
        if (goToLiveClickedListener != null) {
            this.goToLiveClickedListeners.remove(goToLiveClickedListener);
        }
    }

    public void removePlayPauseClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener playPauseClickedListener) {
        if (playPauseClickedListener != null) {
            this.playPauseClickedListener.remove(playPauseClickedListener);
        }
    }

    @Override
    public void removeRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener restartClickedListener) {
        if (restartClickedListener != null) {
            this.restartClickedListeners.remove(restartClickedListener);
        }
    }

    @Override
    public PlaybackRowPresenter onCreateRowPresenter() {
        // The presenter is kept so that setOnControlSelectedListener can reach it.
        FoxPlaybackTransportRowPresenter foxPlaybackTransportRowPresenter = (FoxPlaybackTransportRowPresenter) createRowPresenter();
        this.presenter = foxPlaybackTransportRowPresenter;
        return foxPlaybackTransportRowPresenter;
    }

    private boolean shouldDispatchAction(androidx.leanback.widget.Action action) {
        return action == this.mClosedCaptioningAction
                || action == this.mFastForward
                || action == this.mRewind
                || action == this.mGoToLiveAction
                || action == this.mGoToRestartAction
                || action == this.mPlayPauseAction;
    }

    /**
     * Built-in rewind. Each press moves rwCounter through seekTimes up to maxSeekCounter and wraps
     * back to 1. A running loop only has its step changed, and a new loop is posted only when none
     * is running. Example with maxSeekCounter 3: presses give 5000, 15000 and 45000 ms, then 5000
     * ms again.
     */
    public void rewind() {
        if (getDuration() <= 0) {
            return;
        }
        // Always true, so playVOD resumes playback after the seek.
        this.playingBeforeSeek = true;
        if (isPlaying()) {
            pause();
        }
        releaseFastForwardHandler();
        this.rwCounter++;
        // On live DVR the counter rises but no step or multiplier is set, because the DVR runnable
        // uses the provider's own increment.
        if (!StreamMediaUtils.isLiveDvr(this.streamMedia)) {
            if (this.rwCounter > this.maxSeekCounter) {
                this.rwCounter = 1;
            }
            int counter = this.rwCounter;
            this.newRewindTime = (counter != 0 ? this.seekTimes.elementAt(counter - 1) : this.seekTimes.elementAt(0)).intValue();
            FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
            if (viewHolder != null) {
                viewHolder.setFFRWMultiplerTextView(this.rwCounter);
                this.transportRowViewHolder.setRewindInFilmstrip();
            }
        }
        // On live DVR the runnable runs once and playLive releases the handler, so each press
        // posts a new step.
        if (this.mRewindHandler == null) {
            this.mRewindHandler = new Handler();
            this.mRewindHandler.post(StreamMediaUtils.isLiveDvr(this.streamMedia) ? this.mRewindLiveDVRRunnable : this.mRewindRunnable);
        }
    }

    /**
     * Mirror of rewind using ffCounter, newFastForwardTime and the fast-forward runnables,
     * stopping any rewind loop first.
     */
    public void fastForward() {
        if (getDuration() <= 0) {
            return;
        }
        this.playingBeforeSeek = true;
        if (isPlaying()) {
            pause();
        }
        releaseRewindHandler();
        this.ffCounter++;
        if (!StreamMediaUtils.isLiveDvr(this.streamMedia)) {
            if (this.ffCounter > this.maxSeekCounter) {
                this.ffCounter = 1;
            }
            int counter = this.ffCounter;
            this.newFastForwardTime = (counter != 0 ? this.seekTimes.elementAt(counter - 1) : this.seekTimes.elementAt(0)).intValue();
            FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
            if (viewHolder != null) {
                viewHolder.setFFRWMultiplerTextView(this.ffCounter);
                this.transportRowViewHolder.setFastForwardInFilmstrip();
            }
        }
        if (this.mFastForwardHandler == null) {
            this.mFastForwardHandler = new Handler();
            this.mFastForwardHandler.post(StreamMediaUtils.isLiveDvr(this.streamMedia) ? this.mFastForwardLiveDVRRunnable : this.mFastForwardRunnable);
        }
    }

    /**
     * Teardown: callbacks are removed, and both handlers and all four runnables are set to null,
     * so seeking cannot be started again on this glue.
     */
    public void releaseGlue() {
        Handler handler = this.mFastForwardHandler;
        if (handler != null) {
            handler.removeCallbacks(this.mFastForwardRunnable);
            this.mFastForwardHandler.removeCallbacks(this.mFastForwardLiveDVRRunnable);
        }
        this.mFastForwardHandler = null;
        this.mFastForwardRunnable = null;
        this.mFastForwardLiveDVRRunnable = null;
        Handler handler2 = this.mRewindHandler;
        if (handler2 != null) {
            handler2.removeCallbacks(this.mRewindRunnable);
            this.mRewindHandler.removeCallbacks(this.mRewindLiveDVRRunnable);
        }
        this.mRewindHandler = null;
        this.mRewindRunnable = null;
        this.mRewindLiveDVRRunnable = null;
    }

    /**
     * Shows the rating only when the view exists and both texts are non-blank after trimming;
     * otherwise the view is left as it was.
     */
    @Override
    public void displayMpaaRatingView(String mpaaRatingNumber, String mppaRatingDescription) {
        FoxMpaaRatingsView mpaaRatingsView = this.mMpaaRatingsView;
        if (mpaaRatingsView != null && mpaaRatingNumber != null && !mpaaRatingNumber.trim().isEmpty()
                && mppaRatingDescription != null && !mppaRatingDescription.trim().isEmpty()) {
            mpaaRatingsView.showMpaaRatingsView(mpaaRatingNumber, mppaRatingDescription);
        }
    }

    @Override
    public ViewGroup getFilmStripLayout() {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            return viewHolder.getFilmStripLayout();
        }
        return null;
    }

    /**
     * Null until the row binds, like every other value read from the view holder.
     */
    @Override
    public FoxPlayerTimeBar getTimeBar() {
        FoxPlaybackTransportRowPresenter.ViewHolder viewHolder = this.transportRowViewHolder;
        if (viewHolder != null) {
            return viewHolder.getTimeBar();
        }
        return null;
    }

    // The TV row has no shutter image or buffering view of its own: these stay no-ops, like
    // setShutterImage and showShutterImage above.
    @Override
    public void fadeInShutterImage(long fadeDuration) {
    }

    @Override
    public void fadeOutShutterImage(long fadeDuration) {
    }

    @Override
    public void showBuffering(boolean show) {
    }

    @Override
    public ImageView getNetworkLogoImage() {
        return this.transportRowViewHolder != null ? this.transportRowViewHolder.mNetworkLogo : null;
    }

    /**
     * Maps the boolean onto the enabled or hidden state; the disabled state cannot be reached
     * through this method.
     */
    @Override
    public void showLiveButton(boolean show) {
        changeLiveButtonState(show ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED
                : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    /**
     * Same mapping for restart, which changeRestartButtonState further limits to times when the
     * controls are shown.
     */
    @Override
    public void showRestartButton(boolean show) {
        changeRestartButtonState(show ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED
                : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }
}
