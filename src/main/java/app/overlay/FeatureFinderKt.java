package app.overlay;

import com.weather.pangea.layer.overlay.FeatureFinder;

import io.reactivex.Observable;

public final class FeatureFinderKt {
	/**
	 * Event stream of touched features
	 */
	public static Observable getFeatureTouchStream(
		FeatureFinder featureFinder)
	{
		// Always empty here, so subscribers never receive a touch event from this accessor.
		return Observable.empty();
	}

	/**
	 * Event stream of long-touched features
	 */
	public static Observable getFeatureLongTouchStream(
		FeatureFinder featureFinder)
	{
		// Always empty here, so subscribers never receive a long-touch event from this accessor.
		return Observable.empty();
	}
}
