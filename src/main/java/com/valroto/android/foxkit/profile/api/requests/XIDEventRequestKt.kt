/*
 * Runs the lambda on a fresh Builder, then returns its create result.
 */
package com.valroto.android.foxkit.profile.api.requests

fun xidEventRequest(buildRequest: XIDEventRequest.Builder.() -> Unit): XIDEventRequest {
    return XIDEventRequest.Builder().apply { buildRequest.invoke(this) }.create()
}
