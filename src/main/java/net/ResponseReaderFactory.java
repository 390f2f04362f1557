package net;

/**
 * Factory for creating classes for reading server response.
 */
public class ResponseReaderFactory {

    /**
     * Default instance that provides the default response reader
     */
    public static final ResponseReaderFactory DEFAULT = new ResponseReaderFactory();

    /**
     * Creates a new response reader
     * @return The response reader
     */
    public ResponseReader createReader() {
        // Each call returns a fresh ResponseReader, so callers never share reader state through
        // DEFAULT.
        return new ResponseReader();
    }
}
