/*
 * Hosts the player's debug overlay. Once the layout is inflated, it finds thirteen text views by
 * id, keeps them in fields and hands them out through the DebugUI getters so that other code can
 * write diagnostic text into them. Eleven of these views share one tap listener, which copies the
 * text to the clipboard and then clears it. They also share one long-press listener, which clears
 * the view and hides it. Every getter returns null until onFinishInflate has run, so callers must
 * wait for inflation before writing text.
 */
package com.valroto.android.video.player.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valroto.android.video.player.R;

public class FoxPlayerDebugView extends FrameLayout implements FoxPlayerDeviceViewUI.DevicePlaybackUI.DebugUI {

    public FoxPlayerDebugView(Context context) {
        super(context);
    }

    public FoxPlayerDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxPlayerDebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxPlayerDebugView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // DebugUI

    private TextView analyticsConvivaTextView;
    /**
     * Like the field above, these fields stay null until onFinishInflate assigns them, and nothing
     * in this class reassigns them afterwards.
     */
    private TextView analyticsMuxTextView;
    private TextView analyticsOMTextView;
    private TextView bookMarkTextView;
    private TextView concurrencyMonitorTextView;
    private TextView contentTextView;
    /**
     * This view and deviceTextView are the only two that get no listeners, so tapping them neither
     * copies nor clears their text.
     */
    private TextView debugTextView;
    private TextView deviceTextView;
    private TextView filmStripTextView;
    private TextView id3TagTextView;
    private TextView pingTextView;
    private TextView playBackTextView;
    private TextView previewPassTextView;

    /**
     * This getter returns null if it is called before inflation finishes, and so does every getter
     * below.
     */
    @Override
    public TextView getAnalyticsConvivaTextView() {
        return analyticsConvivaTextView;
    }

    @Override
    public TextView getAnalyticsMuxTextView() {
        return analyticsMuxTextView;
    }

    @Override
    public TextView getAnalyticsOpenMeasurementTextView() {
        return analyticsOMTextView;
    }

    @Override
    public TextView getBookMarkTextView() {
        return bookMarkTextView;
    }

    @Override
    public TextView getConcurrencyMonitorTextView() {
        return concurrencyMonitorTextView;
    }

    @Override
    public TextView getContentTextView() {
        return contentTextView;
    }

    @Override
    public TextView getDebugTextView() {
        return debugTextView;
    }

    @Override
    public TextView getDeviceTextView() {
        return deviceTextView;
    }

    @Override
    public TextView getFilmStripTextView() {
        return filmStripTextView;
    }

    @Override
    public TextView getID3TagTextView() {
        return id3TagTextView;
    }

    @Override
    public TextView getPingTextView() {
        return pingTextView;
    }

    @Override
    public TextView getPlaybackTextView() {
        return playBackTextView;
    }

    /**
     * The return type is a plain TextView, as DebugUI requires, not the FoxPreviewPassView that
     * the controller interface returns.
     */
    @Override
    public TextView getPreviewPassView() {
        return previewPassTextView;
    }

    /**
     * The lookups happen here rather than in the constructors because the child views exist only
     * after inflation. Each id must be present in the inflated layout; otherwise findViewById
     * yields null and the listener calls that follow throw a NullPointerException.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A single listener instance serves all eleven views. Its cast to TextView holds because
        // it is only ever attached to TextViews.
        View.OnClickListener textViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                ClipboardManager clipboardManager =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed, so every copy carries the same label whichever view was
                // tapped.
                ClipData clipData =
                        ClipData.newPlainText("Player Debug", textView.getText());
                clipboardManager.setPrimaryClip(clipData);
                // Clearing after the copy means a second tap copies empty text unless new text was
                // written in between.
                textView.setText(null);
                // Passing null for all four positions removes any start, top, end or bottom icon,
                // so the emptied view shows no stale indicator.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        };

        // A long press clears the text and icons just as a tap does, but it copies nothing and
        // then hides the view.
        View.OnLongClickListener textViewOnLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                TextView textView = (TextView) view;
                textView.setText(null);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // GONE also frees the view's layout space. Nothing in this class makes the view
                // visible again, so any code that writes to it later has to restore its
                // visibility.
                view.setVisibility(GONE);
                // Returning true consumes the long press, so the tap listener does not also run
                // and the text is not copied.
                return true;
            }
        };

        analyticsConvivaTextView = findViewById(R.id.analytics_conviva_debug_text_view);
        analyticsConvivaTextView.setOnClickListener(textViewOnClickListener);
        analyticsConvivaTextView.setOnLongClickListener(textViewOnLongClickListener);

        analyticsMuxTextView = findViewById(R.id.analytics_mux_debug_text_view);
        analyticsMuxTextView.setOnClickListener(textViewOnClickListener);
        analyticsMuxTextView.setOnLongClickListener(textViewOnLongClickListener);

        analyticsOMTextView = findViewById(R.id.analytics_om_debug_text_view);
        analyticsOMTextView.setOnClickListener(textViewOnClickListener);
        analyticsOMTextView.setOnLongClickListener(textViewOnLongClickListener);

        bookMarkTextView = findViewById(R.id.bookmark_debug_text_view);
        bookMarkTextView.setOnClickListener(textViewOnClickListener);
        bookMarkTextView.setOnLongClickListener(textViewOnLongClickListener);

        concurrencyMonitorTextView = findViewById(R.id.concurrency_monitor_debug_text_view);
        concurrencyMonitorTextView.setOnClickListener(textViewOnClickListener);
        concurrencyMonitorTextView.setOnLongClickListener(textViewOnLongClickListener);

        contentTextView = findViewById(R.id.content_debug_text_view);
        contentTextView.setOnClickListener(textViewOnClickListener);
        contentTextView.setOnLongClickListener(textViewOnLongClickListener);

        // With no listeners on this view or on deviceTextView, their text survives taps and long
        // presses.
        debugTextView = findViewById(R.id.debug_text_view);

        deviceTextView = findViewById(R.id.device_text_view);

        id3TagTextView = findViewById(R.id.id3_tag_text_view);
        id3TagTextView.setOnClickListener(textViewOnClickListener);
        id3TagTextView.setOnLongClickListener(textViewOnLongClickListener);

        filmStripTextView = findViewById(R.id.filmstrip_debug_text_view);
        filmStripTextView.setOnClickListener(textViewOnClickListener);
        filmStripTextView.setOnLongClickListener(textViewOnLongClickListener);

        pingTextView = findViewById(R.id.ping_debug_text_view);
        pingTextView.setOnClickListener(textViewOnClickListener);
        pingTextView.setOnLongClickListener(textViewOnLongClickListener);

        playBackTextView = findViewById(R.id.playback_debug_text_view);
        playBackTextView.setOnClickListener(textViewOnClickListener);
        playBackTextView.setOnLongClickListener(textViewOnLongClickListener);

        previewPassTextView = findViewById(R.id.preview_pass_text_view);
        previewPassTextView.setOnClickListener(textViewOnClickListener);
        previewPassTextView.setOnLongClickListener(textViewOnLongClickListener);
    }

    // tvcore
    /** The player whose state this overlay reports on. */
    private com.valroto.android.video.player.FoxPlayer player;

    /**
     * The player is only stored here; getPlayer is the only method in this class that reads it.
     */
    public void setPlayer(com.valroto.android.video.player.FoxPlayer player) {
        this.player = player;
    }

    public com.valroto.android.video.player.FoxPlayer getPlayer() {
        return player;
    }
}
