// Stand-in for the Pangea map SDK's Icon (not served): an overlay style part; its identity and anchor (centre) are used here.
package com.weather.pangea.model.overlay;

public class Icon {
    public Anchor getAnchor() {
        return Anchor.CENTER;
    }
}
