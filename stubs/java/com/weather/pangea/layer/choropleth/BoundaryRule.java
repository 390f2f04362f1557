// Stand-in for the Pangea map SDK's BoundaryRule (not served): which borders are drawn how, between two zoom levels.
package com.weather.pangea.layer.choropleth;

public final class BoundaryRule {
    private final BoundaryStyle boundaryStyle;
    private final AdministrationLevel administrationLevel;
    private final double minZoom;
    private final double maxZoom;

    BoundaryRule(BoundaryStyle boundaryStyle, AdministrationLevel administrationLevel, double minZoom, double maxZoom) {
        this.boundaryStyle = boundaryStyle;
        this.administrationLevel = administrationLevel;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public BoundaryStyle getBoundaryStyle() {
        return boundaryStyle;
    }

    public AdministrationLevel getAdministrationLevel() {
        return administrationLevel;
    }

    /** Whether the rule applies at zoom: from minZoom (included) to maxZoom (excluded). */
    public boolean appliesAt(double zoom) {
        return zoom >= minZoom && zoom < maxZoom;
    }
}
