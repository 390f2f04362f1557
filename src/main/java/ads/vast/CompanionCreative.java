package ads.vast;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

import ads.vast.Resource.ResourceType;
import ads.vmap.CreativeExtensions;

/**
 * The companion Tag can appear under the CompanionAds element and is used to 
 * define companion ads alongside a linear or non-linear ad.
 */
public final class CompanionCreative extends Creative
{
    public final String identifier;
    public final int width;
    public final int height;
    public final int expandedWidth;
    public final int expandedHeight;
    public final String altText;
    public final int assetWidth;
    public final int assetHeight;
    public final Map<String, TrackingEvent> trackingEvents;
    public final Map<ResourceType, Resource> resources;
    public final String apiFramework;

    /**
     * Constructor.
     * 
     * @param id id of the containing element (optional)
     * @param identifier attribute (required)
     * @param adId adId from the creative (optional)
     * @param sequence sequence (optional)
     * @param adParameters ad parameters (optional)
     * @param altText altText attribute (optional)
     * @param dsp ignored
     * @param clicks an object holding the clicktrough and tracking events/custom clicks (optional)
     * @param trackingEvents map of tracking events keyed by event type, may be null
     * @param resources map of Resources keyed by their type, but only one per type is allowed
     * @param width width attribute (required)
     * @param height height attribute (required)
     * @param expandedWidth expandedWidth attribute (optional)
     * @param expandedHeight expandedHeight attribute (optional)
     * @param assetWidth asssetWidth attribute (optional)
     * @param assetHeight assetHeight attribute (optional)
     * @param apiFramework (optional)
     */
    public CompanionCreative(String id, String identifier, String adId, int sequence, String adParameters,
                             String altText, String dsp, VideoClicks clicks, 
                             Map<String, TrackingEvent> trackingEvents, Map<ResourceType, Resource> resources,
                             int width, int height, int expandedWidth, int expandedHeight, int assetWidth, int assetHeight,
                             String apiFramework, CreativeExtensions creativeExtensions)
    {
        super(id, adId, sequence, adParameters, clicks, creativeExtensions);
        
        this.identifier = identifier;
        this.altText = altText;
        this.apiFramework = apiFramework;
        
        this.width = width;
        this.height = height;
        this.expandedWidth = expandedWidth;
        this.expandedHeight = expandedHeight;
        this.assetWidth = assetWidth;
        this.assetHeight = assetHeight;

        // Null maps become empty maps, so getResource and toString can read them without null
        // checks. Non-null maps are kept as passed, not copied.
        this.trackingEvents = (trackingEvents == null ? Collections.<String, TrackingEvent> emptyMap() : trackingEvents);
        this.resources = (resources == null ? Collections.<ResourceType, Resource> emptyMap() : resources);
    }


    /**
     * Gets the identifier for this companion creative. If not created from a VAST document,
     * the identifier will be null.
     * 
     * @return the identifier for this companion creative (can be null)
     */
    public String getIdentifier()
    {
        return identifier;
    }
    
    /**
     * Gets the resource corresponding to the specified type.
     * 
     * @param type a ResourceType
     * @return the corresponding resource or null if no match
     */
    public Resource getResource(ResourceType type)
    {
        return resources.get(type);
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("\n*Companion creative - (w:").append(width).append(",h:").append(height);
        result.append(",xw:").append(expandedWidth).append(",xh:").append(expandedHeight);
        result.append(",aw:").append(assetWidth).append(",ah:").append(assetHeight);
        result.append(",identifier:").append(identifier).append(",altText:").append(altText);
        result.append(TextUtils.isEmpty(apiFramework) ? " " : "\n - APIFramework:" + apiFramework);
        
        Map.Entry<ResourceType, Resource> entry;
        // Entries are printed by key, so each value must be of the class that matches its key:
        // STATIC to StaticResource and HTML to HtmlResource. A mismatch throws ClassCastException
        // here.
        for (final Map.Entry<ResourceType, Resource> e : resources.entrySet())
        {
            entry = e;
                
                if (entry.getKey() == ResourceType.STATIC)
                {
                    StaticResource sr = (StaticResource) entry.getValue();
                    result.append("\n - Static Resource, MIME type:").append(sr.getMimeType());
                    result.append(", Url:").append(entry.getValue().getUrl());
                }
                else if (entry.getKey() == ResourceType.HTML)
                {
                    HtmlResource hr = (HtmlResource) entry.getValue();
                    result.append("\n - HTML Resource ").append(hr.isEncoded() ? "(encoded data)" : "(unencoded)");
                }
                else if (entry.getKey() == ResourceType.IFRAME)
                {
                    result.append("\n - IFrame Resource, Url: ").append(entry.getValue().getUrl());
                }
            }
        
        if (trackingEvents.size() > 0)
        {
            result.append("\n  **Tracking events - ");
            for (final Map.Entry<String, TrackingEvent> te : trackingEvents.entrySet())
            {
                TrackingEvent value = te.getValue();
                
                for (String s : value.getUrls())
                {
                    result.append("\n    (").append(te.getKey()).append(") Url:").append(s);
                }
            }
        }
        
        // The common Creative section is always added last.
        return result.append(super.toString()).toString();
    }

    /**
     * Companion creatives always report active, unlike non-linear ones.
     */
    @Override
    public boolean isActive()
    {
        return true;
    }
}
