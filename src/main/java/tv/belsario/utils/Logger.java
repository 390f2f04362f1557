/*
 * A static gate in front of android.util.Log: one shared level decides which level methods pass
 * their message on.
 */
package tv.belsario.utils;

import android.util.Log;

/**
 * The SDK's log: each level goes to android.util.Log under the caller's tag, if the log level
 * (BelsarioContext's enable.../disableLogging; VERBOSE until one is called) lets it through.
 */
public class Logger {
    /** Log levels, most talkative first; NONE logs nothing. */
    public enum TYPE { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }

    /**
     * volatile, so a level set on one thread is seen by log calls on other threads without
     * locking.
     */
    private static volatile TYPE logLevel = TYPE.VERBOSE;

    public static void setLogLevel(TYPE level) { logLevel = level; }
    public static TYPE getLogLevel() { return logLevel; }
    /**
     * Passes when the call's level is at or after the set level. With WARN set, w and e log while
     * v, d and i are dropped. With NONE set, nothing passes, because no method logs at NONE.
     */
    private static boolean on(TYPE level) { return level.ordinal() >= logLevel.ordinal(); }

    /**
     * String.valueOf turns a null message into the text "null" before it reaches Log.
     */
    public static void v(String tag, String message) { if (on(TYPE.VERBOSE)) Log.v(tag, String.valueOf(message)); }
    public static void d(String tag, String message) { if (on(TYPE.DEBUG)) Log.d(tag, String.valueOf(message)); }
    public static void i(String tag, String message) { if (on(TYPE.INFO)) Log.i(tag, String.valueOf(message)); }
    public static void w(String tag, String message) { if (on(TYPE.WARN)) Log.w(tag, String.valueOf(message)); }
    public static void e(String tag, String message) { if (on(TYPE.ERROR)) Log.e(tag, String.valueOf(message)); }
    public static void e(String tag, String message, Throwable error) { if (on(TYPE.ERROR)) Log.e(tag, String.valueOf(message), error); }
}
