/*
 * Pairs an ad response with an optional AdWebView and builds executor-bound listeners from them.
 * Both fields are fixed at construction. The one-argument constructor leaves the web view null,
 * and in that case the view getters return null instead of failing.
 */
package app.ads2;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public class AdViewHolder {
    public final com.google.android.gms.internal.ads.h9_2 adResponse;
    public final AdWebView adWebView;

    public AdViewHolder(com.google.android.gms.internal.ads.h9_2 adResponse) {
        // Delegates with a null web view, so getWebView and getWebViewOrNull return null for
        // holders built this way.
        this(adResponse, null);
    }

    public final AdWebView getAdWebView() {
        return this.adWebView;
    }

    public final com.google.android.gms.internal.ads.h9_2 getAdResponse() {
        return this.adResponse;
    }

    public final View getWebView() {
        if (this.adWebView != null) {
            return this.adWebView.getWebView();
        }
        return null;
    }

    /**
     * Same result as getWebView, with the null test written the other way round.
     */
    public final View getWebViewOrNull() {
        if (this.adWebView == null) {
            return null;
        }
        return this.adWebView.getWebView();
    }

    public AdViewHolder(com.google.android.gms.internal.ads.h9_2 adResponse, AdWebView adWebView) {
        this.adResponse = adResponse;
        this.adWebView = adWebView;
    }

    /**
     * Registers the timeout controller as the only shown listener, run on the default ad executor;
     * Collections.singleton returns an immutable set.
     */
    public Set<ExecutorValue<AdShownListener>> provideShownListeners(AdTimeoutController timeoutController) {
        return Collections.singleton(ExecutorValue.of(timeoutController, AdExecutors.defaultExecutor));
    }

    /**
     * Uses the same controller and executor, registered here for lifecycle events.
     */
    public Set<ExecutorValue<Lifecycle2>> provideLifecycleListeners(AdTimeoutController timeoutController) {
        return Collections.singleton(ExecutorValue.of(timeoutController, AdExecutors.defaultExecutor));
    }

    /**
     * Wraps the held web view in a WebViewDestroyer bound to the caller's executor; if this holder
     * has no web view, the destroyer receives null.
     */
    public final ExecutorValue<DisposeListener> createLoadTask(Executor executor) {
        return new ExecutorValue<>(new WebViewDestroyer(this.adWebView), executor);
    }
}
