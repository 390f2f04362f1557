// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata;
public interface MetadataOutput { void onMetadata(Metadata metadata); }
