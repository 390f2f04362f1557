// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
/** The tracks of the current item; the stand-in plays nothing, so it holds none. */
public final class Tracks {
}
