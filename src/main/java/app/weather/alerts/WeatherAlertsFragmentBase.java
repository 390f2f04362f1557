/*
 * Hooks the alerts fragment into its dependency component. On attach it wraps the framework
 * context once, then injects the fragment once through the component cast to AlertsInjector. The
 * component manager is built lazily under componentLock. getContext and the layout inflater both
 * hand out context wrappers tied to this fragment. The order is fixed: ensureContextWrapper runs
 * before inject, and both onAttach overloads run that same pair, guarded by the injected flag.
 */
package app.weather.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.valroto.weather.android.ui.alerts.WeatherAlertsFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Hilt base of the alerts screen: wraps its context and has the component inject it once on attach.
 */
@Instrumented
public abstract class WeatherAlertsFragmentBase extends Fragment
implements GeneratedComponentManager<Object>, TraceFieldInterface {
/**
 * Set on the first attach or getContext call and never cleared, so after a detach and reattach the
 * first wrapper is still returned.
 */
public ContextWrapper componentContext;

public volatile FragmentComponentManager componentManager;

/**
 * Final and created with the instance, so every thread locks on the same object while building the
 * component manager.
 */
public final Object componentLock = new Object();

public boolean injected = false;

public WeatherAlertsFragmentBase() {
  super();
}

/**
 * Lets a subclass give its layout resource; injection still waits for onAttach.
 */
public WeatherAlertsFragmentBase(int contentLayoutId) {
  super(contentLayoutId);
}

@Override
public void onAttach(Context context) {
  super.onAttach(context);
  // The context must be wrapped before injection, which reads the component.
  ensureContextWrapper();
  inject();
}

@Override
public void onAttach(Activity activity) {
  super.onAttach(activity);
  // A reattach must come from the same activity the context was wrapped for; a retained fragment
  // moved to a new activity fails here.
  Preconditions.checkState(
          componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
  ensureContextWrapper();
  inject();
}

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
  LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
  // Views inflated by this fragment get the wrapped component context.
  return LayoutInflater.from(
          FragmentComponentManager.createContextWrapper(fragmentLayoutInflater, this));
}

@Override
public Context getContext() {
  // Before attach or after detach this returns null instead of a wrapped context.
  if (super.getContext() == null) {
    return null;
  }
  ensureContextWrapper();
  return componentContext;
}

/**
 * Final, so subclasses cannot replace it; inject reaches the component through this call, which
 * builds the manager on first use.
 */
@Override
public final Object generatedComponent() {
  return getComponentManager().generatedComponent();
}

public final FragmentComponentManager getComponentManager() {
  // Double-checked locking; the volatile field lets other threads see the manager once it is
  // built.
  if (componentManager == null) {
    synchronized (componentLock) {
      if (componentManager == null) {
        componentManager = createComponentManager();
      }
    }
  }
  return componentManager;
}

/**
 * Not final, so a subclass may supply another manager; getComponentManager calls it at most once
 * per fragment, inside the lock.
 */
public FragmentComponentManager createComponentManager() {
  return new FragmentComponentManager(this);
}

/**
 * Wraps super.getContext rather than this class's getContext, which calls this method itself and
 * would recurse.
 */
public final void ensureContextWrapper() {
  if (componentContext == null) {
    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
  }
}

public void inject() {
  // Both onAttach overloads call this, so the flag keeps injection to a single run.
  if (injected) return;
  // Because the flag is set before the injection call, an injection that throws is not tried again
  // on a later attach.
  injected = true;
  ((AlertsInjector) generatedComponent())
          .inject((WeatherAlertsFragment) UnsafeCasts.unsafeCast(this));
}

/**
 * View models obtained from this fragment are created through Hilt's factory, which is handed the
 * default factory to delegate to.
 */
@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
}

/**
 * Accepts a trace and stores nothing; TraceFieldInterface requires the method.
 */
@Override
public void _nr_setTrace(Trace trace) {}

/**
 * onStart and onStop only call the superclass and add no behavior.
 */
@Override
public void onStart() {
  super.onStart();
}

@Override
public void onStop() {
  super.onStop();
}
}
