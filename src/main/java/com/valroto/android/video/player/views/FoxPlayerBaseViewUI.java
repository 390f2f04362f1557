/*
 * Declares the contracts a player view offers for its UI. The top-level methods cover title,
 * subtitle, buffering, shutter image and closed captioning, and nested interfaces group ad, live,
 * video-on-demand, film-strip and rating controls. FoxDevicePlayerView implements the playback,
 * live, VOD, film-strip and rating parts, so one view can be handed out under several narrow
 * types. Listener interfaces carry user actions from the controls back to whoever registered them.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.StreamMedia;

/**
 * A simple interface that defines the simple basic functionality for controlling the View's UI.
 */
public interface FoxPlayerBaseViewUI {


  /**
   * Ad playback contract; its listeners report skip clicks and the closing of the learn-more
   * panel.
   */
  interface AdPlaybackUI {
    interface OnAdSkipClickedListener {
      void onAdSkipClicked();
    }

    interface AdLearnMoreEventListener {
      void onClosed();
    }

    /**
     * Base for a learn-more panel that shows a page in a WebView. Its two-argument
     * ConstraintLayout constructor lets subclasses be inflated from XML.
     */
    abstract class AdLearnMoreUI extends ConstraintLayout {

      public AdLearnMoreUI(Context context, AttributeSet attrs) {
        super(context, attrs);
      }

      public abstract void close();

      public abstract WebView getWebView();

      public abstract void loadUrl(String url);

      public abstract void setAdLearnMoreListener(AdLearnMoreEventListener listener);
    }


    TextView getAdCounterTextView();

    TextView getAdLearnMoreTextView();
    /**
     * Retrieves the AdLearnMoreUI instance for this player view.
     *
     * @return The AdLearnMoreUI
     */
    AdLearnMoreUI getAdLearnMoreView();

    void setAdCounterText(String text);

    void setAdDurationText(String text);

    void setAdLearnMoreListener(AdLearnMoreEventListener listener);

    void setAdProgress(int position);

    void setAdProgressMax(int duration);

    void setAdSkipClickedListener(OnAdSkipClickedListener listener);

    void setLearnMoreView(FoxDevicePlayerAdLearnMoreView adLearnMoreView);

    void showAdLearnMore(boolean show);

    void showAdSkip(boolean show);

    void clickAd(String clickTrackingURL);
  }

  interface LivePlaybackUI {
    /** State of a live control (button, badge, text): kept in its action's label1 by the TV glue. */
    enum ControlButtonState { STATE_ENABLED, STATE_DISABLED, STATE_HIDDEN }

    interface OnGoToLiveClickedListener {
      /**
       * FoxDevicePlayerView's go-to-live image always passes false here.
       */
      void onGoToLiveClicked(boolean subscriptionRequired);
    }

    interface OnRestartClickedListener {
      void onRestartClicked();
    }

    // tvglue
    /** Listeners of the play/pause control (the TV glue keeps them; the device view's delegate tells them). */
    interface OnPlayPauseClickedListener {
      void onPlayClicked();

      void onPauseClicked();
    }

    void addGoToLiveClickedListener(OnGoToLiveClickedListener listener);

    void addRestartClickedListener(OnRestartClickedListener listener);

    ImageView getNetworkLogoImage();

    void removeGoToLiveClickedListener(OnGoToLiveClickedListener listener);

    void removeRestartClickedListener(OnRestartClickedListener listener);

    /**
     * FoxDevicePlayerView throws IllegalArgumentException unless context is an Application, and
     * loads the url asynchronously with Glide.
     */
    void setNetworkLogoImage(Context context, String url);

    /**
     * The device implementation hides the button with INVISIBLE, which keeps its space in the
     * layout.
     */
    void showLiveButton(boolean show);

    void showNetworkLogo(boolean show);

    void showRestartButton(boolean show);

    // tvcore
    /** Told when a live DVR seek would cross into a program that cannot be sought. */
    interface OnLiveDvrControlsListener {
      enum SeekEvent { INVALID_REWIND }

      void onIllegalContentBoundaryCrossed(SeekEvent seekEvent);
    }
  }

  interface OnClosedCaptioningClickedListener {
    void onClosedCaptioningClicked();
  }

  interface PlaybackUI {
    /**
     * Switches the visible controls to the set for the given media type; the device view treats
     * M3U8 and Unknown like VideoOnDemand.
     */
    void useControls(StreamMedia.MediaType streamMediaType);

    /**
     * Shows the mixed control set for a live stream that can be sought and hides the controls
     * outside it.
     */
    void useLiveVodControls();
  }

  public interface ShowControlsListener {
    public interface ShowControlsCallback {
      public void showControls(boolean up);
    }

    void setShowControlsCallback(ShowControlsCallback callback);
  }

  public interface VideoOnDemandPlaybackUI {
    public interface FilmStripUI {
      ViewGroup getFilmStripLayout();

      FoxPlayerTimeBar getTimeBar();

      void setFilmStripThumbnail(Bitmap bitmap);

      /**
       * Time in milliseconds; the device view ignores negative values.
       */
      void setFilmStripTime(long time);

      void showFilmStripImageView(boolean show);
    }

    public interface MpaaRatingsUI {
      /**
       * The device view shows the overlay only when both strings contain non-whitespace text.
       */
      void displayMpaaRatingView(String mpaaRating, String reason);
    }

    TextView getContentDurationTextView();

    TextView getContentPositionTextView();
  }


  void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener);

  void fadeInShutterImage(long fadeDuration);

  void fadeOutShutterImage(long fadeDuration);

  void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener);

  void setClosedCaptioning(Context context, boolean enabled);

  void setShowClosedCaptioningButton(boolean show);

  void setShutterImage(Context context, String url);

  void setSubTitle(String text);

  void setTitle(String text);

  void showBuffering(boolean show);

  /**
   * Shows the shutter image.
   */
  void showShutterImage(boolean show);
}
