package ads.vast;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.vast.Resource.ResourceType;

/**
 * Companion Ads is a node in the VAST XML document. This object holds a collection
 * of CompanionCreative objects (which can be empty) along with the required attribute
 * of the node.
 */
public class CompanionAds
{
    public final String required;
    public final List<CompanionCreative> companions;
    
    /**
     * Constructor.
     */
    public CompanionAds()
    {
        required = null;
        companions = Collections.emptyList();
    }

    /**
     * Finds a companion asset based on its identifier; if the identifier is null
     * or if not match is found, null is returned.
     * 
     * @param id the identifier property on the required Companion tag
     * @return the matching CompanionCreative or null
     */
    public CompanionCreative findCompanion(String id)
    {
        // Null or empty ids return null before the loop, so a companion with no identifier is
        // never matched.
        if (TextUtils.isEmpty(id))
        {
            return null;
        }
        
        for (final CompanionCreative companion : companions)
        {
            if (id.equals(companion.getIdentifier()))
            {
                return companion;
            }
        }
        
        return null;
    }
    
    /**
     * Gets the companions linked to these Companion ads.
     * 
     * @return the unmodifiable list of companion creatives
     */
    public List<CompanionCreative> getCompanions()
    {
        return Collections.unmodifiableList(companions);
    }

    /**
     * Gets a list of companions with the corresponding type.
     * 
     * @param type the resource type
     * @return the list of matching CompanionCreative
     */
    public List<CompanionCreative> getCompanionsByType(ResourceType type)
    {
        // Returns a new list on every call; an empty result means no companion has a resource of
        // that type.
        final ArrayList<CompanionCreative> result = new ArrayList<CompanionCreative>();
        for (final CompanionCreative companion : companions)
        {
            if (companion.getResource(type) != null)
            {
                result.add(companion);
            }
        }
        
        return result;
    }
    
    /**
     * Gets the required attribute for this Companion ad.
     * 
     * @return the required attribute for this Companion ad
     */
    public String getRequired()
    {
        return required;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        
        if (!companions.isEmpty())
        {
            // The doubled backslash writes a literal backslash and "n", not a line break, unlike
            // the "\n" used in the other toString methods.
            result.append("\\n*Companion Ads, required:").append(required);
            result.append("\\n**Companion Creatives:");
            for (final CompanionCreative comp : companions)
            {
                result.append(comp.toString());
            }
        }
        
        return result.toString();
    }

    /**
     * Constructor with the required attribute and the companions.
     * 
     * @param required required property
     * @param companions list of companions (can be null)
     */
    public CompanionAds(String required, List<CompanionCreative> companions)
    {
        this.required = required;
        // A null list becomes an empty one, so companions is never null and the loops below need
        // no null check.
        this.companions = (companions == null ? Collections.<CompanionCreative> emptyList() : Collections.unmodifiableList(companions));
    }
}
