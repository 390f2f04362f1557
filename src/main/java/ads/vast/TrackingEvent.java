package ads.vast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tracking event of a creative with its type, source and URLs.
 */
public class TrackingEvent
{
    public final String eventType;

    public final String eventSource;

    public final List<String> urls = new ArrayList<String>();

    public boolean enabled;

    /**
     * Static method to know if a given event type is considered standard.
     * 
     * @param s event type to test
     * 
     * @return true if a standard event, false if custom
     */
    public static boolean isStandardEvent(String s)
    {
        // Any type that contains "progress" counts as standard, for example "progress-10".
        return (s.equals("impression") || s.equals("creativeView") || s.equals("start") || s.equals("firstQuartile") || s.equals("midpoint")
                || s.equals("thirdQuartile") || s.equals("complete") || s.contains("progress"));
    }

    /**
     * Static method to know if a given event type is CreativeView
     * 
     * @param s event type to test
     * 
     * @return true if CreativeView event, false otherwise
     */
    public static boolean isCreativeView(String s)
    {
        return (s.equals("creativeView"));

    }

    /**
     * Static method to know if a given event type is a custom one.
     * 
     * @param s event type to test
     * 
     * @return true if a custom event type
     */
    public static boolean isCustomEvent(String s)
    {
        // creativeView counts as both standard and custom.
        boolean creativeView = (s.equals("creativeView"));

        // Any other type is custom unless it is standard or one of mute, unmute, pause, resume,
        // rewind or skip; so "close" is custom. s must not be null.
        return (creativeView || ( isStandardEvent(s) ? false : !(s.equals("mute") || s.equals("unmute") || s.equals("pause") || s.equals("resume")
                || s.equals("rewind") || s.equals("skip"))));
    }

    /**
     * Constructor for a tracking event with the type and source. Note that the list of URLs is
     * empty.
     * 
     * @param event event type (non-null)
     * @param source source type (non-null)
     */
    public TrackingEvent(String event, String source)
    {
        eventType = event;
        eventSource = source;
    }

    /**
     * Constructor for a tracking event with the type and source, and with a list of URLs.
     * The event is disabled until enabled explicitly.
     * 
     * @param event event type (non-null)
     * @param source source type (non-null)
     * @param properties urls that belong to this event; must not be null
     */
    public TrackingEvent(String event, String source, List<String> properties)
    {
        eventType = event;
        eventSource = source;

        // Adding URLs here does not enable the event, unlike addUrl. A null list throws
        // NullPointerException.
        urls.addAll(properties);
    }
    
    /**
     * Adds a url to the list of urls for this event. Note that calling this method
     * automatically activates any subsequent calls to isEnabled().
     * 
     * @param url the url to add
     */
    public void addUrl(String url)
    {
        urls.add(url);
        // Every added URL enables the event again, even after setEnabled(false).
        enabled = true;
    }
    
    /**
     * Gets the source for this event.
     * 
     * @return the source of this tracking event
     */
    public String getEventSource()
    {
        return eventSource;
    }

    /**
     * Gets the type for this event.
     * 
     * @return the type of this tracking event
     */
    public String getEventType()
    {
        return eventType;
    }

    /**
     * Gets an unmodifiable view of the urls for this tracking event.
     * 
     * @return the tracking urls (can be empty if not set)
     */
    public List<String> getUrls()
    {
        // This is a read-only view over the live list, so URLs added later show through it.
        return Collections.unmodifiableList(urls);
    }

    /**
     * Tests if this tracking event is enabled.
     * 
     * @return true if it can be triggered
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Sets the enabled state of this tracking event. Note that the tracking
     * event is disabled by default until a URL has been added.
     * 
     * @param state if true, this event is allowed to be triggered
     */
    public void setEnabled(boolean state)
    {
        enabled = state;
    }
}
