package com.weather.pangea.dal;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Transforms a ResponseBody to the required parameter of TileParser.parse
 */
public final class TileBodyParser {

    public static List parseBody(TileParser parser, ResponseBody responseBody, List downloads) throws IOException, ValidationException {
        // Reads the whole body into memory before parsing, so the body can only be consumed once.
        return parser.parse(responseBody.bytes(), downloads);
    }
}
