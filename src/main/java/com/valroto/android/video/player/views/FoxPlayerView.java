/*
 * Extends the ExoPlayer PlayerView with the app's own controls: the constructor finds the optional
 * title, captions, mute, audio-only, full-screen, back and cast views in the inflated layout,
 * hooks their clicks and toggles to per-event listener sets, and applies visibility flags read
 * from XML attributes. Callers register listeners, switch icons and visibility, set text and show
 * buffering through the public methods. Shutter and key-art calls are forwarded to the curtain
 * riser child, which also holds the shutter view used for the network logo. System window insets
 * are mapped onto three edge guidelines so the controls clear the system bars.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import app.player.ui.CurtainRiserViewUpdates;

import androidx.appcompat.content.res.AppCompatResources;

import com.valroto.android.video.player.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Simplified {@link PlayerView} for the video player.
 * <br>
 * Applies the system window insets to the edge guidelines.
 */
public class FoxPlayerView extends PlayerView
        implements FoxPlayerDeviceViewUI, FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI {
    /**
     * Each set holds the callbacks fanned out by one control's handler. A HashSet ignores an equal
     * listener added twice and calls them in no fixed order. A listener must not add or remove
     * listeners of its own kind while being notified, or the iterator throws
     * ConcurrentModificationException.
     */
    private final Set<OnFullScreenClickedListener> fullScreenClickedListeners = new HashSet<>();
    private final Set<OnBackButtonClickedListener> backButtonClickedListeners = new HashSet<>();
    private final Set<OnClosedCaptioningClickedListener> closedCaptioningClickedListeners = new HashSet<>();
    private final Set<OnMuteButtonClickedListener> muteButtonClickedListeners =new HashSet<>();
    private final Set<OnAudioSwitchToggledListener> audioSwitchToggledListeners =new HashSet<>();

    /**
     * Positioned only by onApplyWindowInsets, which offsets them by the system bar sizes so views
     * constrained to them are not drawn under the bars.
     */
    private final Guideline leftEdgeGuideline;
    private final Guideline rightEdgeGuideline;
    private final Guideline topEdgeGuideline;

    private final android.widget.TextView title;
    private final android.widget.TextView subTitle;
    private final ImageView closedCaptioningImage;
    private final ImageView muteButtonImage;
    private final Switch audioOnlySwitch;
    private final ImageView fullScreenImage;
    private final ImageView backButtonImage;
    private final FoxPlayerDebugView debugView;
    private final View bufferingView;
    /**
     * Any of these lookups can come back null when the layout omits the view; the methods below
     * check before use wherever they do.
     */
    private final FoxPlayerControllerView playerControlView;
    /**
     * Target of the shutter and key-art forwarding methods; when absent those calls do nothing.
     */
    private final FoxCurtainRiserView curtainRiserView;
    /**
     * Found inside the curtain riser rather than at the top level, so it is null whenever the
     * curtain riser is missing.
     */
    private final FoxShutterView shutterDeviceView;

    private final MediaRouteButton castButton;

    public FoxPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows the controller before the controls are looked up and configured.
        showController();

        leftEdgeGuideline = findViewById(R.id.guideline_left_edge);
        rightEdgeGuideline = findViewById(R.id.guideline_right_edge);
        topEdgeGuideline = findViewById(R.id.guideline_top_edge);

        title = findViewById(R.id.txt_title);
        subTitle = findViewById(R.id.txt_subtitle);

        closedCaptioningImage = findViewById(R.id.image_captions);
        // The click handler is attached only when the layout has the view; with no listeners
        // registered a click does nothing.
        if (closedCaptioningImage != null) {
            closedCaptioningImage.setOnClickListener(
                    (View view) -> {
                        //do click
                        for (OnClosedCaptioningClickedListener listener : closedCaptioningClickedListeners) {
                            listener.onClosedCaptioningClicked();
                        }
                    }
            );
        }

        muteButtonImage = findViewById(R.id.image_mute);
        if (muteButtonImage != null) {
            muteButtonImage.setOnClickListener((onClick) -> {
                for (OnMuteButtonClickedListener listener : muteButtonClickedListeners) {
                    listener.onMuteButtonClicked();
                }
            });
        }

        audioOnlySwitch = findViewById(R.id.audio_switch);
        if (audioOnlySwitch != null) {
            // Fires on every change of checked state, including programmatic ones such as
            // toggleAudioSwitch, and passes the new state to each listener.
            audioOnlySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                for (OnAudioSwitchToggledListener listener : audioSwitchToggledListeners) {
                    listener.onAudioSwitchToggled(isChecked);
                }
            });
        }

        fullScreenImage = findViewById(R.id.image_full_screen);
        if (fullScreenImage != null) {
            fullScreenImage.setOnClickListener(
                    (View view) -> {
                        //do click
                        for (OnFullScreenClickedListener listener : fullScreenClickedListeners) {
                            listener.onFullScreenClicked();
                        }
                    }
            );
        }

        backButtonImage =  findViewById(R.id.player_back_button);
        if (backButtonImage != null) {
            backButtonImage.setOnClickListener(
                    (View view) -> {
                        //do click
                        for (OnBackButtonClickedListener listener : backButtonClickedListeners) {
                            listener.onBackButtonClicked();
                        }
                    }
            );
        }


        debugView = findViewById(R.id.debug_view);
        bufferingView = findViewById(R.id.exo_buffering);
        playerControlView = findViewById(R.id.exo_controller);
        curtainRiserView = findViewById(R.id.fox_mobile_curtain_riser);
        if (curtainRiserView != null) {
            // The else branch is needed because the field is final and must be assigned on every
            // path.
            shutterDeviceView = curtainRiserView.findViewById(R.id.fox_shutter_view);
        } else {
            shutterDeviceView = null;
        }

        castButton = findViewById(R.id.media_route_item);

        //initialize player controller visibility flags
        boolean showCCButton = true;
        boolean showBackButton = true;
        boolean showCastButton = false;

        if (attrs != null) {
            // Reads the FoxPlayerView styleable with no default style; each missing attribute
            // keeps the default above.
            final TypedArray a = context
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.FoxPlayerView,
                            0,
                            0
                    );

            try {
                //setup functionality the users has setup
                showBackButton = a.getBoolean(R.styleable.FoxPlayerView_show_back_button, showBackButton);
                showCCButton = a.getBoolean(R.styleable.FoxPlayerView_show_cc_button, showCCButton);
                showCastButton = a.getBoolean(R.styleable.FoxPlayerView_show_cast_button, showCastButton);

            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }

        // Applied after the views are found, so a flag for a control missing from the layout is
        // skipped.
        setShowCastButton(showCastButton);
        setShowBackButton(showBackButton);
        setShowClosedCaptioningButton(showCCButton);
    }

    /**
     * Null listeners are ignored; the null check on the set itself never fails, as the field is
     * final and initialised.
     */
    @Override
    public void addAudioOnlyToggledListener(OnAudioSwitchToggledListener audioSwitchToggledListener){
        if (audioSwitchToggledListeners != null && audioSwitchToggledListener != null) {
            audioSwitchToggledListeners.add(audioSwitchToggledListener);
        }
    }

    @Override
    public void addBackButtonClickedListener(OnBackButtonClickedListener backButtonClickedListener) {
        if (backButtonClickedListeners != null && backButtonClickedListener != null) {
            backButtonClickedListeners.add(backButtonClickedListener);
        }
    }

    @Override
    public void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener closedCaptioningClickedListener) {
        if (closedCaptioningClickedListeners != null && closedCaptioningClickedListener != null) {
            closedCaptioningClickedListeners.add(closedCaptioningClickedListener);
        }
    }

    @Override
    public void addFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        if (fullScreenClickedListeners != null && fullScreenClickedListener != null) {
            fullScreenClickedListeners.add(fullScreenClickedListener);
        }
    }

    @Override
    public void addMuteClickedListener(OnMuteButtonClickedListener muteButtonClickedListener) {
        if (muteButtonClickedListeners != null && muteButtonClickedListener != null) {
            muteButtonClickedListeners.add(muteButtonClickedListener);
        }
    }

    @Override
    public void clearVideo() {
        // Casts to SurfaceView, so the layout's video surface must be a SurfaceView for this to
        // run.
        SurfaceView video = (SurfaceView) getVideoSurfaceView();
        if (video != null) {
            SurfaceHolder surfaceHolder = video.getHolder();

            if (surfaceHolder != null) {
                // lockCanvas returns null when the surface is not yet created or already
                // destroyed, in which case nothing is cleared.
                Canvas canvas = surfaceHolder.lockCanvas();

                if (canvas != null) {
                    // CLEAR mode wipes the pixels, removing the last decoded frame rather than
                    // painting over it; posting the canvas makes the cleared buffer visible.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Forwards to the curtain riser child; the one-argument fadeInShutter further down is a
     * different path that passes this view to CurtainRiserViewUpdates.
     */
    @Override
    public void fadeInShutterImage(long fadeTime) {
        if (curtainRiserView != null) {
            curtainRiserView.fadeInShutter(fadeTime);
        }
    }

    @Override
    public void fadeOutShutterImage(long fadeTime) {
        if (curtainRiserView != null) {
            // A layout that omits the audio-only switch is treated as the switch being unchecked.
            curtainRiserView.fadeOutShutter(fadeTime, audioOnlySwitch != null && audioOnlySwitch.isChecked());
        }
    }

    @Override
    public FoxPlayerControllerView getController() {
        return playerControlView;
    }


    @Override
    public FoxPlayerDebugView getDebugView() {
        return debugView;
    }


    /**
     * Passes the URL and animation flag straight to the curtain riser; nothing happens without
     * one.
     */
    @Override
    public void initKeyArtImage(String logoImageUrl, boolean shouldAnimate) {
        if (curtainRiserView != null) {
            curtainRiserView.initKeyArtImage(logoImageUrl, shouldAnimate);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Each inset becomes a pixel offset; for example a 48 px status bar puts the top guideline
        // 48 px from the top, and a 24 px right inset keeps the right guideline 24 px from the
        // end.
        leftEdgeGuideline.setGuidelineBegin(
                insets.getSystemWindowInsetLeft()
        );
        rightEdgeGuideline.setGuidelineEnd(
                insets.getSystemWindowInsetRight()
        );

        topEdgeGuideline.setGuidelineBegin(
                insets.getSystemWindowInsetTop()
        );

        // Returning the consumed insets stops them being applied a second time further down the
        // view tree.
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Removal uses equals, so only a listener equal to one that was added is dropped; null and
     * unknown listeners are ignored.
     */
    @Override
    public void removeAudioOnlyToggledListener(OnAudioSwitchToggledListener audioSwitchToggledListener){
        if (audioSwitchToggledListeners != null && audioSwitchToggledListener != null) {
            audioSwitchToggledListeners.remove(audioSwitchToggledListener);
        }
    }

    @Override
    public void removeBackButtonClickedListener(OnBackButtonClickedListener backButtonClickedListener) {
        if (backButtonClickedListeners != null && backButtonClickedListener != null) {
            backButtonClickedListeners.remove(backButtonClickedListener);
        }
    }

    @Override
    public void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener closedCaptioningClickedListener) {
        if (closedCaptioningClickedListeners != null && closedCaptioningClickedListener != null) {
            closedCaptioningClickedListeners.remove(closedCaptioningClickedListener);
        }
    }

    @Override
    public void removeFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        if (fullScreenClickedListeners != null && fullScreenClickedListener != null) {
            fullScreenClickedListeners.remove(fullScreenClickedListener);
        }
    }

    @Override
    public void removeMuteClickedListener(OnMuteButtonClickedListener muteButtonClickedListener) {
        if (muteButtonClickedListeners != null && muteButtonClickedListener != null) {
            muteButtonClickedListeners.remove(muteButtonClickedListener);
        }
    }

    /**
     * A null context leaves the current icon unchanged; otherwise true selects the captions-on
     * icon and false the captions-off icon.
     */
    @Override
    public void setClosedCaptioning(Context context, boolean isClosedCaptioningEnabled) {
        if (context != null) {
            if (isClosedCaptioningEnabled) {
                this.closedCaptioningImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.player_vector_ic_cc_on));
            }
            else {
                this.closedCaptioningImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.player_vector_ic_cc_off));
            }
        }
    }

    /**
     * The icon shows the action available next: in full screen it shows the close icon, otherwise
     * the open icon.
     */
    @Override
    public void setFullScreen(Context context, boolean isFullScreen) {
        if (isFullScreen) {
            fullScreenImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.player_vector_ic_fullscreen_close));
        }
        else {
            fullScreenImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.player_vector_ic_fullscreen_open));
        }
    }

    /**
     * Only an exact 0f selects the muted icon; any other level, such as 0.01f, shows the unmuted
     * icon.
     */
    public void setMuteButtonDrawable(float volumeLevel){
        if(volumeLevel == 0f){
            this.muteButtonImage.setImageResource(R.drawable.ic_muted_combine);
        }
        else {
            this.muteButtonImage.setImageResource(R.drawable.ic_unmuted_combine);
        }
    }

    @Override
    public void setShowAudioSwitch(boolean shouldShowAudioSwitch) {
        if (audioOnlySwitch != null) {
            // GONE also frees the switch's space in the layout.
            audioOnlySwitch.setVisibility(shouldShowAudioSwitch ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void setShowBackButton(boolean shouldShowBackButton) {
        if (backButtonImage != null) {
            backButtonImage.setVisibility(shouldShowBackButton ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setShowCastButton(boolean shouldShowCastButton) {
        if (castButton != null) {
            castButton.setVisibility(shouldShowCastButton ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setShowClosedCaptioningButton(boolean shouldShowCCButton) {
        if (closedCaptioningImage != null) {
            // Unlike the other buttons, a hidden captions button is INVISIBLE, so it keeps its
            // space and neighbouring controls do not shift.
            closedCaptioningImage.setVisibility(shouldShowCCButton ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setShowFullScreenButton(boolean shouldShow) {
        if (fullScreenImage != null) {
            fullScreenImage.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
   public void setShowMuteButton(boolean shouldShowMuteButton){
       if (muteButtonImage != null) {
            muteButtonImage.setVisibility(shouldShowMuteButton ? View.VISIBLE : View.GONE);
       }
    }

    /**
     * Works only when the curtain riser and its shutter view exist; the IllegalArgumentException
     * comes from the shutter view when the context is not the Application.
     */
    @Override
    public void setShutterImage(Context context, String networkLogoUrl) throws IllegalArgumentException {
        if (shutterDeviceView != null) {
            shutterDeviceView.setShutterNetworkLogo(context, networkLogoUrl);
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        // Null becomes an empty string, so passing null clears the text.
        if (subTitle == null) {
            subTitle = "";
        }

        this.subTitle.setText(subTitle);
    }

    @Override
    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }

        this.title.setText(title);
    }

    @Override
    public void setUsePreviewPass(boolean shouldShowPreviewPass) {
        if (playerControlView != null) {
            // Nothing changes unless the controller supplies a preview pass view.
            ViewGroup previewPassView = playerControlView.getPreviewPassView();

            if (previewPassView != null) {
                previewPassView.setVisibility(shouldShowPreviewPass ? View.VISIBLE : View.GONE);
                // Title and subtitle take the opposite visibility to the preview pass view, so the
                // two never show together.
                title.setVisibility(shouldShowPreviewPass ? View.GONE : View.VISIBLE);
                subTitle.setVisibility(shouldShowPreviewPass ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void showBuffering(boolean show) {
        if (bufferingView != null) {
            // The buffering indicator is removed from layout when hidden, not just made invisible.
            bufferingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showKeyArtImage(boolean show, boolean animate) {
        if (curtainRiserView != null) {
            curtainRiserView.showKeyArtImage(show,animate);
        }
    }

    @Override
    public void showShutterImage(boolean show) {
        if (curtainRiserView != null) {
            curtainRiserView.showShutter(show);
        }
    }
    /**
     * Toggles only when isAudioOn is true and the layout has the switch, which flips the switch
     * from whatever state it is in; false does nothing.
     */
    public void toggleAudioSwitch(boolean isAudioOn){
        if(isAudioOn && audioOnlySwitch != null){
            // toggle goes through the switch's checked-change listener, so every registered
            // audio-switch listener is told the new state.
            audioOnlySwitch.toggle();
        }
    }

    @Override
    public void fadeInShutter(long fadeTime) {
        // These three methods act on this view through CurtainRiserViewUpdates instead of the
        // child curtain riser used by the shutter-image methods above.
        CurtainRiserViewUpdates.setCurtainPosition(this, fadeTime);
    }

    @Override
    public void fadeOutShutter(long fadeTime, boolean isAudioOnlyChecked) {
        CurtainRiserViewUpdates.setCurtainTiming(this, fadeTime, isAudioOnlyChecked);
    }

    @Override
    public void showShutter(boolean show) {
        CurtainRiserViewUpdates.setCurtainEnabled(this, show);
    }
}
