package com.valroto.android.video.player;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import jd.DefaultTrackSelector;
import jd.TrackSelector;

import lb.DefaultRenderersFactory;
import lb.LoadControl;
import lb.RenderersFactory;
import lb.SeekParameters;
import lb.SimpleExoPlayer;
import lb.Timeline;

import ld.BandwidthMeter;
import ld.DefaultBandwidthMeter;

import mb.AnalyticsCollector;

import md.Assertions;
import md.Clock;
import md.PriorityTaskManager;
import md.Util;

import nb.AudioAttributes;

import oc.DefaultMediaSourceFactory;
import oc.MediaSourceFactory;

import sb.DefaultExtractorsFactory;
import sb.ExtractorsFactory;

/**
 * Player that reports duration and position relative to the current period and keeps two live
 * positions that callers read and write; the player itself never updates them.
 */
public class FoxExoPlayer extends SimpleExoPlayer {

    private long lastLiveContentPosition = 0;
    private long lastLivePosition = 0;

    public FoxExoPlayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, MediaSourceFactory mediaSourceFactory,
                        LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector, boolean useLazyPreparation,
                        Clock clock, Looper applicationLooper, long lastLiveContentPosition, long lastLivePosition) {
        super(context, renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector, useLazyPreparation, clock, applicationLooper);
        this.lastLiveContentPosition = lastLiveContentPosition;
        this.lastLivePosition = lastLivePosition;
    }

    /**
     * Returns the current period's duration, or -1 when the timeline is empty or the lookup throws
     * IllegalStateException, so callers must treat -1 as unknown.
     */
    public long getCurrentDuration() {
        try {
            Timeline currentTimeline = this.getCurrentTimeline();
            Timeline.Period period = new Timeline.Period();

            // Empty-timeline guard; querying a period index on an empty timeline would fail.
            if (!currentTimeline.q()) {
                return currentTimeline.f(this.getCurrentPeriodIndex(), period).h();
            }
        } catch (IllegalStateException e) {
            Log.e("getCurrentDuration", "Could not get the current duration of the player: " + e.getMessage(), e);
        }

        return -1;
    }

    @Override
    public long getCurrentPosition() {
        // Stays -1 only when the base position read itself throws; a later failure keeps the
        // unadjusted base position.
        long currentPosition = -1;

        try {
            currentPosition = super.getCurrentPosition();

            // Subtracts the period's offset so the position is measured from the start of the
            // current period, not the window. Example: base 125000 ms with a period offset of 5000
            // ms gives 120000 ms.
            Timeline currentTimeline = this.getCurrentTimeline();

            // With an empty timeline no offset applies and the base position is returned
            // unchanged.
            if (!currentTimeline.q()) {
                Timeline.Period period = new Timeline.Period();
                currentPosition -= currentTimeline.f(this.getCurrentPeriodIndex(), period).l();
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
     * One-shot builder: every setter asserts build has not been called, and build itself asserts
     * it only once, so a second build or a late setter fails.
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

        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context), new DefaultExtractorsFactory());
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this(context, renderersFactory, new DefaultExtractorsFactory());
        }

        public Builder(Context context, ExtractorsFactory extractorsFactory) {
            this(context, new DefaultRenderersFactory(context), extractorsFactory);
        }

        /**
         * Fills every remaining dependency with a default instance built from the context.
         */
        public Builder(Context context, RenderersFactory renderersFactory, ExtractorsFactory extractorsFactory) {
            this(context, renderersFactory, new DefaultTrackSelector(context), new DefaultMediaSourceFactory(context, extractorsFactory), new lb.DefaultLoadControl.Builder().a(), DefaultBandwidthMeter.m(context), new AnalyticsCollector(Clock.a));
        }

        public Builder(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, MediaSourceFactory mediaSourceFactory, LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector) {
            this.context = context;
            this.renderersFactory = renderersFactory;
            this.trackSelector = trackSelector;
            this.mediaSourceFactory = mediaSourceFactory;
            this.loadControl = loadControl;
            this.bandwidthMeter = bandwidthMeter;
            this.analyticsCollector = analyticsCollector;
            // Stored but not passed on; build always uses the main looper.
            this.looper = Util.P();
            this.audioAttributes = AudioAttributes.f;
            // Audio attributes, focus, wake mode, scaling mode, seek parameters, stuck-buffering
            // flag, noisy handling, pause-at-end, task manager and skip silence are only stored
            // here; build passes none of them to the player.
            this.wakeMode = 0;
            this.videoScalingMode = 1;
            this.useLazyPreparation = true;
            this.seekParameters = SeekParameters.d;
            this.clock = Clock.a;
            this.throwWhenStuckBuffering = true;
        }

        /**
         * Unlike the other setters this one does not check whether build was already called.
         */
        public Builder experimentalSetThrowWhenStuckBuffering(boolean throwWhenStuckBuffering) {
            this.throwWhenStuckBuffering = throwWhenStuckBuffering;
            return this;
        }

        public Builder setAnalyticsCollector(AnalyticsCollector analyticsCollector) {
            Assertions.g(!this.buildCalled);
            this.analyticsCollector = analyticsCollector;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            Assertions.g(!this.buildCalled);
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            Assertions.g(!this.buildCalled);
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        public Builder setClock(Clock clock) {
            Assertions.g(!this.buildCalled);
            this.clock = clock;
            return this;
        }

        public Builder setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
            Assertions.g(!this.buildCalled);
            this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            Assertions.g(!this.buildCalled);
            this.loadControl = loadControl;
            return this;
        }

        public Builder setLooper(Looper looper) {
            Assertions.g(!this.buildCalled);
            this.looper = looper;
            return this;
        }

        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            Assertions.g(!this.buildCalled);
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public Builder setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {
            Assertions.g(!this.buildCalled);
            this.pauseAtEndOfMediaItems = pauseAtEndOfMediaItems;
            return this;
        }

        public Builder setPriorityTaskManager(PriorityTaskManager priorityTaskManager) {
            Assertions.g(!this.buildCalled);
            this.priorityTaskManager = priorityTaskManager;
            return this;
        }

        public Builder setSeekParameters(SeekParameters seekParameters) {
            Assertions.g(!this.buildCalled);
            this.seekParameters = seekParameters;
            return this;
        }

        public Builder setSkipSilenceEnabled(boolean skipSilenceEnabled) {
            Assertions.g(!this.buildCalled);
            this.skipSilenceEnabled = skipSilenceEnabled;
            return this;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            Assertions.g(!this.buildCalled);
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setUseLazyPreparation(boolean useLazyPreparation) {
            Assertions.g(!this.buildCalled);
            this.useLazyPreparation = useLazyPreparation;
            return this;
        }

        public Builder setVideoScalingMode(int videoScalingMode) {
            Assertions.g(!this.buildCalled);
            this.videoScalingMode = videoScalingMode;
            return this;
        }

        public Builder setWakeMode(int wakeMode) {
            Assertions.g(!this.buildCalled);
            this.wakeMode = wakeMode;
            return this;
        }

        /**
         * Live positions always start at 0, and the player is always bound to the main looper
         * regardless of setLooper.
         */
        public FoxExoPlayer build() {
            Assertions.g(!this.buildCalled);
            this.buildCalled = true;
            return new FoxExoPlayer(this.context, this.renderersFactory, this.trackSelector, this.mediaSourceFactory, this.loadControl, this.bandwidthMeter, this.analyticsCollector, this.useLazyPreparation, this.clock, Looper.getMainLooper(), 0, 0);
        }
    }
}
