package ads.livepause;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ads.vast.AdBreak;
import ads.vast.Advert;
import ads.vast.Creative;
import ads.vast.TrackingEvent;
import playback.PlaybackEvent2;
import playback.PlaybackState;
import util.Log2;
import connection.HttpClient;
import connection.HttpRequest;
import connection.RequestProcessor;
import callback.CallbackEvent;
import callback.Callback2;
import events.EventSource;
import player.Player;

/**
 *  Wrapper class for connection related tracking calls
 *
 */
public abstract class TrackingSession {

	/**
	 * Configuration settings - set these on you tracking session
	 *
     */
	public static class Config {

		// Settings
		public String primaryUrl;
		public boolean debug;
		public boolean tracking;
		public RequestProcessor protectedConnection;
        public int connectTimeout = 5000;
        public int readTimeout = 5000;
        public int writeTimeout = 15000;
        public boolean retry = true;
        public int retryCount = 3;
        public String secondaryUrl;
        public String fallbackUrl;
        public String userAgent;
        public boolean prefetchResources;

        public Config(String primaryUrl) {
            this.primaryUrl = primaryUrl;
        }

		/**
		 * Use to flag which logging should be turned on at the connection layer
		 * @param logFlags - debugging flags
		 * @return self
		 */
		public Config addLogFlags(int logFlags) {
			// OR-ing keeps flags set earlier, so calls accumulate. Log2.flags is static, so this
			// affects logging for every session, not just this config.
			Log2.flags = logFlags | Log2.flags;
			return this;
		}

		public int getConnectTimeout() {
			return connectTimeout;
		}

		public boolean isDebug() {
			return debug;
		}

		public boolean isTracking() {
			return tracking;
		}

		public int getRetryCount() {
			return retryCount;
		}

		public boolean isRetry() {
			return retry;
		}

		public String getPrimaryUrl() {
			return primaryUrl;
		}

        public RequestProcessor getProtectedConnection() {
            return protectedConnection;
        }

        public Integer getReadTimeout() {
            return readTimeout;
        }

        public Integer getWriteTimeout() {
            return writeTimeout;
        }

        /**
         * Sets the fallback url that is passed along with tracking requests.
         * @param fallbackUrl - fallback url
         * @return self
         */
        public Config setFallbackUrl(final String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

		/**
		 * Sets configuration to include secondary url
		 * @param url - secondary Url
		 * @return self
		 */
        public Config setSecondaryUrl(String url) {
        	this.secondaryUrl = url;
        	return this;
		}

		public String getSecondaryUrl() {
			return secondaryUrl;
		}

		public String getFallbackUrl() {
			return this.fallbackUrl;
		}

		public String getUserAgent() {
			return userAgent;
		}

		public boolean shouldPrefetchResources() {
			return prefetchResources;
		}
	}
	
	/**
	 * Shared by all sessions, not owned by one; shutdown() never stops it.
	 */
	public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	// ========================= [ Fields ] ======================
	public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	public final Collection<AdvertListener> listeners = new CopyOnWriteArraySet<>();
	public List<AdBreak> adBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());
	public PlaybackState playbackState = PlaybackState.INITIALISING;
	public boolean buffering = false;
	public long playhead = 0;
	public final Config config;
	public long timeOffset = 0;
	public EventSource<PlaybackEvent2> playbackStateSource;
	public Callback2<PlaybackEvent2> playbackListener;
	public AnalyticsState analyticsState = AnalyticsState.NOT_INITIALISED;
	public int timeoutMillis = 6000;
	public int errorCode = 0;
	/**
	 * Flag to have tracking events suppressed.
	 * 
	 */
	public boolean suppressed = false;
	
	/**
	 * This list contains the reports that were suppressed.
	 * 
	 */
	public final ArrayList<TrackingEvent> suppressedReports = new ArrayList<TrackingEvent>();
	
	public String reportingUrl;
	public String playerUrl; 
	public boolean ready;
	public AdBreak currentAdBreak;
	public Advert currentAdvert;
	
	// ===================== [ Inner classes ] ===================
	/**
	 * Possible playback modes of a session
	 */
	public static enum PlaybackMode {
		LIVE,

		LIVEPAUSE,

		NONLINEAR,

		NONLINEARSTARTOVER;
	}

	/**
	 * Application-defined analytics URL provisioning state.
	 * <p>Indicates the level of feedback to receive from the AnalyticsURL that is provided to the {@link TrackingSession}.
	 * </p>
	 */
	public enum AnalyticsState {
		INITIALISED,
		/**
		 * Informs the session that no analytics are available
		 */
		NO_ANALYTICS,
		/**
		 * The default state
		 */
		NOT_INITIALISED;

	}

	/**
	 * Tracking session initialisation method for session using the specified options
	 * @param config - session configuration.
	 */
	public TrackingSession(final Config config) {
		// Logs a fixed version string on every construction.
		Log.d(LogTag.tag(), "Yospace SDK version: 2.15.5");
		this.config = config;
	}

	/*
	 * Static accessor used by the scheduled tasks
	 */
	public static void firePendingReport(TrackingSession trackingSession, TrackingEvent report) {
		trackingSession.fireReportUrls(report);
	}

	/*
	 * Static accessor used by the scheduled tasks
	 */
	public static void fireReportForAd(TrackingSession trackingSession, Advert ad, int adBreakSequence, TrackingEvent report) {
		trackingSession.fireReportUrlsForAdvert(ad, adBreakSequence, report);
	}

	/**
	 * Signal to the session that playback is paused - fires a pause event
	 */
	public synchronized void pause() {
		
		// Repeated pause calls fire "pause" only once, because the state is already PAUSED after
		// the first.
		if (playbackState != PlaybackState.PAUSED) {
			fireLinearTracking("pause");
		}

		playbackState = PlaybackState.PAUSED;
	}
	
	/**
	 * Signal to the session that playback has resumed - fires a resume event
	 */
	public synchronized void resume() {
		// "resume" fires only after PAUSED or STOPPED. Going from INITIALISING or BUFFERING to
		// playing fires nothing.
		if (playbackState == PlaybackState.PAUSED || playbackState == PlaybackState.STOPPED) {
			fireLinearTracking("resume");
		}

		playbackState = PlaybackState.PLAYING;

	}

	/**
	 * Stop playback
	 */
	public synchronized void stop() {
		// "closeLinear" is skipped when playback never started or is already stopped, so a double
		// stop fires once.
		if ((playbackState != PlaybackState.STOPPED) && (playbackState != PlaybackState.INITIALISING)) {
			fireLinearTracking("closeLinear"); //Fires closeLinear tracking only when user plays the stream then stops.
		}
		playbackState = PlaybackState.STOPPED;
	}

	/**
	 * Handles a playback event from the playback state source and updates the session state accordingly.
	 * @param event - the playback event
	 */
	public synchronized void onPlaybackStateChanged(final PlaybackEvent2 event) {

		// Events flagged as ignored leave state untouched, including buffering.
		if (event.isIgnored()) return;

		// Log playback state
		final PlaybackState newState = event.getState();

		// Try and avoid setting the same state multiple times.
		if (newState == playbackState) {
			// Duplicate states are dropped here, before the handlers' own guards run.
			return;
		}
		
		Log2.log(4096, LogTag.tag(), "New playback state: " + newState.toString() + (newState == PlaybackState.PLAYHEAD_UPDATE ? ": " + event.getPlayhead() : ""));

		// States with no case, such as PLAYHEAD_UPDATE, are only logged. The playhead is never
		// stored from here.
		switch(newState) {
			case BUFFERING_START: {
					startBuffering();
					break;
				}
			case BUFFERING_END: {
					endBuffering();
					break;
				}
			case STOPPED: {
					stop();
					break;
				}
			case PLAYING: {
					resume();
					break;
				}
			case PAUSED: {
					pause();
					break;
				}
		}
	}

	/**
	 * Fires a mute or unmute feedback event depending on the boolean that is sent through
	 * @param isMuted - boolean value representing muted state
	 */
	public void setMuted(boolean isMuted) {
		if (isMuted) {
			fireLinearTracking("mute");
		}
		else {
			fireLinearTracking("unmute");
		}
	}

	/**
	 * Method to be implemented by sub-classes for firing all applicable reporting URLs
	 * @param currentAdvert Advert
	 * @param eventName Type of report
	 * @param urlString Report Url to be fired
	 * @param config Session Config
	 * @param duration Ad break duration
	 */
	public abstract void fireTrackingUrl(Advert currentAdvert, final String eventName, String urlString, Config config, int duration);

	public abstract PlaybackMode getPlaybackMode();

	/**
	 * Fires all reporting URLs pertinent to a specified report
	 * @param report - a non-<code>null</code> {@link TrackingEvent}
	 */
	public final void fireReportUrls(final TrackingEvent report){
		Log2.log(16, LogTag.tag(),"Firing URLs for report: " + report.getEventType());

		for (String url: report.getUrls()) {
			// Read for each URL, so a processor set partway through the loop applies to the
			// remaining URLs.
			final RequestProcessor connectionWrapper = getConfig().getProtectedConnection();

			if (connectionWrapper != null) {
				long startTime = System.currentTimeMillis();
				Log2.log(2048, LogTag.tag(), "START Protected Connection request for " + report.getEventType());
				// A failed canProcess is only logged; there is no fallback to HttpClient for that
				// URL.
				if (!connectionWrapper.canProcess(new HttpRequest(url, this.config.getFallbackUrl(), config.getRetryCount()))) {
					long delay = System.currentTimeMillis() - startTime;
					Log2.error(LogTag.tag(), "Protected Connection request FAILED for " + report.getEventType() + "(" + delay + "millis)");
				}
				long delay = System.currentTimeMillis() - startTime;
				Log2.log(2048, LogTag.tag(), "END Protected Connection request for " + report.getEventType() + "(" + (delay) + "millis)");
			} else {
				// Without a protected connection each URL goes through HttpClient with the
				// fallback url and retry count from the config.
				HttpClient.send(new HttpRequest(url, this.config.getFallbackUrl(), config.getRetryCount()));
			}
		}

	}
	
	/**
	 * Schedules the firing of all URLs of an ad break tracking report and disables the report.
	 * 
	 * @param report TrackingEvent
	 */
	public synchronized void scheduleAdBreakTracking(final TrackingEvent report) {

		// After shutdown() nulls the scheduler, ad break reports are silently dropped.
		if(scheduler == null || report == null) {
			return;
		}

		// Schedule
		scheduler.schedule(new Runnable() {
			public void run() {
				try {
					firePendingReport(TrackingSession.this, report);
				} catch(Exception e) {
					Log2.error(LogTag.tag(), "Unable to ping ad break tracking report Url:" + e.getMessage());
					e.printStackTrace();
					// Rethrowing only ends this one task; the exception is kept in the discarded
					// Future and not surfaced.
					throw new RuntimeException(e);
				}
			}
		}, 0, TimeUnit.MILLISECONDS);

		// Disabled right after scheduling, while the task may still be pending. The enabled flag
		// therefore marks the report as taken, not as delivered.
		report.setEnabled(false);
	}

	/**
	 * Fires all reporting URLs pertinent to a specified report for a given <code>ad</code>
	 * @param report - a non-<code>null</code> {@link TrackingEvent}
	 * @param ad - a non-<code>null</code> {@link Advert} whom the <code>report</code> pertains to
	 */
	public final void fireReportUrlsForAdvert(final Advert ad, final int adBreakSequence, final TrackingEvent report) {
		if (ad == null || report == null) {	// Ensure we have something to work with
			return;
		}
		
		Log2.log(16, LogTag.tag(), "Firing URLs for report: " + report.getEventType());

		for (String url : report.getUrls()) {
			// adBreakSequence is the ad break duration passed from raiseTrackingReport, and it
			// reaches fireTrackingUrl as its duration argument.
			fireTrackingUrl(ad, report.getEventType(), url, config, adBreakSequence);
		}
	}

	/**
	 * Notifies the listeners of a tracking report and schedules the firing of its URLs
	 * @param advert Advert that has been fired
	 * @param report TrackingEvent that should be fired
	 * @param allowSuppression Boolean flag to allow suppression e.g. for normal advert tracking.
	 */
	public final synchronized void raiseTrackingReport(final Advert advert, final TrackingEvent report, final boolean allowSuppression) {

		if(scheduler == null || advert == null || report == null) {
			return;
		}

		// Filler adverts never notify listeners or fire URLs, and their reports stay enabled.
		if (advert.isFiller()) return;	// Ignore report pings for dummy adverts

		if (!report.isEnabled()) {
			Log2.log(16, LogTag.tag(), "Report ("+ report.getEventType() + ") is inactive, returning");
			return;
		}

		// Suppressed reports are disabled and queued instead of fired. Calls that pass
		// allowSuppression false bypass this.
		if (suppressed && allowSuppression) {
			report.setEnabled(false);
			suppressedReports.add(report);
			Log2.log(16, LogTag.tag(), "Report is added to suppressed list: " + report.getEventType());

		} else {
			final String eventName = report.getEventType();
			// Listeners are told once per URL. A report with three URLs means three
			// onTrackingUrlCalled calls per listener.
			for (final AdvertListener listener : getListenersFor(eventName)) {
				for (String url : report.getUrls()) {
					Log2.log(16, LogTag.tag(), "raise tracking report: " + eventName + " url: " +
							url);
					listener.onTrackingUrlCalled(advert, eventName, url);
				}
			}

			Log2.log(16, LogTag.tag(), "Report is active, scheduling ping(" + report.getEventType() + "): " + report.getEventSource() + " with " + report.getUrls().size() + " URL(s)");
			// Copy of the advert for use on the scheduler thread
			final Advert copy = new Advert(advert);
			final AdBreak adBreak = getCurrentAdBreak();
			// With no current ad break the URLs are not fired at all, yet a standard report below
			// is still disabled and will not retry.
			if (adBreak != null) {
				final int duration = adBreak.getDuration();
				// Schedule
				scheduler.schedule(new Runnable() {
					public void run() {
						try {
							fireReportForAd(TrackingSession.this, copy, duration, report);
						} catch (Exception e) {
							Log2.error(LogTag.tag(), "Unable to ping tracking report Url:" + e.getMessage());
							e.printStackTrace();
							throw new RuntimeException(e);
						}
					}
				}, 0, TimeUnit.MILLISECONDS);
			} else {
				Log2.error(LogTag.tag(), "Unable to schedule ping: no current adbreak");
			}

			if (TrackingEvent.isStandardEvent(report.getEventType())) {
				// Disable standard reports so that they fire only once
				report.setEnabled(false);
				Log2.log(16, LogTag.tag(), "Report is now disabled: " + report.getEventType());
			}
		}
	}

	/**
	 * Sets the full reporting url for this session, switching it to https when the config's debug flag is set.
	 * @param url - a non-<code>null</code> url for the session to use
	 */
	public void setReportingUrl(final String url) {
		this.reportingUrl = (config.isDebug() ? url.replaceFirst("^http://", "https://") : url);
	}

	/**
	 * Sets the {@link AdBreak} of the current session
	 * @param adBreak - a non-<code>null</code> {@link AdBreak}
	 */
	public synchronized void setCurrentAdBreak(final AdBreak adBreak) {
		this.currentAdBreak = adBreak;
	}

	/**
	 * Sets the {@link Advert} of the current session
	 * @param advert - a non-<code>null</code> {@link Advert}
	 */
	public synchronized void setCurrentAdvert(final Advert advert) {
		this.currentAdvert = advert;
	}
	
	/**
	 * Sets the ready flag of the session.
	 * @param ready - boolean flag indicating whether or not the session is ready
	 */
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Sets the time offset of the session.
	 * @param offset the time offset
	 */
	public void setTimeOffset(long offset) {
		this.timeOffset = offset;
	}

	/**
	 * Updates the playback mode of this session onto the player interface.

	 * @param player - a non-<code>null</code> {@link Player} object instance
	 */
	public void applyPlaybackMode(final Player player) {
		player.setPlaybackMode(getPlaybackMode());
	}
	
	/**
	 * Sets a playback state source to be listened to.
	 * @param playbackStateSource an {@link EventSource} whose {@link PlaybackEvent2} events update the playback state
	 */
	public void setPlaybackStateSource(final EventSource<PlaybackEvent2> playbackStateSource) {
		this.playbackStateSource = playbackStateSource;

		this.playbackListener = new Callback2<PlaybackEvent2>() {
			@Override
			public void handle(CallbackEvent<PlaybackEvent2> evt) {
				onPlaybackStateChanged(evt.getPayload());
			}
		};

		// Each call registers a new callback and never removes the previous one, so repeated calls
		// add listeners to the sources.
		this.playbackStateSource.addListener(this.playbackListener);
	}
	
	/**
	 * Sets the URL for the player entrypoint used in this session.
	 * @param playerUrl the player url
	 */
	public void setPlayerUrl(String playerUrl) {
		this.playerUrl = playerUrl;
	}
	
	/**
	 * Sets the playhead of the presentation.
	 * @param playhead the playhead
	 */
	public void setPlayhead(long playhead) {
		this.playhead = playhead;
	}

	/**
	 * Sets the error state for the session
	 * @param errorCode the error code
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	/**
	 * Sets the analytics state for the session (e.g. analytics, no analytics).
	 * @param analyticsState the analytics state
	 */
	public void setAnalyticsState(AnalyticsState analyticsState) {
		this.analyticsState = analyticsState;
	}
	
	/**
	 * Shuts down the current session: stops playback tracking and the scheduler.
	 */
	public synchronized void shutdown() {
		Log2.log(256, LogTag.tag(), "Session shutdown");
		// Set to stopped to disable and report currently active adverts and the like
		this.stop();

		// Shutdown scheduler
		if (this.scheduler != null) {
			this.scheduler.shutdown();
			// Nulling the scheduler makes later scheduling calls return early instead of throwing
			// on a shut-down executor.
			this.scheduler = null;
		}
	}

	/**
	 * Registers an advert listener that will be notified when break / advert begins and ends
	 * @param listener The {@link AdvertListener} instance
	 */
	public void addListener(final AdvertListener listener) {
	    listeners.add(listener);
	}

	/**
	 * Sets the analytics state and error code and, when analytics are not initialised and a secondary url is set,
	 * switches the player url to the secondary url.
	 * @param state the analytics state
	 * @param errorCode the error code
	 */
	public void configureSession(final AnalyticsState state, int errorCode) {
		/// Set the analytics state and error i.e. due to analytics availability or non availability on this call.
		this.setAnalyticsState(state);
		this.setErrorCode(errorCode);

		//Set url based on whether or not analytics succeeded, if not set to secondary url, if present.		
		if ((this.analyticsState != AnalyticsState.INITIALISED) && (!TextUtils.isEmpty(config.getSecondaryUrl()))){
			this.setPlayerUrl(config.getSecondaryUrl());

			Log2.debug(LogTag.tag(), "Setting Player Url to Secondary: " + this.getPlayerUrl());
			
			if (this.analyticsState == AnalyticsState.NO_ANALYTICS) {
				// Overrides the passed errorCode with -12 only when there are no analytics and a
				// secondary url is set.
				this.setErrorCode(-12);
			}
		}
	}

	/**
	 * Schedules the tracking reports of the current advert that are due at the given time.
	 *
	 * @param timeRemaining The time compared against the advert's tracking schedule
	 */
	public void scheduleDueTrackingEvents(long timeRemaining) {
		final Advert ad = currentAdvert;
		if ((ad == null) || !ad.isActive()){
			return;
		}

		Log2.log(16, LogTag.tag(), "Scheduling due tracking events for advert: " + ad.getId() + " at: " + timeRemaining);

		for (final Map.Entry<Integer, String> entry : ad.getTrackingSchedule().entrySet()) {
			// Determine whether or not tracking elements can be fired
			if (10L + timeRemaining >= entry.getKey()) {
				final List<TrackingEvent> reports = ad.getTrackingReports(entry.getValue());
				Log2.log(16, LogTag.tag(), "Tracking reports retrieved (" + entry.getValue() + "): " + reports.size());
				// Signal new tracking reports
				for (final TrackingEvent event : reports) {
					// This uses this.currentAdvert and not the local ad, so a change between the
					// check and this call targets the new advert.
					raiseTrackingReport(this.currentAdvert, event, true);
				}
			}
		}
	}
	
	public void fireImpressions() {
		Advert ad = this.currentAdvert;
		
		if (ad != null) {
			raiseTrackingReport(ad, ad.getImpressions(), true);
		}
	}
	
	public final void fireLinearTracking(final String eventName) {
		final Advert advert = this.currentAdvert;

		if ((advert != null)  && !TextUtils.isEmpty(eventName)) {
			// Click tracking is built from the linear creative's click tracking urls
			TrackingEvent reportToFire = null;
			
			// Click tracking has no stored report, so one is built from the creative's URLs; with
			// no URLs nothing fires.
			if (eventName.equals("ClickTracking")) {
				List<String> clickUrls = advert.getLinearCreative().getVideoClicks().getClickTrackings();
				if (!clickUrls.isEmpty()) {
					reportToFire = new TrackingEvent(eventName, advert.getIdentifier(), clickUrls);
				}
			} else {
				reportToFire = advert.getLinearTrackingReport(eventName);
			}
			
			if (reportToFire != null) {
				raiseTrackingReport(advert, reportToFire, true);
			}
		}
	}
	
	public final void fireNonLinearTracking(final String eventName, String creativeId) {
		final Advert advert = this.currentAdvert;
		
		if ((advert == null) || TextUtils.isEmpty(eventName)) {
			return;
		}
		
		TrackingEvent eventToFire = null;
		if (eventName.equals("NonLinearClickTracking")) {
			Creative nonlinear = advert.getNonLinearCreative(creativeId);
			// A missing or inactive non-linear creative fires nothing. Callers passing a null
			// creativeId rely on getNonLinearCreative handling it.
			if ((nonlinear != null) && (nonlinear.isActive())) {
				List<String> clickUrls = nonlinear.getVideoClicks().getClickTrackings();
				if (!clickUrls.isEmpty()) {
					eventToFire = new TrackingEvent(eventName, advert.getIdentifier(), clickUrls);
				}					
			}				
		} else {
			eventToFire = advert.getNonLinearTrackingReport(eventName);
		}
		
		if (eventToFire != null) {
			raiseTrackingReport(advert, eventToFire, true);
		}
	}

	/**
	 * Retrieves the reporting url for the current session
	 * @return - a nullable {@link String} value representing a reporting url where available.
	 */
	public String getReportingUrl() {
		return this.reportingUrl;
	}

	/**
	 * Get current ad break
	 * @return The current {@link AdBreak} that we are in, if no ad break then return null
	 */
	public synchronized AdBreak getCurrentAdBreak() {
		return currentAdBreak;
	}

	/**
	 * Retrieves the active advert instance (where the player is in an advert).
	 * @return the non-<code>null</code> {@link Advert} instance where the player is active. <code>null</code> is returned should the player
	 * be outside of an Advert.
	 */
	public synchronized Advert getCurrentAdvert() {
		return currentAdvert;
	}

	public long getTimeOffset() {
		return this.timeOffset;
	}

	/**
	 * Retrieves the {@link AdvertListener}s registered to this session for an event.
	 * While reports are suppressed only advert and break start / end events are passed on.
	 * @return - A non-<code>null</code> collection of {@link AdvertListener}
	 */
	public Collection<AdvertListener> getListenersFor(final String eventName) {
		if(TextUtils.isEmpty(eventName)) {
			return Collections.<AdvertListener>emptyList();
		}

		// While suppressed, only advert and break start/end events reach listeners. An
		// "advertstart" also clears the suppressed queue without firing it.
		if (suppressed) {
			if (eventName.equalsIgnoreCase("advertstart")) {
				suppressedReports.clear();
				Log2.log(16, LogTag.tag(), "Cleared suppressed list (" + eventName + ")");
			}
			// Some exceptions
			if ((!eventName.equalsIgnoreCase("advertstart")) && (!eventName.equalsIgnoreCase("advertend"))
					&& (!eventName.equalsIgnoreCase("breakstart")) && (!eventName.equalsIgnoreCase("breakend"))) {
				Log2.log(16, LogTag.tag(), "Reports suppressed, return empty list (" + eventName + ")");
				return Collections.<AdvertListener>emptyList();
			}
		}
		
		return listeners;
	}
	
	/**
	 * Gets the current playback state of the player 
	 */
	public PlaybackState getPlaybackState() {
		return playbackState;
	}
	
	/**
	 * Gets the playback URL used in this session
	 */
	public String getPlayerUrl() {
		return playerUrl;
	}
	
	/**
	 * Gets the playhead of the presentation.
	 */
	public long getPlayhead() {
		return playhead;
	}
	
	/**
	 * Gets the error code for the specified session.
	 */
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Gets the current session configuration data 
	 */
	public Config getConfig() {
		return config;
	}
	
	/**
	 * Gets the analytics state for the current session 
	 */
	public AnalyticsState getAnalyticsState() {
		return analyticsState;
	}
	
	/**
	 * Gets the timeout in milliseconds.
	 */
	public int getTimeoutMillis() {
		return timeoutMillis;
	}
	
	/**
	 * Returns the ready flag of the session.
	 */
	public synchronized boolean isReady() {
		return ready;
	}
	
	public boolean isBuffering() {
		return buffering;
	}
	
	/**
	 * Signal to the session that fullscreen mode has been changed (either entered or left)
	 * @param fullscreen The new state - true if we are in full screen mode, false otherwise
	 */
	public void setFullscreen(final boolean fullscreen) {
		if (fullscreen) {
			fireLinearTracking("fullscreen");
			// Both linear and non-linear reports are attempted, each depending on whether the
			// current advert has that report.
			fireNonLinearTracking("fullscreen", null);
		} else {
			fireLinearTracking("exitFullscreen");
			fireNonLinearTracking("exitFullscreen", null);
		}
	}

	public synchronized void endBuffering() {
		buffering = false;
	}

	public synchronized void startBuffering() {
		buffering = true;
	}
}
