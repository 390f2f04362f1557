@file:JvmName("RegisterRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * This allows to create a RegisterRequestV2 in Kotlin.
 *
 * For example:
 *
 *      val deviceId = "123HelloWorld"
 *
 *      return registerRequestV2 {
 *          setEmail("email".getFoxSecTestInfo().account!!)
 *          setPassword("password".getFoxSecTestInfo().password!!)
 *          setDeviceId(deviceId)
 *      }
 */
fun registerRequestV2(
    buildRequest: RegisterRequestV2.Builder.() -> Unit
): RegisterRequestV2 {
    // A new Builder on every call, so calls never share state.
    val builder = RegisterRequestV2.Builder()
    buildRequest(builder)
    // Throws IllegalArgumentException unless the block set both email and password.
    return builder.create()
}
