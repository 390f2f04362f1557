/*
 * Runs the VAST parsing path from start to finish and then checks two proxy behaviours. A resource
 * XML document has its error URL pointed at a MockWebServer. AdParser parses it against a
 * TrackingSession whose URL firing does nothing and whose mode is LIVE. The tests then check the
 * resulting AdBreak's adverts, durations, tracking schedule and error ping. A second case rewrites
 * the progress offset as a percentage and expects the same schedule slot. The last two cases cover
 * HttpResponse header writing and ProxyServer's answer to an unreadable request over a real
 * socket.
 */
package vastads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.livepause.TrackingSession;
import ads.vast.AdBreak;
import ads.vast.Advert;
import ads.vmap.AdBreakPayload;
import ads.vmap.AdParser;
import connection.HttpResponse;
import connection.ProxyServer;

/** A VAST response parsed into one ad break: durations, tracking schedule and URLs, the dropped ad's error ping. */
@RunWith(RobolectricTestRunner.class)
public class AdParserTest {

    @Test
    public void parsesVastIntoAdBreak() throws Exception {
        MockWebServer server = new MockWebServer();
        // One empty response is queued so the error ping sent during parsing gets an answer, which
        // takeRequest reads below.
        server.enqueue(new MockResponse());
        server.start();
        InputStream in = getClass().getResourceAsStream("/vastads/vast.xml");
        // The \A delimiter makes Scanner return the whole stream as one token. The ERROR_URL
        // placeholder is swapped for the server's /error URL so the dropped ad's ping lands there.
        String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next()
                .replace("ERROR_URL", server.url("/error").toString());
        TrackingSession.Config config = new TrackingSession.Config("http://127.0.0.1/");
        // Set so the test can check that the error ping carries this user agent.
        config.userAgent = "vast-test";
        // Tracking events are made to send nothing, so the only request the server sees is the
        // error ping.
        TrackingSession session = new TrackingSession(config) {
            @Override
            public void fireTrackingUrl(Advert advert, String eventName, String url, Config config, int duration) {
            }

            @Override
            public PlaybackMode getPlaybackMode() {
                return PlaybackMode.LIVE;
            }
        };

        // The cast holds only while this input parses to an ad break payload.
        AdBreakPayload payload = (AdBreakPayload) AdParser.parse(xml.getBytes(StandardCharsets.UTF_8), session, 5000);
        AdBreak adBreak = payload.getAdbreak();

        // The ad whose id has no "_YO_" part is dropped and its Error URL pinged with code 100.
        assertEquals(2, adBreak.getAdverts().size());
        // The break spans 45000 ms and the first advert 30000, so the second advert starts at
        // 30000, as asserted further down.
        assertEquals(45000, adBreak.getDuration());
        // Waits up to 5 s because the ping need not be sent before parse returns; a null result
        // would fail on getPath.
        RecordedRequest ping = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/error?code=100", ping.getPath());
        assertEquals("vast-test", ping.getHeader("User-Agent"));
        // Shut down here because the remaining checks read only the parsed break.
        server.shutdown();

        Advert first = adBreak.getAdverts().get(0);
        assertEquals("spot1", first.getIdentifier());
        assertEquals("1001", first.getYospaceId());
        assertEquals(30000, first.getDuration());
        assertEquals(Arrays.asList("http://ads.example/imp1"), first.getImpressions().getUrls());
        // getTrackingReports returns a list per event name; the first entry holds the
        // firstQuartile URLs.
        assertEquals(Arrays.asList("http://ads.example/q1"), first.getTrackingReports("firstQuartile").get(0).getUrls());
        assertEquals(Arrays.asList("http://ads.example/pause"), first.getLinearTrackingReport("pause").getUrls());
        // Quartiles at their fraction of the duration; the progress event at 15 s moves past the midpoint.
        TreeMap<Integer, String> schedule = new TreeMap<>();
        schedule.put(0, "creativeView");
        schedule.put(1, "start");
        // Quartiles of the 30000 ms advert: 30000 × 0.25 = 7500, × 0.5 = 15000, × 0.75 = 22500.
        schedule.put(7500, "firstQuartile");
        schedule.put(15000, "midpoint");
        // The 15 s offset would share key 15000 with midpoint, so it sits at 15001; its name
        // carries 15000 / 30000 = 0.5.
        schedule.put(15001, "progress-0.5");
        schedule.put(22500, "thirdQuartile");
        schedule.put(30000, "complete");
        // Map equality demands exactly these seven entries, so any extra scheduled event fails the
        // test.
        assertEquals(schedule, first.getTrackingSchedule());

        Advert second = adBreak.getAdverts().get(1);
        assertTrue(second.isFiller());
        assertEquals(30000, second.getStartMillis());
        // 35000 ms into the break falls inside the second advert, so the lookup must return that
        // same instance.
        assertSame(second, adBreak.getAdvert(35000));
        session.shutdown();
    }

    /** A progress offset given as a percentage is scheduled at that fraction of the duration, like a time offset. */
    @Test
    public void percentProgressOffsetIsScheduledAsAFraction() throws Exception {
        // Only the offset attribute changes, so every other value matches the first test.
        String xml = new Scanner(getClass().getResourceAsStream("/vastads/vast.xml"), "UTF-8").useDelimiter("\\A").next()
                .replace("offset=\"00:00:15\"", "offset=\"50%\"");
        TrackingSession session = new TrackingSession(new TrackingSession.Config("http://127.0.0.1/")) {
            @Override
            public void fireTrackingUrl(Advert advert, String eventName, String url, Config config, int duration) {
            }

            @Override
            public PlaybackMode getPlaybackMode() {
                return PlaybackMode.LIVE;
            }
        };
        Advert first = ((AdBreakPayload) AdParser.parse(xml.getBytes(StandardCharsets.UTF_8), session, 5000)).getAdbreak().getAdverts().get(0);
        assertEquals("progress-0.5", first.getTrackingSchedule().get(15001));
        session.shutdown();
    }

    /** The live-ad proxy writes an upstream body unchunked, so it drops the chunked header in any case. */
    @Test
    public void proxyDropsALowerCaseTransferEncodingHeader() {
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("transfer-encoding", Collections.singletonList("chunked"));
        headers.put("Content-Type", Collections.singletonList("application/x-mpegURL"));
        // The serialised header block is decoded as US-ASCII so it can be searched as text.
        String written = new String(new HttpResponse(headers, 200, "OK").getHeaderBytes(), StandardCharsets.US_ASCII);
        // The written headers are the failure message, so a failure shows what was sent.
        assertFalse(written, written.contains("chunked"));
        assertTrue(written.contains("Content-Type: application/x-mpegURL"));
    }

    /** The live-ad proxy closes the connection of a request it cannot read. */
    @Test
    public void proxyClosesAnUnparsableRequest() throws Exception {
        // Only the port it reports and stop are used by this test.
        ProxyServer proxy = ProxyServer.start2(null, null, 1000, 1000, 1000);
        try (Socket client = new Socket("127.0.0.1", proxy.getPort())) {
            client.getOutputStream().write("GARBAGE\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // Half-closing the output ends the request, so the proxy has the whole garbage line to
            // read.
            client.shutdownOutput();
            // read blocks for at most 5 s; -1 means the proxy closed the connection, and a timeout
            // throws and fails the test.
            client.setSoTimeout(5000);
            assertEquals(-1, client.getInputStream().read());
        } finally {
            // Stopped in finally so the listening port is released even when an assertion fails.
            proxy.stop();
        }
    }
}
