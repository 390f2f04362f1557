/*
 * Declares the title and subtitle setters shared by the TV shutter and curtain riser views.
 */
package com.valroto.android.video.playback.player.ext.tv;

public interface FoxTVShutterViewUI {
  void setSubTitle(String value);
  void setTitle(String value);
}
