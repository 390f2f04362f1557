// Stand-in for the Pangea map SDK's TimeProvider (not served): gives the current time.
package com.weather.pangea.animation;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
