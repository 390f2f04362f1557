/*
 * Holds client platform, app and device details and flattens them into a key-sorted map.
 */
package com.valroto.android.foxkit.profile.api.model


import java.util.SortedMap
import java.util.TreeMap

data class FoxKitClientMetadata(
    val platform: String? = null,
    val appVersion: String? = null,
    val bundleId: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null
) {
    fun toMap(): SortedMap<String, String?> {
        val map = mapOf(
            "platform" to platform,
            "app_version" to appVersion,
            "bundle_id" to bundleId,
            "os" to os,
            "os_version" to osVersion,
            "device_model" to deviceModel
        )
        // TreeMap orders keys alphabetically (app_version, bundle_id, device_model, os,
        // os_version, platform) and keeps null values as entries.
        return TreeMap(map)
    }
}
