package connection;

/**
 * Receives each parsed request before it is forwarded. The request may be null when the request
 * line could not be read.
 */
public interface RequestFilter
{
	/**
	 * A filter to allow client to control http requests.
	 * 
	 * @param request
	 * @return true to accept request, false otherwise
	 */
	boolean accept(HttpRequest request);
}
