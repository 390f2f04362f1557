// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class PlayerControlView extends FrameLayout {
    public interface VisibilityListener { void onVisibilityChange(int visibility); }
    public PlayerControlView(Context context) { super(context); }
    public PlayerControlView(Context context, AttributeSet attrs) { super(context, attrs); }
}
