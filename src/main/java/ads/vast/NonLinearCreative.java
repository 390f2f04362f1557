package ads.vast;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

import ads.vast.Resource.ResourceType;
import ads.vmap.CreativeExtensions;

/**
 * An object which contains all data relative to a non-linear creative.
 */
public class NonLinearCreative extends Creative
{
    // All resources (HTML, StaticResource, IFrameResource)
    public Map<ResourceType, Resource> resources;

    public final String identifier;
    public final int width;
    public final int height;
    public final int expandedWidth;
    public final int expandedHeight;
    public final boolean scalable;
    public final boolean maintainAspect;
    public final String apiFramework;
    public final int minimumDuration;
    /**
     * Starts false and can only be changed by setting this field directly; NonLinearAds consults
     * it to decide whether parent events apply.
     */
    public boolean active = false;

    /**
     * Constructor.
     * 
     * @param id id of the containing element (optional/nullable)
     * @param identifier attribute (nullable)
     * @param adId adId from the creative (optional/nullable)
     * @param sequence sequence (optional/nullable)
     * @param adParameters ad parameters (optional/nullable); if not null, is considered required
     * @param clicks an object holding the clicktrough and tracking events/custom clicks (optional)
     * @param resources map of Resources keyed by their type, but only one per type is allowed
     * @param width width attribute (required)
     * @param height height attribute (required)
     * @param expandedWidth expandedWidth attribute (optional/nullable)
     * @param expandedHeight expandedHeight attribute (optional/nullable)
     * @param scalable scalable attribute (optional/nullable)
     * @param maintainAspect maintainAspectRatio attribute (optional/nullable)
     * @param apiFramework apiFramework attribute (optional/nullable)
     * @param minimumDuration min duration attribute (optional/nullable)
     */
    public NonLinearCreative(String id, String identifier, String adId, int sequence, String adParameters, VideoClicks clicks, 
                      Map<ResourceType, Resource> resources, int width, int height, int expandedWidth, int expandedHeight, boolean scalable, 
                      boolean maintainAspect, String apiFramework, int minimumDuration, CreativeExtensions ces)
    {
        super(id, adId, sequence, adParameters, clicks, ces);
        
        // A null map becomes a read-only empty map, so getResource returns null instead of
        // throwing.
        this.resources = (resources == null ? Collections.<ResourceType, Resource> emptyMap() : resources);
        this.identifier = identifier;
        
        this.width = width;
        this.height = height;
        this.expandedWidth = expandedWidth;
        this.expandedHeight = expandedHeight;
        
        this.scalable = scalable;
        this.maintainAspect = maintainAspect;   
        // An empty or null apiFramework is stored as "".
        this.apiFramework = TextUtils.isEmpty(apiFramework) ? "" : apiFramework;
        this.minimumDuration = minimumDuration;
    }

    @Override
    public boolean isActive()
    {
        return active;
    }

    /**
     * Gets the identifier of this nonlinear creative.
     * 
     * @return the identifier (can be null)
     */
    public String getIdentifier()
    {
        return identifier;
    }
    
    /**
     * Gets the resource corresponding to the specified type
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
        result.append("\n*Nonlinear creative - (w:").append(width).append(",h:").append(height);
        result.append(",xw:").append(expandedWidth).append(",xh:").append(expandedHeight);
        result.append(scalable ? ",scalable" : ",not scalable");
        result.append(maintainAspect ? ",maintain aspect" : ",do not maintain aspect");
        result.append(") minimumDuration:").append(minimumDuration);
        result.append(TextUtils.isEmpty(apiFramework) ? " " : "\n - APIFramework:" + apiFramework);

        Map.Entry<ResourceType, Resource> entry;
        for (final Map.Entry<ResourceType, Resource> e : resources.entrySet())
        {
            entry = e;

            // Values must be the resource class that matches their key, or the cast throws.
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
            
        return result.append(super.toString()).toString();
    }
}
