/*
 * Packs the running app's package name with the given store id and store URL into one immutable
 * value.
 */
package appconfig

import android.content.Context

/**
 * Builds the app's store identity for the ad tech.
 */
object AppConfigInitializer {
    data class AppConfig(val packageName: String, val appStoreId: String, val appStoreUrl: String)

    fun create(context: Context, appStoreId: String, appStoreUrl: String) =
        AppConfig(context.packageName, appStoreId, appStoreUrl)
}
