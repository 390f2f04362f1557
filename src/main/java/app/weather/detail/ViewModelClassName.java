/*
 * Supplies a fixed, fully qualified view model class name as a string constant.
 */
package app.weather.detail;

public final class ViewModelClassName {
	private static final String CLASS_NAME =
			"com.valroto.weather.android.ui.detail.WeatherDetailViewModel";

	public static String getClassName() {
		return CLASS_NAME;
	}
}
