package ads.livepause;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ads.vast.AdBreak;
import ads.vast.Advert;
import ads.vast.TrackingEvent;

import ads.vmap.AdPayload;
import ads.vmap.AnalyticPoller;
import ads.vmap.PausePoller;
import ads.vmap.StreamInfo;
import ads.vmap.TimelineUpdate;

import player.PlaybackEvent2;
import player.PlaybackState;

import util.Log2;
import util.NumberUtils;

import connection.HttpClient;
import connection.HttpRequest;
import connection.RequestProcessor;
import connection.TransferDetails;

import callback.Callback2;
import callback.CallbackEvent;

/**
 * Tracking session for LivePause streams. If session analytics is enabled for the stream, it is
 * responsible for retrieving the ad breaks (via AnalyticPoller) and for keeping the timeline
 * up-to-date with the breaks and tracking URLs.
 * </p>
 * This class is also responsible for initialising the session (once the stream info is received),
 * and for handling the seek and playhead updates, firing the necessary tracking events
 * </p>
 */
class LivePauseProxy extends TrackingSession {

    private AnalyticPoller reportLoader;
    private PausePoller trackingSession;
    private Date windowOrigin;
    private String trackingUrl;
    private Date windowStart;
    private Date windowEnd;

    /**
     * The listener argument is not stored; the caller's callback is passed separately to
     * initialise.
     */
    protected LivePauseProxy (final Callback2<TrackingSession> listener, final Config config) {
        super(config);
    }

    /**
     * Runs the setup on EXECUTOR so the caller never blocks; the callback is always invoked from
     * the executor thread, with either this session carrying an error code or the session chosen
     * by initialise.
     */
    static void createAsync(Callback2<TrackingSession> callback, Config config, final StreamInfo eplInfo, final TransferDetails playerCfgDetails) {
        final Callback2<TrackingSession> listener = callback;
        final Config cfg = config;
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final LivePauseProxy p = new LivePauseProxy(listener, cfg);
                if (playerCfgDetails.isFailed() || (eplInfo == null)) { // failed, so record error and handle it directly
                    // A zero error code falls back to the transfer status, so a failed transfer
                    // without a specific error still reports a non-zero code.
                    final int errCode = playerCfgDetails.getErrorCode().getCode();
                    p.setErrorCode( errCode == 0 ? playerCfgDetails.getStatus() : errCode );
                    Log2.error(LogTag.getTag(), "LivePause proxy initialisation failed ("+p.getErrorCode()+")");
                    listener.handle( new CallbackEvent<TrackingSession>(p) );
                }
                else { // send the stream info to the livepause proxy to convert into session
                    // which is activated in the callback handler
                    p.initialise(eplInfo, listener);
                }
            }
        });
    }

    @Override
    public synchronized void pause() {
        // The state is captured before super.pause() so the log shows the transition.
        final PlaybackState prev = getPlaybackState();
        super.pause();
        // While paused, the pause poller runs; resume stops it again.
        if (null != trackingSession)
            trackingSession.start();
        Log2.debug(256, LogTag.getTag(), "Current state: " + prev + ", New state: " + getPlaybackState());
    }

    @Override
    public synchronized void resume() {
        final PlaybackState prev = getPlaybackState();
        // Resuming while already playing does nothing, so the analytics poller is not restarted
        // twice.
        if(prev != PlaybackState.PLAYING) {
            if( prev == PlaybackState.PAUSED &&  null != trackingSession)
                trackingSession.stop();
            super.resume();
            // The analytics poller is only started if it is not already polling.
            if((null != reportLoader) && (! reportLoader.isPolling()))
                reportLoader.start();
        }
        Log2.debug(256, LogTag.getTag(), "Current state: " + prev + ", New state: " + getPlaybackState());
    }


    @Override
    public synchronized void onPlaybackStateChanged(final PlaybackEvent2 what) {
       if( what.getState() == PlaybackState.PLAYHEAD_UPDATE ) {
           Log2.debug(128, LogTag.getTag(), "New position:" + what.getPosition());
           // While paused the time offset is frozen, so the comparison below measures the jump
           // from the last played position.
           if (getPlaybackState() != PlaybackState.PAUSED)
               setTimeOffset(getPlayhead());

           // this could be a seek
           final long pos = what.getPosition().intValue();
           // Despite the name, this is the last recorded time offset, not a difference.
           final long diff = getTimeOffset();;
           // A zero offset means no position has been recorded yet, so the first update is never
           // treated as a seek. A jump of more than 1000 ms, for example from 5000 to 65000,
           // counts as a seek.
           if ((diff != 0) && (Math.abs(pos - diff) > 1000)) { // timeline has moved
               // this is a seek
               onPostSeek(pos);
           }

           // Seek handling runs first so adverts skipped past are already marked inactive before
           // the break and advert transitions below fire events.
           updateForPlayhead(pos);
       }
        // let the base class do the other state administration
       super.onPlaybackStateChanged(what);
    }

    @Override
    protected void fireTrackingUrl(Advert ad, String event, String url, Config config, int offsetMs) {
        if ((ad != null) && (! TextUtils.isEmpty(event)) && (! TextUtils.isEmpty(url))) {

            String urlEncodedAssetUri = ad.getLinearCreative().getAssetUri();
            String urlEncodedContentPlayHead = NumberUtils.formatTime(getPlayhead());
            try {
                // The asset URI and playhead are encoded because they are substituted into a query
                // string; if encoding fails the raw values are used.
                urlEncodedAssetUri = URLEncoder.encode(urlEncodedAssetUri, "UTF-8");
                urlEncodedContentPlayHead = URLEncoder.encode(urlEncodedContentPlayHead, "UTF-8");
            }
            catch (UnsupportedEncodingException err) {
                err.printStackTrace();
                //TODO - log out the error - not sure what more you could do.
            }
            // Yields an eight- or nine-digit number from 10000000 up to 109999999, so the
            // cache-busting value never has fewer than eight digits.
            final String cacheBusting = Integer.toString((new Random()).nextInt(100000000) + 10000000);
            // The actual duration is not URL-encoded, unlike the playhead.
            final String actualDuration = NumberUtils.formatTime(offsetMs);

            // formulate the actual url:
            String pingUrl = url.replace("[ASSETURI]", urlEncodedAssetUri);
            pingUrl = pingUrl.replace("[CACHEBUSTING]", cacheBusting);
            pingUrl = pingUrl.replace("[CONTENTPLAYHEAD]", urlEncodedContentPlayHead);
            pingUrl = pingUrl.replace("[YO:ACTUAL_DURATION]", actualDuration);

            Log2.debug(16, LogTag.getTag(), "PingUrl: " + pingUrl);
            final RequestProcessor rp = getConfig().getRequestProcessor();
            if (rp != null) {
                long started = System.currentTimeMillis();
                Log2.debug(2048, LogTag.getTag(), "START Protected Connection request for " + event);
                // When a request processor is configured it handles the ping; otherwise the
                // request goes straight through HttpClient.
                if (!rp.canProcess(new HttpRequest(pingUrl, config.getUserAgent(), config.getRequestTimeout()))) {
                    // On failure, started is overwritten with the elapsed time, so the END log
                    // that follows computes its duration from that value rather than the real
                    // start.
                    started = System.currentTimeMillis() - started;
                    Log2.error(LogTag.getTag(), "Protected Connection request FAILED for " + event+ "("+started+"millis)");
                }
                Log2.debug(2048, LogTag.getTag(), "END Protected Connection request for " + event + "(" + (System.currentTimeMillis() - started) + "millis)");
            } else {
                HttpClient.send(new HttpRequest(pingUrl, config.getUserAgent(), config.getRequestTimeout()));
            }
        }
    }

    /**
     * Returns the first break whose half-open range [start, start + duration) contains the offset;
     * a break ending exactly at the offset does not match. Returns null when no break matches.
     */
    private synchronized AdBreak findBreakAt(final long offsetMillis) {
        AdBreak br = null;
        for ( AdBreak b : adBreaks ) {
            if ((b.getStartMillis() <= offsetMillis) && (offsetMillis < (b.getStartMillis()+b.getDuration()))) {
                br = b;
                break;
            }
        }
        return br;
    }

    /**
     * Zero when no timeline update has been received yet.
     */
    long getWindowOrigin() {
        if (windowOrigin != null)
            return (windowOrigin.getTime());
        else
            return 0;
    }

    /**
     * Both window offsets are relative to the origin, the first window start ever received, so
     * they are measured in the same milliseconds as break start times.
     */
    long getWindowEndOffset() {
        final long end = (null != windowEnd) ? windowEnd.getTime() : 0;
        return (end - getWindowOrigin());
    }

    long getWindowStartOffset() {
        final long zeroTime = (null != windowStart) ? windowStart.getTime() : 0;
        return (zeroTime - getWindowOrigin());
    }

    /**
     * Drives the content/break/advert state machine from each playhead position; transitions only
     * happen when the state differs from the current break or advert.
     */
    private synchronized void updateForPlayhead(final long playhead) {
        Log2.debug(128, LogTag.getTag(), "playhead: " + playhead);
        setPlayhead(playhead);
        final AdBreak adBreak = findBreakAt(playhead);
        if ( getCurrentAdBreak() == null ) {
            // currently in a content block
            if ( adBreak != null ) {
                // we're entering an adBreak
                Log2.debug(128, LogTag.getTag(), "CONTENT -> BREAK (playhead:" + playhead + ")");
                startBreak(adBreak);
                // The advert is looked up by playhead cast to int, so positions beyond the int
                // range would wrap.
                startAdvert(adBreak.getAdvert( (int) playhead ));

            } // else no current adbreak and no next break
        } else {
            // we're in an ad break
            if ( adBreak == null ) {
            // leaving the break, so clear down
                Log2.debug(128, LogTag.getTag(), "BREAK -> CONTENT (playhead:" + playhead + ")");
                endAdvert(getCurrentAdvert());
                endBreak(getCurrentAdBreak());
            }
            else if ( adBreak != getCurrentAdBreak() ) {
                // moving from one break into a different break
                Log2.debug(128, LogTag.getTag(), "BREAK -> BREAK (playhead:" + playhead + ")");
                endAdvert(getCurrentAdvert());
                endBreak(getCurrentAdBreak());
                startBreak(adBreak);
                startAdvert(adBreak.getAdvert( (int) playhead ));
            }
            else {
                // still in a break, but are we within an actual advert?
                final Advert ad_ = getCurrentAdBreak().getAdvert( (int) playhead );
                if ( null != ad_) {
                    // Adverts are compared by identity, since getAdvert returns the stored
                    // instance.
                    if( ad_ != getCurrentAdvert()) { // a new advert
                        Log2.debug(128, LogTag.getTag(), "ADVERT -> ADVERT (playhead:" + playhead + ")");
                        endAdvert(getCurrentAdvert());
                        startAdvert(ad_);
                    } else {
                        // within an advert at the moment
                        long diff = Math.max(playhead - getCurrentAdvert().getStartMillis(), 0);
                        scheduleDueTrackingEvents(diff);
                    }
                }
            }
        }
    }

    private synchronized void onPostSeek(final long playhead) {
       final long pos__ = getTimeOffset();
       Log2.debug(128, LogTag.getTag(), "handlePostSeek: " + pos__ + " -> " + playhead);

        if(  getCurrentAdBreak() == null ) {
            // content
            handleContentSeek(playhead);
        }
        else { // an ad break ... seek could take us out of ad or to another within the break
            // Passes the previous offset and the new playhead, since the advert being left is
            // found from the old position.
            handleBreakSeek(pos__, playhead);
        }
    }

    /**
     * playhead is the position before the seek and p the position after it.
     */
    private void handleBreakSeek(long playhead, long p) {
        // try all the breaks now
        final AdBreak brk_ = findBreakAt(p);
        if (null == brk_) { // this is a break to content
            Log2.debug(128, LogTag.getTag(), "handlePostSeek: BREAK -> CONTENT");
            final Advert ad = getCurrentAdBreak().getAdvert((int) playhead);
            if (null != ad) {
                // record that it has been partly played
                ad.setActive(false);
            }
        } else if (brk_ != getCurrentAdBreak()) { // a new break
            Log2.debug(128, LogTag.getTag(), "handlePostSeek: BREAK -> BREAK");
            final Advert ad = getCurrentAdBreak().getAdvert((int) playhead);
            if (null != ad) {
                // record that it has been partly played
                ad.setActive(false);
            }

            final Advert sought = brk_.getAdvert((int) p);
            // An advert sought into by more than 500 ms is deactivated so its start events are not
            // fired for a partial view.
            if ((null != sought) && ((p - sought.getStartMillis()) > 500))
                // only if at least 500ms into the advert should we deactivate it
                sought.setActive(false);
        }
        else { // same break
               handleAdvertSeek(p);
        }
    }

    private void handleAdvertSeek(long p) { // same break
        // we're still in the same ad break - are we still in the same advert?
        final Advert s = getCurrentAdBreak().getAdvert((int) p);
        if (null != s) {
            // The current advert is deactivated on any seek within the break, even a seek inside
            // the same advert.
            if (null != getCurrentAdvert())
                getCurrentAdvert().setActive(false);
            if (s != getCurrentAdvert()) { // a new advert
                Log2.debug(128, LogTag.getTag(), "handlePostSeek: ADVERT -> ADVERT");
                if ((p - s.getStartMillis()) > 500)
                    // only if at least 500ms into the advert should we deactivate it
                    s.setActive(false);
            } else {
                Log2.debug(128, LogTag.getTag(), "handlePostSeek: within advert");
            }
        }
    }

    private void handleContentSeek(long playhead) { // not in a break
        final AdBreak brk__ = findBreakAt(playhead);
        if (null != brk__) { // a new break
            Log2.debug(128, LogTag.getTag(), "handlePostSeek: CONTENT -> BREAK");
            final Advert s = brk__.getAdvert((int) playhead);
            if ((null != s) && ((playhead - s.getStartMillis()) > 500))
                // only if at least 500ms into the advert should we deactivate it
                s.setActive(false);
        } else {
            Log2.debug(128, LogTag.getTag(), "handlePostSeek: within content");
        }
    }

    /**
     * Reads the analytics and pause URLs from the stream info. A missing stream info or a blank
     * analytics URL indicates that no analytics is possible.
     * </p>
     * @param cfg the stream info
     */
    private void initAnalytics(StreamInfo cfg) {
        if( cfg == null ) {
            configureSession(AnalyticsState.NO_ANALYTICS, 0);
        } else {
            setReportingUrl(cfg.getAnalyticsUrl());
            if (TextUtils.isEmpty(getReportingUrl()))
                configureSession( AnalyticsState.NO_ANALYTICS, 0 ); // no analytics
            else {
                final Config config = getConfig();
                // Secure configurations rewrite every "http:" occurrence in the URL to "https:".
                if (config.isSecure())
                    setReportingUrl(getReportingUrl().replace("http:", "https:"));
                Log2.debug(256, LogTag.getTag(), "Analytics URL:" + getReportingUrl());
                setSessionId( cfg.getSessionId() );

                // create the poller which will routinely fetch updated timelines
                reportLoader = new AnalyticPoller( getReportingUrl(), this );
                reportLoader.addListener(new Callback2<AdPayload>() {
                    @Override
                    public void handle(CallbackEvent<AdPayload> timelineUpdateEvt) {
                        applyTimelineUpdate( timelineUpdateEvt.getPayload() );
                    }
                });

                // we also need an instance of the pause poller which is active if the user pauses
                // this requires the pause URL
                trackingUrl = cfg.getPauseUrl();
                if (TextUtils.isEmpty(trackingUrl)) { // no pause url specified
                    // Error code -11 marks a missing pause URL; initialise checks for it and falls
                    // back to a LiveSession.
                    configureSession(AnalyticsState.INITIALISED, -11);
                }
                else {
                    configureSession(AnalyticsState.INITIALISED, 0);
                    trackingSession = new PausePoller( trackingUrl );
                }
            }
        }
    }

    /**
     * Start analytics and then call back with the correct type of TrackingSession
     * depending on what is appropriate
     */
    private void initialise(final StreamInfo cfg, final Callback2<TrackingSession> cb) {

        // attempt to create the analytics section
        initAnalytics( cfg );

        // The -11 check relies on initAnalytics setting exactly this code when the pause URL is
        // empty.
        if (getErrorCode() == -11) {
            // no pause url, so fall back on to a live session
            LiveSession liveSess__ = new LiveSession(getConfig(), getReportingUrl(), getPlayerUrl());
            liveSess__.configureSession(AnalyticsState.INITIALISED, -11);
            cb.handle(new CallbackEvent<TrackingSession>(liveSess__));
        } else { // everything about livepause is valid
            cb.handle(new CallbackEvent<TrackingSession>(this));
        }
    }

    protected synchronized void endBreak(AdBreak e) {
        if( e != null ) {
            // The break end tracking is scheduled before listeners run; the current break is
            // cleared only after them, so listeners can still read it.
            TrackingEvent ev = e.getTimeBasedTrackingReport( "breakEnd" );
            if ((ev != null) && (ev.isEnabled()))
                scheduleAdBreakTracking(ev);
        }
        for( AdvertListener l : getListenersFor( "breakend" )) {
           l.onAdvertBreakEnd( e );
        }
        setCurrentAdBreak( null );
    }

    protected void startBreak(AdBreak value) {
        /*
         *  if another break is already running then do nothing
         */
        if (getCurrentAdBreak() != null)
            return;

        setCurrentAdBreak(value);
        if ( value != null ) {
            TrackingEvent ev = value.getTimeBasedTrackingReport( "breakStart" );
            if ((ev != null) && (ev.isEnabled()))
                scheduleAdBreakTracking(ev); // schedule the break start tracking
        }

        for( AdvertListener l : getListenersFor( "breakstart" )) {
            l.onAdvertBreakStart( value );
        }
    }

    protected synchronized void endAdvert(Advert e) {

        if ((e != null) && (e.isActive())) {
            // just fire all events still due for the advert immediately
            scheduleDueTrackingEvents(getCurrentAdvert().getStartMillis() + getCurrentAdvert().getDuration() * 1000);
        }

        // notify all listeners
        for( AdvertListener l : getListenersFor( "advertend" )) {
            l.onAdvertEnd( e );
        }

        if( e != null ) {
            // Deactivated after the end listeners so they see the advert as it was while playing.
            e.setActive(false);
        }
        setCurrentAdvert( null );
    }

    @Override
    public PlaybackMode getPlaybackMode() {
        return PlaybackMode.LIVEPAUSE;
    }

    protected void startAdvert(Advert value) {
        /*
         *  if another ad is already running then do nothing
         */
        if (getCurrentAdvert() != null)
            return;

        setCurrentAdvert(value);

        // notify all listeners
        for( AdvertListener l : getListenersFor( "advertstart" )) {
            l.onAdvertStart(value);
        }

        // if we have an active advert, fire impressions and the events due at 0
        if( value != null && value.isActive() ) {
            fireImpressions();
            scheduleDueTrackingEvents(0);
        }
    }

    private synchronized void applyTimelineUpdate(final AdPayload p) {
        /**
         * The start/end times fetched via /timeline updates are used to determine the live "window",
         * but the start time needs to be verifiable against the absolute start time. To facilitate
         * this, we keep the first received value as the "origin" of the stream (which corresponds
         * to zero ms).
         */
        windowStart = ((TimelineUpdate) p).getWindowStart();
        windowEnd = ((TimelineUpdate) p).getWindowEnd();
        if (windowOrigin == null) {
            // Only the first window start is kept as the origin, so later offsets stay comparable.
            windowOrigin = windowStart;
        }
        final List<AdBreak> updatedBreaks=((TimelineUpdate) p).getAdBreaks();
        if (updatedBreaks.isEmpty()) {
            Log2.debug(64, LogTag.getTag(), "Received no new ad breaks, new window size:"+((TimelineUpdate) p).getWindowSize ()+", start:" + getWindowStartOffset()+", end:" + getWindowEndOffset());
        } else {
            Log2.debug(64, LogTag.getTag(), "Received: " + updatedBreaks.size() + " new ad breaks, new window size:"+((TimelineUpdate) p).getWindowSize ()+", start:" + getWindowStartOffset()+", end:" + getWindowEndOffset());
        }

        for (AdBreak adBreak : updatedBreaks) {
            // Breaks with neither adverts nor time-based tracking are dropped because nothing
            // could be played or tracked.
            if ((adBreak.getAdverts().isEmpty()) && (adBreak.getTimeBasedTrackingMap().isEmpty())) {
                Log2.warn(LogTag.getTag(), "Discarding empty ad break");
            } else {
                Log2.debug(64, LogTag.getTag(), "New Ad break, start:" + adBreak.getStartMillis() + ", duration:" + adBreak.getDuration());
                adBreaks.add(adBreak);
            }
        }
        for (int i=adBreaks.size()-1; i >= 0; i--) { // why backwards? to safely remove while iterating
            AdBreak adBreak =adBreaks.get(i);
            long endMillis = adBreak.getStartMillis() + adBreak.getDuration();
            // A break is removed once it ends at or before the current window start, that is, it
            // has fallen out of the live window.
            if (endMillis <= getWindowStartOffset()) {
                Log2.debug(64, LogTag.getTag(), "Removing adbreak, start:" + adBreak.getStartMillis() + ", duration:" + adBreak.getDuration());
                final AdBreak b = findBreakAt( getPlayhead());
                // If the playhead is still inside the removed break, its advert is deactivated and
                // the break ended first so no listener keeps a break that no longer exists.
                if (adBreak == b) {
                    // we are currently within the adbreak
                    Log2.debug(64, LogTag.getTag(), "Removing the current adbreak ");
                    final Advert ad_ = b.getAdvert( (int) getPlayhead() );
                    if (null != ad_) {
                        // record that it has been partly played
                        ad_.setActive(false);
                    }
                    endBreak( adBreak );
                }
                adBreaks.remove(i);
            }
        }

        // notify listeners of timeline update receipt
        for( AdvertListener listener : getListenersFor("vmap") ) {
            listener.onTimelineUpdateReceived( (TimelineUpdate)p );
        }
    }
}
