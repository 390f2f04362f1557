/*
 * Starts NavHostActivity on a landscape television configuration and waits for the profile store's
 * client. It then navigates to the streaming sign-in screen. The mock server answers the
 * registration-code poll with success and a token, and the JWT call with profile p9 of type
 * identified. Every other path is answered from the stub data under stubs/data/tv. The account
 * must become a non-guest, unlinked, incomplete HasAccount, p9 must be stored in the "profile"
 * shared preferences, and navigation must reach home. The profile client is destroyed after each
 * test so it does not carry over.
 */
package tv

import androidx.navigation.fragment.NavHostFragment
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import navigation.NavCommand
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import profile.ProfileAccount
import java.io.File

/**
 * An activation code that the profile service reports as used signs the TV in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvActivationSignInTest {

    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            // The stub data keeps the app's config and other requests answered while the two
            // profile paths are overridden.
            val data = TvStartTest.StubData(File("stubs/data/tv"))
            server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                    "/profile/v2.0/accountregcode/poll" -> MockResponse().setBody("""{"status":"success","firstScreenToken":"t1"}""")
                    "/profile/v2.0/accountregcode/jwt/v2" -> MockResponse().setBody("""{"profileId":"p9","accountType":"identified"}""")
                    else -> data.dispatch(request)
                }
            }
            server.start()
            // Points tv.config.url at the server's /config path; stop clears it because system
            // properties outlive the test class.
            System.setProperty("tv.config.url", server.url("/config").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("tv.config.url")
            server.shutdown()
        }
    }

    @After
    fun stopProfileClient() = FoxKitProfileApiProvider.destroy()

    @Test
    fun aUsedActivationCodeSignsIn() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val store = app.configInteractor.profileStore()
        // Navigation is issued only once the profile client exists, so the sign-in screen has a
        // client to poll with.
        waitFor { store.client != null }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.launch_streaming_sign_in))

        waitFor { store.state.value.account is ProfileAccount.HasAccount }
        // An account built from the identified JWT must be non-guest, but neither linked nor
        // complete.
        assertEquals(ProfileAccount.HasAccount(isGuest = false, isLinked = false, isComplete = false), store.state.value.account)
        assertEquals("p9", app.getSharedPreferences("profile", 0).getString("profileId", null))
        // the activation screen goes on to home
        val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until the post-sign-in navigation has reached homeFragment.
        waitFor { navHost.navController.currentDestination?.id == R.id.homeFragment }
    }
}
