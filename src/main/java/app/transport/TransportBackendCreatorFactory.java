package app.transport;

import android.content.Context;

public final class TransportBackendCreatorFactory implements cb.b_2<TransportBackendCreator> {
  public final so.a_2<Context> contextProvider;

  public final so.a_2<jb.a_2> wallClockProvider;

  public final so.a_2<jb.a_2> uptimeClockProvider;

  public TransportBackendCreatorFactory(so.a_2<Context> contextProvider, so.a_2<jb.a_2> wallClockProvider, so.a_2<jb.a_2> uptimeClockProvider) {
    this.contextProvider = contextProvider;
    this.wallClockProvider = wallClockProvider;
    this.uptimeClockProvider = uptimeClockProvider;
  }

  @Override
  public TransportBackendCreator get() {
    // Builds a new creator on every call and reads all three providers each time; nothing is
    // cached here.
    return createInstance(contextProvider.get(), wallClockProvider.get(), uptimeClockProvider.get());
  }

  /**
   * Only stores the providers; none of them is read until get() runs.
   */
  public static TransportBackendCreatorFactory create(so.a_2<Context> contextProvider,
      so.a_2<jb.a_2> wallClockProvider, so.a_2<jb.a_2> uptimeClockProvider) {
    return new TransportBackendCreatorFactory(contextProvider, wallClockProvider, uptimeClockProvider);
  }

  public static TransportBackendCreator createInstance(Context context, jb.a_2 wallClock,
      jb.a_2 uptimeClock) {
    return new TransportBackendCreator(context, wallClock, uptimeClock);
  }
}
