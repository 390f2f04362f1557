package app.welcome;

/**
 * Fully qualified class name of the TermsAcceptanceViewModel.
 */
public final class TermsAcceptanceViewModelName {
  /**
   * The fully qualified class name used to derive TermsAcceptanceViewModelKey.
   */
  public static String getViewModelClassName() {
    return "com.valroto.weather.android.ui.welcome.TermsAcceptanceViewModel";
  }
}
