package app.welcome;

/**
 * Key derived from the LocationOnboardingViewModel class name.
 */
public final class LocationOnboardingViewModelKey implements so.a_2 {
  public static String getKey() {
    // The key depends on the class name string, so renaming the class changes it.
    return pn.c_2.c(LocationOnboardingViewModelName.getViewModelClassName());
  }
}
