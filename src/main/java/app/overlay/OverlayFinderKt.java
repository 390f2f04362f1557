package app.overlay;

import com.weather.pangea.layer.overlay.OverlayFinder;

import io.reactivex.Observable;

public final class OverlayFinderKt {
	/**
	 * Event stream of touched Overlays
	 */
	public static Observable getOverlayTouchStream(
		OverlayFinder overlayFinder)
	{
		// Always empty, regardless of the finder passed in; no touch events are emitted.
		return Observable.empty();
	}

	/**
	 * Event stream of long-touched Overlays
	 */
	public static Observable getOverlayLongTouchStream(
		OverlayFinder overlayFinder)
	{
		// Always empty, regardless of the finder passed in; no long-touch events are emitted.
		return Observable.empty();
	}
}
