// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.trackselection;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.HashMap;
import java.util.Map;
public class DefaultTrackSelector extends MappingTrackSelector {
    public static final class SelectionOverride {
        public final int groupIndex; public final int[] tracks;
        public SelectionOverride(int groupIndex, int... tracks) { this.groupIndex = groupIndex; this.tracks = tracks; }
    }
    public static class Parameters {
        final SparseBooleanArray rendererDisabledFlags;
        final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        Parameters(SparseBooleanArray rendererDisabledFlags, SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides) {
            this.rendererDisabledFlags = rendererDisabledFlags; this.selectionOverrides = selectionOverrides;
        }
        public final boolean getRendererDisabled(int rendererIndex) { return rendererDisabledFlags.get(rendererIndex); }
        public final SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> o = selectionOverrides.get(rendererIndex); return o == null ? null : o.get(groups);
        }
        public ParametersBuilder buildUpon() { return new ParametersBuilder(this); }
    }
    public static final class ParametersBuilder {
        private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
        private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new SparseArray<>();
        public ParametersBuilder(Context context) { }
        ParametersBuilder(Parameters p) {
            for (int i = 0; i < p.rendererDisabledFlags.size(); i++) rendererDisabledFlags.put(p.rendererDisabledFlags.keyAt(i), p.rendererDisabledFlags.valueAt(i));
            for (int i = 0; i < p.selectionOverrides.size(); i++) selectionOverrides.put(p.selectionOverrides.keyAt(i), new HashMap<>(p.selectionOverrides.valueAt(i)));
        }
        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) { rendererDisabledFlags.put(rendererIndex, disabled); return this; }
        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> o = selectionOverrides.get(rendererIndex);
            if (o == null) { o = new HashMap<>(); selectionOverrides.put(rendererIndex, o); }
            o.put(groups, override); return this;
        }
        public Parameters build() { return new Parameters(rendererDisabledFlags.clone(), selectionOverrides.clone()); }
    }
    private Parameters parameters;
    public DefaultTrackSelector(Context context) { this(context, new AdaptiveTrackSelection.Factory()); }
    public DefaultTrackSelector(Context context, AdaptiveTrackSelection.Factory trackSelectionFactory) { parameters = new ParametersBuilder(context).build(); }
    public Parameters getParameters() { return parameters; }
    public void setParameters(Parameters parameters) { this.parameters = parameters; }
    public void setParameters(ParametersBuilder parametersBuilder) { setParameters(parametersBuilder.build()); }
    public ParametersBuilder buildUponParameters() { return parameters.buildUpon(); }
}
