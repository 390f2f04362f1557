/*
 * Returns the fixed class-name string used as ReadTabViewModel's key.
 */
package app.article.ui;

/**
 * Supplies the lookup key for ReadTabViewModel.
 */
public final class ReadTabViewModelKey {
   public static String provide() {
      return "com.valroto.weather.android.ui.read.ReadTabViewModel";
   }
}
