/*
 * Groups a tenant, a platform and a list of Item values, all optional.
 */
package com.valroto.android.foxkit.profile.api.responses

data class ResponseData(
    val tenant: String? = null,
    val platform: String? = null,
    val items: List<Item>? = null
)
