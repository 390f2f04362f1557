@file:JvmName("VenuBaseUrlKt")

package com.valroto.android.foxkit.profile.api.client

/**
 * Base domain for our sites.
 */
internal const val BASE_VENU_HOST = "https://%s%s.service.example"
