/*
 * Sends each profile request through one OkHttp client. Methods pick a URL from the current
 * configuration and call send, where request adds the shared headers before the caller's own and
 * FoxKitCall delivers the parsed answer to an ApiCallback. Sign-in answers pass through
 * keepTokens, which stores tokens in preferences, in the configuration and in the TokenManager
 * before the caller hears of them. Logout and delete run clearSignIn, which also empties the Room
 * caches. The reg-code poll is a Runnable re-posted on the main looper and paused by a lifecycle
 * observer, so addLifecycleObserver must come first. Browser login suspends on the companion's
 * shared flow until CallbackActivity emits the redirect.
 */
@file:JvmName("FoxKitProfileApiClientKt")

package com.valroto.android.foxkit.profile.api.client

import analytics.AnalyticsClient
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callback.ApiCallback
import com.valroto.android.foxkit.profile.api.centralizedlogin.CallbackActivity
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodePollContinuation
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodeResponseCallback
import com.valroto.android.foxkit.profile.api.client.continuation.RegisterContinuation
import com.valroto.android.foxkit.profile.api.client.continuation.RegisterWithEmailVerificationResponseCallback
import com.valroto.android.foxkit.profile.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeStatusRequestDto
import com.valroto.android.foxkit.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.enums.Enum
import com.valroto.android.foxkit.profile.api.requests.*
import com.valroto.android.foxkit.profile.api.responses.*
import com.valroto.android.foxkit.profile.api.room.entity.XidEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.profile.api.room.enums.Enum.ResponseType
import com.valroto.android.foxkit.profile.api.room.internal.UpdateStrategy
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import com.valroto.android.foxkit.profile.api.room.repository.FavoriteRepositoryInterface
import com.valroto.android.foxkit.profile.api.room.repository.XidRepositoryInterface
import errors.FoxKitErrorItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import response.FoxKitCall
import response.FoxKitResponse
import token.TokenManager
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

/**
 * Default name used for the [SharedPreferences].
 */
private const val SHARED_PREFERENCES_NAME = "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiClient"

/**
 * Header names. request sets the API key, client metadata, user auth, Authorization, device IP and
 * DMA headers when the configuration or preferences hold a value.
 */
private const val HEADER_KEY_X_FOX_APIKEY = "x-fox-apikey"
private const val HEADER_KEY_X_FOX_CLIENT = "x-fox-client"
private const val HEADER_KEY_X_USER_AUTH = "x-fox-userauth"
private const val HEADER_KEY_AUTHORIZATON = "Authorization"
private const val HEADER_KEY_X_USER_LOCATION = "x-fox-user-location"
private const val HEADER_KEY_X_USER_DEVICE_IP = "x-fox-user-device-ip"
private const val HEADER_KEY_X_DELEGATED_AUTH_FLOW = "x-delegated-auth-flow"
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"
private const val HEADER_VALUE_TRUE = "true"
private const val HEADER_KEY_X_FOX_COHORTS = "x-fox-cohorts"
private const val HEADER_KEY_X_FOX_DMA = "x-fox-dma"
private const val HEADER_KEY_X_EXPERIMENT_GROUP = "x-fox-experiment-group"

private const val QUERY_PARAM_LIMIT = "limit"
private const val LR_ENVELOPE = "lrEnvelope"
private const val LR_EXPIRATION = "lrExpiration"
private const val TD_TOKEN = "tdToken"
private const val TD_EXPIRATION = "tdExpiration"
private const val DOMAINS = "domains"

private const val REFRESH_TOKEN_HINT = "refresh_token_hint"

private const val TAG = "FoxKitProfileApiClient"

/**
 * This becomes the message of the IOException wrapped in the failure when the QR image can't be
 * fetched or decoded.
 */
private const val EXCEPTION_RETRIEVE_QR_CODE = "Failed to retrieve QR code."

/**
 * Thrown by startAccountRegCodePoll when addLifecycleObserver has not set a lifecycle owner,
 * because the poll can't be paused or resumed without one.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE =
    "Failed to start accountregcode/poll. You are required to add a lifecycle observer in" +
            " onCreate() and remove this observer in onDestroy()/onDetach()." +
            " For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and" +
            " 'foxKitAuthApiClient.removeLifecycleObserver(this)'"

/**
 * Thrown when the remembered owner is below STARTED at poll start; schedulePoll would otherwise
 * only mark the poll paused.
 */
private const val RUNTIME_EXCEPTION_START_ACCOUNT_REG_CODE_POLL_BACKGROUND =
    "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be" +
            " called when associated lifecycle is in background."

/**
 * Thrown by stopAccountRegCodePoll when poll is null: no poll was started, it was stopped, or a
 * failure already ended it.
 */
private const val RUNTIME_EXCEPTION_STOP_ACCOUNT_REG_CODE_POLL =
    "Failed to stop /accountregcode/poll. This service is currently not active."

/**
 * Profile API client made by [com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider]:
 * email and TV-provider sign-in, activation by reg code with polling, browser (centralized) login,
 * favorites, bookmarks with their Room cache, preferences and the device's XID. A signed-in
 * user's tokens are kept in [tokenManager] and in shared preferences.
 */
internal class FoxKitProfileApiClient(
    private val context: Context,
    private var clientConfiguration: ProfileClientConfiguration,
    private var eventTrackingConfiguration: EventTrackingConfiguration,
    private val analyticsClient: AnalyticsClient,
    interceptor: Interceptor?,
    tokenManager: TokenManager?,
    private val venuBaseUrl: VenuBaseUrl
) : FoxKitProfileApiInterface {

    /** What the browser login's redirect brought back to [CallbackActivity]. */
    sealed class CentralizedCode {
        /**
         * Holds the authorization code and the echoed state; CallbackActivity passes a missing
         * code, scope or state as an empty string.
         */
        data class Success(val code: String, val scope: String, val state: String) : CentralizedCode()
        /**
         * errorCode is the redirect's error parameter, and centralizedLogin throws it as an
         * IllegalStateException reading "code: description".
         */
        data class Error(val errorCode: String, val errorDescription: String, val state: String) : CentralizedCode()
    }

    /**
     * The flow lives on the companion, so all client instances share one stream.
     */
    companion object {
        /**
         * extraBufferCapacity 1 lets an emit return without waiting for a collector to process it.
         * With no replay, an answer emitted while nobody collects is lost, so centralizedLogin
         * must already be suspended in first().
         */
        val codeResponseStream = MutableSharedFlow<CentralizedCode>(extraBufferCapacity = 1)
    }

    /**
     * The caller's TokenManager is used when one is given, otherwise a fresh one. keepTokens sets
     * its tokens and clearSignIn nulls them.
     */
    private val tokenManager = tokenManager ?: TokenManager()

    /**
     * Private preferences hold the user access token, which request sends on every call, and the
     * profile id stored after sign-in.
     */
    private val preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The client is built once from the configuration at construction, with the optional
     * interceptor and the connect timeout in milliseconds. A later updateClientConfiguration does
     * not rebuild it, so the old timeout stays.
     */
    private val httpClient = OkHttpClient.Builder()
        .apply {
            interceptor?.let { addInterceptor(it) }
            clientConfiguration.getConnectTimeout()?.let { connectTimeout(it, TimeUnit.MILLISECONDS) }
        }
        .build()

    /**
     * Takes bookmark and favorite answers for the Room cache and serves getBookmarksFromCache and
     * the bookmark observer.
     */
    private val updater = UpdateStrategy(context)

    /**
     * Later poll ticks are posted here, so they start on the main thread, and removeCallbacks on
     * this handler cancels a queued tick.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by addLifecycleObserver. Its current state decides whether schedulePoll posts the next
     * tick or marks the poll paused.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The running poll's runnable. Ticks and their callbacks compare themselves to it by identity,
     * so replacing it or setting it to null makes answers from older ticks get ignored.
     */
    private var poll: Runnable? = null

    /**
     * True from posting a tick on mainHandler until that tick starts running.
     */
    private var pollQueued = false

    /**
     * True when a tick was due but the lifecycle was below STARTED; the next ON_START runs it with
     * no delay.
     */
    private var pollPaused = false

    private val pollObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Only a queued tick can be removed. A request already in flight finishes, and its
            // schedulePoll then sees the stopped lifecycle and sets pollPaused itself.
            Lifecycle.Event.ON_STOP -> if (pollQueued) {
                poll?.let { mainHandler.removeCallbacks(it) }
                pollQueued = false
                pollPaused = true
            }
            // The paused tick runs right away rather than waiting a full interval after the
            // restart.
            Lifecycle.Event.ON_START -> if (pollPaused) {
                pollPaused = false
                poll?.let { schedulePoll(it, 0L) }
            }
            // Destroying the owner drops the poll entirely, so a later start needs a fresh
            // startAccountRegCodePoll.
            Lifecycle.Event.ON_DESTROY -> stopPoll()
            else -> Unit
        }
    }

    // ---- configuration

    override fun getClientConfiguration() = clientConfiguration

    override fun getEventTrackingConfiguration() = eventTrackingConfiguration

    override fun getTokenManager() = tokenManager

    /**
     * Requests built afterwards read the new object. The HTTP client's interceptor and timeout,
     * and a running poll's URL, stay as they were.
     */
    override fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration) {
        this.clientConfiguration = clientConfiguration
    }

    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
    }

    override fun updateApiKey(apiKey: String) = clientConfiguration.setApiKey(apiKey)

    override fun updateBaseUrl(baseUrl: String) = clientConfiguration.setBaseUrl(baseUrl)

    override fun updateJwtAccessToken(token: String) = clientConfiguration.setJwtAccessToken(token)

    /**
     * These setters change the current tracking configuration object in place instead of replacing
     * it.
     */
    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
    }

    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
    }

    /**
     * Only one owner is remembered. Calling again with another owner replaces it for the poll,
     * while the earlier owner's observers stay registered.
     */
    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        lifecycleOwner.lifecycle.addObserver(pollObserver)
    }

    /**
     * Observers are detached from any owner passed, but the poll stops only when it is the
     * remembered owner.
     */
    override fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
        lifecycleOwner.lifecycle.removeObserver(pollObserver)
        if (this.lifecycleOwner === lifecycleOwner) {
            stopPoll()
            this.lifecycleOwner = null
        }
    }

    // ---- sign-in

    override fun login(request: LoginRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.loginUrl, adapt(request), request.headers, foxKitResponseCallback)

    /**
     * V2 sign-ins differ from V1 only in URL and in building the body with adaptV2; both store the
     * returned tokens.
     */
    override fun loginV2(request: LoginRequestV2, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.loginUrlV2, adaptV2(request), request.headers, foxKitResponseCallback)

    /**
     * Uses the same URL as login; only the adapted body differs.
     */
    override fun loginMvpd(request: LoginMvpdRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.loginUrl, adapt(request), request.headers, foxKitResponseCallback)

    /**
     * Uses loginUrlV2 like loginV2, with the TV-provider request's body.
     */
    override fun loginMvpdV2(request: LoginMvpdRequestV2, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.loginUrlV2, adaptV2(request), request.headers, foxKitResponseCallback)

    override fun register(request: RegisterRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.registerUrl, adapt(request), request.headers, foxKitResponseCallback)

    override fun registerV2(request: RegisterRequestV2, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.registerUrlV2, adaptV2(request), request.headers, foxKitResponseCallback)

    /**
     * The account is made and its tokens are stored by signIn before onRegisterSuccess. verifying
     * holds back onSuccess until the caller calls continueTask.
     */
    override fun registerWithEmailVerification(
        request: RegisterRequest,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback
    ) = signIn(clientConfiguration.registerUrl, adapt(request), request.headers, verifying(registerResponseCallback))

    override fun registerWithEmailVerificationV2(
        request: RegisterRequestV2,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback
    ) = signIn(clientConfiguration.registerUrlV2, adaptV2(request), request.headers, verifying(registerResponseCallback))

    /**
     * Linking is treated as a sign-in, so the answer's tokens and profile id replace the stored
     * ones.
     */
    override fun linkAccount(request: LinkAccountRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.linkUrl, adapt(request), request.headers, foxKitResponseCallback)

    /**
     * Only the URL changes from linkAccount; the body is still built by adapt.
     */
    override fun linkAccountV2(request: LinkAccountRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.linkUrlV2, adapt(request), request.headers, foxKitResponseCallback)

    /**
     * The empty map is a non-null body, so request picks POST. The credentials travel only in the
     * request's headers.
     */
    override fun exchangeToken(request: ExchangeTokenRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.exchangeTokenUrl, emptyMap<String, String>(), request.headers, foxKitResponseCallback)

    /**
     * No body, so this is a GET on the active-session URL, which deleteSession also uses with
     * DELETE.
     */
    override fun checkUserSession(request: CheckUserSessionRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        send(path(clientConfiguration.activeSessionUrl), UserResponse::class.java, foxKitResponseCallback, request.headers)

    /**
     * Treated as a sign-in: a successful answer replaces the stored tokens and profile id.
     */
    override fun accountRegCodeUpdateJwt(request: AccountRegCodeJwtRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.updateJwtUrl, adapt(request), request.headers, foxKitResponseCallback)

    override fun accountRegCodeUpdateJwtV2(request: AccountRegCodeJwtRequestV2, foxKitResponseCallback: ApiCallback<UserResponse>) =
        signIn(clientConfiguration.updateJwtUrlV2, adaptV2(request), request.headers, foxKitResponseCallback)

    /**
     * The profile id fills the URL placeholder, and the adapted body is sent with PUT.
     */
    override fun update(request: UpdateRequest, foxKitResponseCallback: ApiCallback<UserResponse>) =
        send(path(clientConfiguration.updateUrl, request.profileId), UserResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request), "PUT")

    /**
     * DELETE without a body. On success, clearSignIn removes tokens, profile id and both Room
     * caches before the caller's callback runs.
     */
    override fun updateDelete(request: UpdateDeleteRequest, foxKitResponseCallback: ApiCallback<UserDeleteResponse>) =
        send(path(clientConfiguration.updateDeleteUrl, request.profileId), UserDeleteResponse::class.java,
            foxKitResponseCallback, request.headers, method = "DELETE") { clearSignIn() }

    /**
     * The empty map makes this a POST, and success clears the sign-in as updateDelete does.
     */
    override fun logout(request: LogoutRequest, foxKitResponseCallback: ApiCallback<LogoutResponse>) =
        send(path(clientConfiguration.logoutUrl), LogoutResponse::class.java, foxKitResponseCallback, request.headers,
            emptyMap<String, String>()) { clearSignIn() }

    /**
     * The refresh token goes in the JSON body under the refreshToken key, and success clears the
     * sign-in.
     */
    override fun logoutV2(request: LogoutRequestV2, foxKitResponseCallback: ApiCallback<LogoutResponse>) =
        send(path(clientConfiguration.logoutUrlV2), LogoutResponse::class.java, foxKitResponseCallback, request.headers,
            mapOf(REFRESH_TOKEN to request.refreshToken)) { clearSignIn() }

    override fun raptorLogoutV2(
        request: RaptorLogoutRequestV2,
        onFailure: FoxKitResponse.Failure<LogoutResponse>.() -> Unit,
        onSuccess: FoxKitResponse.Success<LogoutResponse>.() -> Unit
    ) = send(String.format(clientConfiguration.raptorLogoutUrlV2, request.baseUrl.trimEnd('/')), LogoutResponse::class.java,
        lambdas(onSuccess, onFailure), emptyMap(), mapOf(REFRESH_TOKEN to request.refreshToken)) { clearSignIn() }

    /**
     * The refresh token replaces its URL placeholder without encoding, and the answer's tokens are
     * stored before the caller hears of them.
     */
    override fun refreshToken(request: RefreshTokenRequest, foxKitResponseCallback: ApiCallback<RefreshTokenResponse>) =
        send(path(clientConfiguration.refreshTokenUrl).replace(ProfileClientConfiguration.PLACEHOLDER_REFRESH_TOKEN, request.refreshToken),
            RefreshTokenResponse::class.java, foxKitResponseCallback, request.headers) {
            keepTokens(it.accessToken, it.refreshToken, it.idToken, it.tokenExpiration)
        }

    /**
     * The body makes this a POST; the answer is passed on unchanged.
     */
    override fun reset(request: ResetRequest, foxKitResponseCallback: ApiCallback<ResetResponse>) =
        send(path(clientConfiguration.resetUrl), ResetResponse::class.java, foxKitResponseCallback, request.headers, adapt(request))

    override fun resetV2(request: ResetRequestV2, foxKitResponseCallback: ApiCallback<ResetResponse>) =
        send(path(clientConfiguration.resetUrlV2), ResetResponse::class.java, foxKitResponseCallback, request.headers, adaptV2(request))

    override fun getEmailStatus(request: EmailStatusRequest, foxKitResponseCallback: ApiCallback<EmailStatusResponse>) =
        send(path(clientConfiguration.emailStatusUrl).replace(ProfileClientConfiguration.PLACEHOLDER_EMAIL, Uri.encode(request.email)),
            EmailStatusResponse::class.java, foxKitResponseCallback, request.headers)

    /**
     * POST with the adapted body; nothing is stored.
     */
    override fun sendVerificationEmail(request: SendVerificationEmailRequest, foxKitResponseCallback: ApiCallback<SendVerificationEmailResponse>) =
        send(path(clientConfiguration.emailSendUrl), SendVerificationEmailResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    override fun unlinkAccount(request: UnlinkAccountRequest, foxKitAccountResponseCallback: ApiCallback<UnlinkAccountResponse>) =
        send(path(clientConfiguration.unlinkUrl), UnlinkAccountResponse::class.java, foxKitAccountResponseCallback,
            request.headers, adapt(request))

    /**
     * Only the URL differs from unlinkAccount.
     */
    override fun unlinkAccountV2(request: UnlinkAccountRequest, foxKitAccountResponseCallback: ApiCallback<UnlinkAccountResponse>) =
        send(path(clientConfiguration.unlinkUrlV2), UnlinkAccountResponse::class.java, foxKitAccountResponseCallback,
            request.headers, adapt(request))

    /**
     * DELETE that carries a JSON body, unlike updateDelete, and leaves stored tokens alone.
     */
    override fun deleteSession(request: DeleteSessionRequest, foxKitResponseCallback: ApiCallback<DeleteSessionResponse>) =
        send(path(clientConfiguration.activeSessionUrl), DeleteSessionResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request), "DELETE")

    override fun setProfileFlag(request: ProfileFlagRequest, foxKitResponseCallback: ApiCallback<ProfileFlagResponse>) =
        send(path(clientConfiguration.profileFlagsUrl), ProfileFlagResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    // ---- activation by reg code

    override fun accountRegCode(request: AccountRegCodeRequest, foxKitResponseCallback: ApiCallback<AccountRegCodeResponse>) =
        send(path(clientConfiguration.accountRegCodeUrl), AccountRegCodeResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    /**
     * Only the URL differs from accountRegCode; the body is still built by adapt.
     */
    override fun accountRegCodeV2(request: AccountRegCodeRequestV2, foxKitResponseCallback: ApiCallback<AccountRegCodeResponse>) =
        send(path(clientConfiguration.accountRegCodeUrlV2), AccountRegCodeResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    /**
     * A single status check; startAccountRegCodePoll repeats the same request with its own body.
     */
    override fun accountRegCodeStatus(request: AccountRegCodeStatusRequest, foxKitResponseCallback: ApiCallback<AccountRegCodeStatusResponse>) =
        send(path(clientConfiguration.accountRegCodeStatusUrl), AccountRegCodeStatusResponse::class.java,
            foxKitResponseCallback, request.headers, adapt(request))

    override fun accountRegCodeStatusV2(request: AccountRegCodeStatusRequest, foxKitResponseCallback: ApiCallback<AccountRegCodeStatusResponse>) =
        send(path(clientConfiguration.accountRegCodeStatusUrlV2), AccountRegCodeStatusResponse::class.java,
            foxKitResponseCallback, request.headers, adapt(request))

    /**
     * The reg code fills the URL placeholder as given. With no body this is a GET.
     */
    override fun validateRegCode(request: ValidateRegCodeRequest, foxKitResponseCallback: ApiCallback<ValidateRegCodeResponse>) =
        send(path(clientConfiguration.validateRegCodeUrl).replace(ProfileClientConfiguration.PLACEHOLDER_REG_CODE, request.regCode),
            ValidateRegCodeResponse::class.java, foxKitResponseCallback, request.headers)

    /**
     * Same placeholder as validateRegCode, but the body makes it a POST, and no tokens are stored
     * from the answer.
     */
    override fun loginRegCode(request: LoginRegCodeRequest, foxKitResponseCallback: ApiCallback<LoginRegCodeResponse>) =
        send(path(clientConfiguration.loginRegCodeUrl).replace(ProfileClientConfiguration.PLACEHOLDER_REG_CODE, request.regCode),
            LoginRegCodeResponse::class.java, foxKitResponseCallback, request.headers, adapt(request))

    /**
     * PUT with the reg code in the URL and the adapted body.
     */
    override fun setAccountRegCodeStatus(request: SetAccountRegCodeStatusRequest, foxKitResponseCallback: ApiCallback<SetAccountRegCodeStatusResponse>) =
        send(path(clientConfiguration.setAccountRegCodeStatusUrl).replace(ProfileClientConfiguration.PLACEHOLDER_REG_CODE, request.regCode),
            SetAccountRegCodeStatusResponse::class.java, foxKitResponseCallback, request.headers, adapt(request), "PUT")

    /**
     * Asks for the reg code's status every [AccountRegCodePollRequest.recurringTaskInSeconds] while
     * the observed lifecycle is started; every answer goes to the callback, a failure ends the poll, and an
     * answer with the first screen's token (the code was used) pauses it for onAccountRegCodeSuccess.
     */
    override fun startAccountRegCodePoll(
        request: AccountRegCodePollRequest,
        accountRegCodeResponseCallback: AccountRegCodeResponseCallback,
        v2: Boolean
    ) {
        // addLifecycleObserver must come first; without an owner this throws before any request is
        // sent.
        val owner = lifecycleOwner ?: throw RuntimeException(RUNTIME_EXCEPTION_LIFECYCLE)
        // Starting in the background is refused, because schedulePoll would only mark the poll
        // paused.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw RuntimeException(RUNTIME_EXCEPTION_START_ACCOUNT_REG_CODE_POLL_BACKGROUND)
        }
        // Any running poll is dropped first, so at most one poll exists. Answers to the old tick
        // then fail the identity check.
        stopPoll()
        // The URL is fixed for this poll's lifetime; later configuration changes don't reach
        // running ticks.
        val url = path(if (v2) clientConfiguration.accountRegCodeStatusUrlV2 else clientConfiguration.accountRegCodeStatusUrl)
        // This is the gap in milliseconds between an answer and the next tick. A null interval
        // gives 5 s, so 5000 ms; 10 gives 10000.
        val delay = TimeUnit.SECONDS.toMillis((request.recurringTaskInSeconds ?: DEFAULT_POLL_SECONDS).toLong())
        // An object rather than a lambda, so run can take its own reference as current for the
        // identity checks against poll.
        val tick = object : Runnable {
            override fun run() {
                val current = this
                // The tick has left the handler queue, so an ON_STOP from here on can't cancel the
                // request.
                pollQueued = false
                send(url, AccountRegCodeStatusResponse::class.java, object : ApiCallback<AccountRegCodeStatusResponse> {
                    override fun onSuccess(success: FoxKitResponse.Success<AccountRegCodeStatusResponse>) {
                        // An answer for a poll that was stopped or replaced is dropped without a
                        // callback.
                        if (poll !== current) return
                        accountRegCodeResponseCallback.onSuccess(success)
                        // No first-screen token means the code hasn't been used yet. The next tick
                        // waits delay ms, or is marked paused if the owner is below STARTED.
                        if (success.value.firstScreenToken == null) {
                            schedulePoll(current, delay)
                            return
                        }
                        // The code was used: the poll waits until the caller has gone on with it.
                        val used = FoxKitResponse.Success(AccountRegCodeResponse(regCode = request.regCode, expires = success.value.expires))
                        accountRegCodeResponseCallback.onAccountRegCodeSuccess(object : AccountRegCodePollContinuation(used) {
                            override fun continueTask() {
                                // Resumes only if this poll is still current; after a stop or
                                // restart, continueTask does nothing.
                                if (poll === current) schedulePoll(current, delay)
                            }
                        })
                    }

                    override fun onFailure(failure: FoxKitResponse.Failure<AccountRegCodeStatusResponse>) {
                        if (poll !== current) return
                        // A failure ends the poll. poll is cleared, so stopAccountRegCodePoll
                        // would then throw, and no tick is scheduled.
                        poll = null
                        accountRegCodeResponseCallback.onFailure(failure)
                    }
                }, request.headers, AccountRegCodeStatusRequestDto(request.regCode, request.deviceId))
            }
        }
        // poll must be set before the first run, or that run's answers would fail the identity
        // check.
        poll = tick
        // The first tick runs at once on the calling thread, with no delay; later ones come from
        // mainHandler.
        tick.run()
    }

    override fun stopAccountRegCodePoll() {
        // Stopping with no poll is an error rather than a no-op.
        if (poll == null) throw RuntimeException(RUNTIME_EXCEPTION_STOP_ACCOUNT_REG_CODE_POLL)
        stopPoll()
    }

    /**
     * Resets all poll state. A request already sent still completes, but its callbacks no longer
     * match poll and do nothing.
     */
    private fun stopPoll() {
        poll?.let { mainHandler.removeCallbacks(it) }
        poll = null
        pollQueued = false
        pollPaused = false
    }

    /**
     * A tick is posted only at STARTED or above; otherwise pollPaused lets the next ON_START run
     * it with zero delay.
     */
    private fun schedulePoll(task: Runnable, delayMillis: Long) {
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            pollQueued = true
            mainHandler.postDelayed(task, delayMillis)
        } else {
            pollPaused = true
        }
    }

    /**
     * The three placeholders are filled in turn with site id, reg code and size, e.g. 12, ABC and
     * 300. The code is put in unencoded.
     */
    override fun generateQrCodeUrl(request: QrCodeGeneratorRequest): String = clientConfiguration.generateQrCodeUrl
        .replace(ProfileClientConfiguration.PLACEHOLDER_QR_SITE_ID, request.siteId.toString())
        .replace(ProfileClientConfiguration.PLACEHOLDER_QR_CODE, request.regCode)
        .replace(ProfileClientConfiguration.PLACEHOLDER_QR_SIZE, request.size.toString())

    /**
     * Constructing a URL throws MalformedURLException when the filled template can't be parsed,
     * before any network work.
     */
    override fun getQRCodeURL(request: QrCodeGeneratorRequest): String = URL(generateQrCodeUrl(request)).toString()

    override fun createVenuQRCodeURL(siteId: String, regCode: String, imgSize: Int, overrideVenuBaseUrl: VenuBaseUrl?): String =
        "${(overrideVenuBaseUrl ?: venuBaseUrl).url}/qr/regcode/$siteId/$regCode/$imgSize"

    /** Fetches the QR image of a reg code and hands it on as a bitmap. */
    override fun createQrCode(request: QrCodeGeneratorRequest, foxKitResponseCallback: ApiCallback<QrCodeGeneratorResponse>) {
        // An invalid URL makes getQRCodeURL or the builder throw here, on the caller's thread,
        // before any callback.
        val call = Request.Builder().url(getQRCodeURL(request)).build()
        // A plain thread runs the blocking call, and FoxKitCall.deliver hands the result to the
        // callback.
        Thread {
            val result: FoxKitResponse<QrCodeGeneratorResponse> = try {
                // use closes the response whether or not decoding succeeds.
                httpClient.newCall(call).execute().use { response ->
                    val bitmap = if (response.isSuccessful) response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) } else null
                    // A non-success status, an empty body or bytes BitmapFactory can't decode all
                    // give a null bitmap, reported as the fixed IOException.
                    if (bitmap != null) FoxKitResponse.Success(QrCodeGeneratorResponse(bitmap))
                    else FoxKitResponse.Failure(FoxKitErrorItem.GeneralError(IOException(EXCEPTION_RETRIEVE_QR_CODE)))
                }
            } catch (e: IOException) {
                // Only an IOException becomes a failure here; other exceptions are not turned into
                // a callback.
                FoxKitResponse.Failure(FoxKitErrorItem.GeneralError(e))
            }
            FoxKitCall.deliver(result, foxKitResponseCallback)
        }.start()
    }

    // ---- bookmarks

    override fun createBookmark(request: CreateBookmarkRequest, foxKitResponseCallback: ApiCallback<CreateBookmarkResponse>) =
        send(path(clientConfiguration.createBookmarksUrl), CreateBookmarkResponse::class.java, cachingBookmark(foxKitResponseCallback),
            request.headers, adapt(request))

    /**
     * V2 puts the profile id into the URL and builds the body with adaptV2; the created bookmark
     * is cached as in V1.
     */
    override fun createBookmarkV2(request: CreateBookmarkRequest, foxKitResponseCallback: ApiCallback<CreateBookmarkResponse>) =
        send(path(clientConfiguration.createBookmarksUrlV2, request.profileId), CreateBookmarkResponse::class.java,
            cachingBookmark(foxKitResponseCallback), request.headers, adaptV2(request))

    /**
     * The raptor host is chosen by environment, and the answer is cached like a regular bookmark.
     */
    override fun createRaptorBookmark(request: CreateRaptorBookmarkRequest, foxKitResponseCallback: ApiCallback<CreateBookmarkResponse>) =
        send(raptor(clientConfiguration.raptorBookmarkUrl, request.environment), CreateBookmarkResponse::class.java,
            cachingBookmark(foxKitResponseCallback), request.headers, adapt(request))

    /**
     * Each fetched list is written to the cache before the caller's onSuccess.
     */
    override fun getBookmarks(request: GetBookmarkRequest, foxKitResponseCallback: ApiCallback<GetBookmarksResponse>) =
        send(path(clientConfiguration.getBookmarksUrl, request.profileId), GetBookmarksResponse::class.java,
            caching(foxKitResponseCallback) { updater.insertBookmarks(it, ResponseType.GET_BOOKMARKS) }, request.headers)

    /**
     * Same caching as getBookmarks, but against the environment's raptor host.
     */
    override fun getRaptorBookmarks(request: GetRaptorBookmarkRequest, foxKitResponseCallback: ApiCallback<GetBookmarksResponse>) =
        send(raptor(clientConfiguration.raptorBookmarkUrl, request.environment), GetBookmarksResponse::class.java,
            caching(foxKitResponseCallback) { updater.insertBookmarks(it, ResponseType.GET_BOOKMARKS) }, request.headers)

    /**
     * Returns synchronously from the updater, mapping each row with adapt and passing the filter
     * on unchanged. A given observer is registered first.
     */
    override fun getBookmarksFromCache(filterByContentId: String?, bookmarkCacheObserver: BookmarkCacheObserver?): List<CreateBookmarkResponse> {
        bookmarkCacheObserver?.let { registerBookmarkCacheObserver(it) }
        return updater.getBookmarks(filterByContentId).map { adapt(it) }
    }

    override fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver) =
        updater.setBookmarkObserver(bookmarkCacheObserver)

    /**
     * Passing null to the updater detaches the observer.
     */
    override fun unregisterBookmarkCacheObserver() = updater.setBookmarkObserver(null)

    override fun getWatchTracker(request: GetWatchTrackerRequest, foxKitResponseCallback: ApiCallback<GetWatchTrackerResponse>) =
        send(path(clientConfiguration.getWatchTrackerUrl, request.profileId), GetWatchTrackerResponse::class.java,
            foxKitResponseCallback, request.headers)

    /**
     * PUT with the adapted body; nothing is cached.
     */
    override fun updateWatchTracker(request: UpdateWatchTrackerRequest, foxKitResponseCallback: ApiCallback<UpdateWatchTrackerResponse>) =
        send(path(clientConfiguration.putWatchTrackerUrl), UpdateWatchTrackerResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request), "PUT")

    // ---- favorites

    override fun createFavorite(request: FavoritesRequest, foxKitResponseCallback: ApiCallback<CreateFavoritesResponse>) =
        send(path(clientConfiguration.favoritesUrl), CreateFavoritesResponse::class.java,
            caching(foxKitResponseCallback) { updater.insertFavorites(it, ResponseType.CREATE_FAVORITE) }, request.headers,
            if (request.favorites.isEmpty()) listOf(adapt(request)) else request.favorites.map { adapt(it) })

    /**
     * An empty favorites list means the request itself describes one favorite, sent as a
     * one-element list; otherwise each listed favorite is adapted.
     */
    override fun deleteFavorite(request: FavoritesRequest, foxKitResponseCallback: ApiCallback<DeleteFavoritesResponse>) =
        send(path(clientConfiguration.favoritesUrl), DeleteFavoritesResponse::class.java, foxKitResponseCallback, request.headers,
            if (request.favorites.isEmpty()) listOf(adapt(request)) else request.favorites.map { adapt(it) }, "DELETE")

    /**
     * A GET whose answer is cached as a favorites list before the callback.
     */
    override fun getFavorites(request: GetFavoritesRequest, foxKitResponseCallback: ApiCallback<GetFavoritesResponse>) =
        send(path(clientConfiguration.favoritesUrl), GetFavoritesResponse::class.java,
            caching(foxKitResponseCallback) { updater.insertFavorites(it, ResponseType.GET_FAVORITES) }, request.headers)

    /**
     * The consolidated calls share one URL and differ only by method: POST here, DELETE and GET
     * below.
     */
    override fun createConsolidatedFavorite(request: CreateConsolidatedFavoritesRequest, foxKitResponseCallback: ApiCallback<ConsolidatedFavoritesResponse>) =
        send(path(clientConfiguration.consolidatedFavoritesUrl), ConsolidatedFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    override fun deleteConsolidatedFavorite(request: DeleteConsolidatedFavoritesRequest, foxKitResponseCallback: ApiCallback<ConsolidatedFavoritesResponse>) =
        send(path(clientConfiguration.consolidatedFavoritesUrl), ConsolidatedFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request), "DELETE")

    override fun getConsolidatedFavorites(request: GetConsolidatedFavoritesRequest, foxKitResponseCallback: ApiCallback<ConsolidatedFavoritesResponse>) =
        send(path(clientConfiguration.consolidatedFavoritesUrl), ConsolidatedFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers)

    /**
     * The fixed relative path is appended to the environment's raptor host.
     */
    override fun getRaptorFavorites(request: GetRaptorFavoritesRequest, foxKitResponseCallback: ApiCallback<GetRaptorFavoritesResponse>) =
        send(raptor(PATH_RAPTOR_FAVORITES, request.environment), GetRaptorFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers)

    /**
     * Same URL as getRaptorFavorites, with PUT and the adapted body.
     */
    override fun updateRaptorFavorites(request: UpdateRaptorFavoritesRequest, foxKitResponseCallback: ApiCallback<GetRaptorFavoritesResponse>) =
        send(raptor(PATH_RAPTOR_FAVORITES, request.environment), GetRaptorFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request), "PUT")

    /**
     * Unlike deleteFavorite, an empty list sends the single adapted object rather than a list of
     * one.
     */
    override fun deleteRaptorFavorites(request: DeleteRaptorFavoritesRequest, foxKitResponseCallback: ApiCallback<DeleteRaptorFavoritesResponse>) =
        send(raptor(PATH_RAPTOR_FAVORITES, request.environment), DeleteRaptorFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers, if (request.favorites.isEmpty()) adapt(request) else request.favorites.map { adapt(it) }, "DELETE")

    /**
     * GET on the sports URL; updateSportsFavorites uses the same URL with PUT.
     */
    override fun getSportsFavorites(request: GetSportsFavoritesRequest, foxKitResponseCallback: ApiCallback<GetSportsFavoritesResponse>) =
        send(path(clientConfiguration.sportsFavoritesUrl), GetSportsFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers)

    override fun updateSportsFavorites(request: UpdateSportsFavoritesRequest, foxKitResponseCallback: ApiCallback<UpdateSportsFavoritesResponse>) =
        send(path(clientConfiguration.sportsFavoritesUrl), UpdateSportsFavoritesResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request), "PUT")

    /**
     * Missing lambdas become no-ops. No headers and no body are sent, so the request is a GET.
     */
    override fun getRaptorPopularSuggestions(
        request: GetRaptorPopularSuggestionsRequest,
        onSuccess: (FoxKitResponse.Success<GetRaptorPopularSuggestionsResponse>.() -> Unit)?,
        onFailure: (FoxKitResponse.Failure<GetRaptorPopularSuggestionsResponse>.() -> Unit)?
    ) = send(raptor(clientConfiguration.raptorSuggestionsUrl, request.environment), GetRaptorPopularSuggestionsResponse::class.java,
        lambdas(onSuccess ?: {}, onFailure ?: {}))

    // ---- preferences

    override fun getPreferences(request: GetPreferencesRequest, foxKitResponseCallback: ApiCallback<PreferencesResponse>) =
        send(clientConfiguration.preferencesUrl.replace(ProfileClientConfiguration.PLACEHOLDER_BASE_URL, request.baseUrl),
            PreferencesResponse::class.java, foxKitResponseCallback, request.headers)

    /**
     * The request's base URL fills the placeholder, and the body makes this a PUT.
     */
    override fun setPreferences(request: SetPreferencesRequest, foxKitResponseCallback: ApiCallback<PreferencesResponse>) =
        send(clientConfiguration.preferencesUrl.replace(ProfileClientConfiguration.PLACEHOLDER_BASE_URL, request.baseUrl),
            PreferencesResponse::class.java, foxKitResponseCallback, request.headers, adapt(request), "PUT")

    /**
     * orEmpty lets the request's headers be null.
     */
    override fun getRaptorUserPreferences(
        request: GetRaptorUserPreferencesRequest,
        onSuccess: FoxKitResponse.Success<RaptorPreferencesResponse>.() -> Unit,
        onFailure: FoxKitResponse.Failure<RaptorPreferencesResponse>.() -> Unit
    ) = send(raptor(clientConfiguration.raptorUserPreferencesUrl, request.environment), RaptorPreferencesResponse::class.java,
        lambdas(onSuccess, onFailure), request.headers.orEmpty())

    override fun setRaptorUserPreferences(
        request: SetRaptorUserPreferencesRequest,
        onSuccess: FoxKitResponse.Success<RaptorPreferencesResponse>.() -> Unit,
        onFailure: FoxKitResponse.Failure<RaptorPreferencesResponse>.() -> Unit
    ) = send(raptor(clientConfiguration.raptorUserPreferencesUrl, request.environment), RaptorPreferencesResponse::class.java,
        lambdas(onSuccess, onFailure), request.headers.orEmpty(), adapt(request), "PUT")

    /**
     * DELETE with no body, leaving method as the only difference from the GET above.
     */
    override fun deleteRaptorUserPreferences(
        request: DeleteRaptorUserPreferencesRequest,
        onSuccess: FoxKitResponse.Success<RaptorPreferencesResponse>.() -> Unit,
        onFailure: FoxKitResponse.Failure<RaptorPreferencesResponse>.() -> Unit
    ) = send(raptor(clientConfiguration.raptorUserPreferencesUrl, request.environment), RaptorPreferencesResponse::class.java,
        lambdas(onSuccess, onFailure), request.headers.orEmpty(), method = "DELETE")

    // ---- device id (XID) and graph

    override suspend fun getUniqueId(request: XIDRequest, foxKitResponseCallback: ApiCallback<XIDResponse>) {
        // The Room cache is checked first, and a stored XID is answered at once without a network
        // call.
        val repository = XidRepositoryInterface.get(context)
        val cached = repository.getXidEntity()?.xid
        if (cached != null) {
            FoxKitCall.deliver(FoxKitResponse.Success(XIDResponse(xid = cached)), foxKitResponseCallback)
            return
        }
        // A custom URL wins over the environment's XID URL. A returned XID is stored before the
        // callback, and a null one is not.
        send(request.customUrl ?: xidUrl(request.environment), XIDResponse::class.java,
            caching(foxKitResponseCallback) { response ->
                response.xid?.let { repository.performDatabaseOperation(DatabaseOperation.INSERT, XidEntity(xid = it)) }
            }, body = adapt(request))
    }

    /**
     * runBlocking holds the caller until the Room read on IO returns.
     */
    override fun isXidCached(): Boolean = runBlocking(Dispatchers.IO) { XidRepositoryInterface.get(context).getXidEntity()?.xid != null }

    /**
     * The body makes this a POST. The request's customUrl wins over the environment's URL.
     */
    override fun getXidEvent(request: XIDEventRequest, foxKitResponseCallback: ApiCallback<XIDEventResponse>) =
        send(request.customUrl ?: xidEventUrl(request.environment), XIDEventResponse::class.java, foxKitResponseCallback,
            body = adapt(request))

    /**
     * This is the same call as getXidEvent, with no raptor host involved.
     */
    override fun getRaptorXidEvent(request: XIDEventRequest, foxKitResponseCallback: ApiCallback<XIDEventResponse>) =
        getXidEvent(request, foxKitResponseCallback)

    /**
     * overrideUrl, when set, replaces the configured graph URL.
     */
    override fun getGraph(request: GraphRequest, foxKitResponseCallback: ApiCallback<GraphResponse>) =
        send(request.overrideUrl ?: clientConfiguration.graphUrl, GraphResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    // ---- magic link and browser (centralized) login

    override suspend fun createMagicLinkCode(request: CreateMagicLinkRequest): CreateMagicLinkResponse =
        execute(path(clientConfiguration.magicLinkUrl), CreateMagicLinkResponse::class.java, request.headers, adapt(request))

    /**
     * This callback form uses the same URL and body as the suspending one above.
     */
    override fun createMagicLinkCode(request: CreateMagicLinkRequest, foxKitResponseCallback: ApiCallback<CreateMagicLinkResponse>) =
        send(path(clientConfiguration.magicLinkUrl), CreateMagicLinkResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    /**
     * A failure is thrown as its exception instead of being delivered.
     */
    override suspend fun getMagicLinkTokens(request: GetMagicLinkTokensRequest): GetMagicLinkTokensResponse =
        execute(path(clientConfiguration.magicLinkTokensUrl), GetMagicLinkTokensResponse::class.java, request.headers, adapt(request))

    override fun getMagicLinkTokens(request: GetMagicLinkTokensRequest, foxKitResponseCallback: ApiCallback<GetMagicLinkTokensResponse>) =
        send(path(clientConfiguration.magicLinkTokensUrl), GetMagicLinkTokensResponse::class.java, foxKitResponseCallback,
            request.headers, adapt(request))

    override suspend fun loginWithMagicLink(
        request: LoginWithMagicLinkRequest,
        getMagicLinkTokensErrorHandler: ((Exception) -> Boolean)?
    ): GetMagicLinkTokensResponse {
        // A null verifier is hashed as an empty string, and the same string is sent for tokens, so
        // challenge and verifier stay paired.
        val challenge = generateCodeChallengeForMagicLink(request.codeVerifier.orEmpty())
        // A failure to create the code is thrown straight out of loginWithMagicLink.
        val code = createMagicLinkCode(
            CreateMagicLinkRequest.Builder().setEmail(request.email).setClientId(request.clientId).setCodeChallenge(challenge)
                .setRedirectUrl(request.redirectUrl.orEmpty()).setState(request.state.orEmpty()).setHeaders(request.headers).create()
        )
        // Token requests repeat every 5 s while the handler returns true for the exception; a null
        // handler or false rethrows at once.
        while (true) {
            try {
                return getMagicLinkTokens(
                    GetMagicLinkTokensRequest.Builder().setDeviceCode(code.deviceCode.orEmpty())
                        .setCodeVerifier(request.codeVerifier.orEmpty()).setHeaders(request.headers).create()
                )
            } catch (e: Exception) {
                if (getMagicLinkTokensErrorHandler?.invoke(e) != true) throw e
                delay(TimeUnit.SECONDS.toMillis(DEFAULT_POLL_SECONDS.toLong()))
            }
        }
    }

    override fun generateRandomString(): String {
        // 32 random bytes encode to 43 URL-safe characters, without padding or line breaks.
        val bytes = ByteArray(CODE_VERIFIER_BYTES).also { SecureRandom().nextBytes(it) }
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    override fun generateCodeChallengeForMagicLink(codeVerifier: String): String {
        // SHA-256 over the ASCII bytes in URL-safe unpadded Base64 is the S256 code challenge
        // form; the 32-byte digest gives 43 characters.
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /**
     * Opens the sign-in page in the browser, waits for [CallbackActivity] to receive the
     * redirect, then trades the code for tokens.
     */
    override suspend fun centralizedLogin(
        context: Context,
        clientId: String,
        deeplinkSchema: String,
        deeplinkHost: String,
        scope: String,
        codeVerifier: String?,
        codeChallengeMethodName: String?,
        codeChallengeMethod: ((String) -> String)?,
        headers: Map<String, String>,
        state: String?,
        overrideVenuBaseUrl: VenuBaseUrl?,
        onCodeReceived: suspend (String) -> Unit,
    ): CentralizedTokenResponse {
        // Without a verifier a random one is made. The same value must reach the token exchange
        // below.
        val verifier = codeVerifier ?: generateRandomString()
        // A custom challenge function replaces the SHA-256 default, and its name, if given, is
        // sent as code_challenge_method.
        val challenge = (codeChallengeMethod ?: ::generateCodeChallengeForMagicLink)(verifier)
        val redirect = "$deeplinkSchema://$deeplinkHost"
        val base = (overrideVenuBaseUrl ?: venuBaseUrl).url
        // Optional parameters are appended only when they are given.
        val authorize = Uri.parse("$base/oauth2/auth").buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("redirect_uri", redirect)
            .appendQueryParameter("code_challenge", challenge)
            .apply { codeChallengeMethodName?.let { appendQueryParameter("code_challenge_method", it) } }
            .apply { state?.let { appendQueryParameter("state", it) } }
            .build()
        // NEW_TASK lets a non-activity context start the browser.
        context.startActivity(Intent(Intent.ACTION_VIEW, authorize).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Suspends until CallbackActivity emits, with no timeout. An Error answer throws instead
        // of returning.
        val code = when (val answer = codeResponseStream.first()) {
            is CentralizedCode.Error -> throw IllegalStateException("${answer.errorCode}: ${answer.errorDescription}")
            is CentralizedCode.Success -> answer.code
        }
        // The caller hears of the code before the token exchange starts.
        onCodeReceived(code)
        // A form POST to base/oauth2/token carrying the verifier; tokenCall stores the tokens it
        // gets back.
        return tokenCall(base, headers, mapOf(
            "grant_type" to "authorization_code", "code" to code, "client_id" to clientId,
            "redirect_uri" to redirect, "code_verifier" to verifier
        ))
    }

    /**
     * Uses the same token endpoint as centralizedLogin, with the grant type and fields the caller
     * gives; the new tokens are stored too.
     */
    override suspend fun refreshVenuToken(
        clientId: String,
        refreshToken: String,
        grantType: String,
        scope: String,
        codeVerifier: String,
        headers: Map<String, String>,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): CentralizedTokenResponse = tokenCall((overrideVenuBaseUrl ?: venuBaseUrl).url, headers, mapOf(
        "grant_type" to grantType, "refresh_token" to refreshToken, "client_id" to clientId,
        "scope" to scope, "code_verifier" to codeVerifier
    ))

    /**
     * If starting the browser throws, a failed Result is returned and the local sign-in is kept.
     * Otherwise it is cleared as soon as the browser is started.
     */
    override suspend fun venuLogout(
        context: Context,
        headers: Map<String, String>,
        deeplinkSchema: String,
        deeplinkHost: String,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): Result<Unit> = runCatching {
        val logout = Uri.parse("${(overrideVenuBaseUrl ?: venuBaseUrl).url}/oauth2/sessions/logout").buildUpon()
            .appendQueryParameter("post_logout_redirect_uri", "$deeplinkSchema://$deeplinkHost").build()
        context.startActivity(Intent(Intent.ACTION_VIEW, logout).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        clearSignIn()
    }

    private suspend fun tokenCall(base: String, headers: Map<String, String>, form: Map<String, String>): CentralizedTokenResponse {
        // Each pair is form-encoded, in the map's order.
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url("$base/oauth2/token").post(body)
            .apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        // The blocking call runs on IO, suspending the caller.
        val response = withContext(Dispatchers.IO) {
            FoxKitCall.execute<CentralizedTokenResponse>(httpClient, request, CentralizedTokenResponse::class.java)
        }
        // A failure throws its exception so the suspending callers see it.
        return when (response) {
            is FoxKitResponse.Failure -> throw response.error.exception
            is FoxKitResponse.Success -> response.value.also {
                // expiresIn is in seconds and becomes an absolute time in milliseconds, e.g. 3600
                // gives now plus 3,600,000.
                keepTokens(it.accessToken, it.refreshToken, it.idToken, it.expiresIn?.let { s -> s * 1000 + System.currentTimeMillis() })
            }
        }
    }

    // ---- helpers

    /** The configuration's URL (its base URL followed by the path), with the profile id put in. */
    private fun path(stored: String, profileId: String? = null): String {
        // Without a profile id the string is returned as is; with id 42, every placeholder
        // occurrence becomes 42.
        return if (profileId == null) stored else stored.replace(ProfileClientConfiguration.PLACEHOLDER_PROFILE_ID, profileId)
    }

    private fun raptor(stored: String, environment: Enum.Environment): String {
        // Only DEVELOPMENT picks the dev host; any other environment gets the prod host.
        val host = if (environment == Enum.Environment.DEVELOPMENT) clientConfiguration.raptorDevUrl else clientConfiguration.raptorProdUrl
        // An absolute URL has its raptor base swapped for the chosen host; a relative one is
        // appended to it, e.g. host H and path P give HP.
        return if (stored.startsWith("http")) stored.replace(clientConfiguration.raptorBaseUrl, host) else host + stored
    }

    /**
     * A null environment gives the production URL.
     */
    private fun xidUrl(environment: Enum.Environment?) =
        if (environment == Enum.Environment.DEVELOPMENT) clientConfiguration.xidDevUrl else clientConfiguration.xidProdUrl

    private fun xidEventUrl(environment: Enum.Environment?) =
        if (environment == Enum.Environment.DEVELOPMENT) clientConfiguration.xidEventDevUrl else clientConfiguration.xidEventProdUrl

    private fun request(url: String, headers: Map<String, String>, body: Any?, method: String?): Request =
        Request.Builder().url(url)
            .apply {
                // Configuration headers are added first, and each is added only when its value is
                // present.
                clientConfiguration.getApiKey()?.let { header(HEADER_KEY_X_FOX_APIKEY, it) }
                clientConfiguration.getJwtAccessToken()?.let { header(HEADER_KEY_AUTHORIZATON, "Bearer $it") }
                // The token stored by keepTokens is sent on every call until clearSignIn removes
                // it.
                preferences.getString(KEY_ACCESS_TOKEN, null)?.let { header(HEADER_KEY_X_USER_AUTH, it) }
                // Metadata becomes comma-joined key=value pairs, with null values left empty, e.g.
                // {os=android, v=null} gives os=android,v=.
                clientConfiguration.foxKitClientMetadata?.toMap()?.entries
                    ?.joinToString(",") { "${it.key}=${it.value.orEmpty()}" }?.let { header(HEADER_KEY_X_FOX_CLIENT, it) }
                clientConfiguration.deviceIP?.let { header(HEADER_KEY_X_USER_DEVICE_IP, it) }
                clientConfiguration.dma?.let { header(HEADER_KEY_X_FOX_DMA, it) }
                // header replaces any earlier value of the same name, so a caller's header
                // overrides a configured one.
                headers.forEach { (k, v) -> header(k, v) }
                val content = body?.let { FoxKitCall.json(it) }
                // With no method given, a request without a body is a GET and one with a body is a
                // POST, even when the body is an empty map.
                method(method ?: if (content == null) "GET" else "POST", content)
            }
            .build()

    private fun <T> send(
        url: String,
        type: Class<T>,
        callback: ApiCallback<T>,
        headers: Map<String, String> = emptyMap(),
        body: Any? = null,
        method: String? = null,
        onSuccess: ((T) -> Unit)? = null
    ) {
        // A given onSuccess runs before the caller's onSuccess, through caching.
        val keeping = if (onSuccess == null) callback else caching(callback, onSuccess)
        // Returns at once, and the answer arrives later through the callback.
        FoxKitCall.enqueue(httpClient, request(url, headers, body, method), type, keeping)
    }

    private suspend fun <T> execute(url: String, type: Class<T>, headers: Map<String, String>, body: Any?): T {
        // The blocking call runs on IO, suspending the caller.
        val response = withContext(Dispatchers.IO) {
            FoxKitCall.execute<T>(httpClient, request(url, headers, body, null), type)
        }
        // Failures become thrown exceptions, so the suspending callers get either a value or an
        // error.
        return when (response) {
            is FoxKitResponse.Failure -> throw response.error.exception
            is FoxKitResponse.Success -> response.value
        }
    }

    /** Runs [keep] with a good answer before the caller hears of it. */
    private fun <T> caching(callback: ApiCallback<T>, keep: (T) -> Unit) = object : ApiCallback<T> {
        override fun onSuccess(success: FoxKitResponse.Success<T>) {
            // keep runs first, so the cache and stored tokens are updated when the caller reacts.
            // If keep throws, the caller's onSuccess isn't reached.
            keep(success.value)
            callback.onSuccess(success)
        }

        // Failures pass straight through, and nothing is stored.
        override fun onFailure(failure: FoxKitResponse.Failure<T>) = callback.onFailure(failure)
    }

    /**
     * Bookmark creations are cached under the CREATE_BOOKMARK type, whichever endpoint made them.
     */
    private fun cachingBookmark(callback: ApiCallback<CreateBookmarkResponse>) =
        caching(callback) { updater.insertBookmarks(it, ResponseType.CREATE_BOOKMARK) }

    /**
     * Calls each lambda with the response as its receiver, so the lambdas read value or error
     * directly.
     */
    private fun <T> lambdas(
        onSuccess: FoxKitResponse.Success<T>.() -> Unit,
        onFailure: FoxKitResponse.Failure<T>.() -> Unit
    ) = object : ApiCallback<T> {
        override fun onSuccess(success: FoxKitResponse.Success<T>) = success.onSuccess()

        override fun onFailure(failure: FoxKitResponse.Failure<T>) = failure.onFailure()
    }

    private fun signIn(url: String, body: Any, headers: Map<String, String>, callback: ApiCallback<UserResponse>) =
        send(path(url), UserResponse::class.java, callback, headers, body) {
            // Tokens and profile id are saved before the caller's callback, so requests made from
            // it already carry the new user token.
            keepTokens(it.accessToken, it.refreshToken, it.idToken, it.tokenExpiration)
            // A null profile id removes the key, since putString with null acts as remove.
            preferences.edit().putString(KEY_PROFILE_ID, it.profileId).apply()
        }

    /** Registration pauses after the account is made, until the caller continues. */
    private fun verifying(callback: RegisterWithEmailVerificationResponseCallback) = object : ApiCallback<UserResponse> {
        // The caller's onSuccess runs only when continueTask is called, and the tokens are already
        // stored by then.
        override fun onSuccess(success: FoxKitResponse.Success<UserResponse>) =
            callback.onRegisterSuccess(object : RegisterContinuation(success) {
                override fun continueTask() = callback.onSuccess(success)
            })

        override fun onFailure(failure: FoxKitResponse.Failure<UserResponse>) = callback.onFailure(failure)
    }

    private fun keepTokens(accessToken: String?, refreshToken: String?, idToken: String?, expiresAt: Long?) {
        // A null access token removes the stored one, which stops the user auth header.
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply()
        // A null refresh token, id token or expiry leaves the configuration's current value in
        // place.
        refreshToken?.let { clientConfiguration.setRefreshToken(it) }
        idToken?.let { clientConfiguration.setIdToken(it) }
        expiresAt?.let { clientConfiguration.setTokenExpiration(it) }
        // TokenManager is replaced only when both tokens are present; a null expiry becomes 0 and
        // a null id token becomes empty.
        if (accessToken != null && refreshToken != null) {
            tokenManager.tokens = TokenManager.Tokens(expiresAt ?: 0L, refreshToken, accessToken, idToken.orEmpty())
        }
    }

    private fun clearSignIn() {
        preferences.edit().remove(KEY_ACCESS_TOKEN).remove(KEY_PROFILE_ID).apply()
        tokenManager.tokens = null
        // Both Room caches are emptied along with the tokens and profile id.
        BookmarkRepositoryInterface.get(context).performDatabaseOperation(DatabaseOperation.DELETE_ALL)
        FavoriteRepositoryInterface.get(context).performDatabaseOperation(DatabaseOperation.DELETE_ALL)
    }
}

/**
 * The preference key for the token that request sends as the user auth header.
 */
private const val KEY_ACCESS_TOKEN = "accessToken"
private const val KEY_PROFILE_ID = "profileId"
/**
 * The JSON body key for the refresh token in both logout V2 calls.
 */
private const val REFRESH_TOKEN = "refreshToken"
/**
 * Seconds before the next poll tick when the request gives none, and between magic-link token
 * retries.
 */
private const val DEFAULT_POLL_SECONDS = 5
/**
 * Length in bytes of a generated code verifier.
 */
private const val CODE_VERIFIER_BYTES = 32
/**
 * A relative path, appended by raptor to the environment's host.
 */
private const val PATH_RAPTOR_FAVORITES = "favorites/v1/favorites"
