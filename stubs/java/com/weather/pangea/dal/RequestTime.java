// Stand-in for the Pangea map SDK's RequestTime (not served): the time a tile is requested for; no member is called here.
package com.weather.pangea.dal;

public class RequestTime {
}
