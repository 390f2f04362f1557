package connection;

import connection.ProxyServer.TransferResult;
import connection.TransferDetails.PlaylistType;

import java.io.OutputStream;

/**
 * Lets the caller take over successful responses and classify the requested URLs.
 */
public interface ResponseHandler
{
	/**
	 * A handler for responses from the server
	 * 
	 * @param request
	 * @param response
	 */
	TransferResult handleResponse(HttpRequest request, HttpResponse response, OutputStream outputStream);

    /**
     * Delegate content type classification to the caller.
     *
     * @param requestUrl
     * @return content type
     */
    PlaylistType classifyContentType(String requestUrl);
}
