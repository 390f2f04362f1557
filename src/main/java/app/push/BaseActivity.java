package app.push;

import android.content.Context;

import com.valroto.weather.android.MainActivity;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Activity base that injects itself once and lazily creates its component manager.
 */
@Instrumented
public abstract class BaseActivity extends h.b_2 implements on.b_2, TraceFieldInterface {
   /**
    * Volatile so the double-checked creation below publishes a fully built manager.
    */
   public volatile mn.a_2 componentManager;
   public final Object componentLock;
   public boolean injected;
   
   public BaseActivity() {
        componentLock = new Object();
        injected = false;
        // Injection runs from a context-available callback rather than in the constructor.
        registerInjectionListener();
    }
    
    public final void registerInjectionListener() {
        n(new d.b_2() {
            @Override
            public void a(Context context) {
                BaseActivity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking; at most one manager is created per activity.
     */
    public final mn.a_2 getComponentManager() {
        if (componentManager == null) {
           synchronized (componentLock) {
              if (componentManager == null) {
                 componentManager = createComponentManager();
              }
           }
        }
        return componentManager;
    }

    public mn.a_2 createComponentManager() {
       return new mn.a_2(this);
    }

    public void inject() {
        // Guard makes injection run once even if the callback fires again.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) h()).injectActivity((MainActivity) on.d_2.a(this));
        }
    }
    
    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public n1.z_2.b_2 p() {
        // Wraps the default view-model factory from the superclass.
        return ln.a_2.a(this, super.p());
    }

   @Override
   public void _nr_setTrace(Trace trace) {

   }

   @Override
   public void onStart() {
      super.onStart();
      // Start and stop are reported after the superclass handles them.
      ApplicationStateMonitor.getInstance().activityStarted();
   }

   @Override
   public void onStop() {
      super.onStop();
      ApplicationStateMonitor.getInstance().activityStopped();
   }
}
