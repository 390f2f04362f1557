/*
 * On release, closes the held web view's overlay if it currently has one.
 */
package app.ads2;

public final class AdClosedListener implements Releasable {
  public final AdWebView adOverlay;

  public AdClosedListener(AdWebView o) {
    this.adOverlay = o;
  }

  @Override
  public final void release() {
    AdWebView o = this.adOverlay;
    if (o.getOverlay() != null) {
      o.getOverlay().close();
    }
  }
}
