/*
 * A Dagger factory that builds TransportBackendCreator objects. get pulls a fresh value from each
 * of its three providers and hands them to createInstance. create only wraps the providers, and
 * createInstance builds a creator straight from concrete values.
 */
package app.transport;

import android.content.Context;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;

public final class TransportBackendCreatorFactory implements Factory<TransportBackendCreator> {
  public final Provider<Context> contextProvider;

  public final Provider<Clock> wallClockProvider;

  public final Provider<Clock> uptimeClockProvider;

  public TransportBackendCreatorFactory(Provider<Context> contextProvider, Provider<Clock> wallClockProvider, Provider<Clock> uptimeClockProvider) {
    this.contextProvider = contextProvider;
    this.wallClockProvider = wallClockProvider;
    this.uptimeClockProvider = uptimeClockProvider;
  }

  @Override
  public TransportBackendCreator get() {
    // The provider values must follow the constructor's parameter order. Both clocks share the
    // Clock type, so swapping the wall and uptime providers would still compile but mix up the two
    // clocks.
    return createInstance(contextProvider.get(), wallClockProvider.get(), uptimeClockProvider.get());
  }

  public static TransportBackendCreatorFactory create(Provider<Context> contextProvider,
      Provider<Clock> wallClockProvider, Provider<Clock> uptimeClockProvider) {
    return new TransportBackendCreatorFactory(contextProvider, wallClockProvider, uptimeClockProvider);
  }

  public static TransportBackendCreator createInstance(Context context, Clock wallClock,
      Clock uptimeClock) {
    return new TransportBackendCreator(context, wallClock, uptimeClock);
  }
}
