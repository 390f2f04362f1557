/*
 * Receives load events: start, cancel, and a failure or success response typed by T.
 */
package app.loading

import model.ApiModel
import response.FoxKitResponse as ApiResponse

interface LoadListener<T : ApiModel> {

    fun start()

    fun cancel()

    fun onFailure(failure: ApiResponse.Failure<T>)

    fun onSuccess(success: ApiResponse.Success<T>)
}
