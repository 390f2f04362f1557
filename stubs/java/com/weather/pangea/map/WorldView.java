// Stand-in for the Pangea map SDK's WorldView (not served): whose view of disputed borders a map shows; no value is named here.
package com.weather.pangea.map;

public enum WorldView {
}
