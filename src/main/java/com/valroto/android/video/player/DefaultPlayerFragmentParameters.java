/*
 * Holds the settings a video player fragment is configured with and hands them out through the
 * PlayerParameters.Parameters accessors. There are two ways to create one. The short constructor
 * fills every setting it does not take with fixed defaults. The nested Builder starts from the
 * same defaults in its field initialisers, and its build() calls the full constructor. The full
 * constructor checks the stream media, intervals, timeouts and buffer durations, throws
 * IllegalArgumentException on the first bad value, and then stores everything in final fields. The
 * UI config, live preview and mute playback settings are not constructor arguments; only build()
 * writes them into the new object, so an object made directly with a constructor leaves them null
 * or false.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.uicontrol.UiConfig;
import com.valroto.android.video.player.views.FoxDevicePlayerAdLearnMoreView;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Every accessor returns a field set once at construction, except the three TV screen settings at
 * the bottom, which build() assigns after the constructor returns. getPlayItemParameters is the
 * only member that combines fields: it pairs the stream media with the restart flag.
 */
public class DefaultPlayerFragmentParameters implements PlayerParameters.Parameters {

    /**
     * Never null once construction finishes: the full constructor throws on a null argument before
     * it assigns this field, and it stores a new ParcelableStreamMedia built from the argument.
     */
    private final ParcelableStreamMedia streamMedia;

    private final boolean showAdSkipButton;
    private final boolean showFullScreenButton;
    private final boolean handleOrientation;
    private final boolean showBackButton;
    private final boolean shouldEnableClosedCaptions;
    private final boolean shouldEnableEnhancedClosedCaptions;
    private final boolean shouldDisplayCurtainRiser;
    private final boolean shouldBlurCurtainRiser;
    private final boolean shouldShowPlayerControls;
    private final boolean startWithDebugInfo;
    /**
     * Has no accessor of its own; it reaches callers only through getPlayItemParameters, which
     * passes it along with the stream media.
     */
    private final boolean fromRestart;
    private final boolean showPreviewPass;
    private final boolean showCastButton;

    /**
     * May be null, since both the short constructor and the Builder default leave it unset. When
     * non-null it is the caller's own list reference, so later changes the caller makes to that
     * list show through eventListeners().
     */
    private final List<ParcelableEventListener> eventListeners;
    private final boolean showMuteButton;
    private final boolean showAudioOnlySwitch;

    /**
     * The constructor rejects values below 60000, so any stored value is at least one minute.
     */
    private final int bookMarkIntervalMs;
    /**
     * Bounded on both sides by the constructor: 1000 through 10000 inclusive.
     */
    private final int contentTickIntervalMs;
    /**
     * These three timeouts are only checked for being non-negative. Zero passes, and it is the
     * call timeout's default.
     */
    private final int callTimeOutMs;
    private final int connectTimeOutMs;
    private final int readTimeOutMs;
    /**
     * Each of the four buffer durations is only rejected when negative. Zero is accepted, and
     * nothing checks how they relate to each other, so a minBufferMs above maxBufferMs is stored
     * as given.
     */
    private final int minBufferMs;
    private final int maxBufferMs;
    private final int bufferForPlaybackMs;
    private final int bufferForPlaybackAfterRebufferMs;

    /**
     * Null unless the Builder's setLearnMoreView supplied one; the short constructor always passes
     * null.
     */
    private final FoxDevicePlayerAdLearnMoreView learnMoreView;

    /**
     * These loaders and the concurrency monitor below are stored exactly as passed and stay null
     * when not supplied. Code reading them through the accessors must allow for null.
     */
    private final ParcelableMediaMetadataLoader mediaMetadataLoader;
    private final ParcelableMediaPlaybackLoader mediaPlaybackLoader;
    private final ParcelableFilmStripLoader filmStripLoader;
    private final ParcelableBookMarkLoader bookmarkLoader;
    private final ParcelableNielsenDarLoader nielsenDarEventLoader;

    private final ParcelableConcurrencyMonitor concurrencyMonitor;

    /**
     * Never null after construction: a null constructor argument is replaced by an interceptor
     * that forwards each request unchanged.
     */
    private final Interceptor playbackInterceptor;

    /**
     * Convenience constructor for callers that set only the visible controls, captions, mute
     * button and debug flag. Every other setting takes the fixed value passed in the delegation
     * below.
     */
    public DefaultPlayerFragmentParameters(StreamMedia streamMedia,
                                           boolean showFullScreenButton,
                                           boolean handleScreenOrientation,
                                           boolean showBackButton,
                                           boolean shouldEnableClosedCaptions,
                                           boolean shouldEnableEnhancedClosedCaptions,
                                           boolean shouldShowMuteButton,
                                           boolean startWithDebugInfo) {

       // The second and third arguments are fromRestart and showAdSkipButton, both false. All
       // fixed numbers sit inside the full constructor's limits: the 60000 bookmark interval
       // equals its minimum and the 10000 content tick equals its maximum. A null streamMedia
       // still throws, because the check happens in the delegated constructor.
       this(streamMedia,
                false,
                false,
                showFullScreenButton,
                handleScreenOrientation,
                showBackButton,
                shouldEnableClosedCaptions,
                shouldEnableEnhancedClosedCaptions,
                true, // shouldDisplayCurtainRiser,
                true, // shouldBlurCurtainRiser,
                true, // shouldShowPlayerControls,
                false, // showPreviewPass,
                startWithDebugInfo,
                false, // showCastButton,
                shouldShowMuteButton,
                false, // showAudioOnlySwitch,
                60000, // bookMarkIntervalMs,
                10000, // contentTickIntervalMs,
                0, // callTimeOutMs,
                10000, // connectTimeOutMs,
                10000, // readTimeOutMs,
                50000, // minBufferMs,
                50000, // maxBufferMs,
                2500, // bufferForPlaybackMs,
                5000, // bufferForPlaybackAfterRebufferMs,
                null, // learnMoreView
                null, // eventListeners
                null, // mediaMetadataLoader
                null, // mediaPlaybackLoader
                null, // filmStripLoader
                null, // bookmarkLoader
                null,  // nielsenDarEventLoader
                null, // concurrencyMonitor
                null); // playbackInterceptor
        }


    @Override
    public int bookMarkIntervalMs() {
        return bookMarkIntervalMs;
    }

    @Override
    public ParcelableBookMarkLoader bookmarkLoader() {
        return bookmarkLoader;
    }

    @Override
    public int bufferForPlaybackAfterRebufferMs() {
        return bufferForPlaybackAfterRebufferMs;
    }

    @Override
    public int bufferForPlaybackMs() {
        return bufferForPlaybackMs;
    }

    @Override
    public int callTimeOutMs() {
        return callTimeOutMs;
    }

    @Override
    public ParcelableConcurrencyMonitor concurrencyMonitor() {
        return concurrencyMonitor;
    }

    @Override
    public int connectTimeOutMs() {
        return connectTimeOutMs;
    }

    @Override
    public int contentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    /**
     * Returns the stored reference itself, which may be null. No copy is made, so callers share
     * the list with whoever built these parameters.
     */
    @Override
    public List<ParcelableEventListener> eventListeners() {
        return eventListeners;
    }

    @Override
    public ParcelableFilmStripLoader filmStripLoader() {
        return filmStripLoader;
    }

    /**
     * Builds a new DefaultPlayerFragmentParameters PlayItemParameters object on every call,
     * pairing the stored stream media with the restart flag. Callers that compare the results by
     * identity will see different objects for the same settings.
     */
    public PlayerParameters.PlayItemParameters getPlayItemParameters() {

        if (streamMedia == null)
            return null;

        return new DefaultPlayerFragmentPlayItemParameters(streamMedia, fromRestart);
    }

    @Override
    public FoxDevicePlayerAdLearnMoreView learnMoreView() {
        return learnMoreView;
    }

    @Override
    public int maxBufferMs() {
        return maxBufferMs;
    }

    @Override
    public ParcelableMediaMetadataLoader mediaMetadataLoader() {
        return mediaMetadataLoader;
    }

    @Override
    public ParcelableMediaPlaybackLoader mediaPlaybackLoader() {
        return mediaPlaybackLoader;
    }

    @Override
    public int minBufferMs() {
        return minBufferMs;
    }

    /**
     * The field is named nielsenDarEventLoader, and the Builder's nielsenDarLoader is what fills
     * it.
     */
    @Override
    public ParcelableNielsenDarLoader nielsenDarLoader() {
        return nielsenDarEventLoader;
    }

    @Override
    public Interceptor playBackInterceptor() {
        return playbackInterceptor;
    }

    @Override
    public int readTimeOutMs() {
        return readTimeOutMs;
    }

    @Override
    public boolean shouldBlurCurtainRiser() {
        return shouldBlurCurtainRiser;
    }

    @Override
    public boolean shouldDisplayCurtainRiser() {
      return shouldDisplayCurtainRiser;
    }

    @Override
    public boolean shouldEnableClosedCaptions() {
        return shouldEnableClosedCaptions;
    }

    @Override
    public boolean shouldEnableEnhancedClosedCaptions() {
        return shouldEnableEnhancedClosedCaptions;
    }

    /**
     * Reads the field filled from the constructor's handleScreenOrientation argument, which the
     * Builder sets with its handleOrientation method.
     */
    @Override
    public boolean shouldHandleOrientation() {
        return handleOrientation;
    }

    @Override
    public boolean shouldShowAdSkipButton() { return showAdSkipButton; }

    @Override
    public boolean shouldShowAudioOnlySwitch() {
        return showAudioOnlySwitch;
    }

    @Override
    public boolean shouldShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean shouldShowCastButton() {
        return showCastButton;
    }

    @Override
    public boolean shouldShowFullScreenButton() {
        return showFullScreenButton;
    }

    @Override
    public boolean shouldShowMuteButton() {
        return showMuteButton;
    }

    @Override
    public boolean shouldShowPlayerControls() {
        return shouldShowPlayerControls;
    }

    @Override
    public boolean shouldShowPreviewPass() {
        return showPreviewPass;
    }

    @Override
    public boolean shouldStartWithDebugInfo() {
        return startWithDebugInfo;
    }


    /**
     * Full constructor that both the short constructor and Builder.build() end in. All checks run
     * before any field is assigned, so a failing call leaves no partly set object behind. The
     * three TV screen fields are not parameters here and keep their Java defaults.
     */
    public DefaultPlayerFragmentParameters(StreamMedia streamMedia,
                                    boolean fromRestart,
                                    boolean showAdSkipButton,
                                    boolean showFullScreenButton,
                                    boolean handleScreenOrientation,
                                    boolean showBackButton,
                                    boolean shouldEnableClosedCaptions,
                                    boolean shouldEnableEnhancedClosedCaptions,
                                    boolean shouldDisplayCurtainRiser,
                                    boolean shouldBlurCurtainRiser,
                                    boolean shouldShowPlayerControls,
                                    boolean showPreviewPass,
                                    boolean startWithDebugInfo,
                                    boolean showCastButton,
                                    boolean shouldShowMuteButton,
                                    boolean showAudioOnlySwitch,
                                    int bookMarkIntervalMs,
                                    int contentTickIntervalMs,
                                    int callTimeOutMs,
                                    int connectTimeOutMs,
                                    int readTimeOutMs,
                                    int minBufferMs,
                                    int maxBufferMs,
                                    int bufferForPlaybackMs,
                                    int bufferForPlaybackAfterRebufferMs,
                                    FoxDevicePlayerAdLearnMoreView learnMoreView,
                                    List<ParcelableEventListener> eventListeners,
                                    ParcelableMediaMetadataLoader mediaMetadataLoader,
                                    ParcelableMediaPlaybackLoader mediaPlaybackLoader,
                                    ParcelableFilmStripLoader filmStripLoader,
                                    ParcelableBookMarkLoader bookmarkLoader,
                                    ParcelableNielsenDarLoader nielsenDarEventLoader,
                                    ParcelableConcurrencyMonitor concurrencyMonitor,
                                    Interceptor interceptor)
                throws IllegalArgumentException {

        // The checks run in the order written and the first failure throws, so a call with both a
        // null stream media and a 500 ms tick reports only the stream media.
        if (Objects.equals(streamMedia, null)) { throw new IllegalArgumentException("Stream Media argument cannot be null"); }
        // Example: 59999 throws, while 60000, the default, passes.
        if (bookMarkIntervalMs < 60000) { throw new IllegalArgumentException(String.format("Bookmark interval argument cannot be less than %s milliseconds", 60000)); }
        // Paired with the next check this forms an inclusive range: 999 throws, 1000 and 10000
        // pass, and 10001 throws at the following line.
        if (contentTickIntervalMs < 1000) { throw new IllegalArgumentException(String.format("Content Tick interval argument cannot be less than %s milliseconds", 1000)); }
        if (contentTickIntervalMs > 10000) { throw new IllegalArgumentException(String.format("Content Tick interval argument cannot be greater than %s milliseconds", 10000)); }
        // An int cannot exceed Integer.MAX_VALUE, so in effect only negative values are rejected
        // here and in the two checks that follow.
        if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        // A value of 0 passes these four checks despite the wording of the messages; only -1 and
        // below throw.
        if (minBufferMs < 0) { throw new IllegalArgumentException("minBufferMs argument must be greater than zero"); }
        if (maxBufferMs < 0) { throw new IllegalArgumentException("maxBufferMs argument must be greater than zero"); }
        if (bufferForPlaybackMs < 0) { throw new IllegalArgumentException("bufferForPlaybackMs argument must be greater than zero"); }
        if (bufferForPlaybackAfterRebufferMs < 0) {throw new IllegalArgumentException("bufferForPlaybackAfterRebufferMs argument must be greater than zero"); }

        // Set
        this.streamMedia = new ParcelableStreamMedia(streamMedia);

        this.showAdSkipButton = showAdSkipButton;

        this.showFullScreenButton = showFullScreenButton;
        this.handleOrientation = handleScreenOrientation;
        this.showBackButton = showBackButton;

        this.shouldEnableClosedCaptions = shouldEnableClosedCaptions;
        this.shouldEnableEnhancedClosedCaptions = shouldEnableEnhancedClosedCaptions;
        this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
        this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
        this.shouldShowPlayerControls =  shouldShowPlayerControls;
        this.startWithDebugInfo = startWithDebugInfo;
        this.fromRestart = fromRestart;
        this.showPreviewPass = showPreviewPass;
        this.showCastButton = showCastButton;
        // Assigned without copying or null checking, unlike the stream media above.
        this.eventListeners = eventListeners;

        this.showMuteButton = shouldShowMuteButton;
        this.showAudioOnlySwitch = showAudioOnlySwitch;

        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.contentTickIntervalMs = contentTickIntervalMs;
        this.callTimeOutMs = callTimeOutMs;
        this.connectTimeOutMs = connectTimeOutMs;
        this.readTimeOutMs = readTimeOutMs;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;

        this.learnMoreView = learnMoreView;

        this.mediaMetadataLoader = mediaMetadataLoader;
        this.mediaPlaybackLoader = mediaPlaybackLoader;
        this.filmStripLoader = filmStripLoader;
        this.bookmarkLoader = bookmarkLoader;
        this.nielsenDarEventLoader = nielsenDarEventLoader;

        this.concurrencyMonitor = concurrencyMonitor;

        // Set the playbackInterceptor; without one, requests pass through unchanged
        if (interceptor != null) {
            this.playbackInterceptor = interceptor;
        }
        else {
            // Each object built without an interceptor gets its own pass-through instance. It
            // returns whatever chain.proceed produces and lets any IOException from it propagate.
            this.playbackInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request());
                }
            };
        }
    }


    /**
     * Collects settings through chainable setters that return this, then hands them all to the
     * full constructor in build(). Most setters store values without checking them. The timeout,
     * buffer and interceptor setters check their arguments at once, so those errors surface at the
     * setter rather than at build().
     */
    public static class Builder {

        // Required
        private final StreamMedia streamMedia;

        // Default
        private boolean showAdSkipButton = false;
        /**
         * These defaults match the values the short constructor passes, so a Builder with no flags
         * changed gives the same flags as that constructor with all its own booleans false.
         */
        private boolean showFullScreenButton = false;
        private boolean handleOrientation = false;
        private boolean showBackButton = false;
        private boolean shouldEnableClosedCaptions = false;
        private boolean shouldEnableEnhancedClosedCaptions = false;
        private boolean shouldDisplayCurtainRiser = true;
        private boolean shouldBlurCurtainRiser = true;
        private boolean shouldShowPlayerControls =  true;
        private boolean startWithDebugInfo = false;
        private boolean fromRestart = false;
        private boolean showPreviewPass = false;
        private boolean showCastButton = false;
        private boolean showMuteButton = false;
        private boolean showAudioOnlySwitch = false;

        /**
         * Defaults to the lowest value the constructor accepts. Lowering it through the setter is
         * not refused until build().
         */
        private int bookMarkIntervalMs = 60000;
        /**
         * Defaults to the highest content tick the constructor accepts.
         */
        private int contentTickIntervalMs = 10000;
        private int callTimeOutMs = 0;
        private int connectTimeOutMs = 10000;
        private int readTimeOutMs = 10000;
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;
        private int bufferForPlaybackMs = 2500;
        private int bufferForPlaybackAfterRebufferMs = 5000;

        private FoxDevicePlayerAdLearnMoreView learnMoreView; // default to null

        // Loaders: Set to null
        private ParcelableMediaMetadataLoader mediaMetadataLoader;
        private ParcelableMediaPlaybackLoader mediaPlaybackLoader;
        private ParcelableFilmStripLoader filmStripLoader;
        private ParcelableNielsenDarLoader nielsenDarLoader;
        private ParcelableBookMarkLoader bookmarkLoader;
        private List<ParcelableEventListener> eventListeners;

        private ParcelableConcurrencyMonitor concurrencyMonitor;

        /**
         * Starts as a pass-through, and the setter refuses null, so build() never passes a null
         * interceptor to the constructor.
         */
        private Interceptor playbackInterceptor =  new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };

        /**
         * The stream media is not checked here; Builder(null) succeeds and the
         * IllegalArgumentException comes only when build() runs the constructor.
         */
        public Builder(StreamMedia streamMedia){

            this.streamMedia = streamMedia;
        }

        /**
         * Runs every constructor check, so an unchecked setting such as a 500 ms content tick
         * throws here. The returned object is new on each call, so one Builder can produce several
         * parameter objects.
         */
        public DefaultPlayerFragmentParameters build(){

            DefaultPlayerFragmentParameters parameters = new DefaultPlayerFragmentParameters(
                    streamMedia,
                    fromRestart,
                    showAdSkipButton,
                    showFullScreenButton,
                    handleOrientation,
                    showBackButton,
                    shouldEnableClosedCaptions,
                    shouldEnableEnhancedClosedCaptions,
                    shouldDisplayCurtainRiser,
                    shouldBlurCurtainRiser,
                    shouldShowPlayerControls,
                    showPreviewPass,
                    startWithDebugInfo,
                    showCastButton,
                    showMuteButton,
                    showAudioOnlySwitch,
                    bookMarkIntervalMs,
                    contentTickIntervalMs,
                    callTimeOutMs,
                    connectTimeOutMs,
                    readTimeOutMs,
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                    learnMoreView,
                    eventListeners,
                    mediaMetadataLoader,
                    mediaPlaybackLoader,
                    filmStripLoader,
                    bookmarkLoader,
                    nielsenDarLoader,
                    concurrencyMonitor,
                    playbackInterceptor);
            // Written after the constructor returns because these fields are not constructor
            // parameters. The nested class can assign the outer object's private fields directly.
            parameters.uiConfig = uiConfig;
            parameters.isLivePreview = isLivePreview;
            parameters.mutePlayback = mutePlayback;
            return parameters;
        }

        // tvfrag: the TV player screen's options
        private UiConfig uiConfig;
        /**
         * Both flags default to false and uiConfig to null when their setters are never called.
         */
        private boolean isLivePreview;
        private boolean mutePlayback;

        /**
         * Stored without a null check; a null here leaves uiConfig() returning null.
         */
        public Builder setUiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public Builder setIsLivePreview(boolean isLivePreview) {
            this.isLivePreview = isLivePreview;
            return this;
        }

        public Builder setShouldMutePlayback(boolean mutePlayback) {
            this.mutePlayback = mutePlayback;
            return this;
        }
        // end tvfrag

        public Builder fromRestart(boolean fromRestart) {

            this.fromRestart = fromRestart;

            return this;
        }

        public Builder handleOrientation(boolean handleOrientation) {

            this.handleOrientation = handleOrientation;

            return this;
        }

        /**
         * Does not check the value. Example: setBookMarkIntervalMs(30000) returns normally, and
         * the constructor's 60000 minimum makes build() throw.
         */
        public Builder setBookMarkIntervalMs(int bookMarkIntervalMs) {

            this.bookMarkIntervalMs = bookMarkIntervalMs;

            return this;
        }

        public Builder setBookmarkLoader(ParcelableBookMarkLoader bookmarkLoader){

            this.bookmarkLoader = bookmarkLoader;

            return this;
        }


        /**
         * All four values are checked before any is stored, so a failure on, say, the third
         * argument leaves every earlier buffer setting in the Builder unchanged. As in the
         * constructor, zero is accepted.
         */
        public Builder setBufferDurationsMs(int minBufferMs,
                                            int maxBufferMs,
                                            int bufferForPlaybackMs,
                                            int bufferForPlaybackAfterRebufferMs)
                throws IllegalArgumentException{

            if (minBufferMs < 0) { throw new IllegalArgumentException("minBufferMs argument must be greater than zero"); }
            if (maxBufferMs < 0) { throw new IllegalArgumentException("maxBufferMs argument must be greater than zero"); }
            if (bufferForPlaybackMs < 0) { throw new IllegalArgumentException("bufferForPlaybackMs argument must be greater than zero"); }
            if (bufferForPlaybackAfterRebufferMs < 0) { throw new IllegalArgumentException("bufferForPlaybackAfterRebufferMs argument must be greater than zero"); }

            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;

            return this;
        }

        /**
         * Checked here as well as in the constructor, so a negative value throws immediately and
         * the Builder keeps its previous value.
         */
        public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {

            if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.callTimeOutMs = callTimeOutMs;

            return this;
        }

        public Builder setConcurrencyMonitor(ParcelableConcurrencyMonitor concurrencyMonitor) {

            this.concurrencyMonitor = concurrencyMonitor;

            return this;
        }

        /**
         * Same check as setCallTimeOutMs: a negative value throws now and the previous value
         * stays.
         */
        public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {

            if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.connectTimeOutMs = connectTimeOutMs;

            return this;
        }

        /**
         * Stored unchecked. Example: setContentTickIntervalMs(500) succeeds, and build() then
         * throws because 500 is below the 1000 minimum.
         */
        public Builder setContentTickIntervalMs(int contentTickIntervalMs) {

            this.contentTickIntervalMs = contentTickIntervalMs;

            return this;
        }

        /**
         * Keeps the caller's list reference; the built parameters end up sharing that same list.
         */
        public Builder setEventListeners(List<ParcelableEventListener> eventListeners) {

            this.eventListeners = eventListeners;

            return this;
        }

        public Builder setFilmStripLoader(ParcelableFilmStripLoader filmStripLoader) {

            this.filmStripLoader = filmStripLoader;

            return this;
        }


        public Builder setLearnMoreView(FoxDevicePlayerAdLearnMoreView view) {

            this.learnMoreView = view;

            return this;
        }

        public Builder setMediaMetadataLoader(ParcelableMediaMetadataLoader mediaMetadataLoader) {

            this.mediaMetadataLoader = mediaMetadataLoader;

            return this;
        }

        public Builder setMediaPlaybackLoader(ParcelableMediaPlaybackLoader mediaPlaybackLoader) {

            this.mediaPlaybackLoader = mediaPlaybackLoader;

            return this;
        }

        /**
         * Fills the constructor parameter nielsenDarEventLoader; the accessor on the built object
         * is nielsenDarLoader().
         */
        public Builder setNielsenDarLoader(ParcelableNielsenDarLoader nielsenDarLoader) {

            this.nielsenDarLoader = nielsenDarLoader;

            return this;
        }


        /***
         * Set the PlaybackInterceptor used by the player for all content.
         *
         * @param playbackInterceptor: Must not be null.
         *
         * @return this Builder
         * @throws IllegalArgumentException If playbackInterceptor is Null
         */
        public Builder setPlaybackInterceptor(Interceptor playbackInterceptor) throws  IllegalArgumentException {

            // The null check throws before the assignment, so a rejected call keeps whichever
            // interceptor was set before, initially the pass-through default.
            if (playbackInterceptor == null) throw new  IllegalArgumentException("playbackInterceptor argument cannot be NULL");

            this.playbackInterceptor = playbackInterceptor;

            return this;
        }

        /**
         * Negative values throw here and leave the earlier read timeout in place.
         */
        public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {

            if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.readTimeOutMs = readTimeOutMs;

            return this;
        }

        /**
         * Has effect only where the curtain riser is displayed; the two flags are stored
         * independently and both default to true.
         */
        public Builder shouldBlurCurtainRiser(boolean shouldBlurCurtainRiser) {

            this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;

            return this;
        }

        public Builder shouldDisplayCurtainRiser(boolean shouldDisplayCurtainRiser) {

            this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;

            return this;
        }

        public Builder shouldEnableClosedCaptions(boolean shouldEnableClosedCaptions) {

            this.shouldEnableClosedCaptions = shouldEnableClosedCaptions;

            return this;
        }

        public Builder shouldEnableEnhancedClosedCaptions(boolean shouldEnableEnhancedClosedCaptions)  {

            this.shouldEnableEnhancedClosedCaptions = shouldEnableEnhancedClosedCaptions;

            return this;
        }

        public Builder shouldShowPlayerControls(boolean shouldShowPlayerControls) {

            this.shouldShowPlayerControls = shouldShowPlayerControls;

            return this;
        }

        /**
         * Defaults to false; the short constructor cannot set this flag at all and always passes
         * false.
         */
        public Builder showAdSkipButton(boolean showAdSkipButton) {

            this.showAdSkipButton = showAdSkipButton;

            return this;
        }

        /**
         * Defaults to false in both the Builder and the short constructor.
         */
        public Builder showAudioOnlySwitch(boolean showAudioOnlySwitch) {

            this.showAudioOnlySwitch = showAudioOnlySwitch;

            return this;
        }

        public Builder showBackButton(boolean showBackButton) {

            this.showBackButton = showBackButton;

            return this;
        }

        public Builder showCastButton(boolean showCastButton) {

            this.showCastButton = showCastButton;

            return this;
        }

        public Builder showFullScreenButton(boolean showFullScreenButton) {

            this.showFullScreenButton = showFullScreenButton;

            return this;
        }

        public Builder showMuteButton(boolean showMuteButton) {

            this.showMuteButton = showMuteButton;

            return this;
        }


        /**
         * Defaults to false; the short constructor offers no way to turn it on.
         */
        public Builder showPreviewPass(boolean showPreviewPass) {

            this.showPreviewPass = showPreviewPass;

            return this;
        }


        /**
         * The short constructor takes this flag as its last argument; here it defaults to false.
         */
        public Builder startWithDebugInfo(boolean startWithDebugInfo) {

            this.startWithDebugInfo = startWithDebugInfo;

            return this;
        }
    }

    // tvfrag: the TV player screen's options (set by the Builder)
    private UiConfig uiConfig;
    /**
     * Not final, unlike the fields above, because build() assigns them after construction. Objects
     * made with either constructor alone keep null and false.
     */
    private boolean isLivePreview;
    private boolean mutePlayback;

    @Override
    public UiConfig uiConfig() {
        return uiConfig;
    }

    /**
     * Returns a boxed Boolean that autoboxing always fills from the primitive field, so it is
     * never null.
     */
    @Override
    public Boolean isLivePreview() {
        return isLivePreview;
    }

    /**
     * False unless the Builder's setShouldMutePlayback set it before build().
     */
    @Override
    public boolean shouldMutePlayback() {
        return mutePlayback;
    }
    // end tvfrag
}
