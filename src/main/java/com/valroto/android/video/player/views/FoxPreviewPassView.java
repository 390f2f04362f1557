/*
 * Inflates a preview-pass overlay into itself, using the layout named by an XML attribute or a
 * default one. The constructor finds the message text and sign-in button and fans button clicks
 * out to the registered sign-in listeners. setExpirationTime rewrites the message as an
 * orientation-specific title, a minutes:seconds countdown and a unit string.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.player.R;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * View that implements a preview pass interface
 */
public class FoxPreviewPassView extends ConstraintLayout implements FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI {

    private final Set<FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener> signInMvpdClickedListeners = new HashSet<>();

    private final TextView textView;
    private final Button signInButton;

    public FoxPreviewPassView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Default layout, used when no attributes are given or the layout_id attribute is missing.
        int layoutId = R.layout.fox_preview_pass_view;

        if (attrs != null) {
            final TypedArray a = context
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.FoxPreviewPassView,
                            0,
                            0
                    );

            try {
                // Read before inflating, so the layout to inflate can be chosen from XML.
                layoutId = a.getResourceId(R.styleable.FoxPreviewPassView_layout_id, layoutId);
            } finally {
                a.recycle();
            }
        }

        //use self so full layout can be query selected
        LayoutInflater.from(context).inflate(layoutId, this);
        textView = findViewById(R.id.preview_pass_text);
        signInButton = findViewById(R.id.preview_pass_button);

        // Either view may be absent from a custom layout; clicks are wired only when the button
        // exists.
        if (signInButton != null) {
            signInButton.setOnClickListener(
                    (view) -> {
                        for (FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener listener : signInMvpdClickedListeners) {
                            listener.onSignInMvpdClicked();
                        }
                    }
            );
        }
    }

    @Override
    public void addSignInMvpdClickedListener(FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener listener) {
        // Null listeners are ignored and an equal listener is kept once.
        if (signInMvpdClickedListeners != null && listener != null) {
            signInMvpdClickedListeners.add(listener);
        }
    }

    @Override
    public void removeSignInMvpdClickedListener(FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener listener) {
        if (signInMvpdClickedListeners != null && listener != null) {
            signInMvpdClickedListeners.remove(listener);
        }
    }

    @Override
    public void setExpirationTime(long expirationTime) {
        // Negative times leave the current text as it is.
        if (expirationTime < 0) {
            return;
        }

        if (textView != null) {
            String titleString = "";
            // Orientations other than portrait or landscape keep an empty title, so the text then
            // starts with a space.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                titleString = getContext().getString(R.string.preview_pass_overlay_portrait_title);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleString = getContext().getString(R.string.preview_pass_overlay_landscape_title);
            }

            // Only minutes and seconds appear, each modulo 60; for example 125,000 ms gives 2
            // minutes and 5 seconds, shown as "02:05" between the title and the unit string.
            String text = String.format(
                    Locale.getDefault(),
                    "%s %02d:%02d %s",
                    titleString,
                    TimeUnit.MILLISECONDS.toMinutes(expirationTime) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(expirationTime) % 60,
                    getContext().getString(R.string.preview_pass_overlay_metric)
            );

            textView.setText(text);
        }
    }
}
