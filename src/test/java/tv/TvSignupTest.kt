/*
 * Checks both ways out of sign-up against a mock server serving the shared stub data. The test
 * waits for the profile store to load, then opens sign-up through the screen router. Its button
 * must lead to the activation-code screen showing the served code. Sign-up is then reopened and
 * the store is told an identified but unfinished account signed in. The screen must show the
 * sign-in-required message, and its button must leave the screen.
 */
package tv

import android.view.View
import android.widget.TextView
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import navigation.NavCommand
import okhttp3.mockwebserver.MockWebServer
import profile.ProfileState
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Sign-up's button opens the activation-code sign-in; an account whose sign-up is not finished is
 * told to finish it, and goes home from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvSignupTest {

    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            server.dispatcher = TvStartTest.StubData(File("stubs/data/tv"))
            server.start()
            System.setProperty("tv.config.url", server.url("/config").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("tv.config.url")
            server.shutdown()
        }
    }

    // A profile client left by an earlier test would call its server.
    @Before
    @After
    fun stopProfileClient() = FoxKitProfileApiProvider.destroy()

    @Test
    fun signupOpensTheActivationCodeAndAnUnfinishedAccountIsToldSo() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        val root = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().window.decorView
        val store = app.configInteractor.profileStore()
        // Sign-up is opened only once the profile store has Loaded, so the screen starts from
        // settled profile state.
        waitFor { store.state.value.status == ProfileState.Status.Loaded }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.signupFragment))
        // The loading progress view marks the sign-up layout; its parent holds the button pressed
        // next.
        waitFor { root.findViewById<View>(R.id.signup_loading_progress) != null }

        (root.findViewById<View>(R.id.signup_loading_progress).parent as View).findViewById<View>(R.id.button).performClick()
        // The activation-code screen is recognised by its instruction title showing the code from
        // the stub data.
        waitFor { root.findViewById<TextView>(R.id.instruction_title)?.text == "WX42QZ" }

        // Reopening sign-up starts the unfinished-account case from the same screen.
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.signupFragment))
        waitFor { root.findViewById<View>(R.id.signup_loading_progress) != null }
        // The signed-in user is handed to the store directly, with no server call, so only the
        // screen's reaction to the store's state is tested.
        store.signedIn(UserResponse(profileId = "p3", accountType = "identified", profileComplete = false))
        waitFor { root.findViewById<TextView>(R.id.message_text)?.text == app.getString(R.string.signin_required_message) }
        // The test takes the message view's disappearance as the screen having moved on.
        root.findViewById<View>(R.id.button).performClick()
        waitFor { root.findViewById<View>(R.id.message_text) == null }
    }
}
