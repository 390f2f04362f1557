// Stand-in for the Pangea map SDK's TileParser (not served): turns a tile answer's bytes into tile results.
package com.weather.pangea.dal;

import java.io.IOException;
import java.util.List;

public interface TileParser {
    List parse(byte[] body, List downloads) throws IOException, ValidationException;
}
