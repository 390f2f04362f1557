/*
 * Supplies one view model's fully qualified class name as a constant string.
 */
package app.legend;

public final class DoNotSellViewModelName {

	public static String getName() {
		return "com.valroto.weather.android.ui.settings.DoNotSellViewModel";
	}
}
