package app.welcome;

/**
 * Key derived from the TermsAcceptanceViewModel class name.
 */
public final class TermsAcceptanceViewModelKey implements so.a_2 {
  public static String getKey() {
    // This key follows the name string in TermsAcceptanceViewModelName.
    return pn.c_2.c(TermsAcceptanceViewModelName.getViewModelClassName());
  }
}
