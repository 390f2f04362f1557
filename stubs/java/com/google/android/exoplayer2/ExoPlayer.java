// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
public interface ExoPlayer extends Player {
    // exowatch
    /** Builds a player on the calling thread's looper. */
    final class Builder {
        private final android.content.Context context;
        public Builder(android.content.Context context) { this.context = context; }
        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context, null, null, null, null, null, null, true, null, android.os.Looper.myLooper());
        }
    }
}
