/*
 * Defines what a device player view offers to the rest of the player: its controller and debug
 * overlay, full-screen switching, show/hide switches for its back, cast, mute and full-screen
 * buttons and its audio switch, and add/remove pairs for the listeners of those controls. Nested
 * interfaces declare the callbacks those listeners receive. They also describe the smaller UI
 * pieces a view can expose, such as the curtain riser, the preview pass and the debug text views
 * that FoxPlayerDebugView implements.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.widget.TextView;

public interface FoxPlayerDeviceViewUI extends FoxPlayerBaseViewUI {

    FoxPlayerControllerView getController();

    /**
     * The returned overlay's text views are only found after its layout is inflated, so before
     * that its getters return null.
     */
    FoxPlayerDebugView getDebugView();

    void setFullScreen(Context context, boolean fullScreen);

    /**
     * Each add method has a matching remove method that takes the same listener type, and this
     * pattern repeats for full screen, mute and the audio switch.
     */
    void addBackButtonClickedListener(OnBackButtonClickedListener onBackButtonClickedListener);

    void removeBackButtonClickedListener(OnBackButtonClickedListener onBackButtonClickedListener);

    void addFullScreenClickedListener(OnFullScreenClickedListener onFullScreenClickedListener);

    void removeFullScreenClickedListener(OnFullScreenClickedListener onFullScreenClickedListener);

    void addMuteClickedListener(OnMuteButtonClickedListener onMuteButtonClickedListener);

    void removeMuteClickedListener(OnMuteButtonClickedListener onMuteButtonClickedListener);

    void addAudioOnlyToggledListener(OnAudioSwitchToggledListener audioSwitchToggledListener);

    void removeAudioOnlyToggledListener(OnAudioSwitchToggledListener audioSwitchToggledListener);

    void clearVideo();

    void setShowBackButton(boolean showBackButton);

    void setShowCastButton (boolean showCastButton);

    void setShowMuteButton (boolean showMuteButton);

    void setShowFullScreenButton  (boolean showFullScreenButton);

    void setShowAudioSwitch (boolean showAudioSwitch);

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    /**
     * audioOnly carries the switch's new state, as opposed to the other listeners, whose callbacks
     * take no arguments.
     */
    public interface OnAudioSwitchToggledListener {
        void onAudioSwitchToggled(boolean audioOnly);
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged();
    }

    public void setUsePreviewPass(boolean usePreviewPass);

    public interface FoxCurtainRiserViewUI {

        void fadeInShutter(long duration);

        void fadeOutShutter(long delay, boolean fadeInLogo);

        void showShutter(boolean show);

        void initKeyArtImage(String url, boolean mute);

        void showKeyArtImage(boolean show, boolean immediate);

        interface ShutterViewUI {

            void setShutterNetworkLogo(Context context, String url);
        }
    }

    /**
     * Unlike the add/remove pairs above, MuteListener, BackButtonListener and
     * ShowMuteButtonListener each take one callback through a setter.
     */
    public interface MuteListener {

        void setMuteListener(MuteCallback callback);

        public interface MuteCallback {

            void setMute(boolean mute);
        }
    }

    public interface BackButtonListener {

        void setBackButtonListener(ShowBackButtonCallback callback);

        public interface ShowBackButtonCallback {

            void showBackButton(boolean show);
        }
    }

    public interface ShowMuteButtonListener {

        void setShowMuteButtonListener(MuteButtonCallback callback);

        public interface MuteButtonCallback {

            void showMuteButton(boolean mute);
        }
    }

    /**
     * The preview-pass getter here returns FoxPreviewPassView, while DebugUI's getter of the same
     * name returns a plain TextView.
     */
    public interface ControllerViewUI {

        FoxPreviewPassView getPreviewPassView();

        interface PreviewPassUI {

            void addSignInMvpdClickedListener(OnSignInMvpdClickedListener onSignInMvpdClickedListener);

            void removeSignInMvpdClickedListener(OnSignInMvpdClickedListener onSignInMvpdClickedListener);

            void setExpirationTime(long expirationTime);

            interface OnSignInMvpdClickedListener {
                void onSignInMvpdClicked();
            }
        }
    }

    public interface DevicePlaybackUI {

        /**
         * FoxPlayerDebugView implements this interface. Each getter returns the TextView that a
         * caller writes one kind of diagnostic text into, and the returned view is null until that
         * view's layout has been inflated.
         */
        interface DebugUI {

            TextView getAnalyticsConvivaTextView();

            TextView getAnalyticsMuxTextView();

            TextView getAnalyticsOpenMeasurementTextView();

            TextView getBookMarkTextView();

            TextView getConcurrencyMonitorTextView();

            TextView getContentTextView();

            TextView getDebugTextView();

            TextView getDeviceTextView();

            TextView getFilmStripTextView();

            TextView getID3TagTextView();

            TextView getPingTextView();

            TextView getPlaybackTextView();

            TextView getPreviewPassView();

        }
    }
}
