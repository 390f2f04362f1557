/*
 * Extends ExoPlayer's PlayerControlView to expose the preview-pass overlay for the
 * ControllerViewUI contract. The overlay is looked up once, after the superclass constructor has
 * inflated the controller layout.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valroto.android.video.player.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class FoxPlayerControllerView extends PlayerControlView implements FoxPlayerDeviceViewUI.ControllerViewUI {
    private final FoxPreviewPassView previewPassView;

    @SuppressWarnings("all")
    public FoxPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If the layout has no view with this id, findViewById returns null and getPreviewPassView
        // returns null too.
        previewPassView = findViewById(R.id.fox_preview_pass_overlay);
    }

    @Override
    public FoxPreviewPassView getPreviewPassView() {
        return previewPassView;
    }
}
