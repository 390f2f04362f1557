/*
 * Base class for SettingUnitsFragment that adds Hilt member injection. Either onAttach overload
 * wraps the host context once and then injects once, through a fragment component that is created
 * lazily under a lock. getContext and the layout inflater hand out wrappers bound to this
 * fragment, and view models come from a Hilt-aware factory.
 */
package app.legend;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valroto.weather.android.ui.settings.SettingUnitsFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class HiltSettingUnitsFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {

	/**
	 * Volatile so that a thread that reads it as non-null also sees the fully built manager.
	 */
	public volatile FragmentComponentManager generatedComponentManager;
	public final Object componentLock = new Object();
	/**
	 * Set before the injector call, so later attaches skip injection even if that call threw.
	 */
	public boolean injected = false;
	public ContextWrapper componentContext;

	public HiltSettingUnitsFragment() {
	}

	public HiltSettingUnitsFragment(int contentLayoutID) {
		super(contentLayoutID);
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

	/**
	 * Double-checked locking: threads that both see null take componentLock in turn, and the later
	 * one finds the manager already set, so only one is created.
	 */
	public final FragmentComponentManager componentManager() {
		if (generatedComponentManager == null) {
			synchronized (componentLock) {
				if (generatedComponentManager == null) {
					generatedComponentManager = createComponentManager();
				}
			}
		}
		return generatedComponentManager;
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}


	public final void injectContextIfNeeded() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}

	}

	@Override
	public Context getContext() {
		// Before attach or after detach there is no base context, so null is returned rather
		// than creating a wrapper around null or handing on a stale one.
		if (super.getContext() == null) {
			return null;
		}
		injectContextIfNeeded();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory serves the view models it knows and falls back to the superclass factory
		// for the rest.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Injects this fragment once; called from both onAttach overloads.
	 */
	public void injectIfNeeded() {
		// Needs the component to implement SettingUnitsInjector and this object to be a
		// SettingUnitsFragment, or the casts fail.
		if (!injected) {
			injected = true;
			((SettingUnitsInjector) generatedComponent()).injectSettingUnitsFragment(((SettingUnitsFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		injectContextIfNeeded();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes on the first attach, when no wrapper exists yet, or when the wrapper still
		// belongs to this activity; a different activity fails, since the cached wrapper would
		// keep pointing at the old one.
		Preconditions.checkState(
			componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectContextIfNeeded();
		injectIfNeeded();
	}
}
