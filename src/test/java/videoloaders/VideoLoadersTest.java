/*
 * Exercises the player's REST loaders, its cloud config and several data-class round trips against
 * a MockWebServer. The server's dispatcher logs every request as "METHOD path" and answers from
 * JSON files under stubs/data/video, rewriting a fixed host prefix in them to the server's own
 * URL. configuration() points every loader at that server, and video() builds a StreamMedia from
 * the same stub the metadata loader reads. Asynchronous loaders report into listeners that append
 * to a list, and waitFor idles the main looper until that list fills or 10 s pass. The last tests
 * need no server: they parse JSON with Gson deserialisers or round-trip objects through a Parcel
 * or Java serialization.
 */
package videoloaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.api.services.DefaultBookMarkLoader;
import com.valroto.android.video.player.api.services.DefaultFilmStripLoader;
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader;
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader;
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader;
import com.valroto.android.video.player.api.services.UpLynkLiveAdMetadataLoader;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ParcelableStreamAd;
import com.valroto.android.video.player.args.ParcelableStreamAdListMetum;
import com.valroto.android.video.player.args.ParcelableStreamBookMarkResponse;
import com.valroto.android.video.player.args.ParcelableStreamFilmStrip;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Meta;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer;
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody;
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The player's REST loaders and its cloud config, against a MockWebServer serving stubs/data/video. */
@RunWith(RobolectricTestRunner.class)
public class VideoLoadersTest {

    /**
     * The {CALLSIGN} placeholder is left unfilled, and the same template serves as both affiliate
     * and network logo URL.
     */
    private static final String LOGO = "http://127.0.0.1/{CALLSIGN}.png";
    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the dispatcher appends on the server's threads while tests read the
     * list on the test thread.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Logged before the lookup, so requests that end in a 404 still appear in the
                // list.
                requests.add(request.getMethod() + " " + request.getPath());
                // encodedPath drops the query string, so /assetinfo/live-1?stationID=wx is
                // answered from assetinfo/live-1.json.
                String file = stub(request.getMethod(), request.getRequestUrl().encodedPath());
                // A request with no matching file gets a 404 rather than an empty body.
                return file != null ? new MockResponse().setBody(file) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("foxplayer.config.url");
    }

    /** The stand-in server's file for a request (as stubs/server/StubServer.java finds it), on this server's URL. */
    private String stub(String method, String path) {
        // /filmstrip/vod-1 becomes stubs/data/video/filmstrip/vod-1.json. A POST to
        // /v2.0/profiles/x becomes stubs/data/video/post/v2.0/profiles/x.json. A path already
        // ending in .json is used as is.
        String name = path.endsWith(".json") ? path : path + ".json";
        String folder = method.equals("GET") ? "stubs/data/video" : "stubs/data/video/" + method.toLowerCase(Locale.ROOT);
        try {
            File file = new File(folder + name);
            // The folder is relative to the working directory the tests run in. Absolute links in
            // a stub are rebased onto the mock server so follow-up requests come back to it.
            return file.isFile() ? Files.readString(file.toPath()).replace("http://127.0.0.1:8081/", server.url("/").toString()) : null;
        } catch (Exception e) {
            // A read failure becomes an AssertionError, whether raised from a test or from the
            // dispatcher.
            throw new AssertionError(e);
        }
    }

    /**
     * The ping test's expected query carries v=2, matching the PingVersion.v2 set here. The live
     * asset info URL is rooted at /assetinfo.
     */
    private ClientConfiguration configuration() {
        return new ClientConfiguration.Builder()
                .setApiKey("key")
                .setJwtAccessToken("jwt")
                .setBaseApiUrl(server.url("/").toString())
                .setLiveAssetInfoUrl(server.url("/assetinfo").toString())
                .setPingVersion(LiveAds.PingVersion.v2)
                .setIsProfileAuthenticated(true)
                .setProfileId("viewer-1")
                .setAffiliateLogoUrl(LOGO)
                .setNetworkLogoUrl(LOGO)
                .create();
    }

    /** The video API's item, as the metadata loader reads it. */
    private StreamMedia video(String id) {
        // Parses the GET stub for /v2.0/video/<id> directly, without an HTTP request. This keeps
        // the requests list empty for tests that assert on it.
        return new GsonBuilder()
                .registerTypeAdapter(Media.class, new Media.MediaDeserializer(LOGO, LOGO, false, Collections.emptyList()))
                .create().fromJson(stub("GET", "/v2.0/video/" + id), Media.class).toStreamMedia();
    }

    /**
     * Runs whatever is due on the main looper between checks and returns after 10 s even if done
     * is still false. The failure is then left to the assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void theSdkInitializerLoadsThePlayersCloudConfig() throws Exception {
        // The request asserted below shows the config is read from v11/config.json beneath this
        // URL.
        System.setProperty("foxplayer.config.url", server.url("/shared/player/afp/").toString());
        FoxPlayerSDKInitializer.initialize("key");
        // Load success is the done signal: -1 marks that no load has succeeded yet.
        waitFor(() -> FoxPlayerCloudConfigManager.INSTANCE.getCloudConfig().getLastTimeLoadedSuccess() != -1L);

        CloudConfigBody config = FoxPlayerCloudConfigManager.INSTANCE.getCloudConfig();
        assertTrue(FoxPlayerSDKInitializer.INSTANCE.isSDKInitialized());
        // Exactly one request: initialising makes no other call to the server.
        assertEquals(List.of("GET /shared/player/afp/v11/config.json"), requests);
        assertEquals(30000L, config.getDefaultBody().getFeaturesCloudConfig().getLiveDvrConfig().getFastForwardDurationMs());
        assertEquals("key", config.getClientOverrides().get(0).getApiKey());
        // live DVR is on for this client's key: a live stream that can pause live and restart is a DVR stream
        assertTrue(StreamMediaUtils.isLiveDvrEnabled());
        StreamMedia dvr = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "live-1")
                .setConsumableContent(true, List.of("mode:livepause"), false, true).build();
        assertTrue(StreamMediaUtils.isLiveDvr(dvr));
    }

    @Test
    public void aBookmarkIsSavedForThePlayersVideo() throws Exception {
        // Built from the vod-1 stub, so the bookmark body below carries its id.
        StreamMedia media = video("vod-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultPlayerFragmentParameters parameters = new DefaultPlayerFragmentParameters.Builder(media)
                .setMediaMetadataLoader(new DefaultMediaMetadataLoader(configuration()))
                .setMediaPlaybackLoader(new DefaultMediaPlaybackLoader(configuration()))
                .build();
        Bundle args = new Bundle();
        FoxPlayerFragment.addBaseFragmentArgs(args, parameters,
                (DefaultPlayerFragmentPlayItemParameters) parameters.getPlayItemParameters());
        FoxPlayerFragment fragment = new FoxPlayerFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<Object> saved = new ArrayList<>();
        // The content position is 60_000 ms.
        BookmarkEvent event = new BookmarkEvent.Builder(activity, fragment.getFoxPlayer(), 60_000, media, false)
                .setContentPosition(60_000L).build();
        // Either callback appends, so the wait ends on success or error. An error puts a Long in
        // saved, and the cast below then fails.
        new DefaultBookMarkLoader(configuration()).maybeSaveBookMark(event, new BookMarkLoader.OnLoadCompleteListener() {
            @Override public void onBookMarkSaveError(long code, String message, boolean postRequest) { saved.add(code); }
            @Override public void onBookMarkSaved(BookmarkEvent e) { saved.add(e.getStreamBookMarkResponse()); }
            @Override public void onBookMarkingEnabled(boolean enabled) { }
        });
        waitFor(() -> !saved.isEmpty());

        ParcelableStreamBookMarkResponse response = (ParcelableStreamBookMarkResponse) saved.get(0);
        // 60_000 ms of position is 60 s, the same value the POST body sends.
        assertEquals(60, response.getBookmark());
        assertEquals(50, response.getPercentWatched());
        // Earlier requests from the fragment's own loads are skipped until the bookmark POST.
        RecordedRequest request = takeRequest("/v2.0/profiles/");
        assertEquals("POST", request.getMethod());
        assertEquals("{\"uid\":\"vod-1\",\"bookmark\":60}", request.getBody().readUtf8());
    }

    /**
     * Takes requests in arrival order, discarding each until one path starts with the prefix. With
     * no such request it blocks indefinitely, since takeRequest has no timeout here.
     */
    private RecordedRequest takeRequest(String prefix) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().startsWith(prefix));
        return request;
    }

    @Test
    public void theFilmStripOfTheVideoLoadsIntoMemory() throws Exception {
        List<Object> loaded = new ArrayList<>();
        // The document releases come from the vod-1 stub and select the film strip that is
        // fetched.
        new DefaultFilmStripLoader(configuration()).maybeLoadFilmStrip(context, video("vod-1").getDocumentReleases(),
                new FilmStripLoader.OnLoadCompleteListener() {
                    @Override public void onFilmStripLoaded(StreamFilmStrip filmStrip) { loaded.add(filmStrip); }
                    @Override public void onFilmStripLoadError(long code, String message, boolean postRequest) { loaded.add(message); }
                });
        waitFor(() -> !loaded.isEmpty());

        StreamFilmStrip strip = (StreamFilmStrip) loaded.get(0);
        assertEquals(2, strip.getImageCount().intValue());
        // The single request shows the strip was loaded in one call to /filmstrip/vod-1.
        assertEquals(List.of("GET /filmstrip/vod-1"), requests);
    }

    @Test
    public void aFilmStripAnswerOfTheWrongShapeIsALoadError() throws Exception {
        // Replaces the file dispatcher: every path now answers "[]", an array where the loader
        // needs an object.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("[]");
            }
        });
        List<Object> loaded = new ArrayList<>();
        new DefaultFilmStripLoader(configuration()).maybeLoadFilmStrip(context, video("vod-1").getDocumentReleases(),
                new FilmStripLoader.OnLoadCompleteListener() {
                    @Override public void onFilmStripLoaded(StreamFilmStrip filmStrip) { loaded.add(filmStrip); }
                    @Override public void onFilmStripLoadError(long code, String message, boolean postRequest) { loaded.add(code); }
                });
        waitFor(() -> !loaded.isEmpty());
        // The long code is boxed to Long, so the expected list holds -1L; an Integer -1 would not
        // be equal.
        assertEquals(List.of(-1L), loaded);
    }

    @Test
    public void aLiveStreamsAssetInfoLoads() throws Exception {
        // The station id becomes the stationID query parameter of the asset info request.
        StreamMedia live = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "live-1").setStationID("wx").build();
        List<Object> loaded = new ArrayList<>();
        new DefaultLiveAssetMetadataLoader(context, configuration()).maybeLoadLiveAssetMetadata("live-1", live,
                new LiveAssetMetadataLoader.OnLoadCompleteListener() {
                    @Override public void onLiveAssetMetadataLoaded(StreamTrackingData tracking, StreamAssetInfo info, StreamMedia media) {
                        loaded.add(info);
                        loaded.add(media);
                    }
                    @Override public void onLiveAssetMetadataLoadError(long code, String message, boolean playability) { loaded.add(message); }
                });
        waitFor(() -> !loaded.isEmpty());

        StreamAssetInfo info = (StreamAssetInfo) loaded.get(0);
        assertEquals(StreamAssetInfo.AssetType.live, info.getAssetType());
        // The builder set no external id, so the loader writes ext-live-1 from the stub into the
        // StreamMedia it was passed.
        assertEquals("ext-live-1", live.getExternalId());
        // The returned media is named from the asset info stub.
        assertEquals("Weather live", ((StreamMedia) loaded.get(1)).getName());
        assertEquals(List.of("GET /assetinfo/live-1?stationID=wx"), requests);
    }

    @Test
    public void theLiveAdServerIsPingedForTheAdsAroundThePlayer() throws Exception {
        List<Object> loaded = new ArrayList<>();
        // Session s1 and play time 0.0 become the s1 path segment and pt=0.0 in the ping.
        new UpLynkLiveAdMetadataLoader(configuration()).maybeLoadLiveAdMetadata(server.url("/zone").toString(), "s1", 0.0,
                new LiveAdMetadataLoader.OnLoadCompleteListener() {
                    @Override public void onLiveAdMetadataLoaded(double nextTime, double breakEnd, StreamAds ads, String message) {
                        loaded.add(nextTime);
                        loaded.add(ads);
                    }
                    @Override public void onLiveAdMetadataError(long code, String message, boolean playability) { loaded.add(message); }
                });
        waitFor(() -> !loaded.isEmpty());

        // nextTime comes back as a boxed Double, so 30.0 compares equal only as a double.
        assertEquals(30.0, loaded.get(0));
        assertEquals("b1", ((StreamAds) loaded.get(1)).getBreaks().get(0).getBreakId());
        assertEquals(List.of("GET /zone/session/ping/s1.json?v=2&pt=0.0&ev=start"), requests);
    }

    @Test
    public void aVideoWithoutANameConverts() {
        JsonObject json = JsonParser.parseString(stub("GET", "/v2.0/video/vod-1")).getAsJsonObject();
        // Starts from the real vod-1 stub so only the missing name differs.
        json.remove("name");
        StreamMedia media = new GsonBuilder()
                .registerTypeAdapter(Media.class, new Media.MediaDeserializer(LOGO, LOGO, false, Collections.emptyList()))
                .create().fromJson(json, Media.class).toStreamMedia();
        // The id still converts when the name is absent.
        assertEquals("vod-1", media.getId());
    }

    @Test
    public void anAdWithoutADurationGoesThroughAParcel() {
        // The null arguments include the duration, so the Parcel must carry a null duration.
        ParcelableStreamAd ad = new ParcelableStreamAd("video/mp4", null, null, "c1", null, "creative", null, null, "ad-1", null);
        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from where writing ended.
        parcel.setDataPosition(0);
        assertEquals(ad, ParcelableStreamAd.CREATOR.createFromParcel(parcel));
    }

    @SuppressWarnings("unchecked")
    private static <T> T javaRoundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void anAdWithoutADurationGoesThroughJavaSerialization() throws Exception {
        ParcelableStreamAd ad = new ParcelableStreamAd("video/mp4", null, null, "c1", null, "creative", null, null, "ad-1", null);
        assertEquals(ad, javaRoundTrip(ad));
    }

    @Test
    public void adListMetadataWithoutDurationsGoesThroughJavaSerialization() throws Exception {
        // Both durations are null; only the ISO timestamp is set.
        ParcelableStreamAdListMetum metum = new ParcelableStreamAdListMetum(null, "2024-01-01T00:00:00Z", null);
        assertEquals(metum, javaRoundTrip(metum));
    }

    @Test
    public void aDiskFilmStripGoesThroughJavaSerialization() throws Exception {
        ParcelableStreamFilmStrip strip = new ParcelableStreamFilmStrip(StreamFilmStrip.CacheStrategyType.Disk, 90, 160, 0, 10_000, 2, null);
        // Disk caching with two images: the image count must survive the round trip.
        assertEquals(2, javaRoundTrip(strip).getImageCount().intValue());
    }

    @Test
    public void aMetaWithANullAdListReads() {
        // ad_list_meta is present but null, and must read as an empty list rather than null.
        Meta meta = new GsonBuilder().registerTypeAdapter(Meta.class, new Meta.MetaDeserializer()).create()
                .fromJson("{\"CityState\":\"wx\",\"ad_list_meta\":null}", Meta.class);
        assertTrue(meta.adListMeta.isEmpty());
    }
}
