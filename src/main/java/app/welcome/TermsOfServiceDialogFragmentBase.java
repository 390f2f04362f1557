package app.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valroto.weather.android.ui.welcome.TermsOfServiceDialogFragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import n1.z_2;

/**
 * Base for the terms of service dialog fragment; it follows the same lazy component and
 * inject-once pattern as the other welcome bases.
 */
@Instrumented
public abstract class TermsOfServiceDialogFragmentBase extends k1.a_2 implements on.b_2, TraceFieldInterface {
  public ContextWrapper baseContext;

  public volatile mn.g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public TermsOfServiceDialogFragmentBase() {
    super();
  }

  @Override
  public Context getContext() {
    // Before attach, with no wrapper cached yet, null is returned instead of a wrapper around a
    // missing context.
    if (super.getContext() == null && baseContext == null) {
      return null;
    }
    ensureBaseContext();
    return baseContext;
  }

  @Override
  public z_2.b_2 getDefaultViewModelProviderFactory() {
    return ln.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public TermsOfServiceDialogFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  public final mn.g_2 getComponentManager() {
    // The volatile field plus a second check under the lock means only one manager is ever
    // created.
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

  public final void ensureBaseContext() {
    if (baseContext == null) {
      baseContext = mn.g_2.b(super.getContext(), this);
    }
  }

  public void inject() {
    // Injection runs once even if onAttach fires through both overloads.
    if (!injected) {
      injected = true;
      ((TermsOfServiceInjector) h()).injectTermsOfServiceDialogFragment((TermsOfServiceDialogFragment) on.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = baseContext;
    // The wrapper cached from an earlier attach must belong to this same activity, otherwise the
    // check fails.
    on.c_2.d(
            wrappedActivity == null || mn.g_2.d(wrappedActivity) == activity,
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
    return LayoutInflater.from(mn.g_2.c(super.onGetLayoutInflater(bundle), this));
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
