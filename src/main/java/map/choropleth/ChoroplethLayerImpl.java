/*
 * A choropleth map layer that splits its work between the feature handler taken from the builder
 * and the layer's renderer. Touch streams, inspection and the count property go to the feature
 * handler, while highlighting, hit-testing, boundary rules and the world view go through
 * ChoroplethLayerHelper to the renderer. The clickable flag is fixed at construction and checked
 * by the helper before a touch lookup.
 */
package map.choropleth;

import android.graphics.RectF;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.choropleth.AbstractChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.ChoroplethFeatureHandler;
import com.weather.pangea.layer.choropleth.ChoroplethLayer;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.choropleth.ChoroplethRegionDetails;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

@Beta
public class ChoroplethLayerImpl extends AbstractLayer<ChoroplethRenderer> implements ChoroplethLayer {
    public final ChoroplethFeatureHandler featureHandler;
    private final boolean clickable;

    public ChoroplethLayerImpl(AbstractChoroplethLayerBuilder<?,?> builder){
        super(builder);
        featureHandler = builder.getFeatureHandler();
        // Read once from the builder; later changes to the builder do not affect this layer.
        clickable = builder.isClickable();

        // Runs after super(builder), and gives the handler an event stream built from the layer's
        // destroy completable, the config's event bus and this layer.
        featureHandler.r(new MapTouchResultEventStream(getDestroyCompletable(), builder.getPangeaConfig().getEventBus(), this));
    }

    @Override
    public Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream(){
        return featureHandler.g();
    }

    @Override
    public Observable<ChoroplethTouchedEvent> getChoroplethTouchStream(){
        return featureHandler.h();
    }

    /** {@inheritDoc} */
    @Override
    public ChoroplethRenderer getRenderer(){
        // Returns the renderer held by AbstractLayer, typed as ChoroplethRenderer; every
        // ChoroplethLayerHelper call from this class reaches the renderer through this method.
        return super.getRenderer();
    }

    @Override
    public List<ChoroplethRegionDetails> inspect(LatLng latLng, List<String> hints, AdministrationLevel administrationLevel) {
        // The result comes straight from the feature handler; this layer adds no filtering.
        return featureHandler.i(latLng, hints, administrationLevel);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setCountProperty(String property) {
        // Only forwards the property name to the feature handler; the layer keeps no copy of it.
        featureHandler.p(property);
    }

    @Override
    public void clearHighlights() {
        // Passes this layer so the helper reaches the renderer directly instead of calling back
        // into this method.
        ChoroplethLayerHelper.clearHighlights(this);
    }

    @Override
    public ChoroplethRegion findChoroplethTouchedAt(RectF viewPort) {
        // Gives null whenever the layer was built as not clickable, because the helper checks
        // isClickable first.
        return ChoroplethLayerHelper.findChoroplethTouchedAt(this, viewPort);
    }

    @Override
    public List findChoroplethsAt(RectF viewPort) {
        return ChoroplethLayerHelper.findChoroplethsAt(this, viewPort);
    }

    @Override
    public Collection getBoundaryRules() {
        return ChoroplethLayerHelper.getBoundaryRules(this);
    }

    @Override
    public WorldView getWorldView() {
        return ChoroplethLayerHelper.getWorldView(this);
    }

    @Override
    public void highlight(LatLng location, AdministrationLevel administrationLevel, BoundaryStyle boundaryStyle) {
        ChoroplethLayerHelper.highlight(this, location, administrationLevel, boundaryStyle);
    }

    @Override
    public void setBoundaryRules(Collection rules) {
        ChoroplethLayerHelper.setBoundaryRules(this, rules);
    }

    @Override
    public void setWorldView(WorldView worldView) {
        ChoroplethLayerHelper.setWorldView(this, worldView);
    }
}
