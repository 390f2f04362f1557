@file:JvmName("DeprecatedInfoKt")

package com.valroto.android.foxkit.profile.api.annotation

internal const val DEFAULT_DEPRECATED_MESSAGE = "This property is no longer supported."

private const val DEFAULT_REASON_MESSAGE = "Backend has stopped supporting this property."

/**
 * Marks a request, field or call the backend is dropping: since which version, and whether it
 * will be removed.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CONSTRUCTOR
)
annotation class DeprecatedInfo(
    val forRemoval: Boolean = false,
    val since: String = "",
    val message: String = DEFAULT_DEPRECATED_MESSAGE,
    val reason: String = DEFAULT_REASON_MESSAGE
)
