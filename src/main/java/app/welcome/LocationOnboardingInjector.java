/*
 * Contract the generated component fulfils to inject a LocationOnboardingFragment.
 */
package app.welcome;

import com.valroto.weather.android.ui.welcome.LocationOnboardingFragment;

public interface LocationOnboardingInjector {
  /**
   * Injects dependencies into the LocationOnboardingFragment.
   */
  void injectLocationOnboardingFragment(LocationOnboardingFragment fragment);
}
