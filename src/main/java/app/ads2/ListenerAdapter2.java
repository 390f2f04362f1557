/*
 * Binds an xw target to an index, so that sendTo passes each listener and object to the static
 * xw.g together with that pair.
 */
package app.ads2;

public final class ListenerAdapter2 implements ListenerEvent {
  public final com.google.android.gms.internal.ads.xw target;
  public final int index;

  public ListenerAdapter2(com.google.android.gms.internal.ads.xw t, int i) {
    this.target = t;
    this.index = i;
  }

  @Override
  public final void sendTo(MediaListener r, Object o) {
    com.google.android.gms.internal.ads.xw.g(target, index, r, o);
  }
}
