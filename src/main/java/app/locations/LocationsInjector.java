/*
 * Declares the single injection entry point that fills a LocationFragment's dependencies.
 */
package app.locations;

import com.valroto.weather.android.ui.location.LocationFragment;

/**
 * Implemented by the component that injects LocationFragment.
 */
public interface LocationsInjector {
  void inject(LocationFragment fragment);
}
