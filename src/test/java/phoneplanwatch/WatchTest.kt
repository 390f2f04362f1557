/*
 * Drives the watch screen and its players end to end. A MockWebServer dispatcher answers every
 * request from JSON files on disk, keyed by path and query. WatchViewModel loads the layout,
 * shelves and live stream, and WatchItemAdapter renders them and reports taps. The player
 * fragments then fetch metadata and pre-play answers through the video API loaders. Tests that
 * start a player first set system properties that point the video API and player configuration at
 * this server, and tearDown clears them and stops any app PhoneStart started. Other tests cover
 * MainActivity's ad analytics, rotation, and a loader that refuses to run without an install id.
 */
package phoneplanwatch

import analytics.events.CompositeAnalyticsManager
import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.analytics.segment.SegmentTracker
import app.modules.SegmentModule
import androidx.navigation.fragment.NavHostFragment
import com.segment.analytics.Analytics
import com.segment.analytics.integrations.TrackPayload
import app.tracking.ChartbeatScreenTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiResult
import app.network.ApiResultCallAdapterFactory
import app.push.TokenRepository
import app.repository.WatchContentRepositoryImpl
import app.watch.ActionNavWatchDirections
import app.watch.PlayerClientConfigurationRepository
import app.watch.WatchItemAdapter
import app.watch.WatchSectionItem
import app.watch.WeatherPlayerFragment
import android.os.Bundle
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.weather.R
import com.valroto.weather.android.MainActivity
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.FoxVideoService
import com.valroto.weather.android.ui.watch.PlayerParametersFactory
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment
import com.valroto.weather.android.ui.watch.StandaloneVideoViewModel
import com.valroto.weather.android.ui.watch.WatchViewModel
import coroutines.DefaultDispatcherProvider
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import phonehome.awaitMain
import phonestart.PhoneStart
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import privacy.DataStorePrivacyRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The watch screen's content comes from the stand-in server's data (stubs/data/phone), served by a
 * MockWebServer under the stand-in's file naming.
 */
@RunWith(RobolectricTestRunner::class)
class WatchTest {
    /**
     * A dispatcher rather than a queue answers any number of requests in any order, which the view
     * models and players need because they issue many calls.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // The query is made order-independent and filename-friendly: its parts are sorted,
                // then every character outside letters, digits and =&.,_- becomes an underscore.
                // For example, size=10&searchBy=category&values=%2Fcategory%2Fforecasts becomes
                // searchBy=category&size=10&values=_2Fcategory_2Fforecasts. A request without a
                // query gives null, so no @ part is added.
                val query = url.encodedQuery?.split("&")?.sorted()?.joinToString("&")?.replace(Regex("[^A-Za-z0-9=&.,_-]"), "_")
                // The path is relative, so Java resolves it against the working directory. The
                // tests must therefore run from the directory that holds stubs.
                val file = File("stubs/data/phone" + url.encodedPath + (query?.let { "@$it" } ?: "") + ".json")
                // the video API's stand-in data names its own server's address
                val video = File("stubs/data/video" + url.encodedPath + ".json")
                // A phone file wins over a video file with the same path, and a request that
                // matches neither gets a 404.
                return when {
                    file.exists() -> MockResponse().setBody(file.readText())
                    // The server root written inside the video files is swapped for this server's
                    // root. The URLs they hand back, such as stream manifests, then come back here
                    // too.
                    video.exists() -> MockResponse().setBody(video.readText().replace("http://127.0.0.1:8081/", url.resolve("/").toString()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /**
     * Uses the same Retrofit setup as the read tests, so service methods return ApiResult and
     * unknown JSON keys are skipped.
     */
    private inline fun <reified T> service(): T = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @After
    fun tearDown() {
        // The app is stopped before the server shuts down, and the properties are cleared so that
        // no later test reaches this test's server address.
        PhoneStart.stopApp()
        server.shutdown()
        System.clearProperty("foxweather.video.url")
        System.clearProperty("foxplayer.config.url")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** This install's id, as the token the video API loaders send. */
    private val installation = object : TokenRepository {
        override suspend fun uuid() = "install-1"
        override suspend fun token() = null
    }

    /**
     * fetchTokenIfNeeded runs to completion before the factory is built, so the configuration
     * repository has already read the tokens when parameters are made. The last test passes a
     * repository with no install id instead.
     */
    private fun playerParametersFactory(tokens: TokenRepository = installation) = PlayerParametersFactory(
        app,
        PlayerClientConfigurationRepository(app, tokens, DataStorePrivacyRepository(app), DefaultDispatcherProvider())
            .apply { runBlocking { fetchTokenIfNeeded() } },
    )

    /**
     * Loads the watch content and waits only until the player parameters leave Empty. It then
     * reads whatever the shelves flow holds at that moment. The cast at the end throws if the
     * shelves are not loaded by then.
     */
    private fun loadedWatchContent(): Pair<WatchViewModel, List<WatchSectionItem>> {
        val viewModel = WatchViewModel(
            WatchContentRepositoryImpl(service<FoxContentService>(), service<FoxVideoService>()),
            playerParametersFactory(),
            DataStorePrivacyRepository(app),
        )
        viewModel.fetchWatchContent(false)
        val items = runBlocking {
            withTimeout(5_000) {
                while (viewModel.playerParamsFlow.value is ApiResult.Empty) {
                    ShadowLooper.idleMainLooper()
                    delay(20)
                }
            }
            (viewModel.shelfUiModelsFlow as kotlinx.coroutines.flow.StateFlow).value
        }
        return viewModel to (items as ApiResult.ReadStateLoaded).value
    }

    @Test
    fun watchShowsTheLiveHeroAndTheLayoutsShelvesWithAnAdBetween() {
        val (viewModel, items) = loadedWatchContent()

        // The ad sits between the two title-and-shelf groups, not after the hero.
        assertEquals(
            listOf("WatchHeroFeature", "CategoryTitle", "WatchShelf", "WatchAd", "CategoryTitle", "WatchShelf"),
            items.map { it::class.simpleName },
        )
        assertEquals(WatchSectionItem.WatchHeroFeature("Weather Live", "Live weather coverage around the clock"), items[0])
        assertEquals(WatchSectionItem.CategoryTitle("Latest Forecasts"), items[1])
        assertEquals(listOf("vod-101", "vod-102"), (items[2] as WatchSectionItem.WatchShelf).shelfCardList.map { it.videoId })
        assertEquals("1:35", (items[2] as WatchSectionItem.WatchShelf).shelfCardList[0].duration)

        // the hero's live player plays the stream that the layout's live stream endpoint names
        val live = (viewModel.playerParamsFlow.value as ApiResult.ReadStateLoaded).value.playItemParameters.streamMedia
        assertEquals("live-1", live.id)
        assertEquals(StreamMedia.MediaType.Live, live.mediaType)
        // Drains every recorded request by count, so any of them can be checked regardless of
        // order.
        val requests = List(server.requestCount) { server.takeRequest() }
        // The path is checked exactly as the client sent it, before the dispatcher sorted and
        // rewrote its query.
        assertTrue(requests.any { it.path == "/spark/videos?size=10&searchBy=category&values=%2Fcategory%2Fforecasts" })
        // single() also checks that the live stream endpoint was called exactly once.
        assertTrue(requests.single { it.path == "/video/livestream" }.getHeader("x-api-key")!!.isNotEmpty())
    }

    @Test
    fun tappingAShelfVideoOpensThePlayerForThatVideo() {
        // The video API and player configuration URLs are read from these properties, so they must
        // be set before any player parameters are built.
        System.setProperty("foxweather.video.url", server.url("/").toString())
        System.setProperty("foxplayer.config.url", server.url("/shared/player/afp/").toString())
        val items = loadedWatchContent().second
        var tapped: String? = null
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter's click callback receives the tapped card's video id, which is recorded
            // in tapped.
            adapter = WatchItemAdapter { tapped = it }.apply { updateItems(items) }
        }
        activity.setContentView(recycler, ViewGroup.LayoutParams(1080, 4000))
        // Measuring and laying out by hand at 1080x4000 makes the recycler create views for its
        // items, so getChildAt can reach them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)

        // Child 2 is the first WatchShelf in the list (after hero and title), and its nested
        // recycler holds the cards.
        val shelf = recycler.getChildAt(2).findViewById<RecyclerView>(R.id.watch_shelf_recycler)
        shelf.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        shelf.layout(0, 0, 1080, 600)
        // The second card of the first shelf is vod-102.
        shelf.getChildAt(1).performClick()
        assertEquals("vod-102", tapped)

        // the watch screen navigates with these arguments; the player screen's view model reads them
        val arguments = ActionNavWatchDirections.actionNavWatch(tapped!!, StandaloneVideoFragment.StreamType.VOD).arguments
        val parameters = StandaloneVideoViewModel(
            SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }),
            playerParametersFactory(),
        ).playerParameters
        assertEquals("vod-102", parameters.playItemParameters.streamMedia.id)
        assertEquals(StreamMedia.MediaType.VideoOnDemand, parameters.playItemParameters.streamMedia.mediaType)

        // hosted as StandaloneVideoFragment hosts it, the player plays the video the video API names
        val player = FoxPlayerFragment().apply {
            this.arguments = Bundle().also { FoxPlayerBaseFragment.addBaseFragmentArgs(it, parameters, parameters.playItemParameters as DefaultPlayerFragmentPlayItemParameters) }
        }
        // commitNow creates the fragment and its player before awaitPlaying reads foxPlayer.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()
        awaitPlaying(player)
        // The metadata path carries the video id, and the pre-play request always asks with
        // mvpd=nomvpd. Both are answered from stubs/data/video, because the video lookup ignores
        // the query.
        assertTrue(List(server.requestCount) { server.takeRequest().path }.containsAll(listOf("/v2.0/video/vod-102", "/preplay/vod-102?mvpd=nomvpd")))
    }

    /**
     * Polls until ExoPlayer has a current media item and is set to play when ready. A missing
     * ExoPlayer makes run yield null, which is not true, so the loop keeps waiting. foxPlayer!!
     * throws if the fragment has no player yet. The loop gives up after 10 s.
     */
    private fun awaitPlaying(player: FoxPlayerBaseFragment) =
        runBlocking { withTimeout(10_000) { while (player.foxPlayer!!.exoPlayer?.run { currentMediaItem != null && playWhenReady } != true) { ShadowLooper.idleMainLooper(); delay(20) } } }

    @Test
    fun theHeroPlayerPlaysTheLiveStreamThroughTheVideoApiLoaders() {
        System.setProperty("foxweather.video.url", server.url("/").toString())
        System.setProperty("foxplayer.config.url", server.url("/shared/player/afp/").toString())
        val (viewModel, items) = loadedWatchContent()
        val live = (viewModel.playerParamsFlow.value as ApiResult.ReadStateLoaded).value
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The hero player is built from the live parameters with autoMute on, a real analytics
        // manager, and the watch adapter filled with the loaded items.
        val player = WeatherPlayerFragment.create(
            live,
            WeatherPlayerFragment.PlayerArgs(autoMute = true),
            CompositeAnalyticsManager(SegmentTracker(SegmentModule.provideAnalytics(PhoneStart.online(activity))), ChartbeatScreenTracker(activity)),
            @Suppress("UNCHECKED_CAST")
            (WatchItemAdapter {}.apply { updateItems(items) } as RecyclerView.Adapter<RecyclerView.ViewHolder>),
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()
        val manifests = mutableListOf<String?>()
        // The listener is attached right after the commit and before waiting, so it sees the first
        // playback load.
        player.foxPlayer!!.addEventListener(object : FoxPlayer.EventListener {
            override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) { manifests += playbackEvent.manifestUrl }
        })
        awaitPlaying(player)

        // the player screen runs on the video API loaders the factory set: the live listing, then its pre-play answer
        assertTrue(live.mediaMetadataLoader() is DefaultMediaMetadataLoader && live.mediaPlaybackLoader() is DefaultMediaPlaybackLoader)
        // Exactly one playback loaded. Its manifest URL is this server's root plus live-1.m3u8, a
        // root the dispatcher wrote in when it rewrote the video file.
        assertEquals(listOf<String?>("${server.url("/")}live-1.m3u8"), manifests)
        assertEquals(0f, player.foxPlayer!!.exoPlayer!!.volume) // the hero starts muted
        val paths = List(server.requestCount) { server.takeRequest().path }
        // The live stream is looked up through the EPG listing endpoint rather than the video
        // endpoint used for video-on-demand.
        assertTrue(paths.containsAll(listOf("/v2.0/epglistings/live-1", "/preplay/live-1?mvpd=nomvpd")))
    }

    @Test
    fun theVideoScreenHandsAdEventsToMainActivityAndSurvivesTurningThePhone() {
        System.setProperty("foxweather.video.url", server.url("/").toString())
        System.setProperty("foxplayer.config.url", server.url("/shared/player/afp/").toString())
        // use closes the controller at the end, even if an assertion fails.
        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get() as MainActivity
            // MainActivity's analytics, on a Segment client that records what it is asked to track
            val tracked = java.util.Collections.synchronizedList(mutableListOf<String>())
            // The source middleware records each track event's name and then passes the payload on
            // unchanged.
            val segment = Analytics.Builder(activity, "watch-test").useSourceMiddleware { chain ->
                (chain.payload() as? TrackPayload)?.let { tracked += it.event() }
                chain.proceed(chain.payload())
            }.build()
            // The manager is replaced before the video screen is opened.
            activity.analyticsManager = CompositeAnalyticsManager(SegmentTracker(segment), ChartbeatScreenTracker(activity))
            val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            nav.navController.navigate(R.id.nav_standalone_video, ActionNavWatchDirections.actionNavWatch("vod-1", StandaloneVideoFragment.StreamType.VOD).arguments)
            // The player is looked up anew on every call, through the current activity, because
            // rotation replaces the activity and its fragments. The chain runs from the nav host,
            // to its primary destination, to that fragment's player container.
            fun player() = (controller.get() as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.standalone_player_container) as FoxPlayerFragment
            ShadowLooper.idleMainLooper()
            awaitPlaying(player())

            // Starts a 15-second linear pre-roll break at pod index 0, which should be tracked as
            // "Video Ad Break Started".
            player().foxPlayer!!.dispatchAdPodStart(0, 0, ParcelableStreamBreak("break-1", emptyList(), 15.0, 0.0, 0.0, 0.0, "pre", "linear", 15.0))
            awaitMain { "Video Ad Break Started" in tracked }
            // The message lists everything tracked, so a failure shows which events arrived
            // instead.
            assertTrue(tracked.toString(), "Video Ad Break Started" in tracked)

            // turning the phone rebuilds the screen; the player comes back with its video
            controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
            ShadowLooper.idleMainLooper()
            // A different instance proves the activity was rebuilt rather than kept.
            assertTrue(controller.get() !== activity)
            awaitMain { player().foxPlayer!!.exoPlayer?.currentMediaItem != null }
            // The rebuilt player must load the same video, vod-1, from this server.
            assertEquals("${server.url("/")}vod-1.m3u8", player().foxPlayer!!.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        }
    }

    @Test
    fun withoutAnInstallIdThePlayersLoaderRefusesToLoad() {
        System.setProperty("foxweather.video.url", server.url("/").toString())
        val noId = object : TokenRepository {
            override suspend fun uuid() = null
            override suspend fun token() = null
        }
        val live = playerParametersFactory(noId).buildParameters("live-1", PlayerParametersFactory.PlayerType.LIVESTREAM, true)
        val failures = mutableListOf<Throwable?>()
        // Successes are ignored; only the error from each failure callback is kept.
        live.mediaPlaybackLoader()!!.loadMediaPlayback(app, live.playItemParameters.streamMedia, false, object : MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener {
            override fun onMediaPlaybackLoadSuccess(m: StreamMedia?, t: StreamTrackingData?, n: String?, url: String?, sid: String?, a: StreamAds?, token: String?, r: Boolean) = Unit
            override fun onMediaPlaybackLoadFailure(code: Int, message: String?, fatal: Boolean, error: Throwable?) { failures += error }
        })
        // The assertion runs straight after the call with no waiting, so the failure must be
        // reported exactly once before loadMediaPlayback returns.
        assertTrue(failures.single() is IllegalStateException)
        assertEquals(0, server.requestCount)
    }
}
