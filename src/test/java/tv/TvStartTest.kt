/*
 * Robolectric tests of the TV app's start, run in a TV-size landscape configuration. A
 * MockWebServer shared by the class serves every request from files under stubs/data/tv, and its
 * /config URL is put in the tv.config.url property before any test runs. Tests build
 * SplashActivity or NavHostActivity, then pump the main looper in bounded polling loops until the
 * views or states they check appear, and read the requests the server recorded. One test only
 * checks JSON parsing of a video item. The profile client is destroyed after each test.
 */
package tv

import analytics.Analytics
import android.Manifest
import android.os.Looper
import android.view.View
import asset.LiveAsset
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.core.network.layout.model.Thumbnail
import com.valroto.weather.core.network.layout.model.VideoItem
import com.valroto.weather.core.network.util.adapters.ThumbnailAdapter
import com.valroto.weather.ui.NavHostActivity
import com.valroto.weather.ui.SplashActivity
import com.valroto.weather.ui.widget.pagingshelf.PagingShelfView
import com.valroto.weather.ui.widget.weeklyforecast.WeeklyForecastView
import android.widget.ImageView
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import navigation.NavCommand
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileAccount
import profile.ProfileState
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The TV app starts from FoxApplication and its launcher, with the config and home layout served
 * from stubs/data by a MockWebServer, and shows the side menu and the home shelves.
 * Run alone it is the TV app's start command: mvn -B -o test-compile surefire:test@tv-test -Dtest=TvStartTest
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvStartTest {

    companion object {
        /**
         * Shared by every test in the class. Its queue of recorded requests carries over from one
         * test to the next unless takeRequest drains it.
         */
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            // The dispatcher is set before start, so every request is answered from the stub
            // files.
            server.dispatcher = StubData(File("stubs/data/tv"))
            server.start()
            // Holds this server's /config URL for the app to load its config from.
            System.setProperty("tv.config.url", server.url("/config").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Cleared before shutdown so the property does not outlive the server.
            System.clearProperty("tv.config.url")
            server.shutdown()
        }
    }

    /** Answers each path from the JSON file of that name under the folder, as the stand-in server does. */
    class StubData(private val folder: File) : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // The path maps to a file: "/config" becomes folder/config.json, and "/a/b" becomes
            // folder/a/b.json. The query is not part of the encoded path, so it plays no part.
            val file = File(folder, request.requestUrl!!.encodedPath.trimStart('/') + ".json")
            // A path with no file gets a 404 rather than an empty body.
            return if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun startsAndShowsHomeShelvesFromTheConfig() {
        // Granting location first lets the splash open the main screen directly; the last test
        // covers the case without the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NavHostActivity::class.java.name, next.component!!.className)

        // The host is built from the intent the splash started, so it gets the same extras.
        val host = Robolectric.buildActivity(NavHostActivity::class.java, next).setup().get()
        val root = host.window.decorView
        var shelves = emptyList<String>()
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds, until
        // shelf titles appear. The sleep gives work running off the main thread real time to
        // finish. If no titles ever appear, the list stays empty and the assertion below fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shelves = texts(root, R.id.paging_shelf_title_tv)
            if (shelves.isNotEmpty()) break
            Thread.sleep(50)
        }
        val menu = texts(root, R.id.side_menu_item_label)
        // The printed lines only report what the screen shows; the checks are the assertions
        // below.
        println("TV screen: side menu $menu")
        for (week in views(root, WeeklyForecastView::class.java)) {
            println("  weekly forecast ${texts(week, R.id.title)}: days ${texts(week, R.id.day)}, highs ${texts(week, R.id.high)}, lows ${texts(week, R.id.low)}")
        }
        for (shelf in views(root, PagingShelfView::class.java)) {
            println("  shelf ${texts(shelf, R.id.paging_shelf_title_tv)}: ${texts(shelf.findViewById<View>(R.id.list)!!, View.NO_ID)}")
        }

        assertEquals(listOf("Home", "Search", "Settings"), menu)
        assertEquals(listOf("Latest Forecasts", "Live", "Shows"), shelves)
        assertEquals(listOf("41°", "38°", "--"), texts(root, R.id.high))
        // The navigation host asked the stream loader for the config's live stream.
        val live = (host.application as FoxApplication).configInteractor.streamLoaderInteractor.pending!!.assets.single()
        assertEquals("live-1", (live as LiveAsset).streamId)
    }

    @After
    fun stopProfileClient() = FoxKitProfileApiProvider.destroy()

    @Test
    fun aVideoWithoutAThumbnailIsRead() {
        // ThumbnailAdapter is added before the reflective Kotlin factory, and Moshi consults
        // adapters in the order they were added, so Thumbnail goes through ThumbnailAdapter.
        val moshi = Moshi.Builder().add(Thumbnail::class.java, ThumbnailAdapter()).add(KotlinJsonAdapterFactory()).build()
        val video = moshi.adapter(VideoItem::class.java).fromJson("""{"title":"Storm Watch","thumbnail":null,"external_id":"vod-2"}""")
        // Compared by data class equality: the null thumbnail stays null, and the fields missing
        // from the JSON are null too.
        assertEquals(VideoItem("Storm Watch", null, "vod-2", null, null), video)
    }

    @Test
    fun aKeptSignInIsCheckedWithTheProfileServiceWhichDoesNotConfirmIt() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // commit writes the id synchronously, so it is stored before the activity is built.
        app.getSharedPreferences("profile", 0).edit().putString("profileId", "p1").commit()
        Robolectric.buildActivity(NavHostActivity::class.java).setup()
        val store = app.configInteractor.profileStore()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (store.state.value.status == ProfileState.Status.Loaded) break
            Thread.sleep(50)
        }
        // The state ends Loaded with NoAccount, so the stub service's answer does not confirm the
        // kept id "p1".
        assertEquals(ProfileState(ProfileState.Status.Loaded, ProfileAccount.NoAccount), store.state.value)
        // Takes every recorded request, waiting up to a second for each, until takeRequest returns
        // null. The list can include requests from earlier tests in the class.
        val asked = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.map { it.path }.toList()
        assertTrue(asked.toString(), asked.contains("/profile/v2.0/devicereg/sessions"))
    }

    @Test
    fun signInShowsTheActivationCodeOfTheProfileServiceWhichKeepsItPending() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val store = app.configInteractor.profileStore()
        // The profile must be loaded before the sign-in screen is opened.
        waitFor { store.state.value.status == ProfileState.Status.Loaded }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.launch_streaming_sign_in))
        // Waits until the title shows the code "WX42QZ" from the stub data.
        waitFor { texts(host.window.decorView, R.id.instruction_title) == listOf("WX42QZ") }

        val root = host.window.decorView
        assertEquals(listOf("https://weather.example/activate?code="), texts(root, R.id.instruction_help_email))
        // The help image view must have a drawable set.
        assertTrue(root.findViewById<ImageView>(R.id.tv_help).drawable != null)
        // The stand-in service answers the poll with "pending": nobody gets signed in.
        waitFor { generateSequence { server.takeRequest(100, TimeUnit.MILLISECONDS) }.any { it.path == "/profile/v2.0/accountregcode/poll" } }
        assertEquals(ProfileAccount.NoAccount, store.state.value.account)

        // Leaving the screen stops the polling.
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.main))
        waitFor { root.findViewById<View>(R.id.instruction_title) == null }
        // Drains the requests made so far, so only requests after leaving the screen count below.
        while (server.takeRequest(300, TimeUnit.MILLISECONDS) != null) Unit
        // Advances the main looper's clock by 12 seconds, so any poll scheduled on it would have
        // run. No request may then arrive within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS)
        assertEquals(null, server.takeRequest(500, TimeUnit.MILLISECONDS)?.path)
    }

    @Test
    fun homeStartsAgainWhenItsScreenIsRebuilt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Synchronized, because Timber can log from threads other than the test's.
        val pageViews = java.util.Collections.synchronizedList(mutableListOf<String>())
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only messages that start with "PageView home" are counted.
                if (message.startsWith("PageView home")) pageViews += message
            }
        }
        // Planted inside a try and uprooted in the finally, so the tree stops logging even when a
        // wait fails.
        Timber.plant(tree)
        try {
            (RuntimeEnvironment.getApplication() as FoxApplication).configInteractor.setAnalytics(Analytics(true))
            val host = Robolectric.buildActivity(NavHostActivity::class.java).setup()
            waitFor { pageViews.size == 1 }
            // a configuration change keeps home's view model; the rebuilt screen starts it again
            host.recreate()
            // The rebuilt screen must log a second home page view.
            waitFor { pageViews.size == 2 }
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun theSplashClosesOnceItOpensTheMainScreenSoBackLeavesTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(NavHostActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash is already finishing right after it starts the main screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashAsksForLocationWhenNoneIsSavedAndOpensHomeOnAnyAnswer() {
        // Location is not granted in this test, so idling lets the splash ask for it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions.first())

        // Every answer is -1, which is PackageManager.PERMISSION_DENIED, so this checks the
        // refused case.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idle()
        // Takes every started activity; the main screen must be among them.
        val opened = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.contains(NavHostActivity::class.java.name))
    }

}
