/*
 * Being a JsonParseException, it is unchecked and is caught by any handler for Gson parse errors;
 * the second constructor keeps the underlying cause.
 */
package errors;

import com.google.gson.JsonParseException;

/**
 * Thrown when a JSON payload of the player API cannot be bound to its model.
 */
public class DeserializationException extends JsonParseException {

    public DeserializationException(String message) {
        super(message);
    }

    public DeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
