/*
 * Returns a fixed, fully qualified class-name string; nothing is computed.
 */
package app.home.items;

/**
 * Supplies the lookup key for HomeViewModel.
 */
public final class HomeViewModelKey {
   public static String provide() {
      return "com.valroto.weather.android.ui.home.HomeViewModel";
   }
}
