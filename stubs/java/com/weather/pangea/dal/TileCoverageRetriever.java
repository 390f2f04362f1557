// Stand-in for the Pangea map SDK's TileCoverageRetriever (not served): fetches a product's tile coverage.
package com.weather.pangea.dal;

import com.weather.pangea.geom.TileCoverage;

import java.io.IOException;

public interface TileCoverageRetriever {
    TileCoverage fetch(CoverageRequest request) throws IOException, ValidationException;
}
