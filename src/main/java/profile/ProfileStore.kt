/*
 * Keeps the signed-in profile as a StateFlow and uses the profile API client to check, open and
 * close sessions. load must run first: it creates the shared client and checks the kept profile
 * id. Until then, login and register return false without sending a request. Each change writes a
 * whole new ProfileState: Loading while a service call is out, Loaded after it. The profile id
 * lives in private shared preferences; signedIn writes it, signedOut removes it, and the next load
 * reads it back.
 */
package profile

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import callback.ApiCallback
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.android.foxkit.profile.api.requests.CheckUserSessionRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.LogoutRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.responses.LogoutResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import response.FoxKitResponse
import kotlin.coroutines.resume

/**
 * The signed-in profile, over foxkit's profile API. The profile id of the last sign-in is kept; at
 * start its session is checked with the profile service. With no kept id, or when the service
 * does not confirm the session, nobody is signed in.
 */
class ProfileStore(application: Application) {
    private val context = application
    /**
     * Holds the last signed-in profile id under KEY_PROFILE_ID.
     */
    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Starts as Loading with no account. It turns Loaded only after load, a sign-in attempt or
     * signedOut.
     */
    private val mutableState = MutableStateFlow(ProfileState(ProfileState.Status.Loading, ProfileAccount.NoAccount))
    val state: StateFlow<ProfileState> = mutableState.asStateFlow()

    /** The profile client; null until [load] has started it. */
    var client: FoxKitProfileApiInterface? = null
        private set

    /**
     * Starts the profile client once with the config's profile API (base URL and key). The app's
     * token for that API is the setting "tv.profile.jwt" (system property).
     */
    private fun client(baseUrl: String, apiKey: String): FoxKitProfileApiInterface = synchronized(this) {
        // Under the lock, the held client is reused; else an existing provider instance is used (a
        // failing getInstance counts as none); else a new one is initialized. Whichever is used is
        // kept in client.
        client ?: (runCatching { FoxKitProfileApiProvider.getInstance() }.getOrNull()
            ?: FoxKitProfileApiProvider.initialize(
                context,
                ProfileClientConfiguration.Builder().setApiKey(apiKey).setBaseUrl(baseUrl)
                    .setJwtAccessToken(System.getProperty("tv.profile.jwt", "")).create(),
            )).also { client = it }
    }

    /** A screen that went away no longer drives the client: its reg-code polling stops. */
    fun unregister(owner: LifecycleOwner) {
        // Before load has created a client there is nothing to detach.
        val client = client ?: return
        client.removeLifecycleObserver(owner)
        // The client throws when no poll is running.
        runCatching { client.stopAccountRegCodePoll() }
    }

    suspend fun load(baseUrl: String, apiKey: String) {
        // The previous account stays visible during the check, so a reload shows no signed-out
        // account in between.
        mutableState.value = ProfileState(ProfileState.Status.Loading, state.value.account)
        // Only the first load's baseUrl and apiKey take effect; later loads get the kept client.
        val client = client(baseUrl, apiKey)
        // Null before any sign-in and after signedOut has removed it.
        val profileId = preferences.getString(KEY_PROFILE_ID, null)
        val account = if (profileId == null) ProfileAccount.NoAccount else {
            val request = CheckUserSessionRequest.Builder().setProfileId(profileId).create()
            // Both callbacks resume with the response itself, so a service failure comes back as a
            // value, not as an exception.
            val answer = suspendCancellableCoroutine { continuation ->
                client.checkUserSession(request, object : ApiCallback<UserResponse> {
                    override fun onSuccess(success: FoxKitResponse.Success<UserResponse>) = continuation.resume(success)
                    override fun onFailure(failure: FoxKitResponse.Failure<UserResponse>) = continuation.resume(failure)
                })
            }
            // The session counts only on Success for the same id. For example, kept id "a"
            // answered with profile "b" gives NoAccount. On any failure the kept id stays in
            // preferences for the next load.
            if (answer is FoxKitResponse.Success && answer.value.profileId == profileId) account(answer.value) else ProfileAccount.NoAccount
        }
        mutableState.value = ProfileState(ProfileState.Status.Loaded, account)
    }

    /** Keeps a sign-in that the profile service answered, and shows its account. */
    fun signedIn(user: UserResponse) {
        // apply writes in the background; the next load reads this id to check the session.
        preferences.edit().putString(KEY_PROFILE_ID, user.profileId).apply()
        mutableState.value = ProfileState(ProfileState.Status.Loaded, account(user))
    }

    /** Signs in with email and password; the profile service's answer decides. True when signed in. */
    suspend fun login(email: String, password: String): Boolean {
        val request = LoginRequest.Builder().setEmail(email).setPassword(password).create()
        // Returns false without a request when load has not yet created the client.
        return answer { client, callback -> client.login(request, callback) }
    }

    /** Registers a new account with email, password and name, and signs it in. True when signed in. */
    suspend fun register(email: String, password: String, name: String): Boolean {
        // The builder refuses an empty email or password.
        val request = runCatching {
            // The name fills both the display name and the first name, so account() can show it
            // whichever field the service returns.
            RegisterRequest.Builder().setEmail(email).setPassword(password).setDisplayName(name).setFirstName(name).create()
        }.getOrElse { return false }
        return answer { client, callback -> client.register(request, callback) }
    }

    /**
     * Shared by login and register. It shows Loading with the account captured first, then runs
     * call. On Success it keeps and shows the user through signedIn; otherwise it puts that
     * captured account back. Returns whether the call succeeded.
     */
    private suspend fun answer(call: (FoxKitProfileApiInterface, ApiCallback<UserResponse>) -> Unit): Boolean {
        val client = client ?: return false
        val account = state.value.account
        mutableState.value = ProfileState(ProfileState.Status.Loading, account)
        val answer = suspendCancellableCoroutine { continuation ->
            call(client, object : ApiCallback<UserResponse> {
                override fun onSuccess(success: FoxKitResponse.Success<UserResponse>) = continuation.resume(success)
                override fun onFailure(failure: FoxKitResponse.Failure<UserResponse>) = continuation.resume(failure)
            })
        }
        if (answer is FoxKitResponse.Success) signedIn(answer.value)
        else mutableState.value = ProfileState(ProfileState.Status.Loaded, account)
        return answer is FoxKitResponse.Success
    }

    /** Signs out with the profile service (its tokens are dropped) and forgets the kept sign-in. */
    fun signedOut() {
        // Both callbacks ignore the result, so the local sign-out below happens whatever the
        // service answers. With no client, no request is sent.
        client?.logout(LogoutRequest.Builder().create(), object : ApiCallback<LogoutResponse> {
            override fun onSuccess(success: FoxKitResponse.Success<LogoutResponse>) = Unit
            override fun onFailure(failure: FoxKitResponse.Failure<LogoutResponse>) = Unit
        })
        preferences.edit().remove(KEY_PROFILE_ID).apply()
        mutableState.value = ProfileState(ProfileState.Status.Loaded, ProfileAccount.NoAccount)
    }

    /**
     * Guest when accountType is "anonymous", linked when linkedMvpd is present, and complete only
     * when profileComplete is true (null counts as false).
     */
    private fun account(user: UserResponse) = ProfileAccount.HasAccount(
        isGuest = user.accountType == ANONYMOUS,
        isLinked = user.linkedMvpd != null,
        isComplete = user.profileComplete == true,
        name = user.displayName ?: user.firstName,
    )

    private companion object {
        const val PREFERENCES = "profile"
        const val KEY_PROFILE_ID = "profileId"
        const val ANONYMOUS = "anonymous"
    }
}
