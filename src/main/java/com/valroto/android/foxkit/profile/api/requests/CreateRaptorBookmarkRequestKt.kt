/*
 * Builds a CreateRaptorBookmarkRequest from a configuring lambda. It also defines the messages for
 * a missing environment and a missing content ID.
 */
@file:JvmName("CreateRaptorBookmarkRequestKt")

package com.valroto.android.foxkit.profile.api.requests

fun createRaptorBookmarkRequest(buildRequest: (CreateRaptorBookmarkRequest.Builder) -> Unit): CreateRaptorBookmarkRequest {
    val builder = CreateRaptorBookmarkRequest.Builder()
    buildRequest(builder)
    return builder.create()
}

internal const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."

internal const val CONTENT_ID_REQUIRED = "Content ID must be set for a proper request to be formed."

