// Stand-in for the Pangea map SDK's ProductInfo (not served): a data product, with the member called here.
package com.weather.pangea.model.product;

public interface ProductInfo {
    ProductMetaData getMetaData();
}
