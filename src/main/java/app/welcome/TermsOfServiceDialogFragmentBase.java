/*
 * Adds Hilt injection to the terms-of-service dialog fragment. On attach it wraps the host context
 * once into baseContext, then injects once by casting the generated component to
 * TermsOfServiceInjector. The component comes from a FragmentComponentManager that is built lazily
 * under componentLock. getContext returns that wrapper whenever the fragment has a host, and
 * onGetLayoutInflater wraps the inflater's context. getDefaultViewModelProviderFactory places
 * Hilt's factory over the superclass default.
 */
package app.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import com.valroto.weather.android.ui.welcome.TermsOfServiceDialogFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class TermsOfServiceDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  public ContextWrapper baseContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject; the flag is set before the injector call, so a failed injection is not retried.
   */
  public boolean injected = false;

  public TermsOfServiceDialogFragmentBase() {
    super();
  }

  @Override
  public Context getContext() {
    // Not attached yet, or already detached
    if (super.getContext() == null) {
      return null;
    }
    ensureBaseContext();
    // The same instance comes back on every call while attached, because ensureBaseContext only
    // builds it when it is null.
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, so ViewModels requested without an
    // explicit factory are created through it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public TermsOfServiceDialogFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The first check skips the lock once the manager exists; the second check, inside the lock,
    // stops two threads from both creating one.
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
    // Called at most once per instance, from getComponentManager under the lock.
    return new FragmentComponentManager(this);
  }

  public final void ensureBaseContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TermsOfServiceInjector) generatedComponent()).injectTermsOfServiceDialogFragment((TermsOfServiceDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = baseContext;
    // A fragment instance must stay with one activity. If baseContext already exists it has to
    // wrap the activity now attaching, otherwise checkState throws.
    Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureBaseContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureBaseContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void _nr_setTrace(Trace trace) {}

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
