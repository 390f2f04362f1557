/*
 * Models one advert parsed from VAST: its identity, metadata, a required linear creative,
 * non-linear and companion ads, impressions and error URL. create builds it from a combined id.
 * postParse is then expected to run once; it fills a tracking schedule keyed by time from quartile
 * and progress events, and hands tracking over to a linear interactive unit when there is one.
 * postParse also prefetches static resources in the background and fires the error URL when a load
 * yields no data. The owning break sets the start time, and PausedAt/ResumedAt shift it forward so
 * that paused time is excluded.
 */
package ads.vast;

import android.text.TextUtils;
import android.util.Log;

import ads.livepause.LogTag;
import ads.vast.Resource.ResourceType;
import ads.vmap.CreativeExtensions;
import callback.Callback2;
import callback.CallbackEvent;
import connection.HttpClient;
import connection.HttpRequest;
import util.Log2;
import util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Advert {

  private long mStartMillis;

  /**
   * Maps milliseconds from the advert start to an event name. The TreeMap keeps entries in time
   * order, and keys are unique, so events at the same time are nudged up one millisecond each.
   */
  private final Map<Integer,String> mSchedule = new TreeMap<Integer, String>();
  /**
   * -1 means not paused; any other value is the time passed to PausedAt.
   */
  private long mPausedMillis = -1;

  private final String mErrorUrl;
  private final String mId;
  private final String mNonYospaceId;
  private final String mYospaceId;

  private final String mUserAgent;
  private final LinearCreative mLinearCreative;
  private final AdSystem mAdSystem;
  private final NonLinearAds mNonLinearAds;
  private final CompanionAds mCompanionAds;
  private final int mDuration;
  private final int mTargetDuration;
  private TrackingEvent mImpressions;
  private AdvertWrapper mWrapper;
  private CreativeExtensions mExtensionBlock;

  private boolean mActive;
  private final boolean mFiller;
  private final int mSequence;
  private final Pricing mPricing;
  private final String mDescription;
  private final String mAdTitle;
  private final String mAdvertiser;
  private final String mSurveyUrl;
  
  /**
   * Replaces the [ERRORCODE] macro with the given code and sends the request with the advert's
   * user agent. An empty URL sends nothing.
   */
  private static void fireErrorUrl(String errorUrl, String errorCode, String userAgent) {
    if (!errorUrl.isEmpty()) {
      Log2.log(16, LogTag.tag(), "Url: " + errorUrl.replace("[ERRORCODE]", errorCode));
      HttpClient.send(new HttpRequest(errorUrl.replace("[ERRORCODE]", errorCode), userAgent, 3));
    }
  }

  public static Advert create(String id, String duration, int sequence, Pricing pricing, String description, String adTitle, String advertiser, String surveyUrl, String errorUrl,
                               AdSystem adSystem, LinearCreative linearAds, NonLinearAds nonLinearAds, CompanionAds companionAds, TrackingEvent impressions,
                               boolean isFiller, String userAgent, AdvertWrapper wrapper, CreativeExtensions extension, int targetDuration) {
    // The id must split on "_YO_" into exactly two parts: the first becomes the identifier and the
    // second the other id, so "abc_YO_42" gives "abc" and "42". Any other number of parts logs the
    // problem and returns null, so callers must handle a null advert.
    final String[] ids = id.split("_YO_");
    if (ids.length != 2) {
      Log2.log(LogTag.tag(), "Unable to parse id: " + id + ", no analytics for this advert.");
      return null;
    } else {
      return new Advert(id, ids[1], ids[0], NumberUtils.parseTimeMillis(duration), linearAds, nonLinearAds, companionAds, impressions, sequence, pricing, description, adTitle, advertiser, surveyUrl, errorUrl, adSystem, isFiller, userAgent, wrapper, extension, targetDuration);
    }
  }

  private Advert(String id, String yospaceId, String identifier, int duration, LinearCreative linearAd, NonLinearAds nonLinearAds, CompanionAds companionAds, TrackingEvent impressions,
                  int sequence, Pricing pricing, String description, String adTitle, String advertiser, String surveyUrl, String errorUrl, AdSystem adSystem, boolean isFiller,
                  String userAgent, AdvertWrapper wrapper, CreativeExtensions extension, int targetDuration) {
    mLinearCreative = linearAd;
    mNonLinearAds = nonLinearAds != null ? nonLinearAds : new NonLinearAds();
    mCompanionAds = companionAds != null ? companionAds : new CompanionAds();
    mDuration = duration;
    // The linear creative is required: it is used here and in many getters and in toString without
    // a null check.
    mLinearCreative.setOffset(mDuration);
    // Null or empty strings become "" so these getters and toString never see null for these
    // fields.
    mId = !TextUtils.isEmpty(id) ? id : "";
    mImpressions = impressions;
    mNonYospaceId = !TextUtils.isEmpty(identifier) ? identifier : "";
    mYospaceId = yospaceId;
    mSequence = sequence;
    mPricing = pricing;
    mDescription = !TextUtils.isEmpty(description) ? description : "";
    mAdTitle = !TextUtils.isEmpty(adTitle) ? adTitle : "";
    mAdvertiser = !TextUtils.isEmpty(advertiser) ? advertiser : "";
    mSurveyUrl = !TextUtils.isEmpty(surveyUrl) ? surveyUrl : "";
    mErrorUrl = !TextUtils.isEmpty(errorUrl) ? errorUrl : "";
    mAdSystem = adSystem;
    mFiller = isFiller;
    mUserAgent = userAgent;
    mWrapper = wrapper;
    mExtensionBlock = extension;
    mTargetDuration = targetDuration;
    mActive = true;
  }

  /**
   * Copies by passing the same references, so both adverts share creatives, impressions, pricing,
   * wrapper and extensions. Start time, pause state and schedule are not carried over: the copy
   * starts at 0, not paused, with an empty schedule, and active.
   */
  public Advert (Advert advert) {
    this (advert.getId(), advert.getYospaceId(), advert.getIdentifier(), advert.getDuration(), advert.getLinearCreative(), advert.mNonLinearAds, advert.mCompanionAds,
            advert.getImpressions(), advert.getSequence(), advert.getPricing(), advert.getDescription(), advert.getAdTitle(), advert.getAdvertiser(), advert.getSurveyUrl(),
            advert.getErrorUrl(), advert.getAdSystem(), advert.isFiller(), advert.getUserAgent(), advert.getAdvertLineage(), advert.mExtensionBlock, advert.mTargetDuration);
  }

  private void addTrackingScheduleEntry(String event, double percent) {
    // The key is the fraction of the duration, truncated, then moved to the next free millisecond.
    // With duration 30000, creativeView lands at 0, start at 1, firstQuartile at 7500 and complete
    // at 30000.
    int duration = (int) (percent * mDuration);
    
    while (mSchedule.containsKey(duration)) { ++duration; }
    mSchedule.put(duration, event);
  }
  
  private String getUserAgent() {
    return mUserAgent;
  }

  /**
   * Calling again before ResumedAt overwrites the stored time, so only the latest pause counts.
   */
  public synchronized void PausedAt(long now) {
    mPausedMillis = now;
  }

  public synchronized void ResumedAt(long now) {
    if (mPausedMillis != -1) {
      // Moves the start later by the paused interval and never backwards. For example, paused at
      // 5000 and resumed at 8000 moves the start 3000 later. A resume with no pending pause does
      // nothing.
      mStartMillis += Math.max(now - mPausedMillis, 0);
      mPausedMillis = -1;
    }
  }

  /**
   * For each scheduled event name, disables every report getTrackingReports finds, covering both
   * linear and non-linear reports.
   */
  public void disableAllTimeBasedTracking() {
    for (Map.Entry<Integer,String> track:mSchedule.entrySet()) {
      List<TrackingEvent> eventList = getTrackingReports(track.getValue());
      for (TrackingEvent event:eventList) {
        event.setEnabled(false);
      }
    }
  }
  
  public AdSystem getAdSystem() {
    return mAdSystem;
  }

  public String getAdTitle() {
    return mAdTitle;
  }

  public AdvertWrapper getAdvertLineage() {
    return mWrapper;
  }

  public String getAdvertiser() {
    return mAdvertiser;
  }
  
  public CompanionCreative getCompanionCreative(String creativeUrl) {
    return mCompanionAds.findCompanion(creativeUrl);
  }

  public List<CompanionCreative> getCompanionCreatives() {
    return mCompanionAds.getCompanions();
  }

  public List<CompanionCreative> getCompanionCreatives(ResourceType type) {
    return mCompanionAds.getCompanionsByType(type);
  }

  public String getCompanionsRequired() {
    return mCompanionAds.getRequired();
  }

  public String getDescription() {
    return mDescription;
  }

  public int getDuration() {
    return mDuration;
  }
  
  public String getErrorUrl() {
    return mErrorUrl;
  }
  
  /**
   * Empty string when no extension block was given.
   */
  public String getExtensionBlock(){
    return mExtensionBlock!=null?mExtensionBlock.toString():"";
  }

  public List<CreativeExtensions> getExtensions() {
    // Empty list instead of null when there is no extension block.
    return mExtensionBlock!=null?mExtensionBlock.getExtensions(): Collections.<CreativeExtensions>emptyList();
  }
  
  public String getId() {
    return mId;
  }
  
  public String getIdentifier() {
    return mNonYospaceId;
  }

  public TrackingEvent getImpressions() {
    return mImpressions;
  }
  
  public LinearCreative getLinearCreative() {
    return mLinearCreative;
  }

  public TrackingEvent getLinearTrackingReport(final String event) {
    return mLinearCreative.getTrackingEvent(event);
  }

  public Creative getNonLinearCreative(String creativeUrl) {
    return mNonLinearAds.findCreative(creativeUrl);
  }

  public List<NonLinearCreative> getNonLinearCreatives() {
    return mNonLinearAds.getCreatives();
  }

  public List<NonLinearCreative> getNonLinearCreatives(ResourceType type) {
    return mNonLinearAds.getCreativesByType(type);
  }
  
  public TrackingEvent getNonLinearTrackingReport(final String event) {
    return mNonLinearAds.getTrackingEvent(event);
  }
  
  public Pricing getPricing() {
    return mPricing;
  }

  public int getSequence() {
    return mSequence;
  }
  
  public long getStartMillis() {
    return mStartMillis;
  }
  
  public String getSurveyUrl() {
    return mSurveyUrl;
  }
  
  /**
   * Collects the matching report from the linear creative and then from the non-linear ads,
   * skipping whichever is absent.
   */
  public List<TrackingEvent> getTrackingReports(final String event) {
    final List<TrackingEvent> list = new ArrayList<TrackingEvent>();
    final boolean standardEvent = TrackingEvent.isStandardEvent(event);

    // Standard event names are looked up among the time-based events; any other name is looked up
    // among the plain tracking events.
    TrackingEvent report = standardEvent ? mLinearCreative.getTimeBasedEvent(event) : mLinearCreative.getTrackingEvent(event);

    if (report != null) {
      list.add(report);
    }

    report = standardEvent ? mNonLinearAds.getTimeBasedEvent(event) : mNonLinearAds.getTrackingEvent(event);

    if (report != null) {
      list.add(report);
    }

    // Holds zero to two reports, linear first, and cannot be modified.
    return Collections.unmodifiableList(list);
  }

  public Map<Integer,String> getTrackingSchedule() {
    return Collections.unmodifiableMap(mSchedule);
  }

  public String getYospaceId() {
    return mYospaceId;
  }
  
  /**
   * True when the linear creative carries a LinearTracking object; postParse then moves tracking
   * into it.
   */
  public boolean hasLinearInteractiveUnit() {
    return mLinearCreative.getTracking() != null;
  }
  
  public boolean isActive() {
    return mActive;
  }
  
  public boolean isFiller() {
    return mFiller;
  }

  /**
   * Meant to run once after parsing. Each further call adds the six fixed entries and the progress
   * entries again at the next free keys.
   */
  public void postParse() {
    // Automatically add some necessary tracking events
    addTrackingScheduleEntry("creativeView", 0.);
    addTrackingScheduleEntry("start", 0.);
    addTrackingScheduleEntry("firstQuartile", .25);
    addTrackingScheduleEntry("midpoint",.5);
    addTrackingScheduleEntry("thirdQuartile",.75);
    addTrackingScheduleEntry("complete",1.);

    // Add time based tracking from the VAST to the Tracking Schedule
    for (Map.Entry<String, TrackingEvent> trackEntry : mLinearCreative.getTimeBasedEvents().entrySet()) {
      // Only keys that split on '-' into exactly two parts are used. The second part is parsed as
      // a fraction of the duration, and an unparsable value schedules the event at 0.
      if (trackEntry.getKey().contains("progress")) {
        final String[] split = trackEntry.getKey().split("-");

        if (split.length == 2) {
          Double progressionValue = NumberUtils.parseDouble(split[1]);
          addTrackingScheduleEntry(trackEntry.getKey(), progressionValue != null ? progressionValue : 0.);
        }
      }
    }
    
    // With an interactive unit, impressions and linear tracking move into the unit and are cleared
    // here. Afterwards getImpressions returns null and toString prints NONE for impressions.
    if (hasLinearInteractiveUnit()) {
      final LinearTracking tracking = mLinearCreative.getTracking();
      tracking.setAssetUri(mLinearCreative.getAssetUri());
      tracking.setOffset(mDuration);
      tracking.setTracking(mImpressions, mLinearCreative.getTrackingEvents(), mLinearCreative.getTimeBasedEvents());
      mLinearCreative.clearEvents();
      mImpressions = null;
    }
    
    // A one-off task runs the prefetch off the calling thread. shutdown lets this already queued
    // task finish while refusing new ones.
    final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    executor.schedule(new Runnable() {

      @Override
      public void run() {
        for (NonLinearCreative creative : mNonLinearAds.getCreatives()) {
          final Resource resource = creative.getResource(ResourceType.STATIC);
          if (resource != null) {

            resource.load(new Callback2<Resource>() {

              @Override
              public void handle(CallbackEvent<Resource> event) {
                Log.d(LogTag.tag(), "prefetching nonlinear resource");
                // A non-linear resource that loads with no data reports error code 502.
                if (event.getPayload().getData() == null) {
                  fireErrorUrl(mErrorUrl, "502", mUserAgent);
                }
              }
            });
          }
        }
        
        for (CompanionCreative companion : mCompanionAds.getCompanions()) {
          final Resource resource = companion.getResource(ResourceType.STATIC);
          if (resource != null) {

            resource.load(new Callback2<Resource>() {

              @Override
              public void handle(CallbackEvent<Resource> event) {
                Log.d(LogTag.tag(), "prefetching companion resource");
                if (event.getPayload().getData() == null) {
                  // A companion resource that loads with no data reports error code 603.
                  fireErrorUrl(mErrorUrl, "603", mUserAgent);
                }
              }
            });
          }
        }
      }
     }, 0, TimeUnit.MILLISECONDS);
    
    executor.shutdown();
  }

  public void setActive(boolean value) {
    mActive = value;
  }

  public void setStartMillis(long value) {
    mStartMillis = value;
  }
  
  @Override
  public String toString() {
    // Filler adverts print only their duration.
    if (isFiller()) {
      return "\n-----" + "\nAdvert" + "\n-----" + "\n - Filler duration:" + getDuration () + "\n";
    }
    else {
      StringBuilder impressionsBuilder = new StringBuilder("\n*Impression(s):");
      if (mImpressions != null) {
        for (String impression:mImpressions.getUrls()) {
          impressionsBuilder.append("\n - ");
          impressionsBuilder.append(impression);
        }
      }
      else {
        impressionsBuilder.append("NONE");
      }

      StringBuilder pricingBuilder = new StringBuilder(" ");
      if (mPricing != null) {
        pricingBuilder.append("Pricing:");
        pricingBuilder.append(mPricing.getValue());
        pricingBuilder.append("(");
        pricingBuilder.append(mPricing.getCurrency());
        pricingBuilder.append(",");
        pricingBuilder.append(mPricing.getModel());
        pricingBuilder.append(")");
      }

      StringBuilder adSystemBuilder = new StringBuilder(" ");
      if (mAdSystem != null) {
        adSystemBuilder.append("AdSystem:");
        adSystemBuilder.append(mAdSystem.getName());
        adSystemBuilder.append("(");
        adSystemBuilder.append(mAdSystem.getVersion());
        adSystemBuilder.append(")");
      }

      StringBuilder advertBuilder = new StringBuilder("\n-----");
      advertBuilder.append("\nAdvert");
      advertBuilder.append("\n-----");
      advertBuilder.append("\n ID:");
      advertBuilder.append(mId);
      advertBuilder.append("(");
      advertBuilder.append(mNonYospaceId);
      advertBuilder.append(")");
      advertBuilder.append(" duration:");
      advertBuilder.append(getDuration());
      advertBuilder.append(" sequence:");
      advertBuilder.append(mSequence);
      advertBuilder.append(TextUtils.isEmpty(mAdTitle) ? " " : " AdTitle:" + mAdTitle);
      advertBuilder.append(TextUtils.isEmpty(mDescription) ? " " : " Description:" + mDescription);
      advertBuilder.append(adSystemBuilder.toString());
      advertBuilder.append(TextUtils.isEmpty(mAdvertiser) ? " " : " Advertiser:" + mAdvertiser);
      advertBuilder.append(!TextUtils.isEmpty(mSurveyUrl) ? " Survey:" + mSurveyUrl : " ");
      if (mExtensionBlock != null) {
        advertBuilder.append("\n *Extensions:");
        advertBuilder.append(getExtensionBlock());
      }
      if (mWrapper != null) {
        advertBuilder.append("\n *Wrappers -\n");
        advertBuilder.append(mWrapper.toString());
      }

      // Sections are joined in this order: header and metadata, pricing, impressions, linear
      // creative, then non-linear ads.
      return advertBuilder.append(pricingBuilder).append(impressionsBuilder.toString()).append(mLinearCreative.toString()).append(mNonLinearAds.toString()).toString();
    }
  }
}
