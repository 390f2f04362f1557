/*
 * Carries an error code string alongside the usual message; it is built through newError or the
 * constructor and the code is read back with getError. Because it extends java.lang.Error, it is
 * unchecked and passes through catch blocks that only catch Exception.
 */
package tv.belsario.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * INTERNAL API
 *
 * Belsario Base Class for handling different kinds of Errors
 *
 */
public class BelsarioError extends java.lang.Error {

    public static final String UNKNOWN = "UNKNOWN";
    public static final String GENERIC_ERROR = "GENERIC_ERROR";
    public static final String EXCEEDED_TIMEOUT = "EXCEEDED_TIMEOUT";
    public static final String COMMAND_FAILED = "COMMAND_FAILED";
    public static final String COMMAND_FAILED_PAIRING_IN_PROGRESS = "COMMAND_FAILED_PAIRING_IN_PROGRESS";
    public static final String COMMAND_CANCELLED  = "COMMAND_CANCELLED";
    public static final String ABSTRACT_METHOD_NOT_IMPLEMENTED = "ABSTRACT_METHOD_NOT_IMPLEMENTED";
    public static final String BAD_ARGS = "";
    public static final String HTTP_4XX_ERROR = "HTTP_4XX_ERROR";
    public static final String APP_NOT_RUNNING = "APP_NOT_RUNNING";
    public static final String JSON_ERROR = "JSON_ERROR";

    public static final String SCREEN_EXIT_WITH_OLLEH = "SCREEN_EXIT_WITH_OLLEH";

    public static final String WEB_SOCKET_ERROR = "WEB_SOCKET_ERROR";

    /**
     * BelsarioError types
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Error {}

    // Default error is UNKNOWN with just a description of the error
    public static BelsarioError newError(String description) {
        // Used when no specific code applies: the code is UNKNOWN and the description becomes the
        // message.
        return new BelsarioError(BelsarioError.UNKNOWN, description);
    }

    public static BelsarioError newError(@Error String error, String description) {
        return new BelsarioError(error, description);
    }

    private String error;

    public BelsarioError(@Error String error, String description) {
        super(description);

        this.error = error;
    }

    public @Error String getError() {
        return error;
    }
}
