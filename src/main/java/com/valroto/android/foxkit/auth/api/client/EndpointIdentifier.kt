/*
 * Names each auth and concurrency monitoring endpoint by a request name. FoxKitAuthApiClient
 * passes a constant's name along with each monitoring call result.
 */
package com.valroto.android.foxkit.auth.api.client

/**
 * Identifies an API endpoint by its request name
 */
enum class EndpointIdentifier(private val requestName: String) {
    UPGRADE_JWT("UpgradeJWT"),
    USER_METADATA("UserMetadata"),
    ACCOUNT_REG_CODE("AccountRegCode"),
    ADOBE_REG_CODE("AdobeRegCode"),
    CHECK_ADOBE_AUTHN("CheckAdobeAuthn"),
    ANONYMOUS_LOGIN("AnonymousLogin"),
    PREVIEW_PASS("PreviewPass"),
    MVPDS("Mvpds"),
    LOGOUT_MVPD("LogoutMvpd"),
    GET_ENTITLEMENTS("GetEntitlements"),
    CONCURRENCY_MONITORING_METADATA("Metadata"),
    CONCURRENCY_MONITORING_INIT_SESSION("InitSession"),
    CONCURRENCY_MONITORING_HEARTBEAT("Heartbeat"),
    CONCURRENCY_MONITORING_TERMINATE_SESSION("TerminateSession");

    /**
     * Yields the request name, so CONCURRENCY_MONITORING_HEARTBEAT prints as "Heartbeat" rather
     * than its constant name.
     */
    override fun toString() = requestName
}
