package ads.vast;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.vast.Resource.ResourceType;

/**
 * For the non-linear creative, there is a parent set of tracking URLs. They are separate
 * from the tracking URLs for each non-linear creative under the <TrackingEvents> node,
 * and there is no merging.
 */
public class NonLinearAds
{
    public final List<NonLinearCreative> creatives;
    public Map<String, TrackingEvent> trackingEvents;
    public Map<String, TrackingEvent> timeBasedEvents;

    /**
     * Constructor.
     */
    public NonLinearAds()
    {
        // With the default constructor there are no creatives, so hasActiveCreative is false and
        // both event lookups always return null.
        trackingEvents = Collections.emptyMap();
        timeBasedEvents = Collections.emptyMap();
        creatives = Collections.emptyList();
    }

    /**
     * Finds a non-linear asset based on its identifier; if the identifier is null
     * or if not match is found, null is returned.
     * 
     * @param id the identifier property on the Nonlinear tag
     * @return the matching NonLinearCreative or null
     */
    public NonLinearCreative findCreative(String id)
    {
        if (TextUtils.isEmpty(id))
        {
            return null;
        }

        for (final NonLinearCreative creative : creatives)
        {
            if (id.equals(creative.getIdentifier()))
            {
                return creative;
            }
        }

        return null;
    }
    
    /**
     * Gets the non-linear creatives linked to these Non Linear Ads
     * 
     * @return the unmodifiable list of Nonlinear creatives
     */
    public List<NonLinearCreative> getCreatives()
    {
        return Collections.unmodifiableList(creatives);
    }

    /**
     * Gets a list of non-linear creatives with the corresponding type.
     * 
     * @param type the resource type
     * @return the list of matching NonLinearCreative
     */
    public List<NonLinearCreative> getCreativesByType(ResourceType type)
    {
        final ArrayList<NonLinearCreative> result = new ArrayList<NonLinearCreative>();
        for (final NonLinearCreative nlc : creatives)
        {
            if (nlc.getResource(type) != null)
            {
                result.add(nlc);
            }
        }
        
        return result;
    }
    
    /**
     * Returns the parent time based event corresponding to the type. If no creative is
     * active or no match is found, null is returned.
     * 
     * @param type event type
     * @return the corresponding time based event or null
     */
    public TrackingEvent getTimeBasedEvent(String type)
    {
        // The parent events are hidden while no creative is active, even if the maps contain the
        // type.
        if (!hasActiveCreative())
        {
            return null;
        }
        
        return timeBasedEvents.get(type);
    }

    /**
     * Gets the parent tracking event corresponding to the specified type, or null if no
     * creative is active.
     * 
     * @param eventType the type of tracking event
     * @return the corresponding tracking event or null
     */
    public TrackingEvent getTrackingEvent(String eventType)
    {
        if (!hasActiveCreative())
        {
            return null;
        }

        return trackingEvents.get(eventType);
    }

    /**
     * If at least on Nonlinear Creative is active, the Nonlinear ads object is considered active.
     * 
     * @return true if there is at least  one active creative.
     */
    public final boolean hasActiveCreative()
    {
        // Checks every creative on each call, so the result follows changes to each creative's
        // active flag.
        for (NonLinearCreative nlc : creatives)
        {
            if (nlc.isActive())
            {
                return true;
            }
        }
     
        return false;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        
        if (creatives.size() > 0)
        {
            // The doubled backslash writes a literal backslash and "n", not a line break.
            result.append("\\n*NonLinear Creatives:");
            for (NonLinearCreative nlc : creatives)
            {
                result.append(nlc.toString());
            }

            // Time-based events
            if (timeBasedEvents.size() > 0)
            {
                result.append("\n  **Time-based tracking events - ");
                for (final Map.Entry<String, TrackingEvent> te : timeBasedEvents.entrySet())
                {
                    for (String s : te.getValue().getUrls())
                    {
                        result.append("\n    (").append(te.getKey()).append(") Url:").append(s);
                    }
                }
            }
            
            // Tracking events
            if (trackingEvents.size() > 0)
            {
                result.append("\n  **Tracking events - ");
                for (final Map.Entry<String, TrackingEvent> te : trackingEvents.entrySet())
                {
                    for (String s : te.getValue().getUrls())
                    {
                        result.append("\n    (").append(te.getKey()).append(") Url:").append(s);
                    }
                }
            }
        }
        
        return result.toString();
    }


    /**
     * Constructor.
     * 
     * @param events tracking events, may be null
     * @param time tracking events with "offset", may be null
     * @param creatives list of creatives, may be null
     */
    public NonLinearAds(Map<String, TrackingEvent> events, Map<String, TrackingEvent> time, List<NonLinearCreative> creatives)
    {
        this.trackingEvents = (events == null ? Collections.<String, TrackingEvent> emptyMap() : events);
        this.timeBasedEvents = (time == null ? Collections.<String, TrackingEvent> emptyMap() : time);
        // A null list becomes an empty one; a non-null list is wrapped as read-only.
        this.creatives = (creatives == null ? Collections.<NonLinearCreative> emptyList() : Collections.unmodifiableList(creatives));
    }
}
