/*
 * Gives an overlay layer its hit testing and its touch event streams. Hit tests ask the renderer
 * only while it is visible, and they pass the builder's opacity threshold along. Both touch
 * streams come from one MapTouchResultEventStream, which the constructor builds from the layer's
 * destroy completable and the config's event bus. destroy empties the shared overlays set before
 * the base teardown runs.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Base class for layers that require handling of the touch results of their overlays
 */
public abstract class BaseOverlayLayer extends AbstractLayer<OverlayRenderer> implements OverlayLayer {
    private final MapTouchResultEventStream touchResultEventStream;
    /**
     * Fixed at construction and passed to the renderer on every hit test.
     */
    private final float opacityThreshold;
    public final OverlaysSet overlaysSet;

    public BaseOverlayLayer(AbstractOverlayLayerBuilder<?, ?> builder) {
        super(builder);

        opacityThreshold = builder.getOpacityThreshold();
        overlaysSet = builder.getOverlaysSet();
        // Initialize the default overlay touch result stream
        touchResultEventStream =
                new MapTouchResultEventStream(getDestroyCompletable(), builder.getPangeaConfig().getEventBus(), this);
    }

    @Override
    public void destroy() {
        // Runs before super.destroy(), so the overlays set is emptied ahead of the base teardown.
        overlaysSet.setOverlays(Collections.emptyList());
        super.destroy();
    }

    @Override
    public Overlay findOverlayTouchedAt(RectF screenRect) {
        // A hidden renderer yields null instead of a hit, so overlays of an invisible layer cannot
        // be touched.
        return renderer.isVisible() ? renderer.getOverlayTouchedAt(screenRect, opacityThreshold): null;
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF screenRect) {
        // A hidden renderer gives an empty list, never null.
        return renderer.isVisible() ? renderer.getOverlaysAt(screenRect, opacityThreshold) : Collections.emptyList();
    }

    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        // Touch results whose overlay is null are dropped, so subscribers see only events that
        // carry an overlay, paired with the original touch event.
        return touchResultEventStream.getLongTouchStream()
                .filter(mapLongTouchResultEvent -> mapLongTouchResultEvent.getOverlay() != null)
                .map(mapLongTouchResultEvent -> new OverlayLongTouchedEvent(mapLongTouchResultEvent.getOverlay(),
                                                                            mapLongTouchResultEvent.getTouchEvent()));

    }

    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        // Same null-overlay filtering as the long-touch stream, applied to plain touches.
        return touchResultEventStream.getTouchStream()
                .filter(mapTouchResultEvent -> mapTouchResultEvent.getOverlay() != null)
                .map(mapTouchResultEvent -> new OverlayTouchedEvent(mapTouchResultEvent.getOverlay(),
                                                                    mapTouchResultEvent.getTouchEvent()));

    }

    @Override
    public void update() {
        renderer.processUpdates();
    }
}
