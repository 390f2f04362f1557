/*
 * Returns a fixed, fully qualified class-name string; nothing is computed.
 */
package app.locations;

/**
 * Supplies the lookup key for LocationViewModel.
 */
public final class LocationsKeyProvider {
   public static String provide() {
      return "com.valroto.weather.android.ui.location.LocationViewModel";
   }
}
