/*
 * Debug panel layout that exposes seven text views through the DebugUI getters: Cast version,
 * device, cast state, session, player state, progress and ad details. The views are looked up by
 * id once inflation finishes. The four constructors only pass through to FrameLayout, so a view
 * built in code without the expected child layout keeps every getter returning null.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valroto.android.video.player.R;

public class FoxCastPlayerDebugView extends FrameLayout implements FoxPlayerCastViewUI.CastPlaybackUI.DebugUI {
    private TextView castDeviceTextView;
    private TextView castPlayerAdTextView;
    private TextView castPlayerProgressTextView;
    private TextView castPlayerStateTextView;
    private TextView castSessionTextView;
    private TextView castStateTextView;
    private TextView castVersionTextView;

    /**
     * Returns null until onFinishInflate has run.
     */
    public TextView getCastDeviceTextView() {
        return castDeviceTextView;
    }

    public TextView getCastPlayerAdTextView() {
        return castPlayerAdTextView;
    }

    public TextView getCastPlayerProgressTextView() {
        return castPlayerProgressTextView;
    }

    public TextView getCastPlayerStateTextView() {
        return castPlayerStateTextView;
    }

    public TextView getCastSessionTextView() { return castSessionTextView; }

    public TextView getCastStateTextView() {
        return castStateTextView;
    }

    public TextView getCastVersionTextView() {
        return castVersionTextView;
    }

    @Override
    public void onFinishInflate() {
        // super must run first. Each findViewById then searches this view's children, so the
        // layout must contain these ids or the matching getter returns null.
        super.onFinishInflate();

        castVersionTextView = findViewById(R.id.cast_version_text_view);
        castDeviceTextView = findViewById(R.id.cast_device_text_view);
        castStateTextView = findViewById(R.id.cast_state_text_view);
        castSessionTextView = findViewById(R.id.cast_session_text_view);
        castPlayerStateTextView = findViewById(R.id.cast_player_state_text_view);
        castPlayerProgressTextView = findViewById(R.id.cast_player_progress_text_view);
        castPlayerAdTextView = findViewById(R.id.cast_player_ad_text_view);
    }

    /**
     * Used when the view is created from code; no children are inflated and onFinishInflate is not
     * triggered by this path, so nothing is bound.
     */
    public FoxCastPlayerDebugView(Context context) {
        super(context);
    }

    public FoxCastPlayerDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxCastPlayerDebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxCastPlayerDebugView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
