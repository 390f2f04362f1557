/*
 * Injection entry point that the generated component exposes for TermsOfServiceDialogFragment
 * instances.
 */
package app.welcome;

import com.valroto.weather.android.ui.welcome.TermsOfServiceDialogFragment;

public interface TermsOfServiceInjector {
  /**
   * Injects dependencies into the TermsOfServiceDialogFragment.
   */
  void injectTermsOfServiceDialogFragment(TermsOfServiceDialogFragment fragment);
}
