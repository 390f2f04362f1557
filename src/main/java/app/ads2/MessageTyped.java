package app.ads2;

/**
 * Interface for generic message types.
 */
public interface MessageTyped<MessageType> {
}
