/*
 * Supplies the fully qualified class name of the standalone video view model.
 */
package app.watch;

public final class StandaloneVideoViewModelClassName {
   
   public static String getClassName() {
      return "com.valroto.weather.android.ui.watch.StandaloneVideoViewModel";
   }
}
