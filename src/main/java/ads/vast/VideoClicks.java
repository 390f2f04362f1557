package ads.vast;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Implements a container holding all the different clicks that can be obtained
 * from a Creative node.
 */
public class VideoClicks
{
    public final String clickThrough;
    public final List<String> clickTrackings;
    public final List<String> customClicks;

    /**
     * Constructor.
     * 
     * @param clickThrough the URL to use on ClickThrough video events or blocked ad behavior, empty or null if none found
     * @param clickTrackings list of click tracking URLs, empty or null if none found
     * @param customClicks list of custom clicks URLs, empty or null if none found
     */
    public VideoClicks(String clickThrough, List<String> clickTrackings, List<String> customClicks)
    {
        this.clickThrough = (TextUtils.isEmpty(clickThrough) ? "" : clickThrough);
        // Null lists become empty ones, and given lists are wrapped as read-only. Changes the
        // caller makes to the original lists still show through.
        this.clickTrackings = (clickTrackings == null ? Collections.<String> emptyList() : Collections.unmodifiableList(clickTrackings));
        this.customClicks = (customClicks == null ? Collections.<String> emptyList() : Collections.unmodifiableList(customClicks));
    }
    
    /**
     * Gets the URL that must be opened once on click.
     * 
     * @return the single click trough URL to open on click
     */
    public String getClickThrough()
    {
        return clickThrough;
    }

    /**
     * Gets the collection of click tracking URLs to open on click.
     * 
     * @return the list of click tracking URLs to open on click
     */
    public List<String> getClickTrackings()
    {
        return clickTrackings;
    }
    
    /**
     * Gets the collection of custom URLs that can be opened on click.
     * 
     * @return the list of custom clicks URLs
     */
    public List<String> getCustomClicks()
    {
        return customClicks;
    }
}
