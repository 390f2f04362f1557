/*
 * Declares the single injection entry point that fills a HomeFragment's dependencies.
 */
package app.home.items;

import com.valroto.weather.android.ui.home.HomeFragment;

/**
 * Implemented by the component that injects HomeFragment.
 */
public interface HomeItemsInjector {
  void inject(HomeFragment fragment);
}
