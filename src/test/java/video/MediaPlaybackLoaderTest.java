/*
 * Drives DefaultMediaPlaybackLoader against a MockWebServer acting as the video API. Each test
 * queues or dispatches canned JSON answers and builds a StreamMedia pointing at server URLs. It
 * then starts a load and polls with waitFor, which also advances Robolectric's main looper, until
 * a listener records an outcome. Failures and Loads collect those callbacks. The server is shut
 * down and foxplayer.config.url cleared after each test, so every test must start the server
 * itself. One test hosts the full FoxPlayerFragment in an activity and checks that its ExoPlayer
 * is given, and then fetches, the manifest.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader;
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import errors.DeserializationException;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The REST playback loader asks the video API (here a MockWebServer) for the item's pre-play answer
 * and hands the manifest to FoxPlayer; bad answers reach the listener as load failures.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackLoaderTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh server; stopServer
     * shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Clears the property the sports-clip test sets, so its config URL cannot reach the other
        // tests.
        System.clearProperty("foxplayer.config.url");
    }

    /**
     * Points the base API URL at the server's root. A configuration without setJwtAccessToken
     * fails before any request, as the no-token case below shows.
     */
    private ClientConfiguration configuration() {
        return new ClientConfiguration.Builder()
                .setApiKey("key")
                .setJwtAccessToken("jwt")
                .setBaseApiUrl(server.url("/").toString())
                .setAffiliateLogoUrl("http://127.0.0.1/{CALLSIGN}.png")
                .setNetworkLogoUrl("http://127.0.0.1/{NETWORK}.png")
                .create();
    }

    /**
     * Polls for up to 15 s and returns either way. A timeout therefore surfaces as a failed
     * assertion in the caller rather than as an exception here.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the clock moves on too, so the real player's delayed work (load retries) runs
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The short sleep gives the loader's background threads time to run between looper
            // passes.
            Thread.sleep(10);
        }
    }

    @Test
    public void thePlayerScreenPlaysTheManifestLoadedFromTheVideoApi() throws Exception {
        server.start();
        String manifest = server.url("/vod-1.m3u8").toString();
        // Queued answers go out in order regardless of path. First comes the pre-play JSON whose
        // playURL is the server's own /vod-1.m3u8, then the playlist the player fetches.
        server.enqueue(new MockResponse().setBody("{\"prefix\":\"http://127.0.0.1/ping\",\"sid\":\"s1\","
                + "\"playURL\":\"" + manifest + "\",\"ads\":{\"breaks\":[]}}"));
        // A minimal HLS playlist ending in EXT-X-ENDLIST.
        server.enqueue(new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-ENDLIST\n"));
        StreamMedia media = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "vod-1")
                .setName("Morning forecast")
                .setLinkPlatformUrl(server.url("/preplay/vod-1").toString())
                .build();
        // Recorder and NoMetadataLoader belong to FoxPlayerFragmentTest; the wait below looks for
        // the recorder's "loaded:" entry holding the manifest URL.
        FoxPlayerFragmentTest.Recorder recorder = new FoxPlayerFragmentTest.Recorder();
        DefaultPlayerFragmentParameters parameters = new DefaultPlayerFragmentParameters.Builder(media)
                .setMediaMetadataLoader(new FoxPlayerFragmentTest.NoMetadataLoader())
                .setMediaPlaybackLoader(new DefaultMediaPlaybackLoader(configuration()))
                .setEventListeners(Collections.singletonList(recorder))
                .build();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // The fragment takes its parameters from this bundle, not from the builder directly.
        FoxPlayerFragment.addBaseFragmentArgs(args, parameters,
                (DefaultPlayerFragmentPlayItemParameters) parameters.getPlayItemParameters());
        FoxPlayerFragment fragment = new FoxPlayerFragment();
        fragment.setArguments(args);
        // commitNow runs the transaction at once instead of queuing it on the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> recorder.events.contains("loaded:" + manifest));

        // The first request must be the pre-play call to the item's link platform URL.
        RecordedRequest request = server.takeRequest();
        assertEquals("/preplay/vod-1", request.getPath());
        // the real player is handed the loaded manifest and plays it as soon as it can
        assertEquals(manifest, fragment.getFoxPlayer().getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(fragment.getFoxPlayer().getExoPlayer().getPlayWhenReady());
        // which it fetches through the okhttp DataSource
        assertEquals("/vod-1.m3u8", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getPath());
    }

    /** Records the failures the loader reports. */
    static class Failures implements MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener {
        /**
         * errors gains an entry only on failure, while codes gains one on every outcome. The two
         * lists line up index by index only when no success came first.
         */
        final List<Throwable> errors = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        @Override
        public void onMediaPlaybackLoadSuccess(StreamMedia streamMedia, StreamTrackingData trackingData, String nielsenAppId,
                String manifestUrl, String sid, StreamAds ads, String adAuthToken, boolean fromRestart) {
            // A success is recorded as code 0, so a wait on codes ends on either outcome.
            codes.add(0);
        }
        @Override
        public void onMediaPlaybackLoadFailure(int errorCode, String message, boolean isFatal, Throwable error) {
            codes.add(errorCode);
            errors.add(error);
        }
    }

    /** Records the manifest and redirect of each successful load. */
    static class Loads extends Failures {
        final List<String> loaded = new ArrayList<>();
        @Override
        public void onMediaPlaybackLoadSuccess(StreamMedia streamMedia, StreamTrackingData trackingData, String nielsenAppId,
                String manifestUrl, String sid, StreamAds ads, String adAuthToken, boolean fromRestart) {
            // String concatenation writes a null adAuthToken as "null", which the expected strings
            // spell out. Because this override does not touch codes, codes stays empty on success.
            loaded.add(manifestUrl + " " + adAuthToken);
        }
    }

    @Test
    public void aSportsClipWithoutTrackingDataStillLoads() throws Exception {
        server.start();
        // The first answer is the clip's player-screen JSON, whose url points at the pre-play
        // endpoint. The second is that pre-play answer, which has no trackingData.
        server.enqueue(new MockResponse().setBody("{\"@type\":\"Video\",\"id\":\"clip-3\",\"name\":\"Hail clip\","
                + "\"url\":\"" + server.url("/preplay/clip-3") + "\"}"));
        server.enqueue(new MockResponse().setBody("{\"sid\":\"s3\",\"playURL\":\"http://127.0.0.1/clip-3.m3u8\"}"));
        StreamMedia clip = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "clip-3")
                .setPlayerScreenUrl(server.url("/vodplayer/sportsclip/clip-3").toString())
                .build();
        Loads loads = new Loads();
        // Only a player screen URL is set, so the load first asks for the player screen and then
        // for the pre-play it names.
        new DefaultMediaPlaybackLoader(configuration()).loadMediaPlayback(RuntimeEnvironment.getApplication(), clip, false, loads);
        // Ends on success or failure, so a failure does not cost the full timeout.
        waitFor(() -> !loads.loaded.isEmpty() || !loads.codes.isEmpty());
        assertEquals(List.of("http://127.0.0.1/clip-3.m3u8 null"), loads.loaded);
    }

    @Test
    public void aLaterPrePlayWithoutRedirectCarriesNoEarlierRedirect() throws Exception {
        server.start();
        String moved = server.url("/preplay/vod-3b").toString();
        // The first pre-play gets a 302 to /preplay/vod-3b, whose request takes the next queued
        // answer; vod-4 takes the third.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", moved));
        server.enqueue(new MockResponse().setBody("{\"sid\":\"s3\",\"playURL\":\"http://127.0.0.1/vod-3.m3u8\"}"));
        server.enqueue(new MockResponse().setBody("{\"sid\":\"s4\",\"playURL\":\"http://127.0.0.1/vod-4.m3u8\"}"));
        DefaultMediaPlaybackLoader loader = new DefaultMediaPlaybackLoader(configuration());
        Loads loads = new Loads();
        // Both loads share one loader, so a redirect kept over from vod-3 would show up in vod-4's
        // result.
        for (String id : List.of("vod-3", "vod-4")) {
            StreamMedia vod = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, id)
                    .setLinkPlatformUrl(server.url("/preplay/" + id).toString())
                    .build();
            // The size is taken before each load so the wait ends on this load's own entry.
            int before = loads.loaded.size();
            loader.loadMediaPlayback(RuntimeEnvironment.getApplication(), vod, false, loads);
            waitFor(() -> loads.loaded.size() > before || !loads.codes.isEmpty());
        }
        // The redirected load reports the moved URL as its token; the directly answered one
        // reports null.
        assertEquals(List.of("http://127.0.0.1/vod-3.m3u8 " + moved, "http://127.0.0.1/vod-4.m3u8 null"), loads.loaded);
    }

    @Test
    public void unreadableAnswersAndMissingCredentialsAreLoadFailures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Queued before start and consumed in order. The JSON array answers the clip's
        // player-screen request, where a media object is needed. The text answers the vod's
        // pre-play.
        server.enqueue(new MockResponse().setBody("[\"not a player screen\"]"));
        server.enqueue(new MockResponse().setBody("not json"));
        server.start();

        // a sports clip goes the legacy way: the player screen must be a media object
        Failures legacy = new Failures();
        StreamMedia clip = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "clip-1")
                .setPlayerScreenUrl(server.url("/vodplayer/sportsclip/clip-1").toString())
                .build();
        new DefaultMediaPlaybackLoader(configuration()).loadMediaPlayback(context, clip, false, legacy);
        waitFor(() -> !legacy.codes.isEmpty());
        // -1 is the code both unreadable answers produce.
        assertEquals(List.of(-1), legacy.codes);
        assertTrue(legacy.errors.get(0) instanceof DeserializationException);

        // a pre-play answer that is not JSON
        Failures prePlay = new Failures();
        StreamMedia vod = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "vod-2")
                .setLinkPlatformUrl(server.url("/preplay/vod-2").toString())
                .build();
        new DefaultMediaPlaybackLoader(configuration()).loadMediaPlayback(context, vod, false, prePlay);
        waitFor(() -> !prePlay.codes.isEmpty());
        assertEquals(List.of(-1), prePlay.codes);

        // no token: nothing is requested
        Failures noToken = new Failures();
        ClientConfiguration withoutToken = new ClientConfiguration.Builder().setApiKey("key")
                .setBaseApiUrl(server.url("/").toString()).create();
        // Checked without waiting: the missing-token failure is already recorded when
        // loadMediaPlayback returns.
        new DefaultMediaPlaybackLoader(withoutToken).loadMediaPlayback(context, vod, false, noToken);
        assertEquals(List.of(-1), noToken.codes);
        assertTrue(noToken.errors.get(0) instanceof IllegalStateException);
        // Only the two earlier loads reached the server, so the tokenless load sent nothing.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aRefusedPrePlayReachesTheLoaderWithItsStatus() throws Exception {
        // A refusal with a JSON body carrying a message, answering the only queued request.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"message\":\"not in your region\"}"));
        server.start();
        Failures prePlay = new Failures();
        StreamMedia vod = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "vod-5")
                .setLinkPlatformUrl(server.url("/preplay/vod-5").toString())
                .build();
        new DefaultMediaPlaybackLoader(configuration()).loadMediaPlayback(RuntimeEnvironment.getApplication(), vod, false, prePlay);
        // Waits for two failures; only the second is checked, and it must carry retrofit's
        // HttpException with the 403 status.
        waitFor(() -> prePlay.codes.size() == 2);
        assertTrue(prePlay.errors.get(1) instanceof retrofit2.HttpException);
        assertEquals(403, ((retrofit2.HttpException) prePlay.errors.get(1)).code());
    }

    @Test
    public void aSportsClipsMetadataAndThenItsPlaybackLoadFromTheVideoApi() throws Exception {
        // Answers by path instead of queue order. The routes are the clip's player screen, its
        // pre-play (requested with a query string, hence the "?" match) and the player config. Any
        // other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/vodplayer/sportsclip/clip-1")) {
                    return new MockResponse().setBody("{\"@type\":\"Video\",\"id\":\"clip-1\",\"name\":\"Storm clip\","
                            + "\"playerScreenUrl\":\"" + server.url("/vodplayer/sportsclip/clip-1") + "\","
                            + "\"url\":\"" + server.url("/preplay/clip-1") + "\",\"trackingData\":{\"context\":{},\"properties\":{}}}");
                }
                if (path.startsWith("/preplay/clip-1?")) {
                    return new MockResponse().setBody("{\"sid\":\"s2\",\"playURL\":\"http://127.0.0.1/clip-1.m3u8\"}");
                }
                if (path.equals("/shared/player/afp/v1/config.json")) {
                    return new MockResponse().setBody("{}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Points the player's config at this server; the dispatcher above answers config.json
        // beneath it with an empty object.
        System.setProperty("foxplayer.config.url", server.url("/shared/player/afp/").toString());
        Context context = RuntimeEnvironment.getApplication();

        List<StreamMedia> loaded = new ArrayList<>();
        DefaultMediaMetadataLoader metadataLoader = new DefaultMediaMetadataLoader(configuration());
        MediaMetadataLoader.Configuration metadata = new MediaMetadataLoader.Configuration();
        metadata.setPlayerScreenUrl(server.url("/vodplayer/sportsclip/clip-1").toString());
        metadataLoader.loadMediaMetadata(context, metadata, new MediaMetadataLoader.OnMediaMetadataLoadCompleteListener() {
            @Override
            public void onMediaMetadataLoadFailure(int errorCode, String errorMessage, boolean canProceed, Throwable throwable) {
                // Either failure callback throws AssertionError with the message and cause.
                throw new AssertionError(errorMessage, throwable);
            }
            @Override
            public void onMediaMetadataLoadSuccess(StreamMedia streamMedia) {
                loaded.add(streamMedia);
            }
        });
        waitFor(() -> !loaded.isEmpty());
        assertEquals("Storm clip", loaded.get(0).getName());
        // The metadata's url field becomes the link platform URL, which the playback load below
        // then requests.
        assertEquals(server.url("/preplay/clip-1").toString(), loaded.get(0).getLinkPlatformUrl());

        List<String> manifests = new ArrayList<>();
        // The StreamMedia produced by the metadata load is the input here, so the two loaders are
        // chained through it.
        new DefaultMediaPlaybackLoader(configuration()).loadMediaPlayback(context, loaded.get(0), false,
                new MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener() {
                    @Override
                    public void onMediaPlaybackLoadSuccess(StreamMedia streamMedia, StreamTrackingData trackingData, String nielsenAppId,
                            String manifestUrl, String sid, StreamAds ads, String adAuthToken, boolean fromRestart) {
                        manifests.add(manifestUrl);
                    }
                    @Override
                    public void onMediaPlaybackLoadFailure(int errorCode, String message, boolean isFatal, Throwable error) {
                        throw new AssertionError(message, error);
                    }
                });
        waitFor(() -> !manifests.isEmpty());
        assertEquals(List.of("http://127.0.0.1/clip-1.m3u8"), manifests);
    }
}
