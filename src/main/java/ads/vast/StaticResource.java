package ads.vast;

import callback.Callback2;
import callback.CallbackEvent;
import connection.HttpClient;
import connection.HttpRequest;
import connection.HttpResponse;
import ads.livepause.LogTag;
import util.Log2;

/**
 * A holder object which contains the URL to static creative, but also retains the
 * data of the URL if requested to fetch the remote content.
 */
public class StaticResource extends Resource
{
    public final String mimeType;
    public final String url;
    public byte[] data = null;
    
    /**
     * Constructor; the remote data is only requested by load().
     *
     * @param mimeType StaticResource content type
     * @param url StaticResource url 
     * @param fetch fetch data on content
     */
    public StaticResource(String mimeType, String url, boolean fetch)
    {
        super(fetch);
        this.mimeType = mimeType;
        this.url = url;
    }
    
    @Override
    public String getUrl()
    {
        return url;
    }

    @Override
    public byte[] getData()
    {
        return data;    
    }

    /**
     * Gets the MIME type of the resource if found
     * 
     * @return MIME type or null
     */
    public String getMimeType()
    {
        return mimeType;
    }
    
    @Override
    public void load(final Callback2<Resource> callback)
    {
        // Fetches at most once: non-null data skips the request and calls the callback at once. A
        // resource not set to fetch never calls it, since a callback without data reports a failed
        // fetch.
        if (fetchRemote && data == null)
        {
            final HttpRequest request = new HttpRequest(url);
            HttpClient.send(request, new Callback2<HttpResponse>()
            {
                @Override
                public void handle(CallbackEvent<HttpResponse> response)
                {
                    HttpResponse result = response.getPayload();
                    
                    // On failure data stays null, so a later load() will try again; the callback
                    // runs either way.
                    if (result.isFailure())
                    {
                        Log2.log(LogTag.tag(), "Request failed, url: " + url + ", status: " + result.getStatusCode() + ", error: " + result.getError());
                    }
                    else
                    {
                        // The raw response bytes are stored as-is, with no decoding.
                        data = result.getBody();
                    }
                    
                    callback.handle(new CallbackEvent<Resource>(StaticResource.this));
                }
            });
        }
        else if (data != null)
        {
            callback.handle(new CallbackEvent<Resource>(this));
        }
    }
}
