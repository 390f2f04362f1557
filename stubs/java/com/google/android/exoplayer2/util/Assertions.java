// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.util;
public final class Assertions {
    public static void checkState(boolean expression) { if (!expression) throw new IllegalStateException(); }
    public static <T> T checkNotNull(T reference) { if (reference == null) throw new NullPointerException(); return reference; }
}
