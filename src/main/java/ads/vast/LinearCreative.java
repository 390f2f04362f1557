package ads.vast;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.vmap.CreativeExtensions;

/**
 * Implements an object which contains linear creative data and tracking events. This
 * object supports both MediaFiles and IndustryIcons.
 */
public class LinearCreative extends Creative
{
    public final List<Icon2> icons;

    public final String assetUri;

    public final LinearTracking tracking;
    public Map<String, TrackingEvent> timeBasedEvents;
    public Map<String, TrackingEvent> trackingEvents;
    public String skipOffset;

    /**
     * Constructor - see parent class for generic parameters, some of which are required.
     * 
     * @param id id of the wrapping element
     * @param adId adId attribute
     * @param sequence sequence attribute
     * @param skipOffset skipOffset attribute
     * @param adParameters adParameters (if not null, is considered required)
     * @param timeBasedEvents list of time-based tracking events
     * @param trackingEvents list of tracking events, keyed by their event type
     * @param clicks video clicks for this creative
     * @param icons industry icons for this creative, if any
     * @param assetUri the assetUri attribute pointing to the resource to download
     */
    public LinearCreative(String id, String adId, int sequence, String skipOffset, String adParameters, 
                          Map<String, TrackingEvent> timeBasedEvents, Map<String, TrackingEvent> trackingEvents, 
                          VideoClicks clicks, List<Icon2> icons, String assetUri, 
                          LinearTracking tracking, CreativeExtensions creativeExtensions)
    {
        super(id, adId, sequence, adParameters, clicks, creativeExtensions);
        
        // Null maps become Collections.emptyMap(). Non-null maps are kept as passed and are not
        // copied.
        this.trackingEvents = trackingEvents == null ? Collections.<String, TrackingEvent> emptyMap() : trackingEvents;
        this.timeBasedEvents = timeBasedEvents == null ? Collections.<String, TrackingEvent> emptyMap() : timeBasedEvents;

        // Icons are stored without a null check; toString calls icons.size(), so a null list
        // throws there.
        this.icons = icons;

        this.assetUri = assetUri;

        this.tracking = tracking; 
        this.skipOffset = skipOffset;
    }

    
    /**
     * Gets the asset URI that the player has been instructed to use for this Linear creative.
     * 
     * @return the asset URI as a string
     */
    public String getAssetUri()
    {
        return assetUri;
    }

    /**
     * Gets the tracking object related to the media files of this creative.
     * 
     * @return the tracking object
     */
    public LinearTracking getTracking()
    {
        return tracking;
    }

    /**
     * Returns the time-based events of this linear creative, keyed by event type. The map
     * can be empty.
     * 
     * @return the map of time-based tracking events
     */
    public Map<String, TrackingEvent> getTimeBasedEvents()
    {
        return timeBasedEvents;
    }
    
    /**
     * Returns the time based event corresponding to the type. If no match is found, null
     * is returned.
     * 
     * @param type event type
     * @return the corresponding time based event or null
     */
    public TrackingEvent getTimeBasedEvent(String type)
    {
        return timeBasedEvents.get(type);
    }

    /**
     * Gets the list of tracking events that are relevant to this linear creative.
     * 
     * @return the map of tracking events
     */
    public Map<String, TrackingEvent> getTrackingEvents()
    {
        return trackingEvents;
    }
    
    /**
     * Gets the tracking event corresponding to the specified type.
     * 
     * @param eventType the type of tracking event
     * @return the corresponding tracking event or null
     */
    public TrackingEvent getTrackingEvent(String eventType)
    {
        return trackingEvents.get(eventType);
    }

    @Override
    public String toString()
    {
        // Time-based events
        StringBuilder events = new StringBuilder();
        if (timeBasedEvents.size() > 0)
        {
            events.append("\n  **Time-based tracking events - ");
            for (final Map.Entry<String, TrackingEvent> te : timeBasedEvents.entrySet())
            {
                for (String s : te.getValue().getUrls())
                {
                    events.append("\n    (").append(te.getKey()).append(") Url:").append(s);
                }
            }
        }
        
        // Tracking events
        if (trackingEvents.size() > 0)
        {
            events.append("\n  **Tracking events - ");
            for (final Map.Entry<String, TrackingEvent> te : trackingEvents.entrySet())
            {
                for (String s : te.getValue().getUrls())
                {
                    events.append("\n    (").append(te.getKey()).append(") Url:").append(s);
                }
            }
        }
        
        StringBuilder sb = new StringBuilder();
        // Icons print after the tracking events and before the common Creative section.
        if (icons.size() > 0)
        {
            sb.append("\n  **Industry Icon(s) - ");
            for (final Icon2 icon : icons)
            {
                sb.append(icon.toString());
            }
        }

        StringBuilder result = new StringBuilder("\n*Linear Creative:\n");
        result.append(" - assetUri:").append(assetUri);
        // A skipOffset is printed only when it is not empty.
        if (!TextUtils.isEmpty(skipOffset))
        {
            result.append(" SkipOffset:").append(skipOffset);
        }
        
        return result.append(events).append(sb).append(super.toString()).toString();
    }

    @Override
    public boolean isActive()
    {
        return true;
    }

    /**
     * clear() on the empty maps that stand in for null arguments throws
     * UnsupportedOperationException. The caller's own maps are cleared in place.
     */
    public void clearEvents()
    {
        getTrackingEvents().clear();
        getTimeBasedEvents().clear();
    }
    
    // Does nothing
    public void setOffset(long offset)
    {
    }
    
}
