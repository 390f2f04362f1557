/*
 * Shared waits for the foxkit tests. Both idle the main looper every 10 ms for at most 5 s, so
 * callbacks queued on it can run while the test thread polls.
 */
package com.valroto.android.foxkit

import android.os.Looper
import callback.ApiCallback
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import response.FoxKitResponse

/** Runs the main looper until done holds, for 5 s at most; fails if it never does. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Checked once more after the loop, so a timeout fails here rather than at a later, less clear
    // assertion.
    assertTrue(done())
}

/** Collects one callback result, running the main looper until it arrives. */
class Result<T> : ApiCallback<T> {
    /**
     * Stays null until a callback arrives; a second callback overwrites the first.
     */
    var value: FoxKitResponse<T>? = null

    override fun onSuccess(success: FoxKitResponse.Success<T>) { value = success }

    override fun onFailure(failure: FoxKitResponse.Failure<T>) { value = failure }

    fun await(): FoxKitResponse<T> {
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value ?: throw AssertionError("no callback")
    }
}
