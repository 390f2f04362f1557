package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

/**
 * Envelope of the content API's answer; the payload is under "data".
 */
@Serializable
data class ArticleCategoryResponse<T>(
    val data: T,
)
