package app.welcome;

import dagger.internal.Preconditions;

/**
 * Key derived from the TermsAcceptanceViewModel class name.
 */
public final class TermsAcceptanceViewModelKey {
  public static String getKey() {
    // This key follows the name string in TermsAcceptanceViewModelName.
    return Preconditions.checkNotNullFromProvides(TermsAcceptanceViewModelName.getViewModelClassName());
  }
}
