/*
 * Hooks RadarFragment into its dependency component. onAttach wraps the framework context once and
 * then injects once through the component cast to ZoneInjector. The component manager is built
 * lazily under componentLock, and getContext and the inflater hand out wrappers tied to this
 * fragment. Only the context overload of onAttach is overridden, so unlike the alerts and article
 * bases no activity check runs.
 */
package base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valroto.weather.android.ui.radar.RadarFragment;

import app.zone.ZoneInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the radar fragment: builds its component lazily, injects it once on attach and gives
 * its view models through Hilt's factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach or getContext call and never cleared afterwards.
   */
  public ContextWrapper baseContext;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseFragment() {
    super();
  }

  /**
   * Before attach or after detach the framework context is null and so is the result; otherwise
   * the wrapper is built on first use.
   */
  @Override
  public Context getContext() {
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

  /**
   * Double-checked locking: the lock is taken only while no manager exists, and the manager is
   * built here directly, not through an overridable method.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Wraps super.getContext, because this class's getContext calls this method and would recurse.
   */
  public final void ensureBaseContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated attach never injects twice and a throwing injection is
      // not retried.
      injected = true;
      ((ZoneInjector) generatedComponent()).inject((RadarFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping first means the wrapper exists before the component is asked for anything.
    ensureBaseContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Views inflated by this fragment get a context wrapper tied to it, so they can reach the
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }
}
