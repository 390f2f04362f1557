/*
 * Supplies a lambda entry point that fills a CreateBookmarkRequest.Builder and builds it. It also
 * holds the messages thrown when a required builder field is left null.
 */
@file:JvmName("CreateBookmarkRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Helper for building a CreateBookmarkRequest
 */

fun createBookmarkRequest(buildRequest: (CreateBookmarkRequest.Builder) -> Unit): CreateBookmarkRequest {
    val builder = CreateBookmarkRequest.Builder()
    buildRequest(builder)
    // create() runs the constructor's null checks only after the lambda has run.
    return builder.create()
}

internal const val VIDEO_ID_REQUIRED = "video id must be set for a proper request to be formed."

internal const val BOOKMARK_TIME_REQUIRED = "bookmark time must be set for a proper request to be formed."

internal const val PROFILE_ID_REQUIRED = "profile id must be set for a proper request to be formed."
