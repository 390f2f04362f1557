/*
 * Declares the auth client's endpoint calls, heartbeat control and configuration setters.
 * Extending LifecycleObserver lets an implementation register itself on a lifecycle, as
 * addLifecycleObserver does in FoxKitAuthApiClient.
 */
package com.valroto.android.foxkit.auth.api.client

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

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

import callback.ApiCallback

interface FoxKitAuthApiInterface : LifecycleObserver {

    /**
     * In FoxKitAuthApiClient this must come before startHeartbeat, which throws without a
     * registered owner.
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * Unregisters and forgets the owner. Later startHeartbeat calls throw until an owner is added
     * again.
     */
    fun removeLifecycleObserver()

    /**
     * Each endpoint method delivers its result to the given callback, not as a return value.
     */
    fun upgradeJwt(request: UpgradeJwtRequest, callback: ApiCallback<AuthResponse>)

    fun userMetadata(request: UserMetadataRequest, callback: ApiCallback<UserMetadataResponse>)

    fun accountRegCode(request: AccountRegCodeRequest, callback: ApiCallback<AccountRegCodeResponse>)

    fun adobeRegCode(request: AdobeRegCodeRequest, callback: ApiCallback<AdobeRegCodeResponse>)

    fun checkAdobeAuthn(request: CheckAdobeAuthnRequest, callback: ApiCallback<MvpdsLoginResponse>)

    fun previewPassMvpd(request: PreviewPassMvpdRequest, callback: ApiCallback<MvpdsLoginResponse>)

    fun mvpds(request: MvpdsRequest, callback: ApiCallback<MvpdsResponse>)

    fun logoutMvpd(request: LogoutMvpdRequest, callback: ApiCallback<AuthResponse>)

    fun getEntitlements(request: GetEntitlementsRequest, callback: ApiCallback<GetEntitlementsResponse>)

    /**
     * Needs a registered owner that is at least STARTED. The callback may receive
     * onMetadataReceived, and the session then waits until the continuation's continueTask is
     * called.
     */
    fun startHeartbeat(request: ConcurrencyMonitoringHeartbeatRequest, callback: ConcurrencyMonitoringResponseCallback)

    /**
     * Throws when no session is running. The terminate result goes to this callback, not to the
     * one given to startHeartbeat.
     */
    fun stopHeartbeat(callback: ApiCallback<ConcurrencyMonitoringResponse>)

    /**
     * Replacing the configuration affects the next call, including heartbeats of a running
     * session.
     */
    fun updateClientConfiguration(clientConfig: AuthClientConfiguration)

    fun updateEventTrackingConfiguration(eventTrackingConfig: EventTrackingConfiguration)

    fun updateEventLogging(shouldLog: Boolean)

    /**
     * This setter, updateApplicationId and updateJwtAccessToken change the current configuration
     * in place and throw when none is set.
     */
    fun updateApiKey(apiKey: String)

    /**
     * Builds a new configuration instead, carrying the other values over.
     */
    fun updateBaseUrl(baseUrl: String)

    fun updateApplicationId(id: String)

    fun updateJwtAccessToken(jwtAccessToken: String)

    /**
     * Null until set, unless a value was given at construction.
     */
    val eventTrackingConfiguration: EventTrackingConfiguration?

    val clientConfiguration: AuthClientConfiguration?

}
