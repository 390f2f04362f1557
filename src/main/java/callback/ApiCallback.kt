/*
 * Declares separate success and failure handlers. The in variance lets a callback for a supertype
 * be used where a callback for a subtype is expected.
 */
package callback

import response.FoxKitResponse

/**
 * Receives the result of an asynchronous FoxKit API call.
 */
interface ApiCallback<in T> {
    fun onSuccess(success: FoxKitResponse.Success<T>)

    fun onFailure(failure: FoxKitResponse.Failure<T>)
}
