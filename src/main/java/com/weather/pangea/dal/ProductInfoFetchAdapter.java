package com.weather.pangea.dal;

import java.io.IOException;
import java.util.Collection;

/**
 * Adapter that forwards an untyped request to {@link ProductInfoRetriever#fetch}.
 */
public final class ProductInfoFetchAdapter {

    public static Object fetch(ProductInfoRetriever retriever, Object productInfoSets) throws IOException, ValidationException {
        // Raw cast; the element type is not checked, so a wrong element type fails later inside
        // the retriever.
        return retriever.fetch((Collection) productInfoSets);
    }
}
