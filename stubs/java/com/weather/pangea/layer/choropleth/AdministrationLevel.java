// Stand-in for the Pangea map SDK's AdministrationLevel (not served): country, state and county level.
package com.weather.pangea.layer.choropleth;

public enum AdministrationLevel {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2
}
