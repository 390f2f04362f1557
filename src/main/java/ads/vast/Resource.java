package ads.vast;

import callback.Callback2;

/**
 * Parent class for supporting HTML, static and iframe resources.
 */
public abstract class Resource
{

    public final boolean fetchRemote;

    /**
     * Constructor.
     * @param fetch fetch the data pointed to by the URL, except if it is an HTML resource
     */
    public Resource(boolean fetch)
    {
        // Tells load() whether to request the URL at all.
        fetchRemote = fetch;
    }
    
    /**
     * Loads the remote data of this resource, if it is to be fetched, and then notifies the callback.
     */
    public abstract void load(Callback2<Resource> callback);
        
    /**
     * Gets the URL pointed to by this asset; can be null or empty.
     *
     * @return the URL pointed to by this asset 
     */
    public abstract String getUrl();
    
    /**
     * Gets the data for this asset; can be null or empty according to how the VAST
     * page is defined.
     * 
     * @return the data backing this resource
     */
    public abstract byte[] getData();
    
    /**
     * Supported resource types
     */
    public static enum ResourceType { STATIC, HTML, IFRAME };
}
