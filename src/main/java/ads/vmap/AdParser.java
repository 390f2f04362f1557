/*
 * Turns a VMAP or VAST XML response into an ad payload for a tracking session. parse walks the
 * bytes with an XmlPullParser and hands every start tag, text run and end tag to one ParseState.
 * ParseState fills mutable holders for the break, ad, creative, icon and extension stacks. On each
 * closing tag it builds the finished ads.vast object and resets the holder for the next sibling. A
 * vmap:VMAP root yields a TimelineUpdate with every collected break; otherwise the adverts
 * gathered into the single working break become an AdBreakPayload.
 */
package ads.vmap;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ads.livepause.LogTag;
import ads.livepause.TrackingSession;
import ads.vast.AdBreak;
import ads.vast.AdSystem;
import ads.vast.AdvertWrapper;
import ads.vast.Advert;
import ads.vast.CompanionAds;
import ads.vast.CompanionCreative;
import ads.vast.HtmlResource;
import ads.vast.IFrameResource;
import ads.vast.Icon2;
import ads.vast.LinearTracking;
import ads.vast.LinearCreative;
import ads.vast.NonLinearAds;
import ads.vast.NonLinearCreative;
import ads.vast.Pricing;
import ads.vast.Resource;
import ads.vast.Resource.ResourceType;
import ads.vast.StaticResource;
import ads.vast.TrackingEvent;
import ads.vast.VideoClicks;
import util.Log2;
import util.NumberUtils;
import connection.HttpClient;
import connection.HttpRequest;

/**
 * Holds no fields of its own; every call to parse uses a fresh ParseState, so nothing is shared
 * between responses.
 */
public class AdParser {

	/**
	 * Marks which container the current ad is inside. It is set by the Linear, NonLinearAds and
	 * CompanionAds start tags and decides which map each Tracking URL goes into.
	 */
	public static enum CreativeType {
		COMPANION,
		LINEAR,
		NONLINEAR
	}

	/**
	 * Holds one Icon's attributes and children until its end tag builds an Icon2. A non-null
	 * program is what tells the resource handlers that an icon is open.
	 */
	private static class IconData {
		private int width;
		private int height;
		private String program;
		private String xPosition;
		private String yPosition;
		private String offset;
		private String duration;
		private String apiFramework;
		private Map<ResourceType, Resource> resources = new HashMap<ResourceType, Resource>();
		/**
		 * Holds the IconClickThrough URL; an icon click object is built only when this is
		 * non-empty.
		 */
		private String resourceName;
		private String staticCreativeType;
		private List<String> clickTrackings = new ArrayList<String>();
		private List<String> viewTrackings = new ArrayList<String>();

		/**
		 * Assigns new collections instead of clearing the old ones, so the Icon2 just built keeps
		 * the resource map and tracking lists it was given.
		 */
		public void reset(){
			width = 0;
			height = 0;
			program = null;
			xPosition = null;
			yPosition = null;
			offset = null;
			duration = null;
			apiFramework = null;
			resources = new HashMap<ResourceType, Resource>();
			resourceName = null;
			staticCreativeType = null;
			clickTrackings = new ArrayList<String> ();
			viewTrackings = new ArrayList<String> ();
		}
	}

	/**
	 * Working data for the creative currently open (Linear, NonLinear or Companion). All three
	 * share it because only one is open at a time, and it is reset after each is built.
	 */
	private static class CreativeData {
		private String adId;
		private String creativeId;
		private String id;
		private int width;
		private int height;
		private int expandedWidth;
		private int expandedHeight;
		private int assetWidth;
		private int assetHeight;
		private boolean scalable;
		private boolean maintainAspectRatio = true;
		private String nonLinearApiFramework;
		private int minimumDuration;
		private String altText;
		private String creativeType;
		/**
		 * Event name of the Tracking element in progress, possibly with the progress fraction
		 * appended; it is also the key into the tracking maps.
		 */
		private String event;
		private boolean encoded;
		private int sequence;
		private String adParameters;
		private String skipOffset;
		private String assetUri;
		private String clickThroughUrl;
		private String adSlotId;
		private String vpaidUrl;
		private String mediaType;
		private String apiFramework;
		private String mediaApiFramework;
		/**
		 * Finished CreativeExtensions node popped off the extension stack and handed to whichever
		 * creative closes next.
		 */
		private CreativeExtensions creativeExtensions;
		/**
		 * Stack of open extension nodes: the outer CreativeExtensions at index 0, the open
		 * CreativeExtension at index 1 and deeper children above.
		 */
		private List<CreativeExtensions> extensions = new ArrayList<CreativeExtensions>();
		private List<String> clickTrackings = new ArrayList<String>();
		/**
		 * Tracking events that are not standard events, such as progress-0.25, kept apart from the
		 * standard ones.
		 */
		private Map<String, TrackingEvent> timeBasedEvents = new HashMap<String, TrackingEvent>();
		private Map<String, TrackingEvent> trackingEvents = new HashMap<String, TrackingEvent>();
		private List<Icon2> icons = new ArrayList<Icon2>();
		private List<String> customClicks = new ArrayList<String>();
		private Map<ResourceType, Resource> resources = new HashMap<ResourceType, Resource>();
		
		/**
		 * Again uses fresh collections so built creatives keep their own lists;
		 * maintainAspectRatio returns to true while the other flags and sizes return to false or
		 * zero.
		 */
		public void reset(){
			clickThroughUrl = null;
			clickTrackings = new ArrayList<String> ();
			customClicks = new ArrayList<String> ();
			resources = new HashMap<ResourceType, Resource>();
			extensions = new ArrayList<CreativeExtensions> ();
			creativeExtensions = null;
			timeBasedEvents = new HashMap<String, TrackingEvent> ();
			trackingEvents = new HashMap<String, TrackingEvent> ();
			icons = new ArrayList<Icon2> ();
			assetUri = null;
			skipOffset = null;
			adId = null;
			creativeId = null;
			id = null;
			sequence = 0;
			adParameters = null;
			creativeType = null;
			event = null;
			encoded = false;
			width = 0;
			height = 0;
			expandedWidth = 0;
			expandedHeight = 0;
			assetWidth = 0;
			assetHeight = 0;
			scalable = false;
			maintainAspectRatio = true;
			nonLinearApiFramework = null;
			minimumDuration = 0;
			altText = null;
			apiFramework = null;
			adSlotId = null;
			mediaApiFramework = null;
			mediaType = null;
			vpaidUrl = null;
		}
	}

	/**
	 * Companions collected under the current CompanionAds element, wrapped into a CompanionAds
	 * object when that element closes.
	 */
	private static class CompanionAdsData {
		private String required;
		private List<CompanionCreative> companions = new ArrayList<CompanionCreative>();

		public void reset(){
			companions = new ArrayList<CompanionCreative>();
			required = null;
		}
	}

	/**
	 * Nonlinear creatives and their two tracking maps for the current NonLinearAds element.
	 */
	private static class NonLinearAdsData {
		private List<NonLinearCreative> creatives = new ArrayList<NonLinearCreative>();
		private Map<String, TrackingEvent> trackings = new HashMap<String, TrackingEvent>();
		private Map<String, TrackingEvent> companionTrackings = new HashMap<String, TrackingEvent>();

		public void reset(){
			creatives = new ArrayList<NonLinearCreative>();
			trackings = new HashMap<String, TrackingEvent>();
			companionTrackings = new HashMap<String, TrackingEvent>();
		}
	}

	/**
	 * Per-Ad data despite the name. It holds header fields such as title, pricing and impression,
	 * plus the built linear, nonlinear and companion parts. These are assembled into an Advert
	 * when Ad closes, and the holder is then reset.
	 */
	private static class LinearData {
		private int sequence;
		private int wrapperDepth;
		private boolean filler;
		private String adId;
		private String duration;
		private String adTitleText;
		private String description;
		private String advertiser;
		private String survey;
		private String errorUrlValue;
		private String pricingModel;
		private String pricingCurrency;
		/**
		 * Finished Extensions node, set when the Extensions element closes.
		 */
		private CreativeExtensions linearExtension;
		private List<CreativeExtensions> extensions = new ArrayList<CreativeExtensions>();
		private AdSystem adSystem;
		private String adSystemVersion;
		private LinearCreative linearCreative;
		private NonLinearAds nonLinearAds;
		private CompanionAds companionAds;
		private TrackingEvent impression;
		private Pricing pricing;
		private CreativeType creativeType;
		/**
		 * Head of a chain of AdWrapper elements; each new AdWrapper becomes the head and keeps the
		 * previous head as its child.
		 */
		private AdvertWrapper wrapper;

		/**
		 * creativeType falls back to LINEAR, so Tracking routing for the next Ad starts from the
		 * linear case.
		 */
		public void reset(){
			creativeType = CreativeType.LINEAR;
			linearCreative = null;
			linearExtension = null;
			nonLinearAds = null;
			companionAds = null;
			extensions = new ArrayList<CreativeExtensions> ();
			duration = null;
			sequence = 0;
			pricing = null;
			description = null;
			adTitleText = null;
			advertiser = null;
			survey = null;
			adSystem = null;
			adSystemVersion = null;
			pricingModel = null;
			pricingCurrency = null;
			impression = null;
			adId = null;
			errorUrlValue = null;
			filler = false;
			wrapperDepth = 0;
			wrapper = null;
		}
	}

	/**
	 * The working break. In VMAP input it covers one vmap:AdBreak and is reset on close. In VAST
	 * input it is never closed and collects every Ad of the document.
	 */
	private static class AdBreakData {
		private List<Advert> adverts = new ArrayList<Advert>();
		private Map<String, TrackingEvent> trackings = new HashMap<String, TrackingEvent>();
		private String event;
		/**
		 * Break position in milliseconds, parsed from the timeOffset attribute.
		 */
		private long startMillis;
		/**
		 * Break length; for VAST input it is the running sum of the advert durations.
		 */
		private int duration;
		private String breakType;
		private String breakId;

		public void reset(){
			adverts = new ArrayList<Advert>();
			trackings = new HashMap<String, TrackingEvent>();
			event = null;
			startMillis = 0;
			duration = 0;
			breakType = null;
			breakId = null;
		}
	}

	/**
	 * Attributes of the stream element, passed through to TimelineUpdate; they stay at their
	 * defaults when that element is absent.
	 */
	private static class StreamData {
		private int duration;
		private String id;
		private String urlDomain;
		private String urlSuffix;
		private Date pdtStart;
		private Date pdtEnd;
	}

	/**
	 * Receives the parser callbacks in document order. Holders are filled by start tags and text,
	 * then consumed and reset by end tags. The two extension flags send all tags into the
	 * extension stacks until the extension element closes.
	 */
	private static class ParseState {
		private final List<AdBreak> adBreaks = new ArrayList<AdBreak>();
		private StreamData stream = new StreamData();
		private AdBreakData adBreak = new AdBreakData();
		private LinearData linear = new LinearData();
		private NonLinearAdsData nonLinear = new NonLinearAdsData();
		private CompanionAdsData companionAds = new CompanionAdsData();
		private CreativeData creative = new CreativeData();
		private IconData icon = new IconData();
		/**
		 * True from an accepted Extension or CreativeExtension start tag until it closes; while
		 * set, tags are recorded as generic extension nodes instead of being parsed.
		 */
		private boolean inCreativeExtension;
		private boolean inLinearExtension;
		/**
		 * True from a nonlinear vmap:AdBreak start tag until its end tag; every tag in between is
		 * ignored.
		 */
		private boolean skippingNonLinear;
		/**
		 * Last text event seen. It is cleared after each end tag, so an element's text is whatever
		 * text came just before its end tag.
		 */
		private String text = null;
		/**
		 * Set by the vmap:VMAP start tag. It chooses the return type of parse and whether break
		 * durations are summed from adverts.
		 */
		private boolean vmap;
		private TrackingSession session;

		public ParseState(TrackingSession session) {
			this.session = session;
		}

		/**
		 * Closes an element: completes the holder it fills, builds domain objects from finished
		 * holders and resets them. Inner holders (Icon, Creative, CompanionAds) must close before
		 * the Ad that consumes them.
		 */
		public void endElement(String name) {

			// If we're skipping nonlinear information, we only care if this is the end of an adbreak and we can stop ignoring
			if (skippingNonLinear) {
				if (name.equals("vmap:AdBreak")) {
					Log2.debug(LogTag.tag(), "Finished ignoring nonlinear break");
					skippingNonLinear = false;
				}

				return;
			}

			// Inside an extension, end tags only unwind the extension stack and are never matched
			// against the normal cases below.
			boolean needExtensionParsing = inLinearExtension || inCreativeExtension;
			if (needExtensionParsing) {

				List<CreativeExtensions> current = (inLinearExtension)? linear.extensions: creative.extensions;
				int size = current.size();

				// With only the outer wrapper and the Extension or CreativeExtension left, this
				// end tag closes the extension: the node moves into the wrapper and extension mode
				// ends. For example, stack [Extensions, Extension] becomes [Extensions] with
				// Extension as its child.
				if (size == 2) {

					popElement(inLinearExtension, true);
					inCreativeExtension = false;
					inLinearExtension = false;
				} else if (size > 0) {
					CreativeExtensions ext = current.get(size-1);
					if (name.equals(ext.getName())) {
						popElement(inLinearExtension, true);
					}
				}

				// Returning here skips the reset at the end of the method, so the text is cleared
				// here instead.
				text = null;
				return;
			}

			switch(name) {
			case "Linear":
				// Linear closes after all its children, so the click, tracking, icon and media
				// data gathered since the Creative start tag are all available here.
				VideoClicks linearClicks = new VideoClicks(creative.clickThroughUrl, creative.clickTrackings, creative.customClicks);
				// VPAID media files carry an interactive unit
				LinearTracking interactiveUnit = null;
				if (!TextUtils.isEmpty(creative.mediaApiFramework) && creative.mediaApiFramework.equalsIgnoreCase("VPAID")) {
					interactiveUnit = new LinearTracking(creative.vpaidUrl, creative.mediaType, creative.mediaApiFramework);
				}
				linear.linearCreative = new LinearCreative(
						creative.creativeId,
						creative.adId,
						creative.sequence,
						creative.skipOffset,
						creative.adParameters,
						creative.trackingEvents,
						creative.timeBasedEvents,
						linearClicks,
						creative.icons,
						creative.assetUri,
						interactiveUnit,
						creative.creativeExtensions
						);
				// The reset comes only after the LinearCreative is built, so the next Creative of
				// the same Ad starts with empty collections.
				creative.reset();
				break;
			case "Duration":
				linear.duration = getTrimmedText();
				break;
			case "Survey":
				linear.survey = getTrimmedText();
				break;
			case "AdSystem":
				linear.adSystem = new AdSystem(getTrimmedText(), linear.adSystemVersion);
				break;
			// All Impression URLs of one Ad share one TrackingEvent, created on the first
			// non-empty one.
			case "Impression":
				if (!TextUtils.isEmpty(text)) {

					if (linear.impression == null) {
						linear.impression = new TrackingEvent(name, linear.adId);
					}

					linear.impression.addUrl(text.trim());
				} else {
					Log2.debug(LogTag.tag(), "Discarding empty Impression");
				}
				break;
			// All three click tracking kinds go into the same list of the open creative.
			case "ClickTracking":
			case "NonLinearClickTracking":
			case "CompanionClickTracking":
				if (!TextUtils.isEmpty(text)) {
					creative.clickTrackings.add(text.trim());
				} else {
					Log2.debug(LogTag.tag(), "Discarding empty click tracking URL (" + name + ")");
				}
				break;
			// Only an exact, case-sensitive title of filler marks the ad as a filler.
			case "AdTitle":
				linear.adTitleText = getTrimmedText();
				String adTitle =  linear.adTitleText;
				if (linear.adTitleText != null && adTitle.equals("filler")){
					linear.filler = true;
				}
				break;
			case "Description":
				linear.description = getTrimmedText();
				break;
			case "Advertiser":
				linear.advertiser = getTrimmedText();
				break;
			case "Pricing":
				linear.pricing = new Pricing(getTrimmedText(), linear.pricingCurrency, linear.pricingModel);
				break;
			case "AdParameters":
				creative.adParameters = getTrimmedText();
				break;
			case "IconClickThrough":
				icon.resourceName = getTrimmedText();
				break;
			case "IconClickTracking":
				if (!TextUtils.isEmpty(text)) {
					icon.clickTrackings.add(text.trim());
				} else {
					Log2.debug(LogTag.tag(), "Discarding empty Icon click tracking URL");
				}
				break;
			case "IconViewTracking":
				if (!TextUtils.isEmpty(text)) {
					icon.viewTrackings.add(text.trim());
				} else {
					Log2.debug(LogTag.tag(), "Discarding empty Icon view tracking URL");
				}
				break;
			// Removes the wrapper node pushed at this element's start tag. CreativeExtensions ends
			// up in creative.creativeExtensions and Extensions in linear.linearExtension.
			case "CreativeExtensions":
			case "Extensions":
				popElement(name.equals("Extensions"), false);

				break;
			case "Error":
				linear.errorUrlValue = getTrimmedText();
				break;
			case "CustomClick":
				if (!TextUtils.isEmpty(text)) {
					creative.customClicks.add(text.trim());
				} else {
					Log2.debug(LogTag.tag(), "Discarding empty custom click URL");
				}
				break;
			// For a VPAID media file, the first MediaFile URL is kept as the interactive unit URL.
			// assetUri ends up with the text of the last MediaFile in the creative.
			case "MediaFile":
				if(!TextUtils.isEmpty(creative.mediaApiFramework) && creative.mediaApiFramework.equalsIgnoreCase("VPAID") && TextUtils.isEmpty(creative.vpaidUrl)){
					creative.vpaidUrl = getTrimmedText();
				}
				creative.assetUri = getTrimmedText();
				break;
			// URLs are routed by creativeType and event. Linear standard events go to
			// trackingEvents and all others to timeBasedEvents. Nonlinear custom events are split
			// between the two NonLinearAds maps, and companions keep only creativeView. Any other
			// combination drops the URL.
			case "Tracking":
				if (!TextUtils.isEmpty(text)) {

					Map<String, TrackingEvent> map = null;
					if (linear.creativeType == CreativeType.LINEAR) {

						if (TrackingEvent.isStandardEvent(creative.event)) {
							map = creative.trackingEvents;
						} else {
							map = creative.timeBasedEvents;
						}
					} else if (linear.creativeType == CreativeType.NONLINEAR &&
							TrackingEvent.isCustomEvent(creative.event)) {

						if (TrackingEvent.isStandardEvent(creative.event)) {
							map = nonLinear.companionTrackings;
						} else {
							map = nonLinear.trackings;
						}
					} else if (linear.creativeType == CreativeType.COMPANION &&
							TrackingEvent.isCreativeView(creative.event)) {

						map = creative.trackingEvents;
					}

					if (map != null) {

						// There is one TrackingEvent per event name, so repeated Tracking elements
						// for the same event add URLs to it; two start trackers give one start
						// event with two URLs.
						TrackingEvent tracking = map.get(creative.event);

						if (tracking == null) {

							tracking = new TrackingEvent(creative.event, linear.adId);
							map.put(creative.event, tracking);
						}

						tracking.addUrl(text.trim());
					}
				} else {
					Log2.debug(LogTag.tag(), "Discarding empty tracking URL");
				}
				break;
			case "AltText":
				creative.altText = getTrimmedText();
				break;
			case "ClickThrough":
			case "CompanionClickThrough":
			case "NonLinearClickThrough":
				creative.clickThroughUrl = getTrimmedText();
				break;
			case "Companion":
				creative.clickTrackings.add("http://tracktest.example/comapnionclickttacking");
				// Companion clicks carry no custom clicks, unlike linear and nonlinear ones.
				VideoClicks comClicks = new VideoClicks(creative.clickThroughUrl, creative.clickTrackings, null);
				CompanionCreative cc = new CompanionCreative(
						creative.creativeId,
						creative.id,
						creative.adId,
						creative.sequence,
						creative.adParameters,
						creative.altText,
						creative.adSlotId,
						comClicks,
						creative.trackingEvents,
						creative.resources,
						creative.width,
						creative.height,
						creative.expandedWidth,
						creative.expandedHeight,
						creative.assetWidth,
						creative.assetHeight,
						creative.apiFramework,
						creative.creativeExtensions
						);

				// Companions are collected until CompanionAds closes and wraps the list; the reset
				// lets the next Companion start clean.
				companionAds.companions.add(cc);
				creative.reset();
				break;
			// A non-null icon.program means an Icon is open, so the resource belongs to it. Icon
			// resources are never prefetched, while creative resources follow the session config.
			case "iFrameResource":
				if (icon.program == null) {
					creative.resources.put(ResourceType.IFRAME, new IFrameResource(getTrimmedText(), session.getConfig().shouldPrefetchResources()));
				} else {
					icon.resources.put(ResourceType.IFRAME, new IFrameResource(getTrimmedText(), false));
				}
				break;
			case "StaticResource":
				if (icon.program == null) {
					creative.resources.put(ResourceType.STATIC, new StaticResource(creative.creativeType, getTrimmedText(), session.getConfig().shouldPrefetchResources()));
				} else {
					icon.resources.put(ResourceType.STATIC, new StaticResource(icon.staticCreativeType, getTrimmedText(), false));
				}
				break;
			case "HTMLResource":
				// Both branches read creative.encoded, which the HTMLResource start tag sets only
				// outside icons.
				if (icon.program == null) {
					creative.resources.put(ResourceType.HTML, new HtmlResource(getTrimmedText(), creative.encoded));
				} else {
					icon.resources.put(ResourceType.HTML, new HtmlResource(getTrimmedText(), creative.encoded));
				}
				break;
			case "Icon":
				VideoClicks iconClicks = null;
				if (!TextUtils.isEmpty(icon.resourceName)) {
					iconClicks = new VideoClicks(icon.resourceName, icon.clickTrackings , new ArrayList<String>());
				}
				Icon2 i = new Icon2(icon.program, icon.width, icon.height, icon.xPosition, icon.yPosition,
						icon.offset, icon.duration, icon.apiFramework, icon.resources, iconClicks, icon.viewTrackings);

				creative.icons.add(i);
				// The reset puts program back to null, so later resources go to the creative again
				// until the next Icon opens.
				icon.reset();
				break;
			case "NonLinear":
				NonLinearCreative nc = new NonLinearCreative(creative.creativeId,
						creative.id,
						creative.adId,
						creative.sequence,
						creative.adParameters,
						new VideoClicks(creative.clickThroughUrl, creative.clickTrackings, creative.customClicks),
						creative.resources,
						creative.width,
						creative.height,
						creative.expandedWidth,
						creative.expandedHeight,
						creative.scalable,
						creative.maintainAspectRatio,
						creative.nonLinearApiFramework,
						creative.minimumDuration,
						creative.creativeExtensions
						);

				nonLinear.creatives.add(nc);
				creative.reset();
				break;
			// Wraps the nonlinear creatives and trackings gathered since NonLinearAds opened, then
			// clears them for the next Ad.
			case "NonLinearAds":
				linear.nonLinearAds = new NonLinearAds(nonLinear.trackings, nonLinear.companionTrackings, nonLinear.creatives);
				nonLinear.reset();
				break;
			// VMAP break trackers are grouped by the event attribute captured at the start tag,
			// with an empty ad id because they belong to the break; error events are dropped.
			case "vmap:Tracking":
				if(adBreak.event.equals("error")){
					Log2.log(64, LogTag.tag(), "Discarding vmap event of type 'error'");
				}else{
					if (!TextUtils.isEmpty(text)) {
                        TrackingEvent tracking = adBreak.trackings.get(adBreak.event);
                        if (tracking == null) {

                            tracking = new TrackingEvent(adBreak.event, "");
                            adBreak.trackings.put(adBreak.event, tracking);
                        }

                        tracking.addUrl(text.trim());
                    } else {
                        Log2.debug(LogTag.tag(), "Discarding empty VMAP tracking URL");
                    }

				}
				break;
			// Adverts are attached only when the break has any, so an empty break is still added,
			// just without adverts.
			case "vmap:AdBreak":

				AdBreak ab = new AdBreak(adBreak.startMillis, adBreak.duration,
						adBreak.trackings, adBreak.breakType, adBreak.breakId);

				if (!adBreak.adverts.isEmpty()) {
					ab.setAdverts(adBreak.adverts);
				}

				adBreaks.add(ab);
				// The reset keeps the next vmap:AdBreak from inheriting trackings, adverts or
				// timing.
				adBreak.reset();

				break;
			// Builds the Advert from the per-Ad holder and adds it to the current break.
			// Advert.create may return null, in which case the Ad's Error URL, if there is one, is
			// pinged.
			case "Ad": {

					Advert ad = Advert.create (linear.adId,
							linear.duration,
							linear.sequence,
							linear.pricing,
							linear.description,
							linear.adTitleText,
							linear.advertiser,
							linear.survey,
							linear.errorUrlValue,
							linear.adSystem,
							linear.linearCreative,
							linear.nonLinearAds,
							linear.companionAds,
							linear.impression,
							linear.filler,
							session.getConfig().getUserAgent(),
							linear.wrapper,
							linear.linearExtension,
							linear.wrapperDepth
							);
					if (ad != null) {

						// The session is notified of a VPAID interactive unit before postParse
						// runs.
						if (ad.hasLinearInteractiveUnit()) {
							ad.getLinearCreative().getTracking().onEvent(this.session);
						}
						ad.postParse();
						adBreak.adverts.add(ad);

						// Without VMAP there is no break element to give a duration, so the break
						// length is the sum of its adverts; durations 15 and 30 give 45.
						if (!this.vmap) {
							adBreak.duration += ad.getDuration();
						}
					} else if (linear.errorUrlValue != null) {

						// Captured now, the ad data is reset before the ping runs
						final String errorUrl = linear.errorUrlValue;
						// A single-thread scheduler sends the request off the parsing thread with
						// no delay, with the [ERRORCODE] macro replaced by 100. The standard
						// shutdown still runs the already scheduled task and then lets the thread
						// end.
						ScheduledExecutorService adErrorScheduler = Executors.newSingleThreadScheduledExecutor();
						adErrorScheduler.schedule(new Runnable() {
							@Override
							public void run() {
								HttpClient.send(new HttpRequest (errorUrl.replace("[ERRORCODE]", "100"),
										session.getConfig().getUserAgent(), session.getConfig().getConnectTimeout()));
							}

						}, 0, TimeUnit.MILLISECONDS);
						adErrorScheduler.shutdown();
					}

					// The reset runs on both paths, so a rejected Ad leaves nothing behind for the
					// next one.
					linear.reset();
				}
				break;
			// Wraps the companions gathered since CompanionAds opened.
			case "CompanionAds":
				linear.companionAds = new CompanionAds(companionAds.required, companionAds.companions);
				companionAds.reset();
				break;
			default:
				break;
			}

			// Clearing the text after every end tag keeps one element's text from being read again
			// by its parent's end tag.
			text = null;
		}



		/**
		 * Records the attributes of an opening tag into the holder they belong to. Most cases only
		 * store values for the matching end tag; Extension, AdWrapper and nonlinear breaks also
		 * switch modes or chain state.
		 */
		public void startElement(String name, HashMap<String, String> attrs) {

			// Everything inside a nonlinear break is ignored
			if (skippingNonLinear) {

				return;
			}

			// In extension mode every start tag, whatever its name, is pushed as a generic node
			// onto the active stack and folded into its parent when it closes.
			boolean needExtensionParsing = inLinearExtension || inCreativeExtension;
			if (needExtensionParsing) {
				if (inLinearExtension) {
					linear.extensions.add(new CreativeExtensions(name, attrs));
				} else {
					creative.extensions.add(new CreativeExtensions(name, attrs));
				}
				return;
			}

			switch(name) {
			case "AdSystem":
				String version = attrs.get("version");
				linear.adSystemVersion = version;
				break;
			// Each AdWrapper becomes the new head and keeps the previous one as its child; missing
			// attributes become empty strings.
			case "AdWrapper":
				String wrapperId = attrs.get("id");
				String wrapperCreativeId = attrs.get("creativeId");
				String wrapperAdSystem = attrs.get("AdSystem");
				AdvertWrapper wrapper = new AdvertWrapper(TextUtils.isEmpty(wrapperId) ? "" : wrapperId,
						TextUtils.isEmpty(wrapperCreativeId) ? "" : wrapperCreativeId,
						TextUtils.isEmpty(wrapperAdSystem) ? "" : wrapperAdSystem);
				if (linear.wrapper != null) {
					wrapper.setChild(linear.wrapper);
				}
				linear.wrapper = wrapper;
				break;
			case "Ad":
				linear.adId = attrs.get("id");
				// A sequence for which parseInteger returns null becomes 0.
				Integer adSeq = NumberUtils.parseInteger(attrs.get("sequence"));
				linear.sequence = (adSeq != null)? adSeq: 0;
				break;
			case "Icon":
				Integer width;
				Integer height;
				width = NumberUtils.parseInteger(attrs.get("width"));
				icon.width = (width != null)? width: 0;
				height = NumberUtils.parseInteger(attrs.get("height"));
				icon.height = (height != null)? height: 0;
				icon.program = attrs.get("program");
				icon.xPosition = attrs.get("xPosition");
				icon.yPosition = attrs.get("yPosition");
				icon.offset = attrs.get("offset");
				icon.duration = attrs.get("duration");
				icon.apiFramework = attrs.get("apiFramework");
				break;
		    // Only a breakType of exactly nonlinear starts skipping. Other breaks record offset
		    // and id here; their type comes from the position attribute of the break's child
		    // element.
		    case "vmap:AdBreak":
                String breakId = attrs.get("breakId");
                String byType = attrs.get("breakType");
                if(isNonLinearType(byType)){
                    Log2.debug(LogTag.tag(), "Found nonlinear adbreak:" + breakId + ", ignoring");
                    skippingNonLinear = true;
                }else{
                    adBreak.startMillis = NumberUtils.parseTimeMillis(attrs.get("timeOffset"));
                    adBreak.breakId = breakId;
                }
				break;
			// Pushes the outer Extensions wrapper; Extension children are pushed on top of it and
			// folded into it.
			case "Extensions":
				linear.extensions.add(new CreativeExtensions(name, attrs));
				break;

			case "Companion":
				this.creative.id = attrs.get("id");
				if(TextUtils.isEmpty(this.creative.id)){
					// A Companion with no id gets a generated one: nextInt(10000)+1000 ranges from
					// 1000 to 10999, so a draw of 42 gives yo_1042.
					Random rand = new Random();
					this.creative.id = "yo_" + Integer.toString(rand.nextInt(10000) + 1000);
				}
				width = NumberUtils.parseInteger(attrs.get("width"));
				creative.width = (width != null)? width: 0;
				height = NumberUtils.parseInteger(attrs.get("height"));
				creative.height = (height != null)? height: 0;
				width = NumberUtils.parseInteger(attrs.get("expandedWidth"));
				creative.expandedWidth = (width != null)? width: 0;
				height = NumberUtils.parseInteger(attrs.get("expandedHeight"));
				creative.expandedHeight = (height != null)? height: 0;
				width = NumberUtils.parseInteger(attrs.get("assetWidth"));
				creative.assetWidth = (width != null)? width: 0;
				height = NumberUtils.parseInteger(attrs.get("assetHeight"));
				creative.assetHeight = (height != null)? height: 0;
				creative.adSlotId = attrs.get("adSlotId");
				creative.apiFramework = attrs.get("apiFramework");
				break;
			case "StaticResource":
				if(icon.program == null){
					creative.creativeType = attrs.get("creativeType");
				}else{
					icon.staticCreativeType = attrs.get("creativeType");
				}
				break;
			// The model is upper-cased, so cpm becomes CPM; the price itself is the element text,
			// read at the end tag.
			case "Pricing":
				String model = attrs.get("model");
				if(!TextUtils.isEmpty(model)){
					linear.pricingModel = model.toUpperCase();
				}
				linear.pricingCurrency = attrs.get("currency");
				break;
			case "vmap:VMAP":
				this.vmap = true;
				break;
			case "vmap:Tracking":
				this.adBreak.event = attrs.get("event");
				break;

			// The Creative's ids and sequence are copied into whichever Linear, NonLinear or
			// Companion follows.
			case "Creative":
				this.creative.adId = attrs.get("AdID");
				this.creative.creativeId = attrs.get("id");
				Integer seq = NumberUtils.parseInteger(attrs.get("sequence"));
				this.creative.sequence = (seq != null)? seq: 0;
				break;
			// An xmlEncoded value of true in any case, or 1, sets encoded; any other present value
			// clears it, and a missing one leaves the earlier value.
			case "HTMLResource":
				if(icon.program == null){
					String decode = attrs.get("xmlEncoded");
					if(decode != null){
						creative.encoded = decode.equalsIgnoreCase("true") || decode.equals("1");
					}
				}else{
					icon.staticCreativeType = attrs.get("creativeType");
				}
				break;
			case "Tracking":
				this.creative.event = attrs.get("event");
				// A progress event is renamed "progress-<fraction>" so it is stored as a separate
				// time-based event. Examples: offset "25%" gives "progress-0.25", and so does a
				// 15 s offset in a 60 s Duration. A Tracking element with no event
				// attribute would make this equals() call fail.
				if(this.creative.event.equals("progress")){
					String offset = attrs.get("offset");
					if(!TextUtils.isEmpty(offset)){
						float percent = 0;
						if(offset.contains("%")){
							Float prog = NumberUtils.parseFloat(offset.substring(0, offset.length()-1));
							if(prog != null){
								percent = prog / 100;
							}
						}else{
							float milli = NumberUtils.parseTimeMillis(offset);
							percent = milli / NumberUtils.parseTimeMillis(linear.duration);
						}

						this.creative.event += "-" + percent;
					}
				}
				break;
			// Extensions whose type contains the excluded marker are not recorded. Extension mode
			// stays off, so their child tags go through the normal switch.
			case "CreativeExtension":
			case "Extension":
				String type = attrs.get("type");
				type = (type == null)? "": type;
				if(type.contains("com.yospace")) {
					break;
				}
				// Extension goes on the linear stack and CreativeExtension on the creative one;
				// the flag turns the following tags into extension nodes until the size-two case
				// in endElement.
				if (name.equals("Extension")) {
					this.inLinearExtension = true;
					linear.extensions.add(new CreativeExtensions(name, attrs));
				} else  {
					this.inCreativeExtension = true;
					creative.extensions.add(new CreativeExtensions(name, attrs));
				}
				break;

			case "Linear":
				linear.creativeType = CreativeType.LINEAR;
				creative.skipOffset = attrs.get("skipoffset");
				break;
			// creativeType changes only on these container start tags, never on their end tags, so
			// it stays set until another container opens or the Ad is reset.
			case "NonLinearAds":
				linear.creativeType = CreativeType.NONLINEAR;
				break;
			case "CreativeExtensions":
				creative.extensions.add(new CreativeExtensions(name, attrs));
				break;
			// mediaType and mediaApiFramework are set only for VPAID media files and stay set for
			// later MediaFile elements of the same creative.
			case "MediaFile":
				String driver = attrs.get("apiFramework");
                if(!TextUtils.isEmpty(driver) && driver.equalsIgnoreCase("VPAID")){
                    this.creative.mediaType = attrs.get("type");
                    this.creative.mediaApiFramework = driver;
                }
				break;
			// Both dates must be present and match the pattern with milliseconds and no zone, so
			// they are read in the default time zone. On a parse failure pdtStart may be set while
			// pdtEnd stays null.
			case "yospace:Stream":
				stream.urlDomain = attrs.get("urlDomain");
				stream.urlSuffix = attrs.get("urlSuffix");
				stream.id = attrs.get("id");
				String duration = attrs.get("duration");
				if(!TextUtils.isEmpty(duration)){
					stream.duration = NumberUtils.parseTimeMillis(duration);
				}
				String pdtStart = attrs.get("pdtstart");
				String pdtEnd = attrs.get("pdtend");
				if(!TextUtils.isEmpty(pdtStart) && !TextUtils.isEmpty(pdtEnd)){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
					try{
						stream.pdtStart = sdf.parse(pdtStart);
						stream.pdtEnd = sdf.parse(pdtEnd);

					}catch(ParseException e){

					}
				}
				break;
			// The break duration and type come from this child element of the break.
			case "yospace:AdBreak":
				adBreak.duration = NumberUtils.parseTimeMillis(attrs.get("duration"));
				adBreak.breakType = attrs.get("position");
				break;

			case "CompanionAds":
				linear.creativeType = CreativeType.COMPANION;
				companionAds.required = attrs.get("required");
				break;
			// Uses the same id fallback as Companion. A MaintainAspectRatio that is missing or
			// that parseBoolean returns null for gives false here, although reset restores true.
			case "NonLinear":
				this.creative.id = attrs.get("id");
				if(TextUtils.isEmpty(this.creative.id)){
					Random rand = new Random();
					this.creative.id = "yo_" + Integer.toString(rand.nextInt(10000) + 1000);
				}
				width = NumberUtils.parseInteger(attrs.get("width"));
				creative.width = (width != null)? width: 0;
				height = NumberUtils.parseInteger(attrs.get("height"));
				creative.height = (height != null)? height: 0;
				width = NumberUtils.parseInteger(attrs.get("expandedWidth"));
				creative.expandedWidth = (width != null)? width: 0;
				height = NumberUtils.parseInteger(attrs.get("expandedHeight"));
				creative.expandedHeight = (height != null)? height: 0;
				Boolean scale = NumberUtils.parseBoolean(attrs.get("scalable"));
				creative.scalable = (scale != null)? scale: false;
				Boolean maint = NumberUtils.parseBoolean(attrs.get("MaintainAspectRatio"));
				creative.maintainAspectRatio = (maint != null)? maint: false;
				break;
			default:
				break;
			}
		}



		/**
		 * Stores the text for the next end tag. In extension mode it also sets the text as the
		 * value of the innermost open extension node, ignoring whitespace-only text.
		 */
		public void handleText(String ch) {

			text = ch;

			boolean needExtensionParsing = inLinearExtension || inCreativeExtension;
			if (needExtensionParsing && !TextUtils.isEmpty(getTrimmedText())) {

				List<CreativeExtensions> current = (inLinearExtension) ? linear.extensions: creative.extensions;
				if (!current.isEmpty()) {

					CreativeExtensions ext = current.get(current.size() - 1);
					ext.setValue(getTrimmedText());
				}
			}
		}

		/**
		 * Returns null for null or empty text; whitespace-only text gives an empty string, not
		 * null.
		 */
		private String getTrimmedText(){
			if(!TextUtils.isEmpty(text)){
				return text.trim();
			}
			return null;
		}

		private boolean isNonLinearType(String type) {
			return ("nonlinear").equals(type);
		}

		/**
		 * Removes the top node from the chosen stack. An inner node becomes a child of the new
		 * top; the outer wrapper becomes the finished extension of the ad or creative. The stack
		 * must be non-empty, and must hold two entries when folding into a parent.
		 */
		private void popElement(boolean isLinear, boolean isExtension) {

			List<CreativeExtensions> list = (isLinear)? linear.extensions: creative.extensions;
			int startIndex = list.size() - 1;
			CreativeExtensions ext = list.get(startIndex);
			list.remove(startIndex);

			if (isExtension) {

				CreativeExtensions parent = list.get(startIndex - 1);
				parent.addChild(ext);
			} else {

				if (isLinear) {
					linear.linearExtension = ext;
				} else {
					creative.creativeExtensions = ext;
				}
			}
		}

	}

	/**
	 * Parses the whole response in one pass. It returns a TimelineUpdate for VMAP, an
	 * AdBreakPayload for VAST with at least one advert, and null when there are no adverts or when
	 * parsing or reading fails.
	 */
	public static AdPayload parse(byte[] response, TrackingSession session, int requestId) {

		try {

			ByteArrayInputStream bis = new ByteArrayInputStream(response);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(bis, "UTF-8");
			ParseState parseState = new ParseState(session);
			// One map is reused for every start tag and cleared after each call, so the attributes
			// of one tag never carry into the next.
			HashMap<String, String> attrs = new HashMap<String, String>(3);
			int event = parser.getEventType();


			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {

				case XmlPullParser.START_TAG:
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					parseState.startElement(parser.getName(), attrs);
					attrs.clear();
					break;

				case XmlPullParser.TEXT:
					parseState.handleText(parser.getText());
					break;

				case XmlPullParser.END_TAG:
					parseState.endElement(parser.getName());
					break;
				}

				event = parser.next();
			}

			if (parseState.vmap) {

				// The summary is logged only when this flag bit is set.
				if ((Log2.flags & 0x40) > 0) {

					Log2.log(64, LogTag.tag(), "\n--------------- VMAP PARSING SUMMARY ---------------");
					Log2.log(64, LogTag.tag(), " * Number of Ad Breaks: " + parseState.adBreaks.size());
					Log2.log(64, LogTag.tag(), " * Stream duration: " + parseState.stream.duration + "ms\n");
					Log2.log(64, LogTag.tag(), "--------------- END PARSING SUMMARY ----------------\n");
				}
				return new TimelineUpdate(
						parseState.adBreaks,
						parseState.stream.id,
						parseState.stream.duration,
						parseState.stream.urlDomain,
						parseState.stream.urlSuffix,
						parseState.stream.pdtStart,
						parseState.stream.pdtEnd,
						response,
						requestId
						);

			} else if (parseState.adBreak.adverts.size() > 0) {

				if ((Log2.flags & 0x40) > 0) {

					Log2.log(64, LogTag.tag(), "\n--------------- VAST PARSING SUMMARY ---------------");

					for (Advert ad: parseState.adBreak.adverts) {
						Log2.log(64, LogTag.tag(), ad.toString());
					}
					Log2.log(64, LogTag.tag(), "--------------- END PARSING SUMMARY ----------------\n");

				}

				// The VAST break starts where the first advert starts and spans the summed advert
				// durations; its type string is empty.
				long startMillis = parseState.adBreak.adverts.get(0).getStartMillis();
				AdBreak adBreak = new AdBreak(startMillis, parseState.adBreak.duration, "");
				adBreak.setAdverts(parseState.adBreak.adverts);
				return new AdBreakPayload(adBreak, response, requestId);
			}

		} catch (XmlPullParserException|IOException e) {
				Log2.error(LogTag.tag(),"Failed to parse VMAP", e);
		}

		return null;
	}

}
