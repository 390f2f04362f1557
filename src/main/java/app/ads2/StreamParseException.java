package app.ads2;

import java.io.IOException;

/**
 * Exception indicating a failure to parse a stream.
 */
public class StreamParseException extends IOException {
    /**
     * An IOException, so callers that handle I/O errors also catch parse failures.
     */
    public StreamParseException(String message) {
        super(message);
    }

    public StreamParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
