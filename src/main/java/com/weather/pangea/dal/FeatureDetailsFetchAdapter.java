package com.weather.pangea.dal;

import java.io.IOException;

/**
 * Adapter that forwards an untyped request to {@link FeatureDetailsRetriever#fetch}.
 */
public final class FeatureDetailsFetchAdapter {

    public static Object fetch(FeatureDetailsRetriever retriever, Object requestInfo) throws IOException, ValidationException {
        // Throws ClassCastException if requestInfo is not a FeatureDetailsRetriever.RequestInfo.
        return retriever.fetch((FeatureDetailsRetriever.RequestInfo) requestInfo);
    }
}
