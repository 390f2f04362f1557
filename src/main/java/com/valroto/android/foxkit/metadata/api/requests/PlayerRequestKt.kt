/*
 * Provides the missing-URL message for PlayerRequest and a DSL function that fills a new Builder
 * with the block and calls create().
 */
@file:JvmName("PlayerRequestKt")

package com.valroto.android.foxkit.metadata.api.requests

internal const val VIDEO_PLAYER_URL_REQUIRED =
    "videoPlayerUrl must be set for a proper request to be formed."

fun playerRequest(buildRequest: PlayerRequest.Builder.() -> Unit): PlayerRequest =
    PlayerRequest.Builder().apply(buildRequest).create()
