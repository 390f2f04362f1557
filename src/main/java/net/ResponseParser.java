package net;

import java.util.List;
import java.util.Map;

/**
 * A class that is able to parse a server response into content of type T.
 */
public interface ResponseParser<T> {

    /**
     * Receives the raw status, headers and body together, so a parser can choose content from the
     * status code before it reads the body.
     */
    T parse(int statusCode, Map<String, List<String>> headers, String body) throws Exception;
}
