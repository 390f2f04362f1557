package ads.vast;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import util.NumberUtils;
import ads.vast.Resource.ResourceType;

/**
 * Implements a container for all properties related to an Icon.
 */
public class Icon2
{
    public final String program;
    public final int width;
    public final int height;
    public final String xPosition;
    public final String yPosition;
    public final int offset;
    public final int duration;
    public final String apiFramework;
    public final List<String> viewTrackingUrls;
    public Map<ResourceType, Resource> resources;
    public final VideoClicks videoClicks;

    /**
     * Constructor.
     * 
     * @param program the value of the program attribute on the icon 
     * @param w the width attribute on the icon (required)
     * @param h the height attribute on the icon (required)
     * @param x the xPosition attribute on the icon (required)
     * @param y the yPosition attribute on the icon (required)
     * @param offset the offset attribute on the icon (required)
     * @param duration the duration attribute on the icon (required)
     * @param apiFramework the apiFramework attribute on the icon, if any
     * @param resources the map of resources for this icon; they are keyed by their type, but only one per type is allowed
     * @param clicks an object holding the clicks, traking clicks and custom clicks for this icon, if any
     * @param tracking a list of view tracking URLs, if any
     */
    public Icon2(String program, int w, int h, String x, String y, String offset, String duration,
                 String apiFramework, Map<ResourceType, Resource> resources, VideoClicks clicks,
                 List<String> tracking)
    {
        // Empty or null strings are stored as "", so toString prints empty text rather than
        // "null".
        this.program = (TextUtils.isEmpty(program) ? "" : program);
        width = w;
        height = h;
        this.xPosition = (TextUtils.isEmpty(x) ? "" : x);
        this.yPosition = (TextUtils.isEmpty(y) ? "" : y);
        // Offset and duration arrive as strings and are parsed to ints here.
        this.offset = NumberUtils.parseInt(offset);
        this.duration = NumberUtils.parseInt(duration);
        this.apiFramework = (TextUtils.isEmpty(apiFramework) ? "" : apiFramework);
        // A null resources map becomes an empty map. The field is not final, so it can be replaced
        // later.
        this.resources = (resources == null ? Collections.<ResourceType, Resource> emptyMap() : resources);
        this.videoClicks = (clicks == null ? new VideoClicks("", null, null) : clicks);
        
        // The tracking list is wrapped as read-only, but later changes made by the caller to the
        // original list still show through.
        viewTrackingUrls = (tracking == null ? Collections.<String> emptyList() : Collections.unmodifiableList(tracking));
    }

    @Override
    public String toString()
    {   
        StringBuilder result = new StringBuilder();
        result.append("\n    (").append(width).append(",").append(height).append(",").append(xPosition);
        result.append(",").append(yPosition).append(")");
        result.append(" Program:").append(program).append(" Offset:").append(offset).append(" Duration:").append(duration);
        result.append(TextUtils.isEmpty(apiFramework) ? " " : "\n - APIFramework:" + apiFramework);
        result.append(!TextUtils.isEmpty(videoClicks.getClickThrough()) ? "\n - ClickThroughUrl:" + videoClicks.getClickThrough() : " ");
        
        // Entries are handled by key: STATIC values must be StaticResource and HTML values must be
        // HtmlResource, or a cast fails.
        for (final Map.Entry<ResourceType, Resource> e : resources.entrySet())
        {
            Map.Entry<ResourceType, Resource> entry = e;
            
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
                IFrameResource ifr = (IFrameResource) entry.getValue();
                result.append("\n - IFrame Resource, Url: ").append(entry.getValue().getUrl());
            }
        }

        if (videoClicks.getClickTrackings().size() > 0)
        {
            result.append("\n    *Icon click tracking - ");
            for (String curl : videoClicks.getClickTrackings())
            {
                result.append("\n     Url:").append(curl);
            }
        }

        if (viewTrackingUrls.size() > 0)
        {
            result.append("\n    *Icon view tracking - ");
            for (final String s : viewTrackingUrls)
            {
                result.append("\n     Url:").append(s);
            }
        }
        
        return result.toString();
    }
    
    
}
