// Stand-in for Mapbox's style Expression (Mapbox is not served): a style filter or value expression; no member is called here.
package com.mapbox.mapboxsdk.style.expressions;

public class Expression {
}
