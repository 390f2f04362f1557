/*
 * Builds NewRelicEventRequest records. createInitEvent captures app, SDK, device and OS details as
 * an SDK_USAGE event, carrying the SDK name, version and platform label in baseUrl, fullUrl and
 * urlPath. mapError copies those fields from an init event into a new SDK_ERROR event and adds the
 * exception kind, handling label and message. For Http error items only, it also adds code,
 * timestamp, source, name and message; each extract helper returns null for any other item.
 */
package app.newrelic.events

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.logging.Logger
import app.network.error.SdkErrorItem
import app.telemetry.ExceptionHandling
import app.telemetry.ExceptionKind
import app.telemetry.InitEventType
import app.telemetry.NewRelicEventRequest
import app.telemetry.OsPlatform
import app.telemetry.PlatformName
import app.telemetry.SdkEventType

class NewRelicEventFactory : NewRelicRequestFactory {

    override fun mapError(
        initEvent: NewRelicEventRequest,
        errorItem: SdkErrorItem,
        customExceptionHandling: ExceptionHandling?,
        customExceptionMessage: String?
    ): NewRelicEventRequest {

        val exceptionKind = ExceptionKind.fromError(errorItem)
        // A null exception message becomes an empty description.
        val exceptionMessage = errorItem.exception.message.orEmpty()
        // A caller-supplied handling wins; otherwise it is derived from the exception kind.
        val exceptionHandling = customExceptionHandling ?: ExceptionHandling.fromKind(exceptionKind)

        // The first nine fields are passed by position, so they rely on the constructor's
        // parameter order.
        return NewRelicEventRequest(
            initEvent.eventTimestampUtc,
            initEvent.appName,
            initEvent.appVersion,
            initEvent.baseUrl,
            initEvent.fullUrl,
            initEvent.urlPath,
            initEvent.platform,
            initEvent.deviceModel,
            initEvent.osVersion,
            eventType = SdkEventType.SDK_ERROR.label,
            errorType = exceptionKind.name,
            errorHandling = exceptionHandling.label,
            description = exceptionMessage,
            errorDescription = customExceptionMessage,
            errorCode = extractErrorCode(errorItem),
            errorTimestamp = extractErrorTimestamp(errorItem),
            errorSource = extractErrorSource(errorItem),
            name = extractErrorMessage(errorItem),
            url = extractErrorName(errorItem),
        )
    }

    fun createInitEvent(
        context: Context,
        sdkName: String,
        sdkVersion: String,
        sdkPlatform: PlatformName,
        platform: OsPlatform,
    ): NewRelicEventRequest {

        val packageManager = context.packageManager
        val packageName = context.packageName

        val timestamp = System.currentTimeMillis()
        // Stored as appName: the application's display label, loaded through the package manager.
        val appPackageName = context.applicationInfo.loadLabel(packageManager).toString()

        // Falls back to an empty string when the package name is null, when versionName is null,
        // or when the package is not found; only the last case is logged.
        val appVersion = try {
            packageName?.let { getVersionName(packageManager, it) } ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logErrorWithThrowable("Common", "error package not found", e)
            ""
        }

        return NewRelicEventRequest(
            eventTimestampUtc = timestamp,
            appName = appPackageName,
            appVersion = appVersion,
            baseUrl = sdkName,
            fullUrl = sdkVersion,
            urlPath = sdkPlatform.label,
            platform = platform.label,
            deviceModel = getDeviceName(),
            osVersion = getOsVersion(),
            eventType = SdkEventType.SDK_USAGE.label,
            eventSubType = InitEventType.SDK_INIT.label
        )
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionName(manager: PackageManager, packageName: String): String? {
        // Flags 0 asks for no extra package details; versionName itself may be null.
        return manager.getPackageInfo(packageName, 0).versionName
    }

    fun extractErrorSource(error: SdkErrorItem): String? {
        // Same result as the as? form in the other extractors: null for any non-Http item.
        return error.takeIf { it is SdkErrorItem.Http }?.let {
            (it as SdkErrorItem.Http).info.source
        }
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val device = Build.MODEL ?: ""
        // Manufacturer M and model N give "M N"; if both are missing, the result is a single
        // space.
        return "$manufacturer $device"
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE ?: ""
    }

    fun extractErrorName(error: SdkErrorItem): String? {
        return (error as? SdkErrorItem.Http)?.info?.name
    }

    fun extractErrorCode(error: SdkErrorItem): Int? {
        return (error as? SdkErrorItem.Http)?.info?.code?.toInt()
    }

    fun extractErrorTimestamp(error: SdkErrorItem): Long? {
        return (error as? SdkErrorItem.Http)?.info?.timestamp
    }

    fun extractErrorMessage(error: SdkErrorItem): String? {
        return (error as? SdkErrorItem.Http)?.info?.message
    }
}
