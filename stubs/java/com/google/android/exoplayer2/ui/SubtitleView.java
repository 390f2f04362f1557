// Stand-in for ExoPlayer 2 (not served): the view captions are drawn in; it draws nothing but keeps the
// caption style and text size it is given.
package com.google.android.exoplayer2.ui;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
public final class SubtitleView extends FrameLayout {
    public SubtitleView(Context context) { this(context, null); }
    public SubtitleView(Context context, AttributeSet attrs) { super(context, attrs); }
    // tvcaptions
    private CaptionStyleCompat style = CaptionStyleCompat.DEFAULT;
    private float textSizePx;
    public void setStyle(CaptionStyleCompat style) { this.style = style; }
    /** Sets a fixed caption text size, given in the unit (a TypedValue.COMPLEX_UNIT_*); kept in pixels. */
    public void setFixedTextSize(int unit, float size) {
        textSizePx = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }
    // knot
    private java.util.List<com.google.android.exoplayer2.text.Cue> cues = java.util.Collections.emptyList();
    /** The cues shown now (kept; this stand-in draws nothing). */
    public void setCues(java.util.List<com.google.android.exoplayer2.text.Cue> cues) {
        this.cues = cues == null ? java.util.Collections.emptyList() : cues;
    }
}
