/*
 * Shows a title and an optional subtitle in the TV shutter view; the subtitle appears only when it
 * has text.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.valroto.android.video.player.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valroto.android.video.player.views.FoxShutterView;

public class FoxTVShutterView extends FoxShutterView implements FoxTVShutterViewUI {
  /**
   * These lookups run after the superclass constructor, so they find only children it has already
   * added; a missing one stays null and its setter does nothing.
   */
  private final TextView titleTextView = findViewById(R.id.shutter_txt_title);
  private final TextView subTitleTextView = findViewById(R.id.shutter_txt_subtitle);

  public FoxTVShutterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setSubTitle(String value) {
    // A null or empty subtitle clears the text and hides the view, so earlier text is not shown.
    if (subTitleTextView != null) {
      if (value != null && !"".equals(value)) {
        subTitleTextView.setText(value);
        subTitleTextView.setVisibility(View.VISIBLE);
      } else {
        subTitleTextView.setText("");
        subTitleTextView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setTitle(String value) {
    if (titleTextView != null) {
      // The title's visibility is never changed here, even for null or empty text.
      titleTextView.setText(value);
    }
  }
}
