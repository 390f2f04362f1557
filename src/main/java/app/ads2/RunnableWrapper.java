/*
 * When run, passes the wrapped task to the listener's za on the shared executor instead of calling
 * it on the current thread.
 */
package app.ads2;

public final class RunnableWrapper implements Runnable {
  public final com.google.android.gms.internal.ads.z7_2 listener;
  public final Runnable task;

  public RunnableWrapper(com.google.android.gms.internal.ads.z7_2 l, Runnable t) {
    this.listener = l;
    this.task = t;
  }

  @Override
  public final void run() {
    com.google.android.gms.internal.ads.z7_2 l = this.listener;
    Runnable t = this.task;
    AdExecutors.shared.execute(() -> l.za(t));
  }
}
