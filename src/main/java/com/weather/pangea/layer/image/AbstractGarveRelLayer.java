/*
 * Base layer for GarveRel images drawn by a GeoImageRenderer that adds touch handling. Touch and
 * long-touch results come from a MapTouchResultEventStream built from the layer's destroy
 * completable and the config's event bus. They are filtered to results that carry a GarveRel and
 * wrapped as image touch events. When the layer is not clickable, both streams are empty and
 * findGarveRelTouchedAt returns null. The opacity threshold is passed to the renderer on every hit
 * test.
 */
package com.weather.pangea.layer.image;

import android.graphics.RectF;

import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Base class for garverel layer implementations.
 */
public abstract class AbstractGarveRelLayer
    extends AbstractLayer<GeoImageRenderer> implements GarveRelLayer {

    private final boolean clickable;
    /**
     * Passed unchanged to both renderer hit tests. How it is applied is decided by the renderer.
     */
    private final float opacityThreshold;
    private final MapTouchResultEventStream mapTouchStream;

    public AbstractGarveRelLayer(
            final AbstractLayerBuilder<GeoImageRenderer, ?, ?> builder,
            final boolean clickable,
            final float opacityThreshold) {
        super(builder);
        this.clickable = clickable;
        this.opacityThreshold = opacityThreshold;
        // Created once in the constructor and shared by the touch and long-touch stream getters.
        this.mapTouchStream =
                new MapTouchResultEventStream(
                        getDestroyCompletable(),
                        builder.getPangeaConfig().getEventBus(),
                        this);
    }

    @Override
    public Observable<GeoImageTouchEvent> getGarveRelTouchStream() {
        // A non-clickable layer gets an empty stream, which completes at once without touching
        // mapTouchStream.
        if (!clickable) {
            return Observable.empty();
        }
        // Results without a GarveRel are dropped, so each emitted event carries a non-null image.
        return mapTouchStream
                .getTouchStream()
                .filter(touchResult -> touchResult.getGarveRel() != null)
                .map(touchResult -> new GeoImageTouchEvent(
                        touchResult.getGarveRel(),
                        touchResult.getTouchEvent()));
    }

    @Override
    public Observable<GeoImageLongTouchEvent> getGarveRelLongTouchStream() {
        if (!clickable) {
            return Observable.empty();
        }
        // Same filtering and wrapping as the touch stream, applied to long touches.
        return mapTouchStream
                .getLongTouchStream()
                .filter(touchResult -> touchResult.getGarveRel() != null)
                .map(touchResult -> new GeoImageLongTouchEvent(
                        touchResult.getGarveRel(),
                        touchResult.getTouchEvent()));
    }

    @Override
    public GeoImage findGarveRelTouchedAt(final RectF point) {
        // Requires both clickable and a visible renderer. If either is false, null is returned
        // without asking the renderer.
        return clickable && this.renderer.isVisible() ?
                this.renderer.getGarveRelTouchedAt(point, opacityThreshold) :
                null;
    }

    @Override
    public List<GeoImage> findGeoImagesAt(final RectF point)
    {
        // Unlike findGarveRelTouchedAt, this ignores clickable and checks only visibility; a
        // hidden renderer gives an empty list.
        return this.renderer.isVisible()
                ? this.renderer.getGeoImagesAt(point, opacityThreshold)
                : Collections.emptyList();
    }
}
