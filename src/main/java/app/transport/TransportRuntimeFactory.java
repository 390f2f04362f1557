/*
 * A Dagger factory that builds TransportRuntime objects from a context provider and a creator
 * provider. get resolves both providers and delegates to createInstance, so every call yields a
 * new runtime.
 */
package app.transport;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
  public final Provider<Context> contextProvider;

  public final Provider<TransportBackendCreator> creatorProvider;

  public TransportRuntimeFactory(Provider<Context> contextProvider, Provider<TransportBackendCreator> creatorProvider) {
    this.contextProvider = contextProvider;
    this.creatorProvider = creatorProvider;
  }

  @Override
  public TransportRuntime get() {
    return createInstance(contextProvider.get(), creatorProvider.get());
  }

  public static TransportRuntimeFactory create(Provider<Context> contextProvider,
      Provider<TransportBackendCreator> creatorProvider) {
    return new TransportRuntimeFactory(contextProvider, creatorProvider);
  }

  public static TransportRuntime createInstance(Context context, Object creator) {
    // The creator arrives as Object and is cast here. Passing anything other than a
    // TransportBackendCreator throws a ClassCastException.
    return new TransportRuntime(context, (TransportBackendCreator) creator);
  }
}
