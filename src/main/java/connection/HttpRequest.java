/*
 * Holds an outgoing HTTP request: the target URL, a header map and three timeouts in milliseconds.
 * It can also build one by parsing a raw request read from a client socket. parse reads the
 * request line and headers through readRequestUrl, adds a default User-Agent when the client sent
 * none, and passes the headers and timeouts down the constructor chain. All fields are public and
 * mutable, so callers may change them after construction.
 */
package connection;

import android.text.TextUtils;

import ads.livepause.LogTag;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class HttpRequest
{
    public String url;
    public Map<String, String> headers = new HashMap<String, String>();
    /**
     * connection timeout
     */
    public int connectTimeout = 5000;
    /**
     * socket read timeout
     */
    public int readTimeout = 5000;

    /**
     * Defaults are 5 s for connect and read and 15 s for the response; the five-argument
     * constructors overwrite all three.
     */
    public int responseTimeout = 15000;

    public HttpRequest(String url)
    {
        this.url = url;
    }

    public HttpRequest(String url, String userAgent, int connectionTimeoutMillis)
    {
        this(url);
        // A null or empty user agent leaves the header map without a User-Agent entry.
        if(!TextUtils.isEmpty(userAgent))
            this.setUserAgent(userAgent);
    }

    public HttpRequest(String url, String userAgent, int connectionTimeoutMillis, int soTimeoutMillis, int respTimeoutMillis)
    {
        this(url, userAgent, 3);
        // set timeouts
        this.connectTimeout = connectionTimeoutMillis;
        this.readTimeout = soTimeoutMillis;
        this.responseTimeout = respTimeoutMillis;
    }

    public HttpRequest(String url, Map<String, String> headers, int connectionTimeoutMillis,
        int soTimeoutMillis, int respTimeoutMillis)
    {
        this(url, "", connectionTimeoutMillis, soTimeoutMillis, respTimeoutMillis);
        // The caller's map is held by reference, so later putHeader or setUserAgent calls also
        // change that map.
        this.headers = headers;
    }

    public static HttpRequest parse(BufferedReader reader, int connectionTimeoutMillis,
        int soTimeOutMillis, int respTimeoutMillis)
    {
        Map<String, String> headers = new HashMap<String, String>();
        String url = readRequestUrl(reader, headers);
        // Returns null when no request line was read, for example when a client closes the
        // connection before sending anything, so callers must check.
        if(TextUtils.isEmpty(url))
            return null;

        // The lookup is case-sensitive, because the map is a plain HashMap.
        if(!headers.containsKey("User-Agent"))
        {
            headers.put("User-Agent", LogTag.userAgent);
        }
        return new HttpRequest(url, headers, connectionTimeoutMillis, soTimeOutMillis, respTimeoutMillis);

    }

    public static String readRequestUrl(BufferedReader reader, Map<String, String> headers)
    {
        String url = "";
        try
        {
            String line;
            int lineNum = 0;
            // stop at the end of the stream or at the first blank line
            while((line = reader.readLine()) != null
                && new StringTokenizer(line).hasMoreTokens())
            {
                // Example: "GET /live/index.m3u8 HTTP/1.1" gives "/live/index.m3u8", which is
                // stripped below to "live/index.m3u8"; a request line with no space throws and
                // ends in the catch.
                if(lineNum++ == 0)
                {
                    // first line is request line
                    url = line.split(" ")[1];
                } else
                {
                    // rest are headers
                    String[] hdrs = line.split(":", 2);
                    if(hdrs.length == 2 && headers != null)
                        headers.put(hdrs[0], hdrs[1].trim());
                }
            }
        } catch(Exception e)
        {
            // On a read or parse failure, the URL gathered so far is returned with its leading
            // slash still in place.
            return url;
        }
        // Only one leading slash is removed.
        if(url.startsWith("/"))
            return url.substring(1);
        return url;
    }

    /**
     * @return the connectTimeout
     */
    public int getConnectTimeout()
    {
        return this.connectTimeout;
    }

    /**
     * @return the headers
     */
    public Map<String, String> getHeaders()
    {
        return this.headers;
    }

    /**
     * @return the readTimeout
     */
    public int getReadTimeout()
    {
        return this.readTimeout;
    }

    /**
     * @return the responseTimeout
     */
    public int getResponseTimeout()
    {
        return this.responseTimeout;
    }

    /**
     * @return the url
     */
    public String getUrl()
    {
        return this.url;
    }

    public void putHeader(String key, String value)
    {
        this.headers.put(key, value);
    }

    public void setUserAgent(String userAgent)
    {
        this.putHeader("User-Agent", userAgent);
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url)
    {
        this.url = url;
    }
}
