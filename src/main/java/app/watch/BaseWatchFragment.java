/*
 * Base for WatchFragment that injects its fields through Hilt when the fragment attaches.
 * Attaching builds a FragmentComponentManager context wrapper around the host context. inject()
 * then obtains the lazily built fragment component and fills the fragment once, through
 * WatchFragmentInjector. getContext, the layout inflater and the default view model factory all go
 * through Hilt's wrappers, so code inside the fragment sees the fragment's component.
 */
package app.watch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valroto.weather.android.ui.watch.WatchFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

@Instrumented
public abstract class BaseWatchFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
   public ContextWrapper contextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;
   
    public BaseWatchFragment() {
        componentLock = new Object();
        injected = false;
    }
    
    public BaseWatchFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

   /**
    * The volatile field and the second check under componentLock make sure racing threads share a
    * single FragmentComponentManager.
    */
   public final FragmentComponentManager getComponentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

    public FragmentComponentManager createComponentManager() {
       return new FragmentComponentManager(this);
    }

    /**
     * The wrapper is created once from the raw super.getContext() and then reused, so it always
     * refers to the first host context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * When the fragment is not attached, the platform context is null and so is the result.
     * Otherwise the wrapper is returned, created on first use.
     */
    @Override
    public Context getContext() {
        // Not attached yet, or already detached
        if (super.getContext() == null) {
           return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object generatedComponent() {
       return getComponentManager().generatedComponent();
   }
    
    /**
     * The injected flag makes repeat calls no-ops. The cast needs the runtime class to be
     * WatchFragment, or a ClassCastException follows.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((WatchFragmentInjector) generatedComponent()).injectWatchFragment(UnsafeCasts.<WatchFragment>unsafeCast(this));
        }
    }
    
    /**
     * Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so that
     * override normally runs first. The wrapping and injection here are then no-ops, and they do
     * the work only when there is no host activity.
     */
    @Override
    public void onAttach(Context context) {
       super.onAttach(context);
       ensureContextWrapper();
       inject();
    }
    

    /**
     * Each call wraps the parent inflater's context again, so views inflated for this fragment get
     * a context bound to the fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
       return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }


    @Override
    public void onAttach(Activity activity) {
       super.onAttach(activity);
       ContextWrapper contextWrapper = this.contextWrapper;
       // A wrapper left from a previous attach must belong to the same activity. Reattaching to
       // another activity throws IllegalStateException, because the wrapper is never reset in this
       // class.
       Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
       ensureContextWrapper();
       inject();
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
