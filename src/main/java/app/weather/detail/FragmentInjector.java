/*
 * Receives the fragment so its dependencies can be set; HiltFragmentBase calls it once per
 * instance.
 */
package app.weather.detail;

import com.valroto.weather.android.ui.detail.PreviewWeatherDetailFragment;

public interface FragmentInjector {
  void injectFragment(PreviewWeatherDetailFragment arg);
}
