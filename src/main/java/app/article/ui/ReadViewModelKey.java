/*
 * Returns the fixed class-name string used as ReadViewModel's key.
 */
package app.article.ui;

/**
 * Supplies the lookup key for ReadViewModel.
 */
public final class ReadViewModelKey {
   public static String provide() {
      return "com.valroto.weather.android.ui.read.ReadViewModel";
   }
}
