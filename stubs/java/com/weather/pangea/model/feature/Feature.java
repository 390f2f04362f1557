// Stand-in for the Pangea map SDK's Feature (not served): a map feature; no member is called here.
package com.weather.pangea.model.feature;

public interface Feature {
}
