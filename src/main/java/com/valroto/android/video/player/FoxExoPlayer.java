/*
 * Extends ExoPlayer's SimpleExoPlayer so that positions are reported from the start of the current
 * period rather than the start of the window, and adds helpers that convert between those two time
 * bases. The player also carries two live position values that callers read and write; only the
 * constructor and the setters touch them. The nested Builder gathers components and settings in
 * the library's builder style, and its build() creates the player once, starting both live
 * positions at 0. A Yospace metadata set can also be parked on the player for later use.
 */
package com.valroto.android.video.player;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public class FoxExoPlayer extends SimpleExoPlayer {

    /**
     * Caller-owned bookkeeping that the player never reads itself; starts at whatever the
     * constructor is given, which is 0 when created through Builder.build().
     */
    private long lastLiveContentPosition = 0;
    private long lastLivePosition = 0;

    /**
     * Passes every component to SimpleExoPlayer unchanged and stores the two live positions.
     */
    public FoxExoPlayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, MediaSourceFactory mediaSourceFactory,
                        LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector, boolean useLazyPreparation,
                        Clock clock, Looper applicationLooper, long lastLiveContentPosition, long lastLivePosition) {
        super(context, renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector, useLazyPreparation, clock, applicationLooper);
        this.lastLiveContentPosition = lastLiveContentPosition;
        this.lastLivePosition = lastLivePosition;
    }

    /**
     * Gives the length in milliseconds of the current period, not of the window. It returns -1
     * when the timeline is empty or the lookup throws IllegalStateException. A period of unknown
     * length gives the library's unset-time value rather than -1.
     */
    public long getCurrentDuration() {
        try {
            Timeline currentTimeline = this.getCurrentTimeline();
            Timeline.Period period = new Timeline.Period();

            // An empty timeline has no period to look up, so getPeriod is only called after this
            // check.
            if (!currentTimeline.isEmpty()) {
                return currentTimeline.getPeriod(this.getCurrentPeriodIndex(), period).getDurationMs();
            }
        } catch (IllegalStateException e) {
            Log.e("getCurrentDuration", "Could not get the current duration of the player: " + e.getMessage(), e);
        }

        return -1;
    }

    @Override
    public long getCurrentPosition() {
        // Stays -1 only if the super call itself throws. If a later step throws, the uncorrected
        // window position is returned instead.
        long currentPosition = -1;

        try {
            currentPosition = super.getCurrentPosition();

            Timeline currentTimeline = this.getCurrentTimeline();

            if (!currentTimeline.isEmpty()) {
                Timeline.Period period = new Timeline.Period();
                // Subtracting the period's offset in the window turns window time into period
                // time. With a window position of 90,000 ms and a period starting 30,000 ms into
                // the window, the result is 60,000. For a live period that began an hour before
                // the window (offset -3,600,000), a window position of 10,000 gives 3,610,000.
                currentPosition -= currentTimeline.getPeriod(this.getCurrentPeriodIndex(), period).getPositionInWindowMs();
            }
        } catch (IllegalStateException e) {
            Log.e("getCurrentPosition", "Could not get the current position of the player: " + e.getMessage(), e);
        }

        return currentPosition;
    }

    public long getLastLiveContentPosition() {
        return lastLiveContentPosition;
    }

    public long getLastLivePosition() {
        return lastLivePosition;
    }

    public void setLastLiveContentPosition(long position) {
        this.lastLiveContentPosition = position;
    }

    public void setLastLivePosition(long position) {
        this.lastLivePosition = position;
    }

    /**
     * Collects the player's components and settings, then creates exactly one FoxExoPlayer. The
     * buildCalled flag makes every guarded setter and a second build() fail through
     * Assertions.checkState once a player has been made.
     */
    public final static class Builder {
        private boolean buildCalled;
        private final Context context;
        private final RenderersFactory renderersFactory;
        private TrackSelector trackSelector;
        private MediaSourceFactory mediaSourceFactory;
        private LoadControl loadControl;
        private BandwidthMeter bandwidthMeter;
        private AnalyticsCollector analyticsCollector;
        private Looper looper;
        private AudioAttributes audioAttributes;
        private boolean handleAudioFocus;
        private int wakeMode;
        private int videoScalingMode;
        private boolean useLazyPreparation;
        private SeekParameters seekParameters;
        private boolean pauseAtEndOfMediaItems;
        private boolean throwWhenStuckBuffering;
        private Clock clock;
        private boolean handleAudioBecomingNoisy;
        private PriorityTaskManager priorityTaskManager;
        private boolean skipSilenceEnabled;

        /**
         * The shorter constructors fill in default renderers and extractors, then funnel into the
         * full constructor through the three-factory one.
         */
        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context), new DefaultExtractorsFactory());
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this(context, renderersFactory, new DefaultExtractorsFactory());
        }

        public Builder(Context context, ExtractorsFactory extractorsFactory) {
            this(context, new DefaultRenderersFactory(context), extractorsFactory);
        }

        public Builder(Context context, RenderersFactory renderersFactory, ExtractorsFactory extractorsFactory) {
            // Default components: a fresh track selector, a media source factory built on the
            // given extractors, a default load control, the shared bandwidth meter for this
            // context, and an analytics collector on the default clock.
            this(context, renderersFactory, new DefaultTrackSelector(context), new DefaultMediaSourceFactory(context, extractorsFactory), new com.google.android.exoplayer2.DefaultLoadControl.Builder().build(), DefaultBandwidthMeter.getSingletonInstance(context), new com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector(Clock.DEFAULT));
        }

        public Builder(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, MediaSourceFactory mediaSourceFactory, LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector) {
            this.context = context;
            this.renderersFactory = renderersFactory;
            this.trackSelector = trackSelector;
            this.mediaSourceFactory = mediaSourceFactory;
            this.loadControl = loadControl;
            this.bandwidthMeter = bandwidthMeter;
            this.analyticsCollector = analyticsCollector;
            // Takes the calling thread's looper if it has one, otherwise the main looper.
            this.looper = Util.getCurrentOrMainLooper();
            this.audioAttributes = AudioAttributes.DEFAULT;
            this.wakeMode = 0;
            this.videoScalingMode = 1;
            this.useLazyPreparation = true;
            this.seekParameters = SeekParameters.DEFAULT;
            this.clock = Clock.DEFAULT;
            this.throwWhenStuckBuffering = true;
        }

        public Builder experimentalSetThrowWhenStuckBuffering(boolean throwWhenStuckBuffering) {
            this.throwWhenStuckBuffering = throwWhenStuckBuffering;
            return this;
        }

        public Builder setAnalyticsCollector(AnalyticsCollector analyticsCollector) {
            // Fails with IllegalStateException after build(), so the settings can't be changed
            // once a player exists.
            Assertions.checkState(!this.buildCalled);
            this.analyticsCollector = analyticsCollector;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            Assertions.checkState(!this.buildCalled);
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            Assertions.checkState(!this.buildCalled);
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        public Builder setClock(Clock clock) {
            Assertions.checkState(!this.buildCalled);
            this.clock = clock;
            return this;
        }

        public Builder setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
            Assertions.checkState(!this.buildCalled);
            this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            Assertions.checkState(!this.buildCalled);
            this.loadControl = loadControl;
            return this;
        }

        public Builder setLooper(Looper looper) {
            Assertions.checkState(!this.buildCalled);
            this.looper = looper;
            return this;
        }

        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            Assertions.checkState(!this.buildCalled);
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public Builder setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {
            Assertions.checkState(!this.buildCalled);
            this.pauseAtEndOfMediaItems = pauseAtEndOfMediaItems;
            return this;
        }

        public Builder setPriorityTaskManager(PriorityTaskManager priorityTaskManager) {
            Assertions.checkState(!this.buildCalled);
            this.priorityTaskManager = priorityTaskManager;
            return this;
        }

        public Builder setSeekParameters(SeekParameters seekParameters) {
            Assertions.checkState(!this.buildCalled);
            this.seekParameters = seekParameters;
            return this;
        }

        public Builder setSkipSilenceEnabled(boolean skipSilenceEnabled) {
            Assertions.checkState(!this.buildCalled);
            this.skipSilenceEnabled = skipSilenceEnabled;
            return this;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            Assertions.checkState(!this.buildCalled);
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setUseLazyPreparation(boolean useLazyPreparation) {
            Assertions.checkState(!this.buildCalled);
            this.useLazyPreparation = useLazyPreparation;
            return this;
        }

        public Builder setVideoScalingMode(int videoScalingMode) {
            Assertions.checkState(!this.buildCalled);
            this.videoScalingMode = videoScalingMode;
            return this;
        }

        public Builder setWakeMode(int wakeMode) {
            Assertions.checkState(!this.buildCalled);
            this.wakeMode = wakeMode;
            return this;
        }

        /**
         * Marks the builder as used before constructing, so a second call fails the check above.
         * The player receives the main looper as its application looper and starts with both live
         * positions at 0.
         */
        public FoxExoPlayer build() {
            Assertions.checkState(!this.buildCalled);
            this.buildCalled = true;
            return new FoxExoPlayer(this.context, this.renderersFactory, this.trackSelector, this.mediaSourceFactory, this.loadControl, this.bandwidthMeter, this.analyticsCollector, this.useLazyPreparation, this.clock, Looper.getMainLooper(), 0, 0);
        }
    }

    // knot: videoyospace
    /** The last Yospace ID3 metadata set that came while the player was not playing (the Yospace live adapter keeps it here). */
    private adsession.YospaceMetadata storedMetadata;

    /**
     * Replaces any set stored earlier; passing null clears it.
     */
    public void setStoredMetadata(adsession.YospaceMetadata metadata) {
        this.storedMetadata = metadata;
    }

    /** The position in the window, without the period offset that getCurrentPosition takes off. */
    public long getExoCurrentPosition() {
        // Bypasses the override above to give the raw window position, which is the input
        // convertExoPositionToPTSTime expects.
        return super.getCurrentPosition();
    }

    /** A window position as stream (PTS) time: measured from the current period's start, as getCurrentPosition does. */
    public long convertExoPositionToPTSTime(long exoPosition) {
        // Unlike getCurrentPosition, these conversions don't catch IllegalStateException, so a
        // failing timeline lookup reaches the caller.
        Timeline currentTimeline = this.getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            // With no timeline there is no offset to remove, so the value comes back unchanged.
            return exoPosition;
        }
        // The same subtraction getCurrentPosition does. With a period offset of 30,000 ms, an
        // input of 90,000 gives 60,000.
        return exoPosition - currentTimeline.getPeriod(this.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
    }

    /** The inverse of convertExoPositionToPTSTime. */
    public long convertPtsTimeToExoPosition(long ptsTime) {
        Timeline currentTimeline = this.getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            return ptsTime;
        }
        // Adds the offset back, so 60,000 returns to 90,000. The round trip only holds while the
        // current period index stays the same between the two calls.
        return ptsTime + currentTimeline.getPeriod(this.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
    }

    /** Where playback of the current window starts by default: a live window's live edge (its end), else 0. */
    public long getDefaultPosition() {
        // getDuration is the window length, so for a live window this result is in window time,
        // not the period time getCurrentPosition reports. Pass it through
        // convertExoPositionToPTSTime before comparing it with that.
        return isCurrentWindowLive() ? getDuration() : 0;
    }
    // end knot: videoyospace
}
