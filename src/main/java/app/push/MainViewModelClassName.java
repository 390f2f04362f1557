/*
 * Supplies the fully qualified class name of the main activity's view model.
 */
package app.push;

public final class MainViewModelClassName {
   
   public static String getClassName() {
      return "com.valroto.weather.android.MainActivityViewModel";
   }
}
