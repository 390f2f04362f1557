// Stand-in for the Pangea map SDK's ProductInfoRetriever (not served): fetches product information.
package com.weather.pangea.dal;

import java.io.IOException;
import java.util.Collection;

public interface ProductInfoRetriever {
    Object fetch(Collection productInfoSets) throws IOException, ValidationException;
}
