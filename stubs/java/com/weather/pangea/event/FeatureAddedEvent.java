// Stand-in for the Pangea map SDK's FeatureAddedEvent (not served): posted on the event bus when a feature is added.
package com.weather.pangea.event;

import com.weather.pangea.model.feature.Feature;

public class FeatureAddedEvent {
    public final Feature feature;

    public FeatureAddedEvent(Feature feature) {
        this.feature = feature;
    }
}
