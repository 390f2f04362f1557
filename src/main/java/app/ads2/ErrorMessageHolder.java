package app.ads2;

/**
 * Holds no message: the constructor drops its argument and message is always null.
 */
public final class ErrorMessageHolder extends ErrorHolderBase {

    public final String message = null;

    /**
     * Constructs an {@link ErrorMessageHolder}; the given message is not kept.
     *
     * @param message ignored
     */
    public ErrorMessageHolder(String message) {
    }
}
