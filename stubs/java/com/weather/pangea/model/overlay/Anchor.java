// Stand-in for the Pangea map SDK's Anchor (not served): which part of an icon or text sits on the overlay's point.
package com.weather.pangea.model.overlay;

public enum Anchor {
    CENTER, LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
