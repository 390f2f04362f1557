// Stand-in for the Pangea map SDK's BoundaryRuleBuilder (not served): builds a BoundaryRule (default: every zoom).
package com.weather.pangea.layer.choropleth;

public class BoundaryRuleBuilder {
    private BoundaryStyle boundaryStyle;
    private AdministrationLevel administrationLevel;
    private double minZoom = 0;
    private double maxZoom = Double.MAX_VALUE;

    public BoundaryRuleBuilder setBoundaryStyle(BoundaryStyle boundaryStyle) {
        this.boundaryStyle = boundaryStyle;
        return this;
    }

    public BoundaryRuleBuilder setAdministrationLevel(AdministrationLevel administrationLevel) {
        this.administrationLevel = administrationLevel;
        return this;
    }

    public BoundaryRuleBuilder modifyZoomRange(double minZoom, double maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        return this;
    }

    public BoundaryRule build() {
        return new BoundaryRule(boundaryStyle, administrationLevel, minZoom, maxZoom);
    }
}
