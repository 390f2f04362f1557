// Stand-in for the Pangea map SDK's TextStyle (not served): an overlay style part; only its identity is used here.
package com.weather.pangea.model.overlay;

public class TextStyle {
}
