// Stand-in for the Pangea map SDK's FeatureRemovedEvent (not served): posted on the event bus when a feature is removed.
package com.weather.pangea.event;

import com.weather.pangea.model.feature.Feature;

public class FeatureRemovedEvent {
    public final Feature feature;

    public FeatureRemovedEvent(Feature feature) {
        this.feature = feature;
    }
}
