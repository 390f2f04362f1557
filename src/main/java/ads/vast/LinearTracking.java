package ads.vast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ads.livepause.TrackingSession;

/**
 * Container class for the tracking events of a linear creative.
 */
public class LinearTracking
{
    /**
     * The arguments are not stored; only setTracking fills in any state.
     */
    public LinearTracking(String assetUri, String duration, String offset)
    {
    }

    // Does nothing
    public void setAssetUri(String assetUri)
    {
    }

    // Does nothing
    public void setDuration(long duration)
    {
    }
    
    // Does nothing
    public void setOffset(long offset)
    {
    }
        
    /**
     * Stores an enabled copy of the creativeView event and copies of the event maps.
     */
    public void setTracking(TrackingEvent e, Map<String, TrackingEvent> timeBased, Map<String, TrackingEvent> events)
    {
        // Builds a new event from e with its URLs copied and forces it enabled. The three-argument
        // constructor otherwise leaves an event disabled. e must not be null.
        creativeViewEvent = new TrackingEvent(e.getEventType(), e.getEventSource(), e.getUrls());
        creativeViewEvent.setEnabled(true);
        // The maps are copied, so later changes to the caller's maps do not affect this object;
        // null becomes a read-only empty map.
        timeBasedEvents = (timeBased == null ? Collections.<String, TrackingEvent> emptyMap() : new HashMap<String, TrackingEvent>(timeBased));
        this.events = (events == null ? Collections.<String, TrackingEvent> emptyMap() : new HashMap<String, TrackingEvent>(events));
    }
    
    // Does nothing
    public void onEvent(TrackingSession session)
    {
    }
    
    public Map<String, TrackingEvent> timeBasedEvents;
    public TrackingEvent creativeViewEvent;
    public Map<String, TrackingEvent> events;
}
