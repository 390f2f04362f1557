// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
/** Inflates the layout named by its app:controller_layout_id attribute, as ExoPlayer's control view does; drives nothing. */
public class PlayerControlView extends FrameLayout {
    public interface VisibilityListener { void onVisibilityChange(int visibility); }
    public PlayerControlView(Context context) { super(context); }
    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "controller_layout_id", 0);
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this);
    }
    private com.google.android.exoplayer2.Player player;
    public void setPlayer(com.google.android.exoplayer2.Player player) { this.player = player; }
    public com.google.android.exoplayer2.Player getPlayer() { return player; }
}
