package connection;

import callback.Callback2;

/**
 * Decides which processor handles a request and runs it, delivering the response through the
 * callback.
 */
public interface RequestProcessor
{
	/**
	 * Determine if this RequestHandler can handle this request.
	 * 
	 * @param request
	 * @return true if this RequestHandler can handle the request
	 */
	boolean canProcess(HttpRequest request);

	/**
	 * Process the request asynchronously
	 * 
	 * @param request
	 * @param callback2
	 * @return true on success false otherwise
	 */
	boolean processAsync(HttpRequest request, Callback2<HttpResponse> callback2);
}
