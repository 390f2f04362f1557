/*
 * Hooks WelcomeFragment into Hilt. Attaching wraps the host context once and then injects the
 * fragment a single time through the generated component, cast to WelcomeInjector. The component
 * manager behind generatedComponent is created on first use with double-checked locking on
 * componentLock. While attached, getContext hands out the cached wrapper, inflated views receive a
 * fresh wrapper from onGetLayoutInflater, and ViewModels default to Hilt's fragment factory.
 */
package app.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valroto.weather.android.ui.welcome.WelcomeFragment;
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
public abstract class WelcomeFragmentBase extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  public ContextWrapper baseContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public WelcomeFragmentBase() {
    super();
  }

  @Override
  public Context getContext() {
    // Not attached yet, or already detached
    if (super.getContext() == null) {
      return null;
    }
    ensureBaseContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public WelcomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureBaseContext() {
    if (baseContext == null) {
      // super.getContext() is the raw host context; calling this.getContext() here would loop back
      // into ensureBaseContext.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // Runs at most once per instance. The unchecked cast requires the concrete object to be a
    // WelcomeFragment.
    if (!injected) {
      injected = true;
      ((WelcomeInjector) generatedComponent()).injectWelcomeFragment((WelcomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = baseContext;
    Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureBaseContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // The superclass call may itself route to onAttach(Activity), which already wraps and injects;
    // the two calls below then find both steps done.
    super.onAttach(context);
    ensureBaseContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Each call wraps the superclass inflater's context anew, so inflated views get a context tied
    // to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read is cheap once the field is set, and the volatile
    // field plus the second check keep creation to one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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
