package ads.vast;

import java.nio.charset.StandardCharsets;

import callback.Callback2;
import callback.CallbackEvent;
import connection.HttpClient;
import connection.HttpRequest;
import connection.HttpResponse;
import ads.livepause.LogTag;
import util.Log2;

/**
 * A holder object which contains the URL to a IFrame creative, but also retains the
 * content of the URL if requested to fetch the remote content.
 */
public class IFrameResource extends Resource
{
    public final String url;
    public String content = null;

    /**
     * Constructor; the remote content is only requested by load().
     * 
     * @param url the url
     * @param fetch should the resource be fetched by an HTTP request
     */
    public IFrameResource(String url, boolean fetch)
    {
        super(fetch);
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
        return null;
    }
    
    @Override
    public void load(final Callback2<Resource> callback)
    {
        // Fetches at most once: a non-null content skips the request and calls the callback at
        // once. If fetching is off, the callback is never called.
        if (fetchRemote && content == null)
        {
            final HttpRequest request = new HttpRequest(url);
            HttpClient.send(request, new Callback2<HttpResponse>()
            {
                @Override
                public void handle(CallbackEvent<HttpResponse> response)
                {
                    HttpResponse result = response.getPayload();
                    
                    // On failure content stays null, so a later load() will try again. The
                    // callback runs in both cases.
                    if (result.isFailure())
                    {
                        Log2.log(LogTag.tag(), "Request failed, url: " + url + ", status: " + result.getStatusCode() + ", error: " + result.getError());
                    }
                    else
                    {
                        // The response body is decoded as UTF-8.
                        content = new String(result.getBody(), StandardCharsets.UTF_8);
                    }
                    
                    callback.handle(new CallbackEvent<Resource>(IFrameResource.this));
                }
            });
        }
        else if (content != null)
        {
            callback.handle(new CallbackEvent<Resource>(this));
        }
    }
}
