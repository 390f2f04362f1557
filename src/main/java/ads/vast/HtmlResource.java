package ads.vast;

import callback.Callback2;

/**
 * A resource for the HTMLResource node; it only retains whether its data is
 * encoded/escaped or not.
 */
public class HtmlResource extends Resource
{
    public final boolean encoded;

    /**
     * Constructor.
     * 
     * @param data body element of the HTMLResource node (not retained)
     * @param encoded is the data encoded
     */
    public HtmlResource(String data, boolean encoded)
    {
        // HTML resources never fetch remote data; the data argument is dropped and only the
        // encoded flag is kept.
        super(false);
        this.encoded = encoded;
    }
    
    @Override
    public String getUrl()
    {
        return null;
    }

    @Override
    public byte[] getData()
    {
        return null;
    }
    
    /**
     * Tests whether or not the data of this Resource is escaped/encoded. If escaped, the
     * caller must escape back the data before being displayed.
     * 
     * @return true if the data is encoded
     */
    public boolean isEncoded()
    {
        return encoded;
    }
    
    /**
     * Never calls the callback, so callers must not wait on it for HTML resources.
     */
    @Override
    public void load(Callback2<Resource> callback)
    {
        // nothing
    }
}
