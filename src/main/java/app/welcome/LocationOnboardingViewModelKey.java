package app.welcome;

import dagger.internal.Preconditions;

/**
 * Key derived from the LocationOnboardingViewModel class name.
 */
public final class LocationOnboardingViewModelKey {
  public static String getKey() {
    // The key depends on the class name string, so renaming the class changes it.
    return Preconditions.checkNotNullFromProvides(LocationOnboardingViewModelName.getViewModelClassName());
  }
}
