// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public final class AspectRatioFrameLayout extends FrameLayout {
    private float videoAspectRatio;
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAspectRatio(float widthHeightRatio) { this.videoAspectRatio = widthHeightRatio; }
}
