/*
 * Robolectric tests of the profile API client against a MockWebServer. Before each test the
 * provider is initialised with a fixed API key, a JWT and the server's base URL, and after it the
 * provider is destroyed, so each test gets a new client. Each test enqueues canned JSON, calls one
 * client method and checks the parsed answer, the recorded request, or both. The tests cover where
 * the login tokens are kept and sent, bookmarks written to Room and read back through LiveData,
 * the raptor bookmark path, and a reg-code poll that ends on stopAccountRegCodePoll.
 */
package com.valroto.android.foxkit

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodePollContinuation
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodeResponseCallback
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.enums.Enum
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.foxkit.profile.api.requests.GetBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.GetRaptorBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequestV2
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import response.FoxKitResponse
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileApiTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server is started before initialize because the client's base URL comes from
        // server.url("/").
        server.start()
        FoxKitProfileApiProvider.initialize(app,
            ProfileClientConfiguration.Builder().setApiKey("key").setJwtAccessToken("jwt")
                .setBaseUrl(server.url("/").toString()).create())
    }

    @After
    fun tearDown() {
        // The provider is destroyed before the server shuts down, so the next test's initialize
        // sets up a new client.
        FoxKitProfileApiProvider.destroy()
        server.shutdown()
    }

    @Test
    fun emailLoginKeepsTheUsersTokens() {
        // A body with the three tokens and a profile id; the assertions below find them in the
        // parsed response, the token manager and the configuration.
        server.enqueue(MockResponse().setBody("""{"accessToken":"a1","refreshToken":"r1","idToken":"i1","profileId":"p1"}"""))
        val client = FoxKitProfileApiProvider.getInstance()
        val result = Result<UserResponse>()
        client.loginV2(LoginRequestV2.Builder().setEmail("sam@example.com").setPassword("pw").create(), result)

        // The cast fails the test if the client answered with anything but FoxKitResponse.Success.
        assertEquals("p1", (result.await() as FoxKitResponse.Success).value.profileId)
        // takeRequest returns requests in arrival order, so this is the login.
        val sent = server.takeRequest()
        // Method and path are joined into one string so that a mismatch shows both.
        assertEquals("POST /v2.0/login/v2", "${sent.method} ${sent.path}")
        assertEquals("key", sent.getHeader("x-fox-apikey"))
        assertTrue(sent.body.readUtf8().contains("sam@example.com"))
        // The access token goes to the token manager and the refresh token to the client
        // configuration: two places to check.
        assertEquals("a1", client.getTokenManager().tokens!!.accessToken)
        assertEquals("r1", client.getClientConfiguration().getRefreshToken())

        // Later calls carry the signed-in user's token.
        server.enqueue(MockResponse().setBody("{}"))
        // The answer isn't read here; only the outgoing request is checked.
        client.getBookmarks(GetBookmarkRequest.Builder().setProfileId("p1").create(), Result())
        // The 5-second wait lets the unread call's request arrive; on a timeout takeRequest gives
        // null and the !! fails the test.
        assertEquals("a1", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("x-fox-userauth"))
    }

    @Test
    fun fetchedBookmarksAreCachedInRoom() {
        server.enqueue(MockResponse().setBody("""{"list":[{"uID":"v9","videoTitle":"Storm update"}]}"""))
        var rows: List<BookmarkEntity> = emptyList()
        // observeForever needs no lifecycle owner, so rows follows every Room emission for the
        // rest of the test.
        BookmarkRepositoryInterface.get(app).getBookmarksDao().getBookmarksLiveData.observeForever { rows = it }
        val result = Result<GetBookmarksResponse>()
        FoxKitProfileApiProvider.getInstance().getBookmarks(GetBookmarkRequest.Builder().setProfileId("p1").create(), result)

        // The network answer is awaited first, but the rows may be written to Room after it, so
        // the check below polls.
        result.await()
        assertEquals("/v2.0/profiles/p1/bookmarks", server.takeRequest().path)
        await { rows.any { it.uid == "v9" } }
        // single also fails if "v9" was cached more than once.
        assertEquals("Storm update", rows.single { it.uid == "v9" }.videoTitle)
    }

    @Test
    fun raptorBookmarksAreAskedOfTheBaseUrl() {
        server.enqueue(MockResponse().setBody("{}"))
        // Only the environment is set; the asserted path is relative to the server's base URL.
        FoxKitProfileApiProvider.getInstance().getRaptorBookmarks(
            GetRaptorBookmarkRequest.Builder().setEnvironment(Enum.Environment.PRODUCTION).create(), Result())

        // The safe call turns a timeout into a null path, so assertEquals fails instead of
        // throwing.
        assertEquals("/bookmarks/v1/bookmarks", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }

    @Test
    fun regCodeIsPolledUntilStopped() {
        // One pending answer for each poll the test expects.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"status":"pending"}""")) }
        val owner = object : LifecycleOwner {
            // Held in RESUMED so the poll tied to this owner keeps running until it is stopped
            // explicitly.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val answers = mutableListOf<String?>()
        val client = FoxKitProfileApiProvider.getInstance()
        // The client observes this owner's lifecycle.
        client.addLifecycleObserver(owner)
        // A 1-second interval, so each idleFor below maps to whole poll cycles.
        client.startAccountRegCodePoll(
            AccountRegCodePollRequest.Builder().setDeviceId("d1").setRegCode("ABC123").setRecurringTaskInSeconds(1).create(),
            object : AccountRegCodeResponseCallback {
                override fun onSuccess(response: FoxKitResponse.Success<AccountRegCodeStatusResponse>) {
                    answers += response.value.status
                }

                override fun onFailure(error: FoxKitResponse.Failure<AccountRegCodeStatusResponse>) {
                    answers += "failed"
                }

                override fun onAccountRegCodeSuccess(continuation: AccountRegCodePollContinuation) = Unit
            })
        // The first poll answers before the clock moves; advancing 1 second then runs exactly one
        // more.
        await { answers.size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        await { answers.size == 2 }
        client.stopAccountRegCodePoll()
        // If polling went on after stop, 3 more seconds at a 1-second interval would make three
        // more requests; the counts below show none.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)

        assertEquals(listOf<String?>("pending", "pending"), answers)
        assertEquals(2, server.requestCount)
        // takeRequest returns the first poll; both polls go to the same path with the same body.
        val sent = server.takeRequest()
        assertEquals("POST /v2.0/accountregcode/poll", "${sent.method} ${sent.path}")
        assertTrue(sent.body.readUtf8().contains("\"regcode\":\"ABC123\""))
    }
}
