/*
 * Sends the auth HTTP calls and runs the concurrency heartbeat session. Plain endpoint methods
 * build an OkHttp request in send from the current AuthClientConfiguration and pass it to
 * FoxKitCall.enqueue, so configuration changes take effect on the next call. The heartbeat path
 * runs on one single-thread executor. startHeartbeat fetches metadata and may pause for the caller
 * through a ConcurrencyMonitoringContinuation, then initSession opens the session. Each good
 * answer schedules a job whose service messages heartbeatMessenger, which sends the next
 * heartbeat. The session field is the shared state: answers for a session that is no longer
 * current are dropped, and stopHeartbeat clears it before terminating.
 */
package com.valroto.android.foxkit.auth.api.client

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.settings.ServerConfig
import callback.ApiCallback
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.valroto.android.foxkit.auth.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.auth.api.concurrencymonitoring.FoxKitHeartbeatJobService
import com.valroto.android.foxkit.auth.api.concurrencymonitoring.FoxKitHeartbeatUtil
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.foxkit.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.foxkit.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.MvpdsRequest
import com.valroto.android.foxkit.auth.api.requests.PreviewPassMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.UpgradeJwtRequest
import com.valroto.android.foxkit.auth.api.requests.UserMetadataRequest
import com.valroto.android.foxkit.auth.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.auth.api.responses.AdobeRegCodeResponse
import com.valroto.android.foxkit.auth.api.responses.AuthResponse
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsResponse
import com.valroto.android.foxkit.auth.api.responses.UserMetadataResponse
import com.valroto.android.foxkit.auth.api.utils.EntitlementsDeserializer
import errors.FoxKitErrorItem
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import response.FoxKitCall
import response.FoxKitResponse
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Intent extra key used in identifying callback
 */
const val KEY_INTENT = "CALLBACK"

/**
 * Name of expiration header key
 */
private const val KEY_HEADER_EXPIRES = "Expires"

/*
 * Name of authorization header key
 */
private const val KEY_HEADER_AUTHORIZATON = "Authorization"

/**
 * Name of location header key
 */
private const val KEY_HEADER_LOCATION = "Location"

/**
 * Same header name as KEY_HEADER_AUTHORIZATON. send uses this one to carry the raw JWT, while
 * monitoringRequest uses the other for Basic credentials.
 */
private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * Template for the monitoring Authorization value. monitoringRequest swaps BASE64_PLACEHOLDER for
 * the encoded credentials, giving "Basic " followed by the Base64 text.
 */
private const val BASIC = "Basic {Base64}"

private const val BASE64_PLACEHOLDER = "{Base64}"

/**
 * Content type set on every concurrency monitoring request, matching the form bodies posted for
 * init session and heartbeat.
 */
private const val CONTENT_TYPE = "application/x-www-form-urlencoded"

/**
 * Format of the Expires header parsed in scheduleHeartbeat: English day and month abbreviations,
 * then time and zone. It is parsed with Locale.ENGLISH so the device language does not break the
 * match.
 */
private const val DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"

/**
 * This and the following keys are the exact form and query field names the endpoint methods send
 * values under.
 */
private const val REDIRECT_URL = "redirect_url"

private const val REQUESTOR = "requestor"

private const val RESOURCE = "resource"

private const val FIRST_SCREEN = "first_screen"

private const val DEVICE_TYPE = "device_type"

private const val DEVICE_ID = "device_id"

private const val MVPD_ID = "mvpd_id"

private const val DEVICE_MODEL = "model"

private const val OS_NAME = "osName"

private const val ADOBE_PASS_ID = "adobePassId"

private const val IS_FEATURED = "isFeatured"

private const val ITEMS_PER_PAGE = "itemsPerPage"

private const val APP_VERSION = "app_version"

/**
 * Header that signature adds when a request has isChainRequestEnabled set; it is absent otherwise.
 */
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"

private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"

/**
 * Thrown by startHeartbeat when no LifecycleOwner was registered through addLifecycleObserver.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE = "Failed to start Heartbeat. You are required to add a lifecycle " +
        "observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, " +
        "'foxKitAuthApiClient.addLifecycleObserver(this)' and 'foxKitAuthApiClient.removeLifecycleObserver()'"

/**
 * Thrown by startHeartbeat when the registered owner is below STARTED.
 */
private const val RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND = "Failed to start Heartbeat. " +
        "Start heartbeat request should not be called when associated lifecycle is in background."

/**
 * Thrown by stopHeartbeat when a registered owner is below STARTED. With no owner, that check is
 * skipped.
 */
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND = "Failed to stop Heartbeat. Stop " +
        "heartbeat request should not be called when associated lifecycle is in background."

private const val AMAZON_FIRE_TV_MODEL = "AFT"

/**
 * Thrown by stopHeartbeat when no session is running.
 */
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT = "Failed to stop Heartbeat. This service is currently not active."

private const val OBLIGATION_ACTION_REFRESH = "refresh"

/**
 * Job id of the heartbeat job, the one [FoxKitHeartbeatUtil] gives every heartbeat.
 */
private const val HEARTBEAT_JOB_ID = 0

/**
 * Auth API client made by [com.valroto.android.foxkit.auth.api.provider.FoxKitAuthApiProvider]:
 * TV-provider sign-in and entitlement calls under the configured base URL, and the stream
 * concurrency heartbeat (metadata, init session, heartbeats scheduled through
 * [FoxKitHeartbeatJobService], terminate session).
 */
internal class FoxKitAuthApiClient(
    private val context: Context,
    clientConfiguration: AuthClientConfiguration?,
    eventTrackingConfiguration: EventTrackingConfiguration?,
    interceptor: Interceptor?
) : FoxKitAuthApiInterface {

    /**
     * updateClientConfiguration and updateBaseUrl replace this value, and the other update methods
     * mutate it in place. config() reads it on every call, so requests use whatever is current
     * when they are built.
     */
    override var clientConfiguration: AuthClientConfiguration? = clientConfiguration
        private set

    /**
     * Only written and exposed by this class; nothing in the request paths reads it.
     */
    override var eventTrackingConfiguration: EventTrackingConfiguration? = eventTrackingConfiguration
        private set

    /**
     * One OkHttp client shared by the enqueued endpoint calls and the blocking monitoring calls,
     * so the optional interceptor, when given, sees both.
     */
    private val httpClient = OkHttpClient.Builder()
        .apply { interceptor?.let { addInterceptor(it) } }
        .build()

    /**
     * Used only by getEntitlements, with EntitlementsDeserializer handling
     * GetEntitlementsResponse; other calls use FoxKitCall.gson.
     */
    private val entitlementsGson = GsonBuilder()
        .registerTypeAdapter(GetEntitlementsResponse::class.java, EntitlementsDeserializer())
        .create()

    /**
     * Runs every blocking monitoring call one at a time in submission order. Metadata, init
     * session, heartbeat and terminate calls therefore never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Set by addLifecycleObserver. startHeartbeat requires it and checks its state; stopHeartbeat
     * checks it only when it is set.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /** The running heartbeat session, null when none is active. */
    private var session: Session? = null

    /**
     * State for one start. Identity matters: onSessionAnswer and finish compare against the
     * session field with === to tell a current answer from a stale one.
     */
    private class Session(
        val request: ConcurrencyMonitoringHeartbeatRequest,
        val callback: ConcurrencyMonitoringResponseCallback
    ) {
        /**
         * Starts as the id given in the request. initSession replaces it with the last path
         * segment of the Location header, and sessionUrl then puts it into heartbeat and terminate
         * URLs.
         */
        var sessionId: String = request.sessionId
        /**
         * Form fields posted by initSession. Empty unless the caller supplies values through the
         * continuation's setRequiredMetadata before continueTask.
         */
        var metadata: Map<String, String> = emptyMap()
    }

    /** Receives the message [FoxKitHeartbeatJobService] sends when the heartbeat job runs. */
    private val heartbeatMessenger = Messenger(Handler(Looper.getMainLooper()) {
        // Any message counts as a heartbeat tick. The handler runs on the main looper, and
        // sendHeartbeat moves the network work onto the executor.
        sendHeartbeat()
        // Returning true marks the message as handled, so the Handler does not pass it on.
        true
    })

    /**
     * Keeps the owner for the heartbeat state checks and registers this client on the owner's
     * lifecycle; the client is a LifecycleObserver through its interface.
     */
    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * With no owner set, only the field is cleared. Afterwards startHeartbeat throws until an
     * owner is added again.
     */
    override fun removeLifecycleObserver() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    /**
     * Passes a body built by FoxKitCall.json from an empty map; a non-null body is what makes send
     * use POST instead of GET.
     */
    override fun upgradeJwt(request: UpgradeJwtRequest, callback: ApiCallback<AuthResponse>) =
        send(config().upgradeJwtUrl, AuthResponse::class.java, callback, request.headers, request.queryParameters,
            FoxKitCall.json(emptyMap<String, String>()))

    /**
     * No body is passed, so send issues a GET with the request's headers and query.
     */
    override fun userMetadata(request: UserMetadataRequest, callback: ApiCallback<UserMetadataResponse>) =
        send(config().userMetaDataUrl, UserMetadataResponse::class.java, callback, request.headers, request.queryParameters)

    /**
     * The request is reduced by adapt to AccountRegCodeRequestDto, so only its deviceID, isMvpd
     * and selectedMvpdId keys reach the JSON body. Query parameters are not sent.
     */
    override fun accountRegCode(request: AccountRegCodeRequest, callback: ApiCallback<AccountRegCodeResponse>) =
        send(config().accountRegCodeUrl, AccountRegCodeResponse::class.java, callback, request.headers,
            body = FoxKitCall.json(adapt(request)))

    /**
     * Posts a url-encoded form of nine fields. firstScreen is stringified, so true becomes "true".
     */
    override fun adobeRegCode(request: AdobeRegCodeRequest, callback: ApiCallback<AdobeRegCodeResponse>) =
        send(config().adobeRegCodeUrl, AdobeRegCodeResponse::class.java, callback, request.headers, request.queryParameters,
            form(
                DEVICE_ID to request.deviceId,
                DEVICE_TYPE to request.deviceType,
                DEVICE_MODEL to request.deviceModel,
                OS_NAME to request.osName,
                MVPD_ID to request.mvpdId,
                FIRST_SCREEN to request.firstScreen.toString(),
                APP_VERSION to request.appVersion,
                REDIRECT_URL to request.redirectUrl,
                REQUESTOR to request.requestor
            ))

    /**
     * GET. Map.plus lets request.deviceId override any device_id already in the request's query
     * parameters.
     */
    override fun checkAdobeAuthn(request: CheckAdobeAuthnRequest, callback: ApiCallback<MvpdsLoginResponse>) =
        send(config().adobeAuthnUrl, MvpdsLoginResponse::class.java, callback, request.headers,
            request.queryParameters + (DEVICE_ID to request.deviceId))

    /**
     * Form POST with device_id and mvpd_id. The signature map is added after the request headers,
     * so it overrides a same-named one.
     */
    override fun previewPassMvpd(request: PreviewPassMvpdRequest, callback: ApiCallback<MvpdsLoginResponse>) =
        send(config().mvpdPreviewPassUrl, MvpdsLoginResponse::class.java, callback,
            request.headers + signature(request.isChainRequestEnabled), request.queryParameters,
            form(DEVICE_ID to request.deviceId, MVPD_ID to request.mvpdId))

    /**
     * GET with paging and filter values. A null isFeatured becomes a null entry, which send drops,
     * so the parameter is omitted rather than sent as "null"; itemsPerPage 20 is sent as "20".
     */
    override fun mvpds(request: MvpdsRequest, callback: ApiCallback<MvpdsResponse>) =
        send(config().mvpdsUrl, MvpdsResponse::class.java, callback,
            request.headers + signature(request.isChainRequestEnabled),
            request.queryParameters + mapOf(
                DEVICE_ID to request.deviceId,
                ITEMS_PER_PAGE to request.itemsPerPage.toString(),
                ADOBE_PASS_ID to request.adobePassId,
                IS_FEATURED to request.isFeatured?.toString()
            ))

    /**
     * Same empty-body shape as upgradeJwt, against logoutMvpdUrl.
     */
    override fun logoutMvpd(request: LogoutMvpdRequest, callback: ApiCallback<AuthResponse>) =
        send(config().logoutMvpdUrl, AuthResponse::class.java, callback, request.headers, request.queryParameters,
            FoxKitCall.json(emptyMap<String, String>()))

    /**
     * GET whose answer is parsed with entitlementsGson instead of the shared reader.
     */
    override fun getEntitlements(request: GetEntitlementsRequest, callback: ApiCallback<GetEntitlementsResponse>) =
        send(config().getEntitlementsUrl, GetEntitlementsResponse::class.java, callback, request.headers,
            request.queryParameters + mapOf(
                DEVICE_ID to request.deviceId,
                DEVICE_TYPE to request.deviceType,
                REQUESTOR to request.requestor,
                RESOURCE to request.resource
            ), reader = entitlementsGson)

    /**
     * The owner checks throw on the calling thread before any work is queued.
     */
    override fun startHeartbeat(request: ConcurrencyMonitoringHeartbeatRequest, callback: ConcurrencyMonitoringResponseCallback) {
        val owner = lifecycleOwner ?: throw RuntimeException(RUNTIME_EXCEPTION_LIFECYCLE)
        // isAtLeast(STARTED) accepts STARTED and RESUMED; CREATED or lower throws.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw RuntimeException(RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND)
        }
        val newSession = Session(request, callback)
        // The session is published before the executor runs, so stopHeartbeat can end it at once.
        // Any answer still in flight for an earlier session now fails the identity check in
        // onSessionAnswer.
        session = newSession
        executor.execute {
            // Metadata is read as a raw JsonObject rather than a response type, because only its
            // requiredMetadata list is used here.
            val (result, _) = monitoringCall<JsonObject>(
                monitoringRequest(config().concurrencyMonitoringGetMetaDataUrl, newSession).get().build(),
                EndpointIdentifier.CONCURRENCY_MONITORING_METADATA, JsonObject::class.java
            )
            // A failed metadata call ends the session and reports the failure to the callback, and
            // no init session is attempted.
            when (result) {
                is FoxKitResponse.Failure -> finish(newSession, result)
                is FoxKitResponse.Success -> {
                    // A success with no body, or with no usable requiredMetadata array, yields an
                    // empty list, which skips the pause for the caller.
                    val required = result.value?.let { requiredMetadata(it) }.orEmpty()
                    if (required.isEmpty()) {
                        // Runs directly on the executor thread that made the metadata call.
                        initSession(newSession)
                    } else {
                        // The pause is handed to the callback through FoxKitCall.runOnMain. No
                        // further request is sent for this session until continueTask runs.
                        FoxKitCall.runOnMain {
                            callback.onMetadataReceived(object : ConcurrencyMonitoringContinuation(required) {
                                // Only stores the map. Keys are not checked against the required
                                // list, and a later call replaces the earlier map.
                                override fun setRequiredMetadata(metadata: Map<String, String>) {
                                    newSession.metadata = metadata
                                }

                                // Queues initSession behind any pending executor work; without
                                // setRequiredMetadata it posts an empty form. It targets
                                // newSession even if that session was stopped or replaced
                                // meanwhile, in which case onSessionAnswer drops the answer.
                                override fun continueTask() {
                                    executor.execute { initSession(newSession) }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws when no session is running or when a registered owner is below STARTED. With no owner
     * registered, only the session check applies.
     */
    override fun stopHeartbeat(callback: ApiCallback<ConcurrencyMonitoringResponse>) {
        val stopped = session ?: throw RuntimeException(RUNTIME_EXCEPTION_STOP_HEARTBEAT)
        lifecycleOwner?.let {
            if (!it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                throw RuntimeException(RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND)
            }
        }
        // Clearing the session first makes any heartbeat answer still in flight fail the identity
        // check in onSessionAnswer, so it cannot schedule another job after the cancel below.
        session = null
        // Cancels the pending heartbeat job. A job that already fired reaches sendHeartbeat, finds
        // no session and sends nothing.
        jobScheduler().cancel(HEARTBEAT_JOB_ID)
        executor.execute {
            // Terminate uses the stopped session's id in its URL and is queued after any pending
            // monitoring work. Its result goes to this method's callback, not to the session
            // callback.
            val (result, _) = monitoringCall<ConcurrencyMonitoringResponse>(
                monitoringRequest(sessionUrl(config().concurrencyMonitoringTerminateSessionUrl, stopped), stopped)
                    .delete().build(),
                EndpointIdentifier.CONCURRENCY_MONITORING_TERMINATE_SESSION
            )
            FoxKitCall.deliver(result, callback)
        }
    }

    /**
     * Replaces the whole configuration. A running session picks up the new URLs and application id
     * on its next call, because config() is read each time.
     */
    override fun updateClientConfiguration(clientConfig: AuthClientConfiguration) {
        clientConfiguration = clientConfig
    }

    override fun updateEventTrackingConfiguration(eventTrackingConfig: EventTrackingConfiguration) {
        eventTrackingConfiguration = eventTrackingConfig
    }

    override fun updateEventLogging(shouldLog: Boolean) {
        // When there is no tracking configuration, one is created from shouldLog. eventLogging is
        // then set in either case.
        eventTrackingConfiguration = (eventTrackingConfiguration ?: EventTrackingConfiguration(shouldLog))
            .apply { eventLogging = shouldLog }
    }

    /**
     * Mutates the current configuration in place and throws IllegalStateException through config()
     * when none is set. updateApplicationId and updateJwtAccessToken behave the same way.
     */
    override fun updateApiKey(apiKey: String) {
        config().apiKey = apiKey
    }

    /** The endpoint URLs are fixed when a configuration is made, so a new base URL takes a new one. */
    override fun updateBaseUrl(baseUrl: String) {
        // Throws through config() when no configuration exists. Otherwise the old values are
        // copied into a new ServerConfig with the new base URL, and the application id is passed
        // on separately.
        val old = config()
        clientConfiguration = AuthClientConfiguration(ServerConfig().apply {
            name = old.apiKey
            authToken = old.jwtAccessToken
            enabled = old.debugModeEnabled
            this.baseUrl = baseUrl
        }, old.applicationId)
    }

    override fun updateApplicationId(id: String) {
        config().applicationId = id
    }

    /**
     * send puts this raw into the Authorization header on the next endpoint call. Monitoring calls
     * do not use it.
     */
    override fun updateJwtAccessToken(jwtAccessToken: String) {
        config().jwtAccessToken = jwtAccessToken
    }

    /**
     * Every endpoint and monitoring call goes through here, so a missing configuration fails when
     * a call is made; for heartbeat work that happens on the executor thread.
     */
    private fun config(): AuthClientConfiguration =
        clientConfiguration ?: throw IllegalStateException("FoxKitAuthApiClient has no client configuration.")

    /**
     * Runs on the executor. The metadata map becomes url-encoded form fields, and an empty map
     * posts an empty form.
     */
    private fun initSession(current: Session) {
        val body = FormBody.Builder().apply { current.metadata.forEach { (k, v) -> add(k, v) } }.build()
        // The session id in this URL is still the one from the request.
        val (result, headers) = monitoringCall<ConcurrencyMonitoringResponse>(
            monitoringRequest(sessionUrl(config().concurrencyMonitoringInitSessionUrl, current), current).post(body).build(),
            EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION
        )
        // A Location ending "a/b/xyz/" gives sessionId "xyz": the trailing slash is trimmed and
        // the text after the last slash is kept, and with no slash the whole value is used. It is
        // set before onSessionAnswer so the first scheduled heartbeat already targets the new id,
        // and it is set even when the call failed.
        headers?.get(KEY_HEADER_LOCATION)?.let { current.sessionId = it.trimEnd('/').substringAfterLast('/') }
        onSessionAnswer(current, result, headers)
    }

    /**
     * Called on the main looper by heartbeatMessenger. Returns without sending when no session is
     * running, for example after stopHeartbeat.
     */
    private fun sendHeartbeat() {
        val current = session ?: return
        // The session captured here is the one onSessionAnswer judges the answer against, so an
        // answer that arrives after a stop or restart is dropped.
        executor.execute {
            // An empty form body makes this a POST with no fields.
            val (result, headers) = monitoringCall<ConcurrencyMonitoringResponse>(
                monitoringRequest(sessionUrl(config().concurrencyMonitoringHeartbeatUrl, current), current)
                    .post(FormBody.Builder().build()).build(),
                EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT
            )
            onSessionAnswer(current, result, headers)
        }
    }

    /** A good answer schedules the next heartbeat by its Expires header; a failure ends the session. */
    private fun onSessionAnswer(current: Session, result: FoxKitResponse<ConcurrencyMonitoringResponse>, headers: Headers?) {
        // Answers for a session that was stopped or replaced are dropped: the callback is not
        // called and no new job is scheduled.
        if (session !== current) return
        if (result is FoxKitResponse.Success) {
            // Scheduling is checked again on the main thread, because a stop can land between the
            // check above and the posted block. The callback gets the success either way.
            FoxKitCall.runOnMain { if (session === current) scheduleHeartbeat(headers?.get(KEY_HEADER_EXPIRES)) }
            FoxKitCall.deliver(result, current.callback)
        } else {
            // A failed init or heartbeat ends the session, so no next heartbeat is scheduled.
            finish(current, result)
        }
    }

    private fun finish(current: Session, result: FoxKitResponse<*>) {
        // The field is cleared only when it still holds this session, so a failure from an old
        // session cannot end a newer one. The callback is told either way.
        if (session === current) session = null
        // Callers pass only failures, and the cast relies on that. The Failure is rebuilt from
        // error and status so that a failure typed for the metadata JsonObject can go to the
        // ConcurrencyMonitoringResponse callback.
        val failure = result as FoxKitResponse.Failure<*>
        FoxKitCall.deliver(FoxKitResponse.Failure(failure.error, failure.status), current.callback)
    }

    private fun scheduleHeartbeat(expires: String?) {
        // Starts FoxKitHeartbeatJobService on each successful answer, passing heartbeatMessenger
        // under KEY_INTENT so the service can message this client when the job runs.
        context.startService(Intent(context, FoxKitHeartbeatJobService::class.java).putExtra(KEY_INTENT, heartbeatMessenger))
        // A missing or unparseable Expires header gives null, because runCatching swallows the
        // parse error.
        val expiresAt = expires?.let {
            runCatching { SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(it)?.time }.getOrNull()
        }
        // With a parsed time, the job is built from that epoch-millisecond value. Otherwise the
        // FoxKitHeartbeatUtil variant without a time is used.
        jobScheduler().schedule(
            if (expiresAt != null) FoxKitHeartbeatUtil.getJobInfoForFutureTask(context, expiresAt)
            else FoxKitHeartbeatUtil.getJobInfoForFutureTask(context)
        )
    }

    /**
     * Looked up on each use; stopHeartbeat cancels through it with HEARTBEAT_JOB_ID.
     */
    private fun jobScheduler() = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    /**
     * Fills the PLACEHOLDER_IDP, upstream user id and session id placeholders of a configured
     * template from the request and the current session id. A template lacking one of them is left
     * unchanged for that placeholder.
     */
    private fun sessionUrl(template: String, current: Session) = template
        .replace(AuthClientConfiguration.PLACEHOLDER_IDP, current.request.mvpdId)
        .replace(AuthClientConfiguration.PLACEHOLDER_UPSTREAM_USER_ID, current.request.upstreamUserId)
        .replace(AuthClientConfiguration.PLACEHOLDER_SESSION_ID, current.sessionId)

    /** Concurrency monitoring calls authenticate with the application id as the Basic user. */
    private fun monitoringRequest(url: String, current: Session): Request.Builder {
        // Credentials are "<applicationId>:" with an empty password, or just ":" when the id is
        // null. NO_WRAP keeps Base64 from adding line breaks, which would break the header value.
        val credentials = Base64.encodeToString("${config().applicationId.orEmpty()}:".toByteArray(), Base64.NO_WRAP)
        // No method is set here: callers choose get, post or delete before build.
        return Request.Builder().url(url)
            .header(KEY_HEADER_AUTHORIZATON, BASIC.replace(BASE64_PLACEHOLDER, credentials))
            .header("Content-Type", CONTENT_TYPE)
    }

    private fun <T> monitoringCall(
        request: Request,
        endpoint: EndpointIdentifier,
        type: Type = ConcurrencyMonitoringResponse::class.java
    ): Pair<FoxKitResponse<T>, Headers?> =
        try {
            // Blocking execute, so this must run off the main thread; every caller reaches it from
            // an executor task.
            val response = httpClient.newCall(request).execute()
            val headers = response.headers
            // The endpoint's request name from EndpointIdentifier.toString is passed along with
            // the parsed result.
            FoxKitCall.read<T>(response, type, endpoint.toString()) to headers
        } catch (e: IOException) {
            // A network failure becomes a GeneralError Failure with no headers, so initSession
            // skips the Location step and onSessionAnswer ends the session. Other exceptions are
            // not caught here.
            FoxKitResponse.Failure<T>(FoxKitErrorItem.GeneralError(e), endpoint.toString()) to null
        }

    /** The metadata answer names the keys the session needs in its "requiredMetadata" list. */
    private fun requiredMetadata(answer: JsonObject): List<String> =
        answer.get(REQUIRED_METADATA)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    /**
     * Without the flag an empty map is returned, which adds nothing to the request headers.
     */
    private fun signature(enabled: Boolean): Map<String, String> =
        if (enabled) mapOf(HEADER_KEY_X_SIGNATURE_ENABLE to HEADER_VALUE_X_SIGNATURE_ENABLE) else emptyMap()

    /**
     * Builds a url-encoded form with the fields in argument order.
     */
    private fun form(vararg fields: Pair<String, String>): RequestBody =
        FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()

    /**
     * Shared path for the plain endpoints. It builds the URL and headers from the current
     * configuration and passes the request to FoxKitCall.enqueue with the chosen Gson reader.
     */
    private fun <T> send(
        url: String,
        type: Type,
        callback: ApiCallback<T>,
        headers: Map<String, String?> = emptyMap(),
        query: Map<String, String?> = emptyMap(),
        body: RequestBody? = null,
        reader: Gson = FoxKitCall.gson
    ) {
        // Throws IllegalStateException before any request is built when no configuration is set.
        val configuration = config()
        // toHttpUrl throws IllegalArgumentException for a malformed URL. Query entries with null
        // values are skipped.
        val httpUrl = url.toHttpUrl().newBuilder()
            .apply { query.forEach { (k, v) -> if (v != null) addQueryParameter(k, v) } }
            .build()
        val request = Request.Builder().url(httpUrl)
            .apply {
                // Order matters: header() replaces an earlier value of the same name, so a
                // same-named request header overrides the api key and the JWT set here.
                configuration.apiKey?.let { header(HEADER_KEY_X_API_KEY, it) }
                configuration.jwtAccessToken?.let { header(HEADER_AUTHORIZATION, it) }
                headers.forEach { (k, v) -> if (v != null) header(k, v) }
                // A body makes the call a POST; without one the builder's default GET is used.
                if (body != null) post(body)
            }
            .build()
        FoxKitCall.enqueue(httpClient, request, type, callback, reader = reader)
    }
}

/**
 * Header carrying configuration.apiKey on every call made through send. Monitoring requests do not
 * send it.
 */
private const val HEADER_KEY_X_API_KEY = "x-fox-apikey"

/**
 * JSON key of the array that requiredMetadata reads from the metadata answer.
 */
private const val REQUIRED_METADATA = "requiredMetadata"
