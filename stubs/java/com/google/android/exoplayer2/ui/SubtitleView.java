// Stand-in for ExoPlayer 2 (not served): the caption view; keeps the style and text size it is given, draws no cues.
package com.google.android.exoplayer2.ui;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
public final class SubtitleView extends FrameLayout {
    private CaptionStyleCompat style;
    private float textSizePx;
    public SubtitleView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setStyle(CaptionStyleCompat style) { this.style = style; }
    public void setFixedTextSize(int unit, float size) {
        textSizePx = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }
}
