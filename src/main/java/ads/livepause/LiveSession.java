/*
 * Tracks adverts during live playback by matching timed metadata from the stream against ad breaks
 * that an analytics poller delivers. initLiveAsync builds the session from a manifest:
 * handleManifest sets the reporting URL and poll interval, and loadAdbreak wires the poller to
 * processPayload, which queues breaks in adBreaks. Metadata arrives through setMetadataPublisher
 * and goes to processMetadata, which finds the advert and drives startAdvert/endAdvert and
 * startAdbreak/endAdbreak. It also restarts a single watchdog timer that forces an advert or break
 * to end when cues stop arriving. Pause, resume and buffering cancel or rearm that timer, and the
 * metadata, payload, watchdog and playback paths all run through methods synchronized on the
 * session.
 */
package ads.livepause;

import android.text.TextUtils;

import metadata.Metadata;
import ads.vast.AdBreak;
import ads.vast.Advert;
import ads.vmap.AdBreakPayload;
import ads.vmap.AdPayload;
import ads.vmap.AnalyticPoller;
import ads.vmap.StreamInfo;
import ads.vmap.TimelineUpdate;
import playback.PlaybackState;
import util.Log;
import util.NumberUtils;
import connection.HttpClient;
import connection.HttpRequest;
import connection.RequestProcessor;
import connection.TransferDetails;
import events.Callback;
import events.CallbackEvent;
import events.EventSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Tracking session for live playback.
 *
 */
public class LiveSession extends TrackingSession {

    /**
     * Creates a new {@code LiveSession} with the given configuration.
     *
     * @param config A configuration object for the {@code LiveSession} instance.
     */
    public LiveSession(Config config) {
        super(config);
    }

    /**
     * Sets the manifest URL as the reporting URL and stores the session id directly;
     * handleManifest and loadAdbreak are not called, so no poller is created by this constructor.
     */
    @SuppressWarnings("unused")
    public LiveSession(Config config, String manifestUrl, String sessionId) {
        super(config);
        setReportingUrl(manifestUrl);
        setSessionId(sessionId);
    }

    // populates a LiveSession object
    public static void initLiveAsync(final Callback<TrackingSession> callback, final Config config,
            final StreamInfo manifest, final TransferDetails details) {

        // Runs on EXECUTOR, so the callback fires on that thread, and it receives the session in
        // both branches; a failed session carries only its error code.
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                LiveSession session = new LiveSession(config);
                
                // manifest processed successfully => rolling up LiveSession
                if (!details.isFailed() && manifest != null) {

                    session.handleManifest(manifest);
                    
                    // handleManifest calls configureSession with NO_ANALYTICS when the analytics
                    // URL is missing, and the poller is created only in the INITIALISED case.
                    if (session.getAnalyticsState() == AnalyticsState.INITIALISED) {
                        session.loadAdbreak();
                    }
                } else {
                    int errorCode = details.getErrorCode().getValue();
                    
                    // A zero error code falls back to the transfer status, e.g. code 0 with status
                    // 404 stores 404.
                    session.setErrorCode(errorCode == 0 ? details.getStatus() : errorCode);
                    Log.error(LogTag.get(), "Live proxy initialisation failed (" + session.getErrorCode() + ")");
                    
                }
                
                callback.handle(new CallbackEvent<TrackingSession>(session));
            }
        });
    }

    @Override
    public synchronized void pause() {
        // must not make repeated calls
        if (getPlaybackState() != PlaybackState.PAUSED) {
            super.pause();
            
            // Cancelling keeps the watchdog from ending the advert or break while paused; resume
            // arms it again.
            cancelWatchdog();
            
            // actual advert playing in progress?
            if (getCurrentAdvert() != null && !isBuffering()) 
                getCurrentAdvert().PausedAt(System.currentTimeMillis());
        }
    }

    @Override
    public synchronized void resume() {
        // Read before super.resume changes it, because both blocks below test the state from
        // before resuming.
        PlaybackState prevState = getPlaybackState();
        // While buffering, no resume time or watchdog is set here; endBuffering does both once
        // playback is PLAYING.
        if (prevState == PlaybackState.PAUSED && !isBuffering()) {
            if (getCurrentAdvert() != null) {
                getCurrentAdvert().ResumedAt(System.currentTimeMillis());
                // Null metadata gives a delay of max((timeoutMillis+1)>>1, 2500) ms, e.g. 2500 ms
                // for a 3000 ms retry.
                scheduleAdvertWatchdog(null);
            } else {
                // With no advert, the break end timer uses the manifest poll interval.
                scheduleAdbreakWatchdog(watchdogDelay);
            }
        }
        if (prevState != PlaybackState.PLAYING) {
            super.resume();
            
            // Restarts the poller from loadAdbreak when it is not polling; with no poller (no
            // analytics, or after shutdown) this is skipped.
            if (adbreakRequest != null && !adbreakRequest.isPolling()) {
                adbreakRequest.start();
            }
        }
    }

    @Override
    public synchronized void stop() {
        super.stop();
    }

    @Override
    public void fireTrackingUrl(Advert currentAdvert, String durationClickthru, String linearTrackEvtRpt,
            Config config, int filledDurationSecs) {
        
        // Charset name passed to URLEncoder.
        String protocol = "UTF-8";
        if (currentAdvert != null && !TextUtils.isEmpty(durationClickthru) && !TextUtils.isEmpty(linearTrackEvtRpt)) {

            String assetId = currentAdvert.getLinearCreative().getAssetUri();
            // The content playhead is always sent as zero, which encodes to 00%3A00%3A00.
            String contentPlayhead = "00:00:00";

            // If encoding fails, the raw asset URI and playhead are substituted instead.
            try {
                assetId = URLEncoder.encode(assetId, protocol);
                contentPlayhead = URLEncoder.encode(contentPlayhead, protocol);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // random number to cache bust the beacon URLs
            Random r = new Random();
            // nextInt(100000000) yields 0..99999999, so the value ranges over 10000000..109999999,
            // eight or nine digits.
            String cacheBusting = Integer.toString(r.nextInt(100000000) + 10000000);
            String actualDuration = NumberUtils.formatDuration(filledDurationSecs);

            // Every occurrence of each macro is replaced; a template without a given macro is
            // unchanged by that step.
            String reportUrl = linearTrackEvtRpt.replace("[ASSETURI]", assetId).replace("[CACHEBUSTING]", cacheBusting)
                    .replace("[CONTENTPLAYHEAD]", contentPlayhead).replace("[YO:ACTUAL_DURATION]", actualDuration);

            Log.log(16, LogTag.get(), "Ping report url: " + reportUrl);

            // request sent for interactive unit
            RequestProcessor proxy = getConfig().getRequestProcessor();

            // The request processor comes from the session's own config, while the user agent and
            // timeout come from the config argument.
            final String event = durationClickthru;
            if (proxy != null) {
                long startTime = System.currentTimeMillis();
                
                Log.log(2048, LogTag.get(), "START Protected Connection request for " + event);
                
                // A false result from canProcess is logged as a failure; in either case the END
                // line logs the total elapsed time.
                boolean didNotProcess = !proxy.canProcess(new HttpRequest(reportUrl, config.getUserAgent(),
                        config.getRequestTimeout()));
                
                if (didNotProcess) {
                    
                    long elapsed = System.currentTimeMillis() - startTime;
                    Log.error(LogTag.get(), "Protected Connection request FAILED for " + event + "(" + elapsed + "millis)");
                    
                }
                Log.log(2048, LogTag.get(), "END Protected Connection request for " + event + "("
                        + (System.currentTimeMillis() - startTime) + "millis)");
            } else {
                // Without a request processor the beacon is sent directly through HttpClient.
                HttpClient.send(new HttpRequest(reportUrl, config.getUserAgent(), config.getRequestTimeout()));
            }
        }
    }

    @Override
    public synchronized void shutdown() {
        super.shutdown();

        // SHUTDOWN METADATA HANDLER
        if (metadataPublisher != null) {
            // Removes the same handler instance that setMetadataPublisher subscribed, so no
            // further cues reach processMetadata.
            metadataPublisher.unsubscribe(metadataHandler);
        }

        metadataHandler = null;

        // Cancels a watchdog that has not started, so it cannot end an advert or break after
        // shutdown.
        cancelWatchdog();

        if (adbreakRequest != null) {
            // The poller is destroyed and then dropped, so resume has nothing to restart.
            adbreakRequest.destroy();
        }

        adbreakRequest = null;
        
        Log.log(256, LogTag.get(), "resources released");
    }

    /**
     * Idempotent: with no timer set it does nothing.
     */
    public final synchronized void cancelWatchdog() {
        if (watchdog != null) {
            watchdog.cancel(false); // allow timer task to execute if it is running
            // Both timer kinds share this one field, so clearing it leaves no timer for the next
            // schedule call to replace.
            watchdog = null;
            Log.log(1024, LogTag.get(), "Cancelled watchdog timer");
        }
    }

    // returns -1 if no ad break holds the advert with the given id, else 0
    // after dropping the adverts and ad breaks before it
    public final synchronized int removeAdvertsBefore(String advertId) {
        // Breaks are searched in queue order and the first match wins; e.g. with breaks [A, B, C]
        // and the advert third in C, j and i are both 2, so C's first two adverts are dropped and
        // A and B removed, leaving C at index 0.
        AdBreak adBreak = null;
        List<Advert> adverts = null;
        if (adBreaks.size() == 0) {
            return -1;
        }

        for (int j = 0; j < adBreaks.size(); j++) {
            adBreak = adBreaks.get(j);
            adverts = adBreak.getAdverts();

            int i = 0;
            for (Advert current : adverts) {
                if (current.getYospaceId().equals(advertId)) {
                    break;
                }
                i++;
            }

            // Advert not in this adbreak
            if (i >= adverts.size()) {
                // i equals the list size when no advert matched, including for a break with no
                // adverts.
                continue;
            }

            // Adverts
            adBreak.removeAdvertsBefore(i);
            // Adbreaks
            if (j > 0) {
                // Removing index 0 j times drops exactly the breaks before the match, since each
                // removal shifts the rest down.
                for (int k = 0; k < j; k++) {
                    adBreaks.remove(0);
                }
            }

            // processMetadata uses this 0 as the index into the first break's adverts.
            return 0;
        }
        return -1;
    }

    /**
     * An END-phase cue waits one poll interval; otherwise the delay is half the retry period
     * rounded up, with a floor of 2500 ms, e.g. timeoutMillis 9001 gives 4501 and 3000 gives 2500.
     */
    public final int getAdvertEndDelay(Metadata metadata) {
        if (metadata != null && metadata.getPhase() == Metadata.AdvertPhase.END) {
            return watchdogDelay;
        }
        return Math.max((timeoutMillis + 1) >> 1, 2500);
    }

    /**
     * A filler counts as expired once elapsed time plus one watchdog interval reaches its
     * duration, e.g. duration 30000, watchdogDelay 5000 and elapsed 25000 give 30000 >= 30000, so
     * true.
     */
    public final boolean isFillerExpired() {
        Log.log(512, LogTag.get(),
                "(FILLER CHECK) Ad duration:" + getCurrentAdvert().getDuration() + ", current: "
                        + (System.currentTimeMillis() - getCurrentAdvert().getStartMillis() + watchdogDelay));
        return getCurrentAdvert() == null
                || System.currentTimeMillis() - getCurrentAdvert().getStartMillis() + watchdogDelay >= getCurrentAdvert()
                        .getDuration();
    }

    /**
     * A null manifest changes nothing.
     */
    public final void handleManifest(StreamInfo manifest) {
        if (manifest != null) {

            setSessionId(manifest.getSessionId());

            String analyticsUrl = manifest.getAnalyticsUrl();
            if (TextUtils.isEmpty(analyticsUrl)) {
                Log.error(LogTag.get(), "Analytics URL not found in manifest payload");

                Log.warn(LogTag.get(), "Playlist/manifest processing unsuccessful");
                // Without an analytics URL the session gets NO_ANALYTICS and code -10, so
                // initLiveAsync creates no poller.
                configureSession(AnalyticsState.NO_ANALYTICS, -10);
            } else {

                // Set only when analytics are available; otherwise watchdogDelay keeps its earlier
                // value.
                watchdogDelay = manifest.getPollIntervalMs(); // used as interval for watchdog task

                setReportingUrl(analyticsUrl);
                configureSession(AnalyticsState.INITIALISED, 0);
            }
        }
    }

    public final void loadAdbreak() {

        // Needs a reporting URL and the INITIALISED state; otherwise adbreakRequest stays null.
        if (getReportingUrl() == null) {
            return;
        }

        // START POLLING FOR ADBREAK XML
        if (getAnalyticsState() == AnalyticsState.INITIALISED) {
            // The poller is given the reporting URL and this session, and each payload it delivers
            // goes to the synchronized processPayload.
            adbreakRequest = new AnalyticPoller(getReportingUrl(), this);
            adbreakRequest.setCallback(new Callback<AdPayload>() {
                @Override
                public void handle(CallbackEvent<AdPayload> event) {
                    processPayload(event.getPayload());
                }
            });
        }
    }

    public final boolean isInSequence(Metadata old, Metadata current) {
        // while metadata is pending, nothing is in sequence
        if (pendingMetadata != null) {
            Log.log(32, LogTag.get(), "Pending metatdata");
            return false;
        }
        // The sequence rule itself lives in Metadata.follows; old is null after endAdbreak or
        // after an unmatched start cue.
        return current.follows(old);
    }

    /**
     * Don't process if already ended
     */
    public final synchronized void endAdbreak() {

        // isReady serves as the in-break flag: startAdbreak sets it and this method clears it.
        if (!isReady()) {
            return;
        }

        if (getCurrentAdBreak() != null) {
            scheduleAdBreakTracking(getCurrentAdBreak().getTimeBasedTrackingReport("breakEnd"));
        }

        // Cleared before listeners run, so a listener that calls startAdbreak or endAdbreak sees
        // the break as already ended.
        setReady(false);

        // Listeners receive the current break, which is null if startAdbreak found nothing queued.
        for (AdvertListener listener : getListenersFor("breakend")) {
            listener.onAdvertBreakEnd(getCurrentAdBreak());
        }
        if (adBreaks.size() > 0) {
            // Drops the queue head, the break that startAdbreak made current.
            adBreaks.remove(0);

            Log.log(256, LogTag.get(), "Removed AdBreak, remaining: " + adBreaks.size());
        }
        // The next cue is compared against nothing, and any parked start cue is discarded.
        lastMetadata = null;
        pendingMetadata = null;

        setCurrentAdvert(null);
        setCurrentAdBreak(null);
    }

    /**
     * Don't start if already started
     */
    public final synchronized void startAdbreak() {
        if (isReady()) {
            return;
        }
        setReady(true);

        // The current break is the queue head, or null if nothing has been received; the ready
        // flag is set either way, and listeners may receive null.
        setCurrentAdBreak(adBreaks.size() > 0 ? adBreaks.get(0) : null);

        Log.log(256, LogTag.get(), "AdBreak count: " + adBreaks.size());

        if (getCurrentAdBreak() != null) {
            scheduleAdBreakTracking(getCurrentAdBreak().getTimeBasedTrackingReport("breakStart"));
        }

        for (AdvertListener listener : getListenersFor("breakstart")) {
            listener.onAdvertBreakStart(getCurrentAdBreak());
        }
    }

    @Override
    public PlaybackMode getPlaybackMode() {
        return PlaybackMode.LIVE;
    }

    public final synchronized void endAdvert(boolean shouldTrackLeftoverEvents) {
        if (getCurrentAdvert() == null) {
            return;
        }

        // Stops the advert timer; a break timer is armed below unless the break ends.
        cancelWatchdog();

        if (shouldTrackLeftoverEvents) {
            // Complete it
            scheduleDueTrackingEvents(getCurrentAdvert().getDuration());
        } else {
            Log.warn(LogTag.get(), "Advert did not play out: ending now");

            // An advert cut short sends none of its remaining time-based events.
            getCurrentAdvert().disableAllTimeBasedTracking();
        }

        for (AdvertListener listener : getListenersFor("advertend")) {
            listener.onAdvertEnd(getCurrentAdvert());
        }

        boolean current = getCurrentAdvert().hasLinearInteractiveUnit(); // set-up before removal of current advert

        getCurrentAdBreak().removeAdvert(getCurrentAdvert());

        Log.log(256, LogTag.get(), "Removed advert, remaining: " + getCurrentAdBreak().getAdverts().size());

        setCurrentAdvert(null);

        // Removing the last advert ends the break; otherwise a break watchdog waits for the next
        // advert's cue, using the retry timeout after an interactive advert and the poll interval
        // after any other.
        if (getCurrentAdBreak().getAdverts().isEmpty()) {
            endAdbreak();
        } else {
            scheduleAdbreakWatchdog(current ? timeoutMillis : watchdogDelay);
        }
    }

    /**
     * Starts the given advert, ending any current advert first.
     * 
     * @param advert the advert to start
     * @param timestamp timestamp when the advert start was detected
     */
    public final synchronized void startAdvert(Advert advert, long timestamp) {
        endAdvert(true); // only if it hasn't ended already...
        startAdbreak(); // only if it hasn't started already...

        // Read again because endAdvert may have ended and removed the previous break, making the
        // next queued break the head.
        setCurrentAdBreak(adBreaks.size() > 0 ? adBreaks.get(0) : null);

        if (getCurrentAdBreak() == null) {
            Log.error(LogTag.get(), "*** AdBreak is NULL ***");
            // With no queued break the advert is not set, although startAdbreak above has already
            // marked a break as started.
            return;
        }
        setCurrentAdvert(advert);
        advert.setStartMillis(timestamp); // timestamp when the advert start was detected

        if (advert.isFiller()) {
            Log.log(512, LogTag.get(), "Filler duration countdown: " + advert.getDuration());
        }

        Log.log(256, LogTag.get(), "Advert count: " + getCurrentAdBreak().getAdverts().size());

        // AdvertListener
        for (AdvertListener listener : getListenersFor("advertstart")) {
            listener.onAdvertStart(advert);
        }

        fireImpressions();

        // Schedules the events due at elapsed time 1, the start of the advert.
        scheduleDueTrackingEvents(1);
    }

    public final synchronized void processPayload(AdPayload payload) {
        // update the timeout period from the analytics poll result
        timeoutMillis = payload.getRetry();

        // A VAST payload carries one break, which is queued only if it has adverts; an empty one
        // returns before the parked cue is retried.
        if (payload.isVastPayload()) {
            // keep track of adverts in this adbreak
            AdBreak adbreak = ((AdBreakPayload) payload).getAdbreak();
            if (!adbreak.hasAdverts()) {
                return;
            } else {
                adBreaks.add(adbreak);
            }

            Log.log(256, LogTag.get(), "Received " + adbreak.getAdverts().size() + " adverts in VAST, "
                    + "new ad break size:" + adBreaks.size());

            for (AdvertListener listener : getListenersFor("vast")) {
                listener.onVastReceived((AdBreakPayload) payload);
            }

            // A start cue whose advert was unknown is replayed now that the new break may hold it,
            // then cleared.
            if (pendingMetadata != null) {
                Log.log(32, LogTag.get(), "Process pending metadata: " + pendingMetadata);
                processMetadata(pendingMetadata);
                pendingMetadata = null;
            }

        } else { // Process TimelineUpdate (VMAP) payload
            // A VMAP payload may carry several breaks, checked in order.
            for (AdBreak adBreak : ((TimelineUpdate) payload).getAdBreaks()) {
                if (!adBreak.hasAdverts() && !adBreak.hasTrackingEvents()) { // discard empty adbreak
                    Log.warn(LogTag.get(), "Discarding empty ad break");
                    continue;
                } else if (!adBreak.hasAdverts()) { // case with only tracking events
                    // A break with tracking but no adverts fires both start and end tracking at
                    // once and is never queued.
                    scheduleAdBreakTracking(adBreak.getTimeBasedTrackingReport("breakStart"));
                    scheduleAdBreakTracking(adBreak.getTimeBasedTrackingReport("breakEnd"));
                    continue;
                }
                adBreaks.add(adBreak);
                Log.log(256, LogTag.get(), "Processed " + adBreak.getAdverts().size() + " adverts in VMAP ad break, "
                        + "new ad break size:" + adBreaks.size());
            }
            
            // Listeners get a payload built from the queue head, which may be a break queued by an
            // earlier update rather than this one.
            if (adBreaks.size() > 0) {
                AdBreakPayload constructed = new AdBreakPayload(adBreaks.get(0), payload.getRawBytes(),
                        payload.getRetry());
                
                for (AdvertListener listener : getListenersFor("vast")) {
                    listener.onVastReceived(constructed);
                }
            }

            if (pendingMetadata != null) {
                Log.log(32, LogTag.get(), "Process pending metadata: " + pendingMetadata);
                processMetadata(pendingMetadata);
                pendingMetadata = null;
            }

        }
    }    

    /**
     * Entry point for the metadata publisher; synchronized so cues do not interleave with payloads
     * or watchdog expiry.
     */
    public final synchronized void onMetadataReceived(Metadata metadata) {
        Log.log(32, LogTag.get(),
                "(Session:" + Integer.toHexString(System.identityHashCode(this)) + ") Received metadata: " + metadata
                        + ", timestamp: " + metadata.getTimestamp());

        processMetadata(metadata);
    }

    public final synchronized void processMetadata(Metadata metadata) {
        
        // Cues during buffering are discarded, and the watchdog stays as startBuffering left it.
        if (isBuffering()) {
            Log.warn(LogTag.get(), "Playback buffering - should not be receiving timed metadata");
            return;
        }

        // Null or non-advert metadata returns before the watchdog is touched.
        if (metadata == null || !metadata.isAdvert()) {
            Log.log(32, LogTag.get(), "Non-advert metadata: " + metadata);
            return;
        }

        // ###### FOR ALL VALID ADVERT METADATA #######

        // restart the advert end watchdog
        scheduleAdvertWatchdog(metadata);

        // Duplicates have already restarted the watchdog above, so repeated cues keep an advert
        // alive without being processed again.
        if (metadata.isDuplicateOf(lastMetadata)) {
            Log.log(32, LogTag.get(), "Duplicate metadata: " + metadata);
            return;
        }

        // Identify relevant adbreak and advert in segmentation payload that corresponds to metadata
        int id = removeAdvertsBefore(metadata.getAdvertId());
        // For an unknown advert, a start cue is parked for processPayload to replay, and the break
        // is marked started in either case.
        if (id == -1) {
            if (metadata.isStart()) {
                Log.log(32, LogTag.get(), "Pending metadata for advert: " + metadata.getAdvertId());
                pendingMetadata = metadata;
                lastMetadata = null;
            }
            startAdbreak();
            return;
        }

        // advert that the metadata refers to; may differ from the current advert
        Advert previous = adBreaks.get(0).getAdverts().get(id);

        // Read before startAdvert or endAdvert can change it; the branches below compare it with
        // previous.
        Advert current = getCurrentAdvert();

        // Always false while a cue is parked.
        if (isInSequence(lastMetadata, metadata)) {

            lastMetadata = metadata;

            if (metadata.isStart()) {
                // The start time is the local clock at processing, not the metadata timestamp.
                startAdvert(previous, System.currentTimeMillis());
                
                if (previous.hasLinearInteractiveUnit()) {
                    previous.getLinearCreative().getInteractiveUnit().setSession(this);
                    // Seconds become milliseconds, e.g. 2.5 s gives 2500.
                    previous.getLinearCreative().getInteractiveUnit().setStartOffset(Math.round(metadata.getOffsetSeconds() * 1000.0));
                }

            } else if (metadata.isEnd()) {
                // An END cue ends a normal advert along with its remaining events; fillers are
                // ended only by the expiry check below or by the watchdog.
                if (current != null) {
                    if (!current.isFiller()) {
                        endAdvert(true);
                    }
                }
            } else if (current != null) {
                // A filler ends on an END-phase cue once isFillerExpired holds; otherwise tracking
                // is scheduled for time elapsed since start, clamped at 0, e.g. timestamp 12000
                // and start 10000 give 2000.
                if (metadata.getPhase() == Metadata.AdvertPhase.END && current.isFiller() && isFillerExpired()) {
                    Log.log(512, LogTag.get(), "Filler expired, ending advert and break");
                    endAdvert(true);
                } else {
                    scheduleDueTrackingEvents(Math.max(metadata.getTimestamp() - current.getStartMillis(), 0));
                }
            } else {
                // A cue that is neither a start nor an end, with no current advert, only marks the
                // break started.
                startAdbreak();
            }

            return;
        }

        // out of sequence
        Log.log(32, LogTag.get(), "Metadata out of sequence");
        // Out of sequence: any parked cue is dropped and this cue becomes the new baseline.
        pendingMetadata = null;
        lastMetadata = metadata;

        if (current == null) {
            if (metadata.isStart()) {
                startAdvert(previous, System.currentTimeMillis());
                return;
            }
            // A non-start cue with nothing playing replaces the advert timer with a break timer
            // set to the poll interval.
            scheduleAdbreakWatchdog(watchdogDelay);

        } else if (!current.getYospaceId().equals(previous.getYospaceId())) {
            // A cue for a different advert cuts the current one short without leftover events,
            // then starts the new advert only on a start cue; a cue for the same advert changes
            // nothing beyond the watchdog restart.
            endAdvert(false);
            if (metadata.isStart())
                startAdvert(previous, System.currentTimeMillis());
            return;
        } 
    }

    // watchdog timer for timeouts while processing metadata
    public final synchronized void scheduleAdbreakWatchdog(int delay /* milliseconds */) {

        // Only one watchdog exists at a time, so a break timer replaces any advert timer.
        cancelWatchdog();

        final Boolean adbreak = true; // capture value for use as end adbreak timer
        // Without a scheduler nothing is armed, though any earlier timer has still been cancelled.
        if (scheduler != null) {
            watchdog = scheduler.schedule(new WatchdogTask(adbreak), delay, TimeUnit.MILLISECONDS);
            Log.log(1024, LogTag.get(), "Scheduled adbreak end watchdog timer: " + delay + "ms");
        }
    }

    // watchdog timer for timeouts while processing metadata
    public final synchronized void scheduleAdvertWatchdog(Metadata metadata) {

        cancelWatchdog();

        final Boolean adbreak = false; // capture value for use as end advert timer

        if (scheduler != null) {
            int delay = getAdvertEndDelay(metadata);
            watchdog = scheduler.schedule(new WatchdogTask(adbreak), delay, TimeUnit.MILLISECONDS);
            Log.log(1024, LogTag.get(), "Scheduled advert end watchdog timer: " + delay + "ms");
        }
    }

    /**
     * Publisher from setMetadataPublisher, kept so shutdown can unsubscribe.
     */
    public EventSource<Metadata> metadataPublisher;
    /**
     * Analytics poller; null until loadAdbreak runs with analytics, and null again after shutdown.
     */
    public AnalyticPoller adbreakRequest;

    /**
     * Last accepted advert cue, used for the duplicate and sequence checks.
     */
    public Metadata lastMetadata;

    /**
     * Start cue for an advert not yet in any queued break; while set, isInSequence is false and an
     * expiring watchdog ends the break.
     */
    public Metadata pendingMetadata;

    /**
     * Poll interval from the manifest; used as the break watchdog delay, the END-phase advert
     * delay and the filler look-ahead.
     */
    public int watchdogDelay; // milliseconds

    // watchdog timer variables
    public Future<?> watchdog; // allows task to be cancelled

    /**
     * Subscriber created by setMetadataPublisher and removed by shutdown.
     */
    public Callback<Metadata> metadataHandler;

    // INTERNAL WATCHDOG CLASS
    public class WatchdogTask implements Runnable {

        /**
         * Fixed when the timer is scheduled: true for break timers and false for advert timers.
         */
        public final Boolean adbreakEnd;

        public WatchdogTask(boolean adbreakEnd) {
            this.adbreakEnd = adbreakEnd;
        }

        @Override
        public void run() {
            Log.warn(LogTag.get(), "Watchdog timer expired before metadata was received");
            // pending metadata also ends the adbreak
            if (adbreakEnd || pendingMetadata != null) {
                // endAdbreak and endAdvert are synchronized, so expiry waits for any cue or
                // payload already in progress.
                endAdbreak();
            } else {
                endAdvert(false); // enforce end
            }
        }
    }

    public void setMetadataPublisher(EventSource<Metadata> publisher) {

        // subscribe is called on the publisher at once, so it must not be null.
        metadataPublisher = publisher;

        // connect pipes
        metadataHandler = new Callback<Metadata>() {
            @Override
            public void handle(CallbackEvent<Metadata> event) {
                onMetadataReceived(event.getPayload());
            }
        };
        metadataPublisher.subscribe(metadataHandler);
    }

    @Override
    public synchronized void endBuffering() {
        super.endBuffering();
        // Timers are rearmed only if playback is now PLAYING; a paused player waits for resume.
        if (getPlaybackState() == PlaybackState.PLAYING) {
            if (getCurrentAdvert() != null) {
                getCurrentAdvert().ResumedAt(System.currentTimeMillis());
                scheduleAdvertWatchdog(null);
            } else {
                // With no advert, the delay is half the retry timeout, e.g. 10000 ms gives 5000
                // ms, unlike resume, which uses the poll interval.
                scheduleAdbreakWatchdog(timeoutMillis >> 1);
            }
        }
    }

    @Override
    public synchronized void startBuffering() {
        super.startBuffering();
        // When paused, pause has already cancelled the timer and recorded the pause time, so this
        // is skipped to avoid doing either twice.
        if (getPlaybackState() != PlaybackState.PAUSED) {
            cancelWatchdog();
            if (getCurrentAdvert() != null) {
                getCurrentAdvert().PausedAt(System.currentTimeMillis());
            }
        }
    }
}
