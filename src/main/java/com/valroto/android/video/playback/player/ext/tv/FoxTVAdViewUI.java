/*
 * Declares how callers register for the ad view's two button callbacks, one for play/pause and one
 * for skip, each with an add and a remove method whose argument is marked nullable.
 */
package com.valroto.android.video.playback.player.ext.tv;

import androidx.annotation.Nullable;

public interface FoxTVAdViewUI {
  interface OnPlayPauseButtonClickedListener {
    void onPauseButtonClicked();
  }

  interface OnSkipAdButtonClickedListener {
    void onSkipAdButtonClicked();
  }

  void addPauseButtonClickedListener(@Nullable final OnPlayPauseButtonClickedListener onPlayPauseButtonClickedListener);
  void addSkipAdButtonClickedListener(@Nullable final OnSkipAdButtonClickedListener onSkipAdButtonClickedListener);
  void removePauseButtonClickedListener(@Nullable final OnPlayPauseButtonClickedListener onPlayPauseButtonClickedListener);
  void removeSkipAdButtonClickedListener(@Nullable final OnSkipAdButtonClickedListener onSkipAdButtonClickedListener);
}
