/*
 * Returns the fixed class-name string under which the radar view model is looked up.
 */
package app.radar;

/**
 * Supplies the lookup key for RadarViewModel.
 */
public final class RadarViewModelKey {

   public static String provide() {
      return "com.valroto.weather.android.ui.radar.RadarViewModel";
   }
}
