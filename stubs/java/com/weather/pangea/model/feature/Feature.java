// Stand-in for the Pangea map SDK's Feature (not served): a map feature, with the members called here.
package com.weather.pangea.model.feature;

public interface Feature {
    /** The feature's id; features of one id are versions of the same thing. */
    String getId();

    /** The time the feature is valid for, in epoch milliseconds; null when it has none. */
    Long getValidTime();
}
