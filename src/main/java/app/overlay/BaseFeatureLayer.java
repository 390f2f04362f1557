/*
 * Abstract map layer that hands nearly all feature work to one FeatureHandler. Lookups by bounds
 * or screen rectangle, overlay regeneration, restyling, rerendering and the four touch event
 * streams all forward to that handler, while update() drives the renderer directly. The handler
 * gets a touch result stream at construction and is destroyed along with the layer. Camera changes
 * feed it new screen bounds.
 */
package app.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.layer.overlay.FeatureHandler;
import com.weather.pangea.layer.overlay.FeatureLayer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFeatureLayer extends AbstractLayer<OverlayRenderer> implements FeatureLayer {
    /**
     * Every FeatureLayer query below forwards here, so the handler's contents are the layer's
     * contents.
     */
    public final FeatureHandler featureHandler;

    public BaseFeatureLayer(AbstractLayerBuilder<OverlayRenderer, ?, ?> builder, FeatureHandler featureHandler) {
        super(builder);
        this.featureHandler = featureHandler;
        // The touch stream is tied to this layer's destroy completable and to the event bus from
        // the builder's config.
        featureHandler.setTouchResultStream(new MapTouchResultEventStream(getDestroyCompletable(),
                builder.getPangeaConfig().getEventBus(), this));
    }

    @Override
    public void destroy() {
        // The handler is torn down before the base layer's own destroy runs.
        featureHandler.destroy();
        super.destroy();
    }

    @Override
    public void updateOverlays() {
        // Overlays are regenerated from the full feature set, not from a visible subset.
        featureHandler.updateFeatureOverlays(getAllFeatures());
    }

    @Override
    public void restyle() {
        featureHandler.restyleFeatures(getAllFeatures());
    }

    @Override
    public void update() {
        // Unlike the other operations, this goes straight to the renderer rather than through the
        // handler.
        renderer.processUpdates();
    }

    @Override
    public Collection<Feature> findFeaturesAt(LatLngBounds bounds) {
        return featureHandler.findFeaturesAt(bounds);
    }

    @Override
    public Collection<Feature> getFeatures() {
        return featureHandler.getFeatures();
    }

    @Override
    public Overlay findOverlayTouchedAt(RectF rectF) {
        return featureHandler.findOverlayTouchedAt(rectF);
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF rectF) {
        return featureHandler.findOverlaysAt(rectF);
    }

    @Override
    public void rerender() {
        featureHandler.rerender();
    }

    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        return featureHandler.getFeatureTouchStream();
    }

    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        return featureHandler.getFeatureLongTouchStream();
    }

    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        return featureHandler.getOverlayTouchStream();
    }

    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        return featureHandler.getOverlayLongTouchStream();
    }


    /**
     * Returns the same data as getFeatures, typed as Iterable for the handler's update and restyle
     * calls.
     */
    public Iterable<Feature> getAllFeatures() {
        return featureHandler.getFeatures();
    }

    /**
     * Because the subscription is sticky, registering with the bus after the camera has moved
     * still delivers the last camera event on the main thread, so the handler gets current screen
     * bounds.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCameraChanged(CameraChangedEvent event) {
        ScreenBounds screenBounds = event.getScreenBounds();
        // Bounds reach the handler before the base class handles the event.
        featureHandler.setScreenBounds(screenBounds);
        super.onCameraChanged(event);
    }
}
