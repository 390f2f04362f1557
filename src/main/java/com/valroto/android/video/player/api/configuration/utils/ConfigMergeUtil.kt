/*
 * Reconciles settings supplied in two places, a ClientConfiguration and a
 * MediaMetadataLoaderConfiguration, into single values. Scalar settings share one pattern: log a
 * warning under the AndroidMPF tag when both sides hold differing values, then return the client
 * value if present, otherwise the metadata value, otherwise null or a default. Collection settings
 * are unions in which the first source to supply an item or key keeps it. The functions hold no
 * state, so they can be called in any order.
 */
package com.valroto.android.video.player.api.configuration.utils

import android.util.Log

import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.Privacy
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration

internal object ConfigMergeUtil {

    /**
     * This function merges all capabilities found at the ClientConfiguration and MediaMetadataLoaderConfiguration
     *
     * This merge operations we do not consider which value takes precedence as this is list that is meant to have
     * all elements from both sources.
     */
    @Suppress("ReturnCount")
    internal fun mergeCapabilities(
        clientConfiguration: ClientConfiguration?,
        metadataConfigOld: MediaMetadataLoaderConfiguration?
    ): List<String> {
        // Insertion order is kept: fsdk/yo (when isYoSpaceCompatible is true), then metadata
        // items, then client items, and contains() keeps each string once. Example: flag on,
        // client [a, fsdk/yo], metadata [a, blank, b] gives [fsdk/yo, a, b].
        val capabilities = mutableListOf<String>()

        if (clientConfiguration?.isYoSpaceCompatible == true) {
            capabilities.add("fsdk/yo")
        }

        metadataConfigOld?.capabilities?.let { otherCapabilities ->
            otherCapabilities.forEach { item ->
                if (item.isNotBlank() && !capabilities.contains(item)) {
                    capabilities.add(item)
                }
            }
        }

        // Client items may be null, so they are null-checked before the blank test; items already
        // taken are skipped.
        clientConfiguration?.capabilities?.let { otherCapabilities ->
            otherCapabilities.forEach { item ->
                if (item != null && item.isNotBlank() && !capabilities.contains(item)) {
                    capabilities.add(item)
                }
            }
        }

        // toList returns a read-only copy, so callers cannot mutate the working list.
        return capabilities.toList()
    }

    /**
     * Unlike the other merges, the client configuration is required here. Client entries go in
     * first, so on a shared key the client value wins; client values are not blank-checked, and
     * metadata entries with a null key or value are skipped. Example: client {k=1}, metadata {k=2,
     * j=3} gives {k=1, j=3}.
     */
    internal fun mergeDebugParams(
        clientConfiguration: ClientConfiguration,
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): HashMap<String, String> {
        val params = hashMapOf<String, String>()

        clientConfiguration.debug?.forEach { (key, value) ->
            if (!params.containsKey(key)) {
                params[key] = value
            }
        }

        metadataLoaderConfiguration?.debug?.forEach { (key, value) ->
            if (key != null && value != null && !params.containsKey(key)) {
                params[key] = value
            }
        }

        return params
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.deviceHeight] overrides [MediaMetadataLoaderConfiguration.deviceHeight] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeDeviceHeight(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Int? {
        // The warning is informational only: it fires when the client height is set, a metadata
        // configuration exists and the heights differ, and it does not change the result.
        if (clientConfiguration?.deviceHeight != null && metadataConfig != null && clientConfiguration.deviceHeight != metadataConfig.deviceHeight) {
            Log.w(
                "AndroidMPF", "ConfigMergeUtil -> " +
                        "The deviceHeight values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the deviceHeight value from the ClientConfiguration object"
            )
        }

        // A client value ends the search even when negative: values below zero become null instead
        // of falling back to metadata. Example: client -1 with metadata 1080 gives null; client 0
        // gives 0.
        clientConfiguration?.deviceHeight?.let {
            return if (it > -1) it else null
        }

        // Reached only when the client height is null; the same negative-to-null rule applies.
        metadataConfig?.deviceHeight?.let {
            return if (it > -1) it else null
        }

        return null
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.deviceWidth] overrides [MediaMetadataLoaderConfiguration.deviceWidth] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeDeviceWidth(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Int? {
        // Same warning rule as for deviceHeight, applied to widths.
        if (clientConfiguration?.deviceWidth != null && metadataConfig != null && clientConfiguration.deviceWidth != metadataConfig.deviceWidth) {
            Log.w(
                "AndroidMPF", "ConfigMergeUtil -> " +
                        "The deviceWidth values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the deviceWidth value from the ClientConfiguration object"
            )
        }

        // As with height, a negative client width returns null without consulting metadata.
        clientConfiguration?.deviceWidth?.let {
            return if (it > -1) it else null
        }

        metadataConfig?.deviceWidth?.let {
            return if (it > -1) it else null
        }

        return null
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.latitude] overrides [MediaMetadataLoaderConfiguration.latitude] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeLatitude(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Double? {
        if (clientConfiguration?.latitude != null && metadataConfig?.latitude != null && clientConfiguration.latitude != metadataConfig.latitude.toDouble()) {
            Log.w(
                "AndroidMPF",
                "ConfigMergeUtil -> " +
                        "The latitude values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the latitude value from the ClientConfiguration object"
            )
        }

        // No range check is applied here, unlike the device dimensions.
        clientConfiguration?.latitude?.let {
            return it
        }

        metadataConfig?.latitude?.let {
            return it.toDouble()
        }
        return null
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.longitude] overrides [MediaMetadataLoaderConfiguration.longitude] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeLongitude(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): Double? {
        // Longitude follows the latitude rules: converted comparison, client first, no range
        // check.
        if (clientConfiguration?.longitude != null && metadataConfig?.longitude != null && clientConfiguration.longitude != metadataConfig.longitude.toDouble()) {
            Log.w(
                "AndroidMPF",
                "ConfigMergeUtil -> " +
                        "The longitude values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the longitude value from the ClientConfiguration object"
            )
        }

        clientConfiguration?.longitude?.let {
            return it
        }

        metadataConfig?.longitude?.let {
            return it.toDouble()
        }
        return null
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.maxResolution] overrides [MediaMetadataLoaderConfiguration.maxResolution] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeMaxResolution(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): ClientConfiguration.MaxResolution {
        // The two MaxResolution types are separate enums, so they are compared by constant name.
        if (clientConfiguration?.maxResolution != null &&
            metadataConfig?.maxResolution != null &&
            clientConfiguration.maxResolution.name != metadataConfig.maxResolution.name
        ) {
            Log.w(
                "AndroidMPF",
                "ConfigMergeUtil -> " +
                        "The maxResolution values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the maxResolution value from the ClientConfiguration object"
            )
        }

        clientConfiguration?.maxResolution?.let {
            return it
        }

        // Maps each metadata constant to the client constant of the same name; the when is
        // exhaustive, so a new metadata constant will not compile until it is mapped here.
        metadataConfig?.maxResolution?.let { metadataMaxResolution ->
            return when (metadataMaxResolution) {
                MediaMetadataLoaderConfiguration.MaxResolution.RES_720P -> ClientConfiguration.MaxResolution.RES_720P
                MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_HDR -> ClientConfiguration.MaxResolution.RES_UHD_HDR
                MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_SDR -> ClientConfiguration.MaxResolution.RES_UHD_SDR
            }
        }
        // Unlike the other scalar merges this never returns null: with no value on either side the
        // result is RES_720P.
        return ClientConfiguration.MaxResolution.RES_720P
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.osName] overrides [MediaMetadataLoaderConfiguration.os] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeOsName(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): String? {
        // Strings are compared and returned as they are, with no blank filtering, so an empty
        // client osName still wins over the metadata os.
        if (clientConfiguration?.osName != null && metadataConfig?.os != null && clientConfiguration.osName != metadataConfig.os) {
            Log.w(
                "AndroidMPF",
                "ConfigMergeUtil -> " +
                        "The os/osName values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the osName value from the ClientConfiguration object"
            )
        }

        clientConfiguration?.osName?.let {
            return it
        }

        metadataConfig?.os?.let {
            return it
        }
        return null
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.osVersion] overrides [MediaMetadataLoaderConfiguration.osv] if both not equals
     */
    @Suppress("ReturnCount")
    internal fun mergeOsVersion(
        clientConfiguration: ClientConfiguration?,
        metadataConfig: MediaMetadataLoaderConfiguration?
    ): String? {
        // Same rule as osName, pairing the client osVersion with the metadata osv field.
        if (clientConfiguration?.osVersion != null && metadataConfig?.osv != null && clientConfiguration.osVersion != metadataConfig.osv) {
            Log.w(
                "AndroidMPF",
                "ConfigMergeUtil -> " +
                        "The osv/osVersion values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the osVersion value from the ClientConfiguration object"
            )
        }

        clientConfiguration?.osVersion?.let {
            return it
        }

        metadataConfig?.osv?.let {
            return it
        }
        return null
    }

    /**
     * By using this function, we define the merge strategy to be:
     * [ClientConfiguration.privacy] overrides [MediaMetadataLoaderConfiguration.privacy] if both not equals
     */
    @Suppress("ComplexCondition", "ReturnCount")
    internal fun mergePrivacy(
        clientConfiguration: ClientConfiguration?,
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): Privacy? {
        // The warning needs both fields to differ: a mismatch in only lat or only us is not
        // logged. The metadata privacy is a pair holding us as first and lat as second.
        if (clientConfiguration?.privacy != null && mediaMetadataLoaderConfiguration?.privacy != null &&
            (
                    (clientConfiguration.privacy.lat != mediaMetadataLoaderConfiguration.privacy!!.second) &&
                            (clientConfiguration.privacy.us != mediaMetadataLoaderConfiguration.privacy!!.first)
                    )
        ) {
            Log.w(
                "AndroidMPF",
                "ConfigMergeUtil -> " +
                        "The Privacy values in the ClientConfiguration and the MediaMetadataConfiguration DO NOT match!" +
                        "\nATTENTION: Framework will use the Privacy values from the ClientConfiguration object"
            )
        }

        // Returns a new Privacy instance built from the client values rather than the client's own
        // object.
        clientConfiguration?.privacy?.let {
            return Privacy(lat = it.lat, us = it.us)
        }

        // Maps the metadata pair into Privacy, first to us and second to lat.
        mediaMetadataLoaderConfiguration?.privacy?.let {
            return Privacy(lat = it.second, us = it.first)
        }

        return null
    }

    @Suppress("NestedBlockDepth", "ReturnCount")
    internal fun mergeRequestHeaders(
        clientConfiguration: ClientConfiguration?,
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?
    ): HashMap<String, String> {
        // Client headers go in first and keep their keys; headers with a blank key or value are
        // skipped on both sides, and metadata null keys or values too. Example: client
        // {Auth=blank}, metadata {Auth=t} gives {Auth=t}, because the blank client header never
        // enters the map.
        val headers = hashMapOf<String, String>()

        clientConfiguration?.requestHeaders?.forEach { (key, value) ->
            if (key.isNotBlank() && value.isNotBlank() && !headers.containsKey(key)) {
                headers[key] = value
            }
        }

        metadataLoaderConfiguration?.headers?.forEach { (key, value) ->
            if (key != null && key.isNotBlank() && value != null && value.isNotBlank() && !headers.containsKey(key)) {
                headers[key] = value
            }
        }

        // A fresh mutable HashMap is returned on each call.
        return headers
    }
}
