package app.watch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valroto.weather.android.ui.watch.StandaloneVideoFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Fragment base that wraps its context and injects itself once on attach.
 */
@Instrumented
public abstract class BaseStandaloneVideoFragment extends Fragment implements on.b_2, TraceFieldInterface {
   public ContextWrapper contextWrapper;
   /**
    * Volatile so the double-checked creation publishes a fully built manager.
    */
   public volatile mn.g_2 componentManager;
   public final Object componentLock;
   public boolean injected;
   
    public BaseStandaloneVideoFragment() {
        componentLock = new Object();
        injected = false;
    }
    
    public BaseStandaloneVideoFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

   /**
    * Double-checked locking; at most one manager per fragment.
    */
   public final mn.g_2 getComponentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

    public mn.g_2 createComponentManager() {
       return new mn.g_2(this);
    }

    /**
     * The wrapper is created once from the host context and kept for later calls.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = mn.g_2.b(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no host context and no wrapper, so null is returned.
        if (super.getContext() == null && contextWrapper == null) {
           return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public n1.z_2.b_2 getDefaultViewModelProviderFactory() {
        return ln.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object h() {
       return getComponentManager().h();
   }
    
    public void inject() {
        // Guard makes injection happen once, though both onAttach overloads call inject.
        if (!injected) {
            injected = true;
            ((StandaloneVideoInjector) h()).injectFragment((StandaloneVideoFragment) on.d_2.a(this));
        }
    }
    
    @Override
    public void onAttach(Context context) {
       super.onAttach(context);
       // The wrapper must exist before inject so injected objects see the wrapped context.
       ensureContextWrapper();
       inject();
    }
    

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
       // Inflater is rebuilt over a wrapped context so inflated views use it.
       return LayoutInflater.from(mn.g_2.c(super.onGetLayoutInflater(savedInstanceState), this));
   }


    @Override
    public void onAttach(Activity activity) {
       super.onAttach(activity);
       ContextWrapper contextWrapper = this.contextWrapper;
       // A fragment reattached to a different activity fails this check; reattaching to the same
       // activity passes.
       on.c_2.d(contextWrapper == null || mn.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
