/*
 * Strategy that narrows features to those relevant at a millisecond timestamp.
 */
package app.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

public interface TimeFilter {
    Collection<Feature> filter(Collection<Feature> features, long timestampMillis);
}
