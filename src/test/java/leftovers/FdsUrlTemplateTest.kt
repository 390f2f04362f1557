/*
 * Unit tests of the FDS URL helpers: one fills a templated tile URL from a product whose metadata
 * lists subdomains, a request time, a tile and an extra parameter, and two check UrlCodec's string
 * helpers.
 */
package leftovers

import app.fds.FdsProductMetaDataBuilder
import app.fds.FdsTemplatedUrlBuilder
import app.url.UrlCodec
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.geom.Tile
import com.weather.pangea.model.product.ProductInfo
import com.weather.pangea.model.product.TimeRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class FdsUrlTemplateTest {
    @Test
    fun fillsTileTimeKeyAndSubdomainOfAnFdsProduct() {
        val metaData = FdsProductMetaDataBuilder().setDataUrl("d").setDetailsUrl("x")
            .setSubdomains(listOf("a", "b", "c")).build()
        // The proxy answers every ProductInfo call with metaData, whatever method is called.
        val product = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductInfo::class.java)) { _, _, _ -> metaData } as ProductInfo
        val url = FdsTemplatedUrlBuilder("//{subdomain}.fds.example/{lod}/{x}/{y}/{time}/{featureKey}?k={apiKey}", "key9", -1, product)
            .setRequestTime(RequestTime(100L, 0L, 2L, TimeRange(200L, 300L)))
            .setTile(Tile(3, 5, 4))
            .setParameter("units", "e")
            .build()

        // The subdomain is picked from the list rather than fixed, so it is read back from the
        // result and used to build the expected URL.
        val host = url.removePrefix("https://").substringBefore('.')
        assertTrue(host in listOf("a", "b", "c"))
        // The scheme-relative template comes out with https:, and tile-size and the set parameter
        // follow the key in the query.
        assertEquals("https://$host.fds.example/3/3/5/100/200-300:2/0?k=key9&tile-size=512&units=e", url)
    }

    @Test
    fun strippingTheLastPathSegmentLeavesTheHostAndQuery() {
        // Only the last segment goes; the trailing slash and the query stay.
        assertEquals("https://tiles.example/v1/?layer=tiles",
            UrlCodec.stripLastPathSegment("https://tiles.example/v1/tiles?layer=tiles"))
    }

    @Test
    fun decodingTextThatIsNotBase64GivesAnEmptyString() {
        // Text that isn't Base64 gives an empty result rather than an exception.
        assertEquals("", UrlCodec.decodeBase64("abcde"))
    }
}
