package net;

/**
 * Exception signalling that a request could not be processed.
 */
public class HttpException2 extends Exception {

    /**
     * Constructors only pass the message and cause through to Exception, so nothing is added to
     * what the caller supplies.
     */
    public HttpException2(String detailMessage) {
        super(detailMessage);
    }

    public HttpException2(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
