/*
 * Runs the foxkit metadata client against a MockWebServer. One test makes a playback-data call and
 * checks its request and parsed answer. The other makes an up-next call whose 404 must come back
 * as an HTTP failure. Each test initializes the provider on the server's base URL and destroys it
 * afterwards, so the singleton never points at an older, shut-down server.
 */
package com.valroto.android.foxkit

import org.robolectric.RuntimeEnvironment
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.provider.FoxKitMetadataApiProvider
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.foxkit.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.foxkit.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerUpNextResponse
import errors.FoxKitErrorItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.FoxKitResponse

@RunWith(RobolectricTestRunner::class)
class MetadataApiTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        FoxKitMetadataApiProvider.initialize(
            RuntimeEnvironment.getApplication(),
            MetadataClientConfiguration.Builder().setApiKey("key").setJwtAccessToken("jwt")
                .setBaseUrl(server.url("/v2.0/").toString()).create()
        )
    }

    @After
    fun tearDown() {
        FoxKitMetadataApiProvider.destroy()
        server.shutdown()
    }

    @Test
    fun playbackDataIsPostedToWatchAndParsed() {
        server.enqueue(MockResponse().setBody("""{"name":"Morning Weather","callSign":"WX","audioOnly":false}"""))
        val result = Result<PlaybackDataResponse>()
        FoxKitMetadataApiProvider.getInstance().getPlaybackData(
            PlaybackDataRequest.Builder().setDeviceHeight(1080).setDeviceWidth(1920).setOS("android")
                .setOSV("14").setStreamType(StreamTypeValues.values()[0]).setStreamId("s1").setMaxRes(MaxResolutionValues.values()[0])
                .create(), result)

        val value = (result.await() as FoxKitResponse.Success).value
        assertEquals("Morning Weather", value.name)
        assertEquals("WX", value.callSign)
        val sent = server.takeRequest()
        assertEquals("POST", sent.method)
        assertEquals("/v2.0/watch", sent.path)
        // Every call carries the configured API key, plus the JWT as a bearer token.
        assertEquals("key", sent.getHeader("x-fox-apikey"))
        assertEquals("Bearer jwt", sent.getHeader("Authorization"))
        assertTrue(sent.body.readUtf8().contains("\"streamId\":\"s1\""))
    }

    @Test
    fun errorAnswerIsAnHttpFailureWithItsCode() {
        // The body's errorCode is parsed even on a 404 and kept beside the status code.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"errorCode":"E1"}"""))
        val result = Result<PlayerUpNextResponse>()
        FoxKitMetadataApiProvider.getInstance().getVodPlayerUpNextInfo(
            PlayerUpNextUrlRequest.Builder().setUid("42").create(), result)

        val error = (result.await() as FoxKitResponse.Failure).error as FoxKitErrorItem.HttpError
        assertEquals(404, error.response.statusCode.code)
        assertEquals("E1", error.response.errorCode)
        // The uid from the request becomes the last path segment.
        assertEquals("/v2.0/upnext/videos/42", server.takeRequest().path)
    }
}
