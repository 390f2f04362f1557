/*
 * Holds the messages that FoxKitMetadataApiProvider puts into its IllegalStateException when
 * getInstance runs before initialize, or when initialize runs a second time, plus the tag it logs
 * under.
 */
@file:JvmName("FoxKitMetadataApiProviderKt")

package com.valroto.android.foxkit.metadata.api.provider

const val ERROR_INSTANCE_NOT_INITIALIZED: String =
    "Initialize the FoxKitMetadataApiClient provider first."
internal const val TAG: String = "FoxKitMetadataApiProvider"
const val ERROR_INSTANCE_ALREADY_INITIALIZED: String =
    "Start using getInstance() method since FoxKitMetadataApiClient has already been initialized."
private const val DESTROY_METHOD_JVM_NAME: String = "destroy"
