// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
import java.io.IOException;
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0; public static final int TYPE_RENDERER = 1; public static final int TYPE_UNEXPECTED = 2; public static final int TYPE_REMOTE = 3;
    public final int type;
    private ExoPlaybackException(int type, String message, Throwable cause) { super(message, cause); this.type = type; }
    public static ExoPlaybackException createForSource(IOException cause) { return new ExoPlaybackException(TYPE_SOURCE, null, cause); }
    public static ExoPlaybackException createForRemote(String message) { return new ExoPlaybackException(TYPE_REMOTE, message, null); }
    public IOException getSourceException() { return (IOException) getCause(); }
    public Exception getRendererException() { return (Exception) getCause(); }
    public RuntimeException getUnexpectedException() { return (RuntimeException) getCause(); }
}
