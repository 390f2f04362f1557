/*
 * Forwards title and subtitle to an inner shutter view, and does nothing when that child is
 * missing.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.valroto.android.video.player.R;
import android.content.Context;
import android.util.AttributeSet;

import com.valroto.android.video.player.views.FoxCurtainRiserView;

public class FoxTVCurtainRiserView extends FoxCurtainRiserView implements FoxTVShutterViewUI {
  /**
   * Looked up after the superclass constructor returns, so it finds only a child added by then;
   * otherwise it stays null.
   */
  private final FoxTVShutterView shutterView = findViewById(R.id.fox_shutter_view);

  public FoxTVCurtainRiserView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setSubTitle(String val) {
    if (shutterView != null) {
      shutterView.setSubTitle(val);
    }
  }

  @Override
  public void setTitle(String val) {
    if (shutterView != null) {
      shutterView.setTitle(val);
    }
  }
}
