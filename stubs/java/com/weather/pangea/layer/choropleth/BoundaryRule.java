// Stand-in for the Pangea map SDK's BoundaryRule (not served): which borders are drawn how, between two zoom levels.
package com.weather.pangea.layer.choropleth;

public final class BoundaryRule {
    private final BoundaryStyle boundaryStyle;
    private final AdministrationLevel administrationLevel;

    BoundaryRule(BoundaryStyle boundaryStyle, AdministrationLevel administrationLevel, double minZoom, double maxZoom) {
        this.boundaryStyle = boundaryStyle;
        this.administrationLevel = administrationLevel;
    }

    public BoundaryStyle getBoundaryStyle() {
        return boundaryStyle;
    }

    public AdministrationLevel getAdministrationLevel() {
        return administrationLevel;
    }
}
