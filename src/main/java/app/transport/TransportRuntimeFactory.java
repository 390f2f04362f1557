package app.transport;

import android.content.Context;

public final class TransportRuntimeFactory implements cb.b_2<TransportRuntime> {
  public final so.a_2<Context> contextProvider;

  public final so.a_2<TransportBackendCreator> creatorProvider;

  public TransportRuntimeFactory(so.a_2<Context> contextProvider, so.a_2<TransportBackendCreator> creatorProvider) {
    this.contextProvider = contextProvider;
    this.creatorProvider = creatorProvider;
  }

  @Override
  public TransportRuntime get() {
    // Builds a new runtime on every call, reading both providers each time.
    return createInstance(contextProvider.get(), creatorProvider.get());
  }

  public static TransportRuntimeFactory create(so.a_2<Context> contextProvider,
      so.a_2<TransportBackendCreator> creatorProvider) {
    return new TransportRuntimeFactory(contextProvider, creatorProvider);
  }

  /**
   * Takes Object and casts it, so passing anything other than a TransportBackendCreator throws
   * ClassCastException.
   */
  public static TransportRuntime createInstance(Context context, Object creator) {
    return new TransportRuntime(context, (TransportBackendCreator) creator);
  }
}
