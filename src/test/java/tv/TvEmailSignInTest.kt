/*
 * Drives the TV app's email sign-in against a local MockWebServer and checks both outcomes of a
 * login. The companion starts one server for the whole class. Its dispatcher answers the login
 * path itself and passes every other path to the shared stub data. A system property is set before
 * any activity is built so the config URL points at this server. Each test goes through signIn and
 * then waits on the screen the login leads to. The profile client is destroyed after every test so
 * no test inherits another's.
 */
package tv

import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.annotation.Config
import profile.ProfileAccount
import java.io.File

/**
 * Email login (opened as the settings' sign-in button opens it): the served account signs in and the welcome greets it by name;
 * a password the service refuses signs nobody in and the screen turns to sign-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvEmailSignInTest {

    companion object {
        /**
         * One server serves both tests and lives from serve to stop, so its dispatcher holds no
         * per-test state.
         */
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            val data = TvStartTest.StubData(File("stubs/data/tv"))
            server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
                // The body is read from a clone of the request buffer, so the recorded request
                // keeps its body. The check is a plain substring match on the serialized JSON, so
                // it only matches when the password field is written with no spaces around the
                // colon.
                override fun dispatch(request: RecordedRequest): MockResponse =
                    // the service signs in its one account with its password and refuses any other
                    if (request.requestUrl!!.encodedPath != "/profile/v2.0/login") data.dispatch(request)
                    else if (request.body.clone().readUtf8().contains("\"password\":\"secret\""))
                        MockResponse().setBody(File("src/test/resources/tv/login.json").readText())
                    else MockResponse().setResponseCode(401).setBody("""{"errorCode":"401","message":"wrong credentials"}""")
            }
            server.start()
            // Set in the class setup, before either test builds NavHostActivity, so every activity
            // in this class reads this server's address.
            System.setProperty("tv.config.url", server.url("/config").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Cleared before shutdown so test classes run later in the same JVM don't see the
            // address of a stopped server.
            System.clearProperty("tv.config.url")
            server.shutdown()
        }
    }

    @After
    fun stopProfileClient() = FoxKitProfileApiProvider.destroy()

    /**
     * Only the password varies; the email is fixed. The host and application are returned so a
     * test can check both the screen and the stored profile state.
     */
    private fun signIn(password: String): Pair<NavHostActivity, FoxApplication> {
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val app = host.application as FoxApplication
        // The sign-in screen is opened only once the profile store has a client, so the login
        // request has one to go through.
        waitFor { app.configInteractor.profileStore().client != null }
        // what the settings' sign-in button (LoginClickListener) sends
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.email_sign_in))
        waitFor { host.findViewById<View>(R.id.email_input) != null }
        host.findViewById<EditText>(R.id.email_input).setText("ana@weather.example")
        host.findViewById<EditText>(R.id.password_input).setText(password)
        // performClick returns before the login response arrives, so callers must wait for its
        // effect themselves.
        host.findViewById<View>(R.id.login_button).performClick()
        return host to app
    }

    @Test
    fun theServedAccountSignsInAndIsWelcomedByName() {
        val (host, app) = signIn("secret")
        // The safe calls allow the message view to be missing or still empty, so polling continues
        // until the login result has filled it.
        waitFor { host.findViewById<TextView>(R.id.message_text)?.text?.isNotEmpty() == true }
        assertEquals("Welcome Ana!", host.findViewById<TextView>(R.id.message_text).text.toString())
        // The stored login response carries the profile id the app writes to the "profile"
        // preferences; mode 0 is Context.MODE_PRIVATE.
        assertEquals("p7", app.getSharedPreferences("profile", 0).getString("profileId", null))
    }

    @Test
    fun aRefusedPasswordSignsNobodyIn() {
        val (host, app) = signIn("wrong")
        // After a 401 the app shows sign-up, and its title is the sign that the refusal was
        // handled.
        waitFor { host.findViewById<TextView>(R.id.title_text)?.text == "Create your account" }
        assertEquals("Create your account", host.findViewById<TextView>(R.id.title_text).text.toString())
        // The store's account must remain NoAccount, so the refused login left no signed-in state
        // behind.
        assertEquals(ProfileAccount.NoAccount, app.configInteractor.profileStore().state.value.account)
    }
}
