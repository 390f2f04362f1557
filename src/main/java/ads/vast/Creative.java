package ads.vast;

import android.text.TextUtils;

import ads.vmap.CreativeExtensions;

/**
 * Abstract base class representing a Creative asset; this will get implemented
 * depending on the actual implementation - Linear, NonLinear or Companion.
 */
public abstract class Creative
{
    public final int sequence;
    public final String id;
    public final String adId;
    public final String adParameters;
    public final VideoClicks videoClicks;

    /**
     * This is the only non-final field, so its value can be replaced after the object is built.
     */
    public CreativeExtensions creativeExtensions;
    
    /**
     * Constructor - parameters can all be null except for the required ones; the adParameters
     * attribute is common to all creative types.
     * 
     * @param id Creative id attribute (required)
     * @param adId adId attribute (required)
     * @param sequence sequence attribute (optional)
     * @param adParameters adParameters (if not null, is considered required)
     * @param videoClicks objects containing video clicks for this creative (if null, then everything is empty)
     */
    public Creative(String id, String adId, int sequence, String adParameters, VideoClicks videoClicks, CreativeExtensions creativeExtensions)
    {
        // Empty or null adId and adParameters are stored as "", so getters never return null for
        // them.
        this.adId = (TextUtils.isEmpty(adId) ? "" : adId);
        this.id = id;

        this.sequence = sequence;

        // A null VideoClicks is replaced by an empty one, so toString and callers can read the
        // click lists without null checks.
        this.videoClicks = (videoClicks == null ? new VideoClicks("", null, null) : videoClicks);
        
        this.adParameters = (TextUtils.isEmpty(adParameters) ? "" : adParameters);
        this.creativeExtensions = creativeExtensions;
    }

    /**
     * Tests whether this creative is active. All creatives are considered active, except
     * NonLinear ones.
     */
    public abstract boolean isActive();
    
    /**
     * Gets the adParameters attribute for this Creative; never null.
     * 
     * @return the adParameters attribute
     */
    public String getAdParameters()
    {
        return adParameters;
    }

    /**
     * Gets the creative extensions as a string, or an empty string if there are none.
     * 
     * @return the creative extensions string or an empty string
     */
    public String getCreativeExtensions()
    {
        // A null value comes back as "", not null.
        return (creativeExtensions != null ? creativeExtensions.toString() : "");
    }

    /**
     * Gets the id of this creative. This value can be different than the creativeId.
     * 
     * @return the id attribute of the creative node
     */
    public String getId()
    {
        return id;
    }

    /**
     * Gets the video clicks object for this creative.
     * 
     * @return the VideoClicks coming from the Creative node
     */
    public VideoClicks getVideoClicks()
    {
        return videoClicks;
    }
    
    @Override
    public String toString()
    {
        // Clicks
        StringBuilder customClicks = new StringBuilder();
        // A section header is printed only when its list is not empty.
        if (videoClicks.getCustomClicks().size() > 0)
        {
            customClicks.append("\n  **Creative Custom click(s) - ");
            for (final String curl : videoClicks.getCustomClicks())
            {
                customClicks.append("\n    Url:").append(curl);
            }
        }
        
        StringBuilder clickTrackings = new StringBuilder();
        if (videoClicks.getClickTrackings().size() > 0)
        {
            clickTrackings.append("\n  **Creative click tracking - ");
            for (final String curl : videoClicks.getClickTrackings())
            {
                clickTrackings.append("\n    Url:").append(curl);
            }
        }

        // This portion is appended to all the other linear/non-linear/companions creatives' toString()
        StringBuilder result = new StringBuilder("\n*Creative - Id:");
        result.append(id).append(" AdId:").append(adId).append(" Sequence:").append(sequence);
        result.append(TextUtils.isEmpty(adParameters) ? " " : "\n - AdParameters:" + adParameters);
        result.append(TextUtils.isEmpty(videoClicks.getClickThrough()) ? " " : "\n - ClickThroughUrl:" + videoClicks.getClickThrough());
        result.append(creativeExtensions != null ? "\n - CreativeExtensions:" + getCreativeExtensions() : " ");
        result.append(customClicks).append(clickTrackings);
        
        return result.toString();
    }
}
