// Stand-in for the Pangea map SDK's TileDownloadParameters (not served): what one tile download asks for; no member is called here.
package com.weather.pangea.dal;

public class TileDownloadParameters {
}
