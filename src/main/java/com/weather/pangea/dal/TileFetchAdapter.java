package com.weather.pangea.dal;

import java.io.IOException;
import java.util.List;

/**
 * Adapter that forwards an untyped request to {@link TileRetriever#fetch}.
 */
public final class TileFetchAdapter {

	public static Object fetch(TileRetriever retriever, Object tileDownloadParameters) throws IOException, ValidationException {
        // Unchecked cast; a non-List argument fails here, wrong elements fail only when used.
        return retriever.fetch((List<TileDownloadParameters>) tileDownloadParameters);
    }
}
