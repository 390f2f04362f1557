/*
 * Gives BaseFragment a type to cast its generated component to before injecting RadarFragment.
 */
package app.zone;

import com.valroto.weather.android.ui.radar.RadarFragment;

/**
 * Implemented by the component that injects RadarFragment.
 */
public interface ZoneInjector {
  void inject(RadarFragment fragment);
}
