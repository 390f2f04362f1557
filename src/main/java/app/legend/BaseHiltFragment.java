/*
 * A base fragment that wires Hilt into a SettingsTemperatureTypeFragment. It lazily builds one
 * FragmentComponentManager, wraps the host context on attach and injects members once. Layout
 * inflation and the default ViewModel factory are routed through Hilt's wrappers.
 * getComponentManager, componentLock and the volatile componentManager field work together as
 * double-checked lazy creation.
 */
package app.legend;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valroto.weather.android.ui.settings.SettingsTemperatureTypeFragment;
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
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {

  /**
   * Context wrapper returned by {@link #getContext()}, created on first use.
   */
  public ContextWrapper baseContext;

  /**
   * Set before injecting, so a second onAttach call, or both overloads firing, skips injection.
   */
  public boolean injected = false;

  /**
   * Creates a fragment with a layout file.
   */
  public BaseHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates a fragment without a layout file.
   */
  public BaseHiltFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check avoids synchronizing on every call. The second check inside the lock
    // stops two threads from each creating a manager.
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
   * This is an overridable hook that getComponentManager calls at most once per fragment instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment's members on the first attach only.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      // Both casts need the component to implement SettingsTemperatureTypeInjector and the runtime
      // object to be a SettingsTemperatureTypeFragment. Otherwise a ClassCastException follows.
      SettingsTemperatureTypeInjector settingsTemperatureTypeInjector = (SettingsTemperatureTypeInjector) generatedComponent();
      settingsTemperatureTypeInjector.injectTemperatureTypeFragment((SettingsTemperatureTypeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on a first attach, when the wrapper is still null. On a re-attach it passes
    // only for the same activity.
    ContextWrapper wrapper = baseContext;
    // Make sure the Context passed into this method matches the wrapper
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initBaseContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this one does no same-context check before reusing any
    // existing wrapper.
    super.onAttach(context);
    initBaseContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the Hilt context wrapper instead of the plain host
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null before attach and after detach, even once the wrapper is built.
    if (super.getContext() == null) {
      return null;
    }
    // The wrapper is built lazily here if getContext is called before onAttach has built it.
    initBaseContext();
    return baseContext;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void _nr_setTrace(Trace trace) {}

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the framework's default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The wrapper is built only once, from the first non-null context. Later attaches keep that
   * first wrapper.
   */
  public final void initBaseContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * This lock is used only by getComponentManager's creation block.
   */
  public final Object componentLock = new Object();

  /**
   * Volatile so a thread skipping the lock still sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
}
