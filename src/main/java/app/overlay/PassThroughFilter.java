/*
 * Time filter that returns the input collection itself and ignores the timestamp.
 */
package app.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

public class PassThroughFilter implements TimeFilter {
    @Override
    public Collection<Feature> filter(Collection<Feature> features, long timestamp) {
        return features;
    }
}
