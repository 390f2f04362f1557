package app.overlay;

import com.weather.pangea.layer.overlay.VectorFinder;

import io.reactivex.Observable;

public final class VectorFinderKt {
	/**
	 * Event stream of touched Overlays
	 */
	public static Observable getTouchStream(
		VectorFinder vectorFinder)
	{
		// Always empty; the VectorFinder argument is not consulted.
		return Observable.empty();
	}

	/**
	 * Event stream of long-touched Overlays
	 */
	public static Observable getLongTouchStream(
		VectorFinder vectorFinder)
	{
		// Always empty; the VectorFinder argument is not consulted.
		return Observable.empty();
	}
}
