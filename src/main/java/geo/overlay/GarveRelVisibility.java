package geo.overlay;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.model.image.GeoImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Various utilities for determining whether a {@link GeoImage} overlay is visible in the current
 * viewport of a {@link MapboxMap} view.
 */
public final class GarveRelVisibility
{
	/**
	 * Gets the most recently added overlay that is visible in the provided viewport, or {@code null}
	 * if no overlay is visible.
	 * @param map The map view.
	 * @param overlays The set of overlays.
	 * @param viewport The viewport bounding box in view coordinates.
	 * @param minOpacity The minimum opacity to consider an overlay not transparent.
	 * @return The most recently added overlay that is visible or {@code null}.
	 */
	public static GeoImage findTopVisible(MapboxMap map, Collection<GeoImage> overlays, RectF viewport, float minOpacity)
	{
		// Copies the collection before reversing, so the caller's collection is never reordered;
		// the last element in iteration order is treated as the most recently added.
		final List<GeoImage> overlayList = new ArrayList<>(overlays);
		Collections.reverse(overlayList);

		// The first match from the reversed list is the topmost overlay; an empty collection
		// returns null.
		for(GeoImage overlay : overlayList)
		{
			if(isImageVisible(map, overlay, minOpacity, viewport))
				return overlay;
		}
		return null;
	}

	/**
	 * Gets all overlays that are visible in the provided viewport
	 * @param map The map view.
	 * @param overlays The complete set of overlays to check.
	 * @param viewport The viewport bounding box in view coordinates.
	 * @param minOpacity The minimum opacity to consider an overlay not transparent.
	 * @return The list of all overlays that are visible in the provided viewport.
	 */
	public static List<GeoImage> filterVisible(MapboxMap map, Iterable<GeoImage> overlays, RectF viewport, float minOpacity)
	{
		// Keeps the iteration order of the input; an empty input yields an empty list, never null.
		final List<GeoImage> result = new ArrayList<>();
		for(GeoImage overlay : overlays)
		{
			if(isImageVisible(map, overlay, minOpacity, viewport))
				result.add(overlay);
		}
		return result;
	}

	/**
	 * Gets whether the provided overlay is visible in the provided viewport.
	 * @param map The map view.
	 * @param image The image overlay.
	 * @param minOpacity The minimum opacity to consider an overlay not transparent.
	 * @param viewport The viewport in view coordinates.
	 * @return {@code true} if the overlay is visible in the provided viewport; {@code false} otherwise.
	 */
	public static boolean isImageVisible(MapboxMap map, GeoImage image, float minOpacity, RectF viewport)
	{
		// Written as a negated greater-than so a NaN opacity counts as not visible; opacity equal
		// to minOpacity is also rejected.
		if(!(image.getOpacity() > minOpacity))
			return false;

		final com.weather.pangea.geom.LatLngBounds bounds = image.getBounds();
		// Screen y grows downward, so the north-east corner has the smaller y and the south-west
		// corner the larger y.
		final PointF ne = map.getProjection().toScreenLocation(new LatLng(bounds.getNorthEast().getLatitude(), bounds.getNorthEast().getLongitude()));
		final PointF sw = map.getProjection().toScreenLocation(new LatLng(bounds.getSouthWest().getLatitude(), bounds.getSouthWest().getLongitude()));

		// Built as (left = sw.x, top = ne.y, right = ne.x, bottom = sw.y) so the rectangle is
		// non-empty for the usual north-up view; RectF.intersects needs left < right and top <
		// bottom to report an overlap.
		final RectF overlayBounds = new RectF(sw.x, ne.y, ne.x, sw.y);
		return RectF.intersects(viewport, overlayBounds);
	}
}
