package app.ads2;

/**
 * Checked exception with no message, cause or fields of its own.
 */
public final class InitializationException extends Exception {
}
