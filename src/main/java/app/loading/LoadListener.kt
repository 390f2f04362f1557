package app.loading

import app.api.ApiModel
import app.api.ApiResponse

/**
 * Receives start, cancel and the final success or failure of a load.
 */
interface LoadListener<T : ApiModel> {

    fun start()

    fun cancel()

    fun onFailure(failure: ApiResponse.Failure<T>)

    fun onSuccess(success: ApiResponse.Success<T>)
}
