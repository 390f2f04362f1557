/*
 * Represents an upstream HTTP response that the proxy relays to a local client: the status line,
 * the headers, and a body kept either as a stream or as bytes held in memory. The constructors
 * copy the headers into a case-insensitive map and wrap gzip-encoded streams in a decompressor.
 * getBody drains the stream once, caches the bytes, and rewrites Content-Length and
 * Content-Encoding to match. writeTo serialises the status line, headers and body onto the client
 * socket. Read and write failures are stored in the error field rather than thrown, and close
 * releases the stream and empties the headers.
 */
package connection;

import android.text.TextUtils;

import util.Log2;
import ads.livepause.LogTag;
import util.NumberUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public class HttpResponse
{
    /**
     * Transfer-Encoding is left out when headers are written back, because writeTo sends the body
     * as plain bytes with no chunk framing.
     */
    public static final List IGNORED_HEADERS = Collections.singletonList("Transfer-Encoding");
    private static final int READ_BUFFER_SIZE = 65536;
    /**
     * Stays null until getBody or setBody runs; once set, writeTo and getContentLength use it
     * instead of bodyStream.
     */
    public byte[] body;
    public InputStream bodyStream;
    public LogTag.ProxyError error = LogTag.ProxyError.NONE;
    public Map<String, List<String>> headers;
    /**
     * Stays 0 unless a constructor sets it; isSuccessful returns false for 0.
     */
    public int statusCode = 0;
    public String statusMessage;

    /**
     * @param statusCode
     * @param statusMessage
     */
    public HttpResponse(int statusCode, String statusMessage)
    {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /**
     * @param error
     * @param statusCode
     * @param statusMessage
     */
    public HttpResponse(LogTag.ProxyError error, int statusCode, String statusMessage)
    {
        this(statusCode, statusMessage);
        this.setError(error);
    }

    /**
     * @param headers
     * @param body
     * @param statusCode
     * @param statusMessage
     */
    public HttpResponse(Map<String, List<String>> headers, InputStream body, int statusCode, String statusMessage)
    {
        this(headers, statusCode, statusMessage);

        List<String> header = this.getHeader("Content-Encoding");
        // Only the first Content-Encoding value is checked, and the check ignores case.
        // GZIPInputStream reads the gzip header in its constructor, so an unreadable header throws
        // IOException and the raw stream is kept instead.
        if(header != null && header.get(0).toLowerCase().contains("gzip"))
        {
            try
            {
                this.bodyStream = new GZIPInputStream(body);
            } catch (IOException e)
            {
                this.bodyStream = body;
            }
        } else
            this.bodyStream = body;
    }

    /**
     * @param headers
     * @param statusCode
     * @param statusMessage
     */
    public HttpResponse(Map<String, List<String>> headers, int statusCode, String statusMessage)
    {
        this(statusCode, statusMessage);

        // header names are looked up case-insensitively
        this.headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        // The headers argument must be non-null.
        for (Map.Entry<String, List<String>> entry : headers.entrySet())
        {
            // skip entries with a null key
            if(entry.getKey() != null)
                this.headers.put(entry.getKey(), entry.getValue());
        }
    }

    public void close()
    {
        // close response stream
        if(this.bodyStream != null)
        {
            try
            {
                this.bodyStream.close();
                // The reference is cleared only if close succeeds; a failing close leaves the
                // stream set.
                this.bodyStream = null;
            } catch(Exception e)
            {
            }
        }

        // remove all headers and their values
        if(this.headers != null)
            this.headers.clear();
    }

    public void onStatus(String errorMessage)
    {
    }

    /**
     * @return body of response
     */
    public byte[] getBody()
    {
        // The result is cached, so the stream is read only once and later calls return the same
        // array.
        if(this.body != null) return this.body;

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        InputStream is;
        try
        {
            byte[] buffer = new byte[READ_BUFFER_SIZE];
            int len;
            is = this.bodyStream;
            // The loop reads to end of stream; a null bodyStream throws here and ends in the
            // catch.
            while((len = is.read(buffer)) != -1)
            {
                byteStream.write(buffer, 0, len);
                is = this.bodyStream;
            }
            byteStream.flush();
            this.body = byteStream.toByteArray();
            byteStream.close();

            String length = Integer.toString(this.body.length);
            // Content-Length is set to the decoded byte count and Content-Encoding is removed,
            // because the stored bytes are no longer gzip. For example, 3000 compressed bytes that
            // decode to 12000 give Content-Length 12000.
            this.headers.put("Content-Length", Collections.singletonList(length));
            this.headers.remove("Content-Encoding");
        } catch(Exception e)
        {
            Log2.error(LogTag.tag(), "getContent exception: " + e.getMessage());
            this.setError(LogTag.ProxyError.ERR_READ_STREAM);
            // After a failure the body is an empty array and the error is set, so callers see zero
            // length instead of an exception; later calls return the empty array without retrying.
            this.body = new byte[0];
        }

        return this.body;
    }

    /**
     * @return
     */
    public Integer getContentLength()
    {
        // Once the body is in memory, its real length takes priority over the header; null is
        // returned when there is neither a body nor a Content-Length header.
        if(this.body != null) return this.body.length;
        List<String> contentLengthHeader = this.getHeader("Content-Length");

        if(contentLengthHeader == null) return null;
        return NumberUtils.parseInteger(contentLengthHeader.get(0));
    }

    /**
     * @return
     */
    public String getContentType()
    {
        List<String> contentTypeHeader = this.getHeader("Content-Type");
        // Returns an empty string rather than null, so callers such as
        // TransferDetails.classifyContentType can lowercase the result without a null check.
        if(contentTypeHeader == null) return "";
        return contentTypeHeader.get(0);
    }

    public LogTag.ProxyError getError()
    {
        return this.error;
    }

    /**
     * @param name
     * @return
     */
    public List<String> getHeader(String name)
    {
        if(this.headers == null) return null;
        return this.headers.get(name);
    }

    public final byte[] getHeaderBytes()
    {
        // add response
        StringBuilder sb = new StringBuilder();
        // The status line always says HTTP/1.1, whatever version the upstream server used.
        sb.append("HTTP/1.1 ").append(this.statusCode).append(" ").append(this.statusMessage).append("\r\n");

        // add headers
        for (Map.Entry<String, List<String>> entry : this.headers.entrySet())
        {
            // The ignore list is compared case-insensitively, like the header map itself.
            if(isIgnoredHeader(entry.getKey()))
                continue;
            // List.toString gives "[a, b]", and trimming the first and last characters leaves "a,
            // b", so several values are joined into one line. For example, ["no-cache"] becomes
            // "Cache-Control: no-cache".
            sb.append(entry.getKey()).append(": ")
                    .append(entry.getValue().toString().substring(1, entry.getValue().toString().length() - 1))
                    .append("\r\n");
        }

        // end headers
        sb.append("\r\n");

        // getBytes with no argument uses the platform default charset.
        return sb.toString().getBytes();
    }

    private static boolean isIgnoredHeader(String name)
    {
        for (Object ignored : IGNORED_HEADERS)
        {
            // The comparison ignores case, matching how the header map treats names.
            if(ignored.toString().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

    /**
     * @return
     */
    public Map<String, List<String>> getHeaders()
    {
        return this.headers;
    }

    /**
     * @return the statusCode
     */
    public int getStatusCode()
    {
        return this.statusCode;
    }

    /**
     * @return
     */
    public boolean isFailure()
    {
        return !this.isSuccessful();
    }

    /**
     * @return whether request was successful or not
     */
    public boolean isSuccessful()
    {
        // Only 2xx counts as success, so a 3xx redirect is reported as a failure.
        return this.statusCode >= 200 && this.statusCode < 300;
    }

    /**
     * @param body
     */
    public void setBody(byte[] body)
    {
        // The headers map must be non-null. bodyStream is left untouched, but writeTo uses body
        // first.
        this.body = body;

        String length = Integer.toString(this.body.length);
        this.headers.put("Content-Length", Collections.singletonList(length));
        this.headers.remove("Content-Encoding");
    }

    /**
     * @param error
     */
    public final void setError(LogTag.ProxyError error)
    {
        this.error = error;
    }

    /**
     * @param store
     * @param requestDomain
     */
    public void storeCookies(CookieStore store, String requestDomain)
    {
        if(this.headers == null) return;

        // get the cookies
        List<String> cookiesHeader = this.headers.get("Set-Cookie");
        if(cookiesHeader == null) return;

        for (String set_cookie : cookiesHeader)
        {
            try
            {
                // HttpCookie.parse can return several cookies for one header value, but only the
                // first is stored.
                List<HttpCookie> cookies = HttpCookie.parse(set_cookie);
                if(cookies == null) continue;

                // if the response does not indicate a domain for the cookie, we
                // set it
                // to the request's domain
                if(!cookies.isEmpty())
                {
                    HttpCookie cookie = cookies.get(0);
                    // For example, a cookie with no Domain attribute is stored under
                    // requestDomain.
                    if(TextUtils.isEmpty(cookie.getDomain()))
                        cookie.setDomain(requestDomain);
                    // The store is keyed by a URI built from the domain string. A
                    // URISyntaxException or NullPointerException skips only this header, and the
                    // loop continues with the next.
                    store.add(new URI(cookie.getDomain()), cookie);
                }
            } catch(NullPointerException npe)
            {
            } catch(URISyntaxException e)
            {
            }
        }
    }

    public int writeTo(OutputStream outputStream)
    {
        int contentLength = 0;
        try
        {

            List<String> contentEncoding = this.getHeader("Content-Encoding");
            // A gzip body is decoded in full first, so the Content-Length written in the headers
            // matches the bytes actually sent.
            if(contentEncoding != null && contentEncoding.get(0).contains("gzip"))
            {
                this.getBody();
            }
            // Headers are built only after any decoding above, so they show the updated length and
            // encoding.
            outputStream.write(this.getHeaderBytes());

            if(this.body != null)
            {
                outputStream.write(this.body);
                // The returned count covers body bytes only, not the status line or headers.
                contentLength = this.body.length;
            } else if(this.bodyStream != null)
            {
                byte[] bytes = new byte[READ_BUFFER_SIZE];
                int length = this.bodyStream.read(bytes);
                while(length != -1)
                {
                    contentLength += length;
                    outputStream.write(bytes, 0, length);
                    length = this.bodyStream.read(bytes);
                }
            }
            outputStream.flush();
        } catch(Exception e)
        {
            Log2.error(LogTag.tag(), "******* writeTo exception: " + e.getMessage());
            // On failure, the return value is the count of body bytes written before the error.
            this.setError(LogTag.ProxyError.ERR_READ_STREAM);
        }

        return contentLength;
    }

}
