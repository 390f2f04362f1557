/*
 * Injects PlanLocationFragment's dependencies once, on its first attach, through
 * PlanLocationFragmentInjector. A component manager is built lazily under componentLock and
 * answers generatedComponent. The host context is wrapped only once and cached in baseContext,
 * which getContext returns. Inflated views and default view models go through the same helpers,
 * and onAttach(Activity) rejects an attach to a different activity than the one the cached wrapper
 * belongs to.
 */
package app.plan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valroto.weather.android.ui.plan.PlanLocationFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for {@link PlanLocationFragment} that wraps its context and injects it once on attach.
 */
@Instrumented
public abstract class PlanLocationFragmentBase extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
    public final Object componentLock;
    public ContextWrapper baseContext;
    public boolean injected;
    /**
     * Volatile, so a manager stored by one thread is fully visible to threads reading the field
     * outside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public PlanLocationFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The check repeated inside the lock prevents two threads that both saw null from
                // each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initBaseContext() {
        if (this.baseContext == null) {
            // Requires super.getContext() to be non-null, true only after super.onAttach; both
            // callers here guarantee it.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Not attached yet, or already detached
        if (super.getContext() == null) {
            return null;
        }
        this.initBaseContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is raised before injecting, so neither a repeat attach nor an exception
            // during injection can inject twice.
            this.injected = true;
            ((PlanLocationFragmentInjector)this.generatedComponent()).injectPlanLocationFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so that super.getContext() is available when initBaseContext wraps it. With
        // an activity host it also reaches onAttach(Activity), so both following calls then have
        // nothing left to do.
        super.onAttach(context);
        this.initBaseContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public PlanLocationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.baseContext;
        // Example: the first attach to activity A passes because baseContext is null, and A is
        // wrapped. A repeat attach to A passes because the wrapper leads back to A. An attach to B
        // fails with this message, because baseContext still wraps A.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initBaseContext();
        this.injectOnce();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
