// Stand-in for the Pangea map SDK's FeatureDetailsRetriever (not served): fetches a feature's details.
package com.weather.pangea.dal;

import java.io.IOException;

public interface FeatureDetailsRetriever {
    /** What to fetch the details of; no member is called here. */
    class RequestInfo {
    }

    Object fetch(RequestInfo requestInfo) throws IOException, ValidationException;
}
