// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.trackselection;
/** Track selection constraints; the stand-in selects no tracks, so it keeps none. */
public class TrackSelectionParameters {
}
