// Stand-in for the Pangea map SDK's GarveRel finder (not served): it looks up GarveRel layers and images;
// garverel/ext's helpers take it only as a receiver, so it has no members here.
package com.weather.pangea.layer.image;

public class GarveRelFinder {
}
