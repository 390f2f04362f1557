/*
 * Converts overlay style objects into Mapbox layer properties through static helpers. Fixed
 * enum-to-string tables translate join, cap, anchor and justification values into Mapbox property
 * names. The apply methods push properties onto circle, fill, line and symbol layers. They convert
 * pixel sizes to dp or ems with Pixel and resolve pattern and icon images through a SymbolCache.
 * Some apply methods first delegate to a narrower helper in the same class and then set their
 * remaining properties. Each pair of calls sets different properties, so their order does not
 * change the result.
 */
package app.overlay.style;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.Anchor;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.util.measurements.Pixel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

/*
 * Utility class to style an overlay from given properties.
 */
 public final class LayerStyler {

    /**
     * Unmodifiable EnumMap from stroke join types to Mapbox line-join names. A join type with no
     * entry makes joinTypeName return null.
     */
    public static final Map<StrokeStyle.JoinType, String> JOIN_TYPE_NAMES;

    /**
     * Unmodifiable EnumMap from cap types to Mapbox line-cap names, read directly by
     * applyLineDash.
     */
    public static final Map<StrokeStyle.CapType, String> CAP_TYPE_NAMES;

    /**
     * Zero-length array handed to List.toArray so the list allocates a correctly sized String
     * array.
     */
    public static final String[] NO_FONTS = new String[0];

    /**
     * Anchor names for text placement. The entries are identical to ICON_ANCHOR_NAMES but kept as
     * a separate map.
     */
    public static final Map<Anchor, String> TEXT_ANCHOR_NAMES;

    public static final Map<Anchor, String> ICON_ANCHOR_NAMES;

    /**
     * Unmodifiable map from text justification values to Mapbox text-justify names.
     */
    public static final Map<TextStyle.Justification, String> JUSTIFICATION_NAMES;

    static {
        Map<StrokeStyle.JoinType, String> joinTypeNames = new EnumMap<>(StrokeStyle.JoinType.class);
        joinTypeNames.put(StrokeStyle.JoinType.BEVEL, "bevel");
        joinTypeNames.put(StrokeStyle.JoinType.ROUND, "round");
        joinTypeNames.put(StrokeStyle.JoinType.MITER, "miter");
        JOIN_TYPE_NAMES = Collections.unmodifiableMap(joinTypeNames);

        Map<StrokeStyle.CapType, String> capTypeNames = new EnumMap<>(StrokeStyle.CapType.class);
        capTypeNames.put(StrokeStyle.CapType.BUTT, "butt");
        capTypeNames.put(StrokeStyle.CapType.ROUND, "round");
        capTypeNames.put(StrokeStyle.CapType.SQUARE, "square");
        CAP_TYPE_NAMES = Collections.unmodifiableMap(capTypeNames);

        Map<Anchor, String> textAnchorNames = new EnumMap<>(Anchor.class);
        textAnchorNames.put(Anchor.CENTER, "center");
        textAnchorNames.put(Anchor.LEFT, "left");
        textAnchorNames.put(Anchor.RIGHT, "right");
        textAnchorNames.put(Anchor.TOP, "top");
        textAnchorNames.put(Anchor.BOTTOM, "bottom");
        textAnchorNames.put(Anchor.TOP_LEFT, "top-left");
        textAnchorNames.put(Anchor.TOP_RIGHT, "top-right");
        textAnchorNames.put(Anchor.BOTTOM_LEFT, "bottom-left");
        textAnchorNames.put(Anchor.BOTTOM_RIGHT, "bottom-right");
        TEXT_ANCHOR_NAMES = Collections.unmodifiableMap(textAnchorNames);

        Map<TextStyle.Justification, String> justificationNames =
                new EnumMap<>(TextStyle.Justification.class);
        justificationNames.put(TextStyle.Justification.LEFT, "left");
        justificationNames.put(TextStyle.Justification.RIGHT, "right");
        justificationNames.put(TextStyle.Justification.CENTER, "center");
        JUSTIFICATION_NAMES = Collections.unmodifiableMap(justificationNames);

        Map<Anchor, String> iconAnchorNames = new EnumMap<>(Anchor.class);
        iconAnchorNames.put(Anchor.CENTER, "center");
        iconAnchorNames.put(Anchor.LEFT, "left");
        iconAnchorNames.put(Anchor.RIGHT, "right");
        iconAnchorNames.put(Anchor.TOP, "top");
        iconAnchorNames.put(Anchor.BOTTOM, "bottom");
        iconAnchorNames.put(Anchor.TOP_LEFT, "top-left");
        iconAnchorNames.put(Anchor.TOP_RIGHT, "top-right");
        iconAnchorNames.put(Anchor.BOTTOM_LEFT, "bottom-left");
        iconAnchorNames.put(Anchor.BOTTOM_RIGHT, "bottom-right");
        ICON_ANCHOR_NAMES = Collections.unmodifiableMap(iconAnchorNames);
    }

    /**
     * Multiplies the fill's own opacity by the overlay opacity and caps the product just below 1.
     * For example, 0.8 × 1.0 stays 0.8, while 1.0 × 1.0 becomes 0.999999. There is no lower bound,
     * so the result is only as low as the product.
     */
    public static float clampedOpacity(FillStyle fillStyle, float opacity) {
        float tOpacity = fillStyle.getOpacity() * opacity;
        float clamped = tOpacity;
        float maxOpacity = 0.999999f;
        if (clamped > maxOpacity) {
            clamped = maxOpacity;
        }
        return clamped;
    }

    /**
     * Looks up the icon's anchor in ICON_ANCHOR_NAMES. An anchor without an entry yields null.
     */
    public static String iconAnchorName(Icon icon) {
        return ICON_ANCHOR_NAMES.get(icon.getAnchor());
    }

    public static String iconMarkerAnchorName(IconMarker marker) {
        return iconAnchorName(marker.getIcon());
    }

    public static String joinTypeName(StrokeStyle.JoinType joinType) {
        return JOIN_TYPE_NAMES.get(joinType);
    }

    public static String textAnchorName(TextStyle textStyle) {
        return TEXT_ANCHOR_NAMES.get(textStyle.getAnchor());
    }

    public static String justificationName(TextStyle textStyle) {
        return JUSTIFICATION_NAMES.get(textStyle.getJustification());
    }

    /**
     * Converts the marker's x and y pixel offsets separately to dp and sets them as the circle
     * translation.
     */
    public static void applyCircleOffset(CircleLayer layer, CircleMarker circleMarker, Context context) {
        layer.setProperties(PropertyFactory.circleTranslate(new Float[]{Pixel.toDp(circleMarker.getOffset().x, context),
                Pixel.toDp(circleMarker.getOffset().y, context)}));
    }

    /**
     * Sets cap, round and miter limits, dash array and line pattern, but not width, colour or
     * join. Those come from applyLineStyle.
     */
    public static void applyLineDash(LineLayer layer, StrokeStyle strokeStyle, Style mapStyle, SymbolCache symbolCache) {

        // Mapbox dash lengths are multiples of the line width, so each pixel length is divided by
        // the stroke width. For example, a pattern of 10 and 5 with width 5 becomes 2.0 and 1.0.
        Float[] arrayOfFloats = new Float[strokeStyle.getDashPattern().size()];
        float width = strokeStyle.getWidth().getValue();
        int i = 0;
        for (int size : strokeStyle.getDashPattern()) {
            arrayOfFloats[i] = size / width;
            ++i;
        }
        // With no pattern icon, patternName stays null and is passed to linePattern as null.
        Icon icon = strokeStyle.getPattern();
        String patternName = null ;
        if (icon != null) {
           patternName = symbolCache.getImage(icon, mapStyle);
        }

       // The single join limit is used for both the round limit and the miter limit.
       layer.setProperties(PropertyFactory.lineCap(
                CAP_TYPE_NAMES.get(strokeStyle.getCap())),
                PropertyFactory.lineRoundLimit(strokeStyle.getJoinLimit()),
                PropertyFactory.lineMiterLimit(strokeStyle.getJoinLimit()),
                PropertyFactory.lineDasharray(arrayOfFloats),
                PropertyFactory.linePattern(patternName));
    }

    /**
     * One overlap flag drives both icon and text allow-overlap, and one collision flag drives both
     * ignore-placement settings. The touch padding is converted from pixels to dp for icon
     * padding.
     */
    public static void applyIconCollision(SymbolLayer layer, IconMarker iconMarker, Context context) {

        layer.setProperties(
                PropertyFactory.iconAllowOverlap(iconMarker.isOverlapAllowed()),
                PropertyFactory.textAllowOverlap(iconMarker.isOverlapAllowed()),
                PropertyFactory.iconIgnorePlacement(iconMarker.isCollisionAllowed()),
                PropertyFactory.textIgnorePlacement(iconMarker.isCollisionAllowed()),
                PropertyFactory.iconPadding(Pixel.toDp(iconMarker.getTouchPadding(), context)));
    }

    /**
     * An empty font list sends null to textFont instead of an empty array. Line height is
     * expressed in ems relative to the text size.
     */
    public static void applyTextFont(SymbolLayer layer, TextStyle textStyle) {
        List<String> list = textStyle.getFonts();
         layer.setProperties(
                PropertyFactory.textFont(list.isEmpty() ? null : list.toArray(NO_FONTS)),
                PropertyFactory.textLineHeight(Pixel.toEms(textStyle.getSize(), textStyle.getLineHeight())));
     }

    /**
     * The offset is applied first in its own call, then the rest of the circle properties. Fill
     * opacity here is not clamped, unlike applyFillStyle, and stroke opacity is also scaled by the
     * overlay opacity.
     */
    public static void applyCircleStyle(CircleLayer layer, CircleMarker circleMarker, Context context, float opacity) {
        StrokeStyle strokeStyle = circleMarker.getStrokeStyle();
        FillStyle fillStyle = circleMarker.getFillStyle();

        applyCircleOffset(layer, circleMarker, context);

            // Radius and stroke width are given in pixels and converted to dp. Both opacities are
            // the marker's own value multiplied by the overlay opacity.
            layer.setProperties(
            PropertyFactory.circleRadius(Pixel.toDp(circleMarker.getRadius(), context)),
            PropertyFactory.circleColor(fillStyle.getColor()),
            PropertyFactory.circleOpacity(fillStyle.getOpacity() * opacity),
            PropertyFactory.circleStrokeColor(strokeStyle.getColor()),
            PropertyFactory.circleStrokeWidth(Pixel.toDp(strokeStyle.getWidth().getValue(), context)),
            PropertyFactory.circleStrokeOpacity(strokeStyle.getOpacity() * opacity));
    }

    /**
     * Resolves an optional pattern image through the symbol cache, as applyLineDash does. It then
     * sets colour, clamped opacity and pattern on the fill layer.
     */
    public static void applyFillStyle(FillLayer layer, FillStyle fillStyle, Style mapStyle, SymbolCache symbolCache, float opacity) {
        Icon icon = fillStyle.getPattern();
        String patternName = null ;
        if (icon != null) {
            patternName = symbolCache.getImage(icon, mapStyle);
        }
float clOpacity = clampedOpacity(fillStyle, opacity);
        layer.setProperties(
                PropertyFactory.fillColor(fillStyle.getColor()),
                PropertyFactory.fillOpacity(clOpacity),
                PropertyFactory.fillPattern(patternName));
    }

    /**
     * applyLineDash sets the dash-related properties first. The second call adds join, width and
     * offset in dp, plus colour and opacity scaled by the overlay opacity.
     */
    public static void applyLineStyle(LineLayer layer, StrokeStyle strokeStyle, Style mapStyle, SymbolCache symbolCache, Context context, float opacity) {
        applyLineDash(layer, strokeStyle, mapStyle, symbolCache);
            layer.setProperties(
                    PropertyFactory.lineJoin(joinTypeName(strokeStyle.getJoin())),
                    PropertyFactory.lineWidth(Pixel.toDp(strokeStyle.getWidth().getValue(), context)),
                    PropertyFactory.lineColor(strokeStyle.getColor()),
                    PropertyFactory.lineOpacity(strokeStyle.getOpacity() * opacity),
                    PropertyFactory.lineOffset(Pixel.toDp(strokeStyle.getOffset(), context)));
        }


    /**
     * The opacity argument is used as given, not multiplied by any icon opacity. The anchor comes
     * from the icon itself.
     */
    public static void applyIconImage(SymbolLayer layer, Icon icon, Style mapStyle, SymbolCache symbolCache, float opacity) {

        String image = symbolCache.getImage(icon, mapStyle);
         layer.setProperties(
                PropertyFactory.iconImage(image),
                PropertyFactory.iconAnchor(iconAnchorName(icon)),
                PropertyFactory.iconOpacity(opacity));

    }

    /**
     * Collision and padding are applied first. The image is then resolved from the marker's icon,
     * with the offset in dp and the marker opacity multiplied by the overlay opacity.
     */
    public static void applyIconMarker(SymbolLayer layer, IconMarker iconMarker, Context context, Style mapStyle,
                                       SymbolCache symbolCache, float opacity) {

        applyIconCollision(layer, iconMarker, context);
        String image = symbolCache.getImage(iconMarker.getIcon(), mapStyle);
            layer.setProperties(
                 PropertyFactory.iconImage(image),
                    PropertyFactory.iconSize(iconMarker.getScaleFactor()),
                            PropertyFactory.iconOffset(new Float[]{Pixel.toDp(iconMarker.getOffset().x, context),
                            Pixel.toDp(iconMarker.getOffset().y, context)}),
                    PropertyFactory.iconAnchor(iconMarkerAnchorName(iconMarker)),
                    PropertyFactory.iconRotate(iconMarker.getRotation()),
                    PropertyFactory.iconOpacity(iconMarker.getOpacity() * opacity));
    }

    /**
     * Fonts and line height are applied first. Halo width, halo blur and text size are converted
     * to dp. Max width and offset are converted to ems relative to the text size, because Mapbox
     * measures those in ems.
     */
    public static void applyTextStyle(SymbolLayer layer, TextStyle textStyle, Context context, float opacity) {
        applyTextFont(layer, textStyle);
        layer.setProperties(
                        PropertyFactory.textHaloColor(textStyle.getHaloColor()),
                        PropertyFactory.textHaloWidth(Pixel.toDp(textStyle.getHaloWidth(), context)),
                        PropertyFactory.textHaloBlur(Pixel.toDp(textStyle.getHaloBlur(), context)),
                        PropertyFactory.textColor(textStyle.getColor()),
                        PropertyFactory.textSize(Pixel.toDp(textStyle.getSize(), context)),
                        PropertyFactory.textOpacity(textStyle.getOpacity() * opacity),
                        PropertyFactory.textRotate(textStyle.getRotation()),
                        PropertyFactory.textMaxWidth(Pixel.toEms(textStyle.getSize(), textStyle.getMaxWidth())),
                        PropertyFactory.textJustify(justificationName(textStyle)),
                        PropertyFactory.textAnchor(textAnchorName(textStyle)),
                        PropertyFactory.textOffset(new Float[]{Pixel.toEms(textStyle.getSize(), textStyle.getOffset().x),
                                Pixel.toEms(textStyle.getSize(), textStyle.getOffset().y)}));
        }
    }
