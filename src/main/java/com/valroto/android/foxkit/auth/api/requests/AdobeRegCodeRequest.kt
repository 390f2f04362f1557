/*
 * Holds the values for a registration code request: device description strings, provider, app
 * version, redirect URL and requestor, plus header and query parameter maps. It is built through
 * the nested Builder, either directly or with adobeRegCodeRequest. No field is required: every
 * missing string becomes empty, so create never throws.
 */
package com.valroto.android.foxkit.auth.api.requests

class AdobeRegCodeRequest private constructor(
    builder: Builder
) {
    /** The device identifier. */
    val deviceId: String

    /** The device platform type. */
    val deviceType: String

    /** The full model of the device. */
    val deviceModel: String

    /** The device operating system name.*/
    val osName: String

    /** Standard headers for the request.*/
    val headers: HashMap<String, String?>

    /** The service provider identifier.*/
    val mvpdId: String

    /** Optional parameter to set on the regcode endpoint.*/
    val firstScreen: Boolean

    /** The app/client version of the app making the request.*/
    val appVersion: String

    /** Parameters that should be added to the query string of the request. */
    val queryParameters: HashMap<String, String?>

    /** The redirect_uri set in the regcode.*/
    val redirectUrl: String

    /** The requestor identifier.*/
    val requestor: String

    init {
        // Each null string is replaced by an empty string, so after create an unset value cannot
        // be told apart from one that was set to empty.
        deviceId = builder.getDeviceId() ?: ""
        deviceType = builder.getDeviceType() ?: ""
        deviceModel = builder.getDeviceModel() ?: ""
        osName = builder.getOsName() ?: ""
        mvpdId = builder.getMvpdId() ?: ""
        // firstScreen starts as true in the builder, and a null passed to setFirstScreen also ends
        // as true here. Passing false is the only way to turn it off.
        firstScreen = builder.getFirstScreen() ?: true
        appVersion = builder.getAppVersion() ?: ""
        redirectUrl = builder.getRedirectUrl() ?: ""
        requestor = builder.getRequestor() ?: ""
        // Both maps are the builder's own instances, shared rather than copied.
        headers = builder.getHeaders()
        queryParameters = builder.getQueryParameters()
    }

    class Builder {
        private var deviceId: String? = null
        private var deviceType: String? = null
        private var deviceModel: String? = null
        private var osName: String? = null
        private var mvpdId: String? = null
        private var firstScreen: Boolean? = true
        private var appVersion: String? = null
        private var requestor: String? = null
        private var redirectUrl: String? = null
        private var headers: HashMap<String, String?> = hashMapOf()
        private var queryParameters: HashMap<String, String?> = hashMapOf()

        fun create() = AdobeRegCodeRequest(this)

        fun getAppVersion() = appVersion

        fun getDeviceId() = deviceId

        fun getDeviceModel() = deviceModel

        fun getDeviceType() = deviceType

        fun getFirstScreen() = firstScreen

        fun getHeaders() = headers

        fun getMvpdId() = mvpdId

        fun getOsName() = osName

        fun getQueryParameters() = queryParameters

        fun getRedirectUrl() = redirectUrl

        fun getRequestor() = requestor

        fun setAppVersion(appVersion: String?) = apply { this.appVersion = appVersion }

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setDeviceModel(deviceModel: String?) = apply { this.deviceModel = deviceModel }

        fun setDeviceType(deviceType: String?) = apply { this.deviceType = deviceType }

        /**
         * With no argument this sets true. Null is accepted and also resolves to true at create.
         */
        fun setFirstScreen(firstScreen: Boolean? = true) = apply { this.firstScreen = firstScreen }

        fun setHeaders(headers: HashMap<String, String?>) = apply { this.headers = headers }

        fun setMvpdId(mvpdId: String?) = apply { this.mvpdId = mvpdId }

        fun setOsName(osName: String?) = apply { this.osName = osName }

        fun setQueryParameters(queryParameters: HashMap<String, String?>) =
            apply { this.queryParameters = queryParameters }

        fun setRedirectUrl(redirectUrl: String?) = apply { this.redirectUrl = redirectUrl }

        fun setRequestor(requestor: String?) = apply { this.requestor = requestor }
    }
}

/**
 * Example: adobeRegCodeRequest { setDeviceId("d1"); setFirstScreen(false) } yields deviceId "d1",
 * firstScreen false, and empty strings and empty maps for everything else.
 */
fun adobeRegCodeRequest(
    buildRequest: AdobeRegCodeRequest.Builder.() -> Unit
): AdobeRegCodeRequest {
    return AdobeRegCodeRequest.Builder().apply(buildRequest).create()
}
