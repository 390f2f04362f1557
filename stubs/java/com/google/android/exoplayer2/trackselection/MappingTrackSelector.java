// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.trackselection;
import com.google.android.exoplayer2.source.TrackGroupArray;
public abstract class MappingTrackSelector extends TrackSelector {
    public static final class MappedTrackInfo {
        private final int[] rendererTrackTypes; private final TrackGroupArray[] rendererTrackGroups;
        public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) { this.rendererTrackTypes = rendererTrackTypes; this.rendererTrackGroups = rendererTrackGroups; }
        public int getRendererCount() { return rendererTrackTypes.length; }
        public int getRendererType(int rendererIndex) { return rendererTrackTypes[rendererIndex]; }
        public TrackGroupArray getTrackGroups(int rendererIndex) { return rendererTrackGroups[rendererIndex]; }
    }
    private MappedTrackInfo currentMappedTrackInfo;
    public final MappedTrackInfo getCurrentMappedTrackInfo() { return currentMappedTrackInfo; }
}
