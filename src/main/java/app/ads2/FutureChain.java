/*
 * Keeps one pending JsEngine future and grows it with named steps. ensureFuture starts engine
 * creation from the JsEngineFactory only once, while future is still null. Each later call
 * replaces future with a new one chained on the old one, so steps run in call order on the direct
 * executor.
 */
package app.ads2;

public final class FutureChain {
    public PendingResult<JsEngine> future;
    public JsEngineFactory source;

    public FutureChain(JsEngineFactory source) {
        this.source = source;
    }

    public final void ensureFuture() {
        if (this.future == null) {
            com.google.android.gms.internal.ads.a7_2 pending = new com.google.android.gms.internal.ads.a7_2<>();
            this.future = pending;
            // The pending object is completed through its a method on success, and failures go to
            // an EngineFailureHandler that wraps the same object.
            this.source.create(null).then(pending::a, new EngineFailureHandler(pending));
        }
    }

    public final void chain(String name, EngineCallback<? super JsEngine> transform) {
        // Expects future to be set already, since chain does not call ensureFuture itself.
        this.future = com.google.android.gms.internal.ads.aj_2.j(this.future, new EngineStep(name, transform), AdExecutors.directExecutor);
    }

    public final void chainAsync(String name, EngineCallback<? super JsEngine> transform) {
        this.ensureFuture();
        this.future = com.google.android.gms.internal.ads.aj_2.k(this.future, new AsyncEngineStep(name, transform), AdExecutors.directExecutor);
    }

    public final <I, O> com.google.android.gms.internal.ads.m2_2<I, O> createTransform(String name,
            com.google.android.gms.internal.ads.h2_2<I> inputAdapter, com.google.android.gms.internal.ads.i2_2<O> outputAdapter) {
        this.ensureFuture();
        return new com.google.android.gms.internal.ads.m2_2<>(this.future, name, inputAdapter, outputAdapter);
    }
}
