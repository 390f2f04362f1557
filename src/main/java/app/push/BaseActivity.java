/*
 * Base for MainActivity that sets up Hilt field injection. The constructor registers a
 * context-available listener. When the context arrives, inject() lazily builds the activity
 * component and asks it, as a MainActivityInjector, to fill MainActivity's fields. The component
 * manager is created once under double-checked locking, and the default view model factory is
 * wrapped by Hilt's. Start and stop events are reported to the shared ApplicationStateMonitor.
 */
package app.push;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valroto.weather.android.MainActivity;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;
   
   public BaseActivity() {
        componentLock = new Object();
        injected = false;
        // The listener is registered in the constructor, before the activity's onCreate sends
        // context-available callbacks, so injection has already run by the time code after
        // super.onCreate uses injected fields.
        registerInjectionListener();
    }
    
    public final void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseActivity.this.inject();
            }
        });
    }

    /**
     * The volatile read skips the lock once the manager exists, and the second null check under
     * componentLock stops two racing threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
           synchronized (componentLock) {
              if (componentManager == null) {
                 componentManager = createComponentManager();
              }
           }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
       return new ActivityComponentManager(this);
    }

    /**
     * The injected flag turns repeat calls into no-ops. The cast needs the runtime class to be
     * MainActivity; any other subclass gets a ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Hilt's factory creates Hilt view models with their dependencies and hands all other view
     * model classes to the platform default it wraps.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

   @Override
   public void _nr_setTrace(Trace trace) {

   }

   @Override
   public void onStart() {
      super.onStart();
      // Each start of this activity produces one activityStarted call, matched by one
      // activityStopped call in onStop.
      ApplicationStateMonitor.getInstance().activityStarted();
   }

   @Override
   public void onStop() {
      super.onStop();
      ApplicationStateMonitor.getInstance().activityStopped();
   }
}
