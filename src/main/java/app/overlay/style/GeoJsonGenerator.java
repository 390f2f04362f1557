/*
 * Converts overlays into Mapbox GeoJSON features and feature collections. toFeature picks a
 * geometry by overlay type and tags the feature with the overlay id and its zoom range.
 * toFeatureWithProperties then adds style keys built from the identity hash codes of the overlay's
 * style objects, so features sharing one style instance share a key. The geometry helpers nest
 * from single points up through rings and polygons, and each turns a LatLng into a longitude-first
 * Point.
 */
package app.overlay.style;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiMarker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.MultiPolylinePath;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.model.overlay.PolylinePath;

import java.util.ArrayList;
import java.util.List;

public final class GeoJsonGenerator {

    public static Feature toFeatureWithProperties(Overlay overlay) {
        Feature feature = toFeature(overlay);
        addOverlayProperties(overlay, feature);
        return feature;
    }

    public static void addOverlayProperties(Overlay overlay, Feature feature) {
        if (overlay instanceof Path) {
            Path path = (Path) overlay;
            // Identity hashes mark the style object instance, not its contents, so two equal but
            // separate fill styles usually get different fillId values.
            feature.addStringProperty("fillId", String.valueOf(System.identityHashCode(path.getFillStyle())));
            feature.addStringProperty("strokeId", String.valueOf(System.identityHashCode(path.getStrokeStyle())));
        } else if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            feature.addStringProperty("textId", String.valueOf(System.identityHashCode(marker.getTextStyle())));
            feature.addStringProperty("text", marker.getText());
            // Icon markers also get an iconId; other markers carry only the text keys.
            addIconProperty(marker, feature);
        }
    }

    public static void addIconProperty(Marker marker, Feature feature) {
        if (marker instanceof IconMarker) {
            IconMarker iconMarker = (IconMarker) marker;
            feature.addStringProperty("iconId", String.valueOf(System.identityHashCode(iconMarker.getIcon())));
        }
    }

    public static Feature toFeature(Overlay overlay) {
        // The overlay id serves as the feature id and also as the overlayId property added below.
        Feature result = Feature.fromGeometry(toGeometry(overlay), new JsonObject(), overlay.getId());
        result.addStringProperty("overlayId", overlay.getId());
        // FeatureSource.filterByZoom reads these two properties to decide which features reach the
        // map.
        result.addNumberProperty("minZoom", overlay.getMinimumZoom());
        result.addNumberProperty("maxZoom", overlay.getMaximumZoom());
        return result;
    }

    public static Geometry toGeometry(Overlay overlay) {
        Geometry result;
        // The first matching check wins, so a MultiMarker becomes a multipoint even if it also
        // matches a later type test.
        if (overlay instanceof MultiMarker) {
            result = toMultiPoint(overlay.getGeoPoints());
        } else if (overlay instanceof Marker) {
            result = toPointGeometry(((Marker) overlay).getGeoPoint());
        } else if (overlay instanceof PolygonPath) {
            result = toPolygonGeometry(((PolygonPath) overlay).getPolygon());
        } else if (overlay instanceof PolylinePath) {
            result = toLineString(overlay.getGeoPoints());
        } else if (overlay instanceof MultiPolygonPath) {
            result = toMultiPolygon(((MultiPolygonPath) overlay).getPolygons());
        } else if (overlay instanceof MultiPolylinePath) {
            result = toMultiLineString(((MultiPolylinePath) overlay).getPolylines());
        } else {
            // Unrecognized types are logged and drawn as a single point at the overlay's center
            // rather than failing.
            LogUtil.w("GeoJsonGenerator", "Could not recognize Overlay instance %1$s. Return default.", overlay);
            result = toPointGeometry(overlay.getGeoCenter());
        }
        return result;
    }

    public static Geometry toMultiPoint(Iterable<LatLng> latLngs) {
        // Each LatLng becomes one coordinate of the MultiPoint, in iteration order.
        return MultiPoint.fromLngLats(toPoints(latLngs));
    }

    public static Geometry toMultiLineString(Iterable<Polyline> polylines) {
        return MultiLineString.fromLngLats(toPolylineCoordinates(polylines));
    }

    public static Geometry toMultiPolygon(Iterable<Polygon> polygons) {
        return MultiPolygon.fromLngLats(toMultiPolygonCoordinates(polygons));
    }

    public static Geometry toPolygonGeometry(Polygon value) {
        // Each polyline of the polygon becomes one ring of the GeoJSON polygon, in the order the
        // polygon returns them.
        return com.mapbox.geojson.Polygon.fromLngLats(toPolylineCoordinates(value.getPolylines()));
    }

    /**
     * The three levels of nesting are polygons, then their rings, then each ring's points.
     */
    public static List<List<List<Point>>> toMultiPolygonCoordinates(Iterable<Polygon> polygons) {
        List<List<List<Point>>> value = new ArrayList<>();
        for (Polygon p : polygons) {
            value.add(toPolylineCoordinates(p.getPolylines()));
        }
        return value;
    }

    public static List<List<Point>> toPolylineCoordinates(Iterable<Polyline> polylines) {
        List<List<Point>> value = new ArrayList<>();
        for (Polyline p : polylines) {
            value.add(toPoints(p.getPoints()));
        }
        return value;
    }

    public static Geometry toLineString(Iterable<LatLng> latLngs) {
        return LineString.fromLngLats(toPoints(latLngs));
    }

    public static List<Point> toPoints(Iterable<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        for (LatLng l : latLngs) {
            points.add(toPoint(l));
        }
        return points;
    }

    public static Geometry toPointGeometry(LatLng latLng) {
        return toPoint(latLng);
    }

    public static Point toPoint(LatLng latLng) {
        // GeoJSON puts longitude first, and the adjusted longitude is used in place of the raw
        // one.
        return Point.fromLngLat(latLng.getAdjustedLongitude(), latLng.getLatitude());
    }

    public static FeatureCollection toFeatureCollection(List<Feature> features) {
        return FeatureCollection.fromFeatures(features);
    }
}
