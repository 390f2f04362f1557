package app.welcome;

/**
 * Fully qualified class name of the LocationOnboardingViewModel.
 */
public final class LocationOnboardingViewModelName {
  /**
   * The fully qualified class name; its key in LocationOnboardingViewModelKey is derived from it.
   */
  public static String getViewModelClassName() {
    return "com.valroto.weather.android.ui.welcome.LocationOnboardingViewModel";
  }
}
