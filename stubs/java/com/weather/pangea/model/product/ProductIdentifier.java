// Stand-in for the Pangea map SDK's ProductIdentifier (not served): names one product; no member is called.
package com.weather.pangea.model.product;

public final class ProductIdentifier {
}
