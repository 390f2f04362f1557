/*
 * Runs the lambda on a fresh XIDRequest.Builder, then returns its create result.
 */
package com.valroto.android.foxkit.profile.api.requests

fun xidRequest(buildRequest: XIDRequest.Builder.() -> Unit): XIDRequest {
    return XIDRequest.Builder().apply { buildRequest.invoke(this) }.create()
}
