/*
 * A MessageError that only passes its message to the parent constructor.
 */
package app.ads2;

public final class NamedError extends MessageError {

    public NamedError(String message) {
        super(message);
    }
}
