@file:JvmName("DeprecatedInfoKt")

package com.valroto.android.foxkit.profile.api.annotation

internal const val DEFAULT_DEPRECATED_MESSAGE = "This property is no longer supported."

private const val DEFAULT_REASON_MESSAGE = "Backend has stopped supporting this property."
