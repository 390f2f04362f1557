// Stand-in for the Pangea map SDK's Path (not served): a line or area overlay.
package com.weather.pangea.model.overlay;

public abstract class Path extends AbstractOverlay {
}
