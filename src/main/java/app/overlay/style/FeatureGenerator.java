/*
 * Turns an Overlay into a GeoJSON Feature whose properties carry its drawing style, so a
 * data-driven map layer can read colors, sizes and icons from each feature. toFeature gets the
 * geometry from GeoJsonGenerator and then branches on Path or Marker. Those apply methods fan out
 * to the fill, stroke, text, circle and icon writers, and all of them end in setNumberProperty,
 * setStringProperty or a JSON array property on the same Feature. Colors become rgba strings,
 * pixel sizes pass through Pixel.toDp, text offsets and max width become ems of the text size, and
 * icons become the image name the SymbolCache returns for the held Style. Every opacity written is
 * the style's own opacity times the opacity passed down from toFeature.
 */
package app.overlay.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Style;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextMarker;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.util.measurements.Pixel;

public class FeatureGenerator {
    /**
     * Looked up together with the style field on each icon or pattern write, so one generator
     * serves one Style instance.
     */
    public final SymbolCache symbolCache;
    public final Style style;
    public final Context context;
    public FeatureGenerator(SymbolCache symbolCache, Style style, Context context) {
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.style = Preconditions.checkNotNull(style, "style cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
    }

    /**
     * Writes fill, then stroke, then radius; the stroke writer also sets "offset" from the stroke
     * style, and the radius is a pixel value converted like the other sizes.
     */
    public final void applyCircleMarker(CircleMarker marker, Feature f, float opacity) {
        applyFillStyle(marker.getFillStyle(), f, opacity);
        applyStrokeStyle(marker.getStrokeStyle(), f, opacity);
        setPixelProperty("radius", marker.getRadius(), f);
    }

    /**
     * Emits red, green and blue exactly as Color returns them, each 0–255, and alpha scaled to
     * 0–1. For example, 0x80FF0000 becomes "rgba(255, 0, 0, a)" with a about 0.502.
     */
    public final void setColorProperty(String name, int color, Feature f) {
        setStringProperty(name, "rgba(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color)
                + ", " + (Color.alpha(color) / 255f) + ")", f);
    }

    /**
     * The two opacities are multiplied, so a fill opacity of 0.5 under an overlay opacity of 0.8
     * is stored as fillOpacity 0.4. A null pattern leaves fillPattern absent instead of writing it
     * as null.
     */
    public final void applyFillStyle(FillStyle style, Feature f, float opacity) {
        setColorProperty("fillColor", style.getColor(), f);
        setNumberProperty("fillOpacity", style.getOpacity() * opacity, f);

        Icon pattern = style.getPattern();
        if (pattern != null) {
            setIconProperty("fillPattern", pattern, f);
        }
    }

    /**
     * This offset is a PointF converted to dp on each axis, unlike the text offset, which
     * applyTextStyle converts to ems.
     */
    public final void applyIconMarker(IconMarker marker, Feature f, float opacity) {
        setDpPointProperty("offset", marker.getOffset(), f);
        setIconProperty("icon", marker.getIcon(), f);
        setNumberProperty("scale", marker.getScaleFactor(), f);
        setNumberProperty("rotation", marker.getRotation(), f);
        setNumberProperty("opacity", marker.getOpacity() * opacity, f);
        setStringProperty("anchor", LayerStyler.iconMarkerAnchorName(marker), f);
    }

    public final void setIconProperty(String name, Icon icon, Feature f) {
        setStringProperty(name, symbolCache.getImage(icon, style), f);
    }

    /**
     * Only circle and icon markers get an overlayType here; any other marker, including a text
     * marker, receives only text properties from this method.
     */
    public final void applyMarker(Marker marker, Feature f, float opacity) {
        if (marker instanceof CircleMarker) {
            applyCircleMarker((CircleMarker) marker, f, opacity);
            setStringProperty("overlayType", "circle", f);
        } else if (marker instanceof IconMarker) {
            applyIconMarker((IconMarker) marker, f, opacity);
            setStringProperty("overlayType", "icon", f);
        }

        // A TextMarker's own offset is truncated toward zero to whole pixels, so (1.7, -2.9)
        // becomes (1, -2); any other marker takes the offset already stored in its text style.
        Point px;
        if (marker instanceof TextMarker) {
            PointF dpOffset = marker.getOffset();
            px = new Point((int) dpOffset.x, (int) dpOffset.y);
        } else {
            px = marker.getTextStyle().getOffset();
        }

        applyTextStyle(marker.getTextStyle(), px, f, opacity);

        // Empty text is skipped, so the feature carries no text property at all instead of an
        // empty string.
        if (!marker.getText().isEmpty()) {
            setStringProperty("text", marker.getText(), f);
        }
    }

    /**
     * Stroke properties are written for both lines and polygons; fill properties and the "polygon"
     * type are written only when the path is filled.
     */
    public final void applyPath(Path path, Feature f, float opacity) {
        applyStrokeStyle(path.getStrokeStyle(), f, opacity);
        if (path.isFilled()) {
            applyFillStyle(path.getFillStyle(), f, opacity);
            setStringProperty("overlayType", "polygon", f);
        } else {
            setStringProperty("overlayType", "line", f);
        }
    }

    public final void setPixelProperty(String name, float px, Feature f) {
        setNumberProperty(name, Pixel.toDp(px, context), f);
    }

    /**
     * Each axis is converted to ems relative to sizePx through Pixel.toEms; applyTextStyle passes
     * the same size it writes as textSize.
     */
    public final void setEmsPointProperty(String name, Point offsetPx, float sizePx, Feature f) {
        JsonArray offsetEm = new JsonArray();
        offsetEm.add(Pixel.toEms(sizePx, offsetPx.x));
        offsetEm.add(Pixel.toEms(sizePx, offsetPx.y));

        f.addProperty(name, offsetEm);
    }

    public final void setDpPointProperty(String name, PointF point, Feature f) {
        JsonArray offsetDp = new JsonArray();
        offsetDp.add(Pixel.toDp(point.x, context));
        offsetDp.add(Pixel.toDp(point.y, context));

        f.addProperty(name, offsetDp);
    }

    public final void setNumberProperty(String name, float value, Feature f) {
        f.addNumberProperty(name, value);
    }

    public final void setStringProperty(String name, String value, Feature f) {
        f.addStringProperty(name, value);
    }

    /**
     * strokeWidth comes from the width's raw value, and the stroke offset is written as a single
     * number under the plain name "offset", the same name applyIconMarker uses for a two-element
     * array.
     */
    public final void applyStrokeStyle(StrokeStyle style, Feature f, float opacity) {
        setColorProperty("strokeColor", style.getColor(), f);
        setNumberProperty("strokeOpacity", style.getOpacity() * opacity, f);
        setPixelProperty("strokeWidth", style.getWidth().getValue(), f);
        setPixelProperty("offset", style.getOffset(), f);
        setStringProperty("strokeJoin", LayerStyler.joinTypeName(style.getJoin()), f);
        Icon pattern = style.getPattern();
        if (pattern != null) {
            setIconProperty("strokePattern", pattern, f);
        }
    }

    /**
     * The offset comes in as a parameter rather than from the style, so a text marker can supply
     * its own. Rotation is written unconverted, while size, halo blur and halo width go through
     * Pixel.toDp.
     */
    public final void applyTextStyle(TextStyle style, Point offsetPx, Feature f, float opacity) {
        setColorProperty("textColor", style.getColor(), f);
        setNumberProperty("textOpacity", style.getOpacity() * opacity, f);
        setPixelProperty("textSize", style.getSize(), f);
        setColorProperty("textHaloColor", style.getHaloColor(), f);
        setPixelProperty("textHaloBlur", style.getHaloBlur(), f);
        setPixelProperty("textHaloWidth", style.getHaloWidth(), f);
        setEmsPointProperty("textOffset", offsetPx, style.getSize(), f);
        setNumberProperty("textRotation", style.getRotation(), f);
        setNumberProperty("textMaxWidth", Pixel.toEms(style.getSize(), style.getMaxWidth()), f);
        setStringProperty("textAnchor", LayerStyler.textAnchorName(style), f);
        setStringProperty("textJustify", LayerStyler.justificationName(style), f);
    }

    /**
     * An overlay that is neither a Path nor a Marker comes back with only the properties
     * GeoJsonGenerator gave it.
     */
    public Feature toFeature(Overlay overlay, float opacity) {
        Feature f = GeoJsonGenerator.toFeature(overlay);

        if (overlay instanceof Path) {
            applyPath((Path) overlay, f, opacity);
        } else if (overlay instanceof Marker) {
            applyMarker((Marker) overlay, f, opacity);
        }

        return f;
    }
}
