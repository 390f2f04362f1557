/*
 * Receives the outcome of an asynchronous request, either an ApiResult or an error item.
 */
package api

import errors.FoxKitErrorItem as ApiErrorItem
import app.network.result.ApiResult

interface RequestCallback {
    fun onSuccess(result: ApiResult)
    fun onFailure(error: ApiErrorItem)
}
