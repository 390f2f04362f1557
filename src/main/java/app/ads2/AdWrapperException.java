/*
 * Checked exception that carries either an underlying cause or a plain message.
 */
package app.ads2;

public final class AdWrapperException extends Exception {
    public AdWrapperException(Throwable cause) {
        super(cause);
    }

    public AdWrapperException(String message) {
        super(message);
    }
}
