// Stand-in for Mapbox's style Expression (the served Mapbox Maps SDK 9.x needs its native renderer, which does not load on the JVM): a style filter or value expression; no member is called here.
package com.mapbox.mapboxsdk.style.expressions;

public class Expression {
}
