/*
 * Builds the on-screen controls for an ad break on a TV player: an ad counter, a remaining-time
 * text, a progress donut, dots around the time text, and play/pause and skip buttons. The
 * constructor inflates the layout and looks up each child once. Callers then push values in
 * through the setters and toggle parts with the show methods. Remote center and enter presses
 * become callbacks on the play/pause or skip listeners, chosen by which button has focus. A config
 * stored with setClientUiConfig takes effect only when handleClientUiConfig is called afterwards.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.valroto.android.video.player.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.uicontrol.uigroups.AdUiConfig;
import com.valroto.android.video.player.utils.AdBreakUtils;

import java.util.HashSet;
import java.util.Set;

public class FoxTVAdView extends ConstraintLayout implements FoxTVAdViewUI {

  /**
   * Listeners are kept in hash sets, so adding the same one twice registers it once, and the order
   * in which listeners are called is not defined.
   */
  private final Set<OnPlayPauseButtonClickedListener> playPauseClickedListeners = new HashSet<>();
  private final Set<OnSkipAdButtonClickedListener> skipAdClickedListeners = new HashSet<>();
  private final TextView mAdCounterTextView;
  private final TextView mAdDurationTextView;
  private final ProgressBar mAdBreakProgressIndicator;
  private final ImageView mAdDotAfterDuration;
  private final ImageView mAdDotBeforeDuration;
  private final Context context;
  private final ImageView mPlayPauseButton;
  private final TextView mSkipAdButton;
  private boolean isShowingSkipAdButton = false;
  boolean isLive = false;
  /**
   * Stays null until setClientUiConfig is called, and handleClientUiConfig does nothing while it
   * is null.
   */
  AdUiConfig adUiConfig = null;

  /**
   * Shows the play icon on the player.
   */
  public void pauseClicked() {
    if (mPlayPauseButton != null) {
      // Only the icon changes here; listeners are notified from dispatchKeyEvent, not from this
      // method.
      mPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.exo_controls_play));
    }
  }

  /**
   * Shows the pause icon on the player.
   */
  public void playClicked() {
    if (mPlayPauseButton != null) {
      mPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.exo_controls_pause));
    }
  }

  public FoxTVAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Passing this as the root attaches the inflated children to this layout. That must happen
    // before the findViewById calls below, or they would find nothing.
    LayoutInflater.from(context).inflate(R.layout.fox_lb_ad_view, this);
    this.context = context;
    // A missing id leaves the field null, which is why most methods check their view before using
    // it.
    mPlayPauseButton = findViewById(R.id.pause_play_button);
    mSkipAdButton = findViewById(R.id.skip_ad_button);

    mAdCounterTextView = findViewById(R.id.ad_count_textview);
    mAdDurationTextView = findViewById(R.id.ad_duration_textview);
    mAdBreakProgressIndicator = findViewById(R.id.ad_break_progress_indicator);

    mAdDotBeforeDuration = findViewById(R.id.dot_before_duration);
    mAdDotAfterDuration = findViewById(R.id.dot_after_duration);
  }

  @Override
  public void addPauseButtonClickedListener(@Nullable final OnPlayPauseButtonClickedListener listener) {
    // Null listeners are ignored, so the dispatch loops never meet a null entry.
    if (listener != null && playPauseClickedListeners != null) {
        playPauseClickedListeners.add(listener);
    }
  }

  @Override
  public void addSkipAdButtonClickedListener(@Nullable final OnSkipAdButtonClickedListener listener) {
    if (listener != null && skipAdClickedListeners != null) {
        skipAdClickedListeners.add(listener);
    }
  }

  public void clearAdLayoutText() {
    if (mAdDurationTextView != null) {
      // Clears both texts but leaves their visibility as it is.
      mAdDurationTextView.setText(null);
    }

    if (mAdCounterTextView != null) {
      mAdCounterTextView.setText(null);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Returning false without calling super means the event is neither consumed nor passed on to
    // the children while either button is missing.
    if(mPlayPauseButton == null || mSkipAdButton == null) {
      return false;
    }

    // The media play/pause key is left unhandled here.
    if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
      return false;
    }

    // Listeners fire only on key release, so holding a key, which repeats key-down events, still
    // notifies them once. The event then goes to super in every case, so the focused button keeps
    // its normal key handling.
    if(event.getAction() == KeyEvent.ACTION_UP) {
      // Focus decides which set of listeners is notified; if neither button is focused, no
      // listener is called.
      if (mPlayPauseButton.isFocused() && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
        if(playPauseClickedListeners != null) {
          for (OnPlayPauseButtonClickedListener listener : playPauseClickedListeners) {
            listener.onPauseButtonClicked();
          }
        }
      } else if (mSkipAdButton.isFocused() && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
        if(skipAdClickedListeners != null) {
          for (OnSkipAdButtonClickedListener listener : skipAdClickedListeners) {
            listener.onSkipAdButtonClicked();
          }
        }
      }
    }

    return super.dispatchKeyEvent(event);
  }

  /**
   * Applies each setting the config holds and leaves the view unchanged for each setting that is
   * null. The skip button setting is applied only when it is false, so the config can hide the
   * skip button but never show it.
   */
  public void handleClientUiConfig() {
    if (adUiConfig == null)
      return;

    if (adUiConfig.getAdCounter() != null) {
      showAdCounterText(adUiConfig.getAdCounter());
    }

    if (adUiConfig.getAdTimer() != null) {
      showAdDurationText(adUiConfig.getAdTimer());
    }

    if (adUiConfig.getDonutTimer() != null) {
      showAdDonutTimer(adUiConfig.getDonutTimer());
    }

    if (adUiConfig.getSkipAdButton() != null && !adUiConfig.getSkipAdButton()) {
      showSkipAdButton(adUiConfig.getSkipAdButton());
    }

    if (adUiConfig.getDotsBetweenCharacters() != null) {
      showAdSpacingDots(adUiConfig.getDotsBetweenCharacters());
    }
  }

  @Override
  public void removePauseButtonClickedListener(@Nullable final OnPlayPauseButtonClickedListener listener) {
    if (listener != null && playPauseClickedListeners != null) {
        playPauseClickedListeners.remove(listener);
    }
  }

  @Override
  public void removeSkipAdButtonClickedListener(@Nullable final OnSkipAdButtonClickedListener listener) {
    if (listener != null && skipAdClickedListeners != null) {
        skipAdClickedListeners.remove(listener);
    }
  }

  /**
   * Computes and updates the ad break progress indicator.
   * @param absoluteAdPosSeconds The playback position of the ad.
   * @param streamBreak The Ad, also known as a Stream Break (see StreamBreak object)
   */
  public void setAdBreakProgressIndicator(int absoluteAdPosSeconds, StreamBreak streamBreak) {
    // Nothing is updated for a missing break, a zero or negative duration, or a position at or
    // before the start, so the indicator keeps its last value.
    if (streamBreak == null || streamBreak.getDuration() <= 0 || absoluteAdPosSeconds <= 0) {
      return;
    }

    // A duration under 0.5 seconds passes the check above but rounds to 0, which the next check
    // catches so the division below never divides by zero.
    int totalAdDurationSeconds = (int)Math.round(streamBreak.getDuration());
    if (totalAdDurationSeconds <= 0) {
      return;
    }
    // The indicator shows the share of the break still to play, in whole percent: with a 30-second
    // break at second 12, 12*100/30 is 40, so the progress is set to 60.
    mAdBreakProgressIndicator.setProgress(100 - (absoluteAdPosSeconds * 100) / totalAdDurationSeconds);
  }

  public void setAdCounterTextView(String txt) {
    if (mAdCounterTextView != null) {
      mAdCounterTextView.setText(txt);
    }
  }

  /**
   * Updates the Ad timer during playback.
   * @param adTimeRemainingMs The ad remaining time.
   */
  public void setAdDurationTextView(long adTimeRemainingMs) {
    if (mAdDurationTextView != null) {
      mAdDurationTextView.setText(AdBreakUtils.getAdDurationTextFormatted(adTimeRemainingMs));
    }
  }

  public void setClientUiConfig(AdUiConfig adUiConfig) {
    this.adUiConfig = adUiConfig;
  }

  /**
   * Gives focus to the play/pause button when it is visible, otherwise to the skip button when
   * that is visible, and requests focus for neither when both are hidden.
   */
  public void setFocus() {
    if(mPlayPauseButton.getVisibility() == View.VISIBLE) {
      mPlayPauseButton.requestFocus();
    } else if (mSkipAdButton.getVisibility() == View.VISIBLE) {
      mSkipAdButton.requestFocus();
    }
  }

  /**
   * Displays or hide the ad counter text view.
   * @param value Boolean (true = display, false = hide)
   */
  public void showAdCounterText (boolean value) {
    if (mAdCounterTextView != null) {
      mAdCounterTextView.setVisibility(value ? VISIBLE : GONE);
    }
  }

  /**
   * Displays or hide the ad break progress indicator/donut view.
   * @param value Boolean (true = display, false = hide)
   */
  public void showAdDonutTimer(boolean value) {
    if (mAdBreakProgressIndicator != null) {
      mAdBreakProgressIndicator.setVisibility(value ? VISIBLE : GONE);
    }
  }

  /**
   * Displays or hide the ad duration text view.
   * @param value Boolean (true = display, false = hide)
   */
  public void showAdDurationText(boolean value) {
    if (mAdDurationTextView != null) {
      mAdDurationTextView.setVisibility(value ? VISIBLE : GONE);
    }
  }

  /**
   * Displays or hide the spacing dots around the ad duration text.
   * @param value Boolean (true = display, false = hide)
   */
  public void showAdSpacingDots(boolean value) {
    if (mAdDotBeforeDuration != null) {
      mAdDotBeforeDuration.setVisibility(value ? VISIBLE : GONE);
    }

    if (mAdDotAfterDuration != null) {
      mAdDotAfterDuration.setVisibility(value ? VISIBLE : GONE);
    }
  }

  /**
   * Displays or hide the play pause button during an Ad.
   * @param show Boolean (true = display, false = hide)
   */
  public void showPlayPauseButton(boolean show) {
    mPlayPauseButton.setVisibility(show ? VISIBLE : GONE);
  }

  /**
   * Displays or hide the skip Ad button.
   * @param value Boolean (true = display, false = hide)
   */
  public void showSkipAdButton(boolean value) {
    isShowingSkipAdButton = value;
    if (mSkipAdButton != null) {
      mSkipAdButton.setVisibility(value ? VISIBLE : GONE);

      // Showing the skip button moves focus onto it, so a following center or enter press goes to
      // the skip listeners rather than the play/pause ones.
      if(value) {
        mSkipAdButton.requestFocus();
      }
    }
  }
}
