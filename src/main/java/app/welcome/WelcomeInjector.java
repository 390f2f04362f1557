package app.welcome;

import com.valroto.weather.android.ui.welcome.WelcomeFragment;

/**
 * Implemented by the component that injects WelcomeFragment.
 */
public interface WelcomeInjector {
  /**
   * Injects dependencies into the WelcomeFragment.
   */
  void injectWelcomeFragment(WelcomeFragment fragment);
}
