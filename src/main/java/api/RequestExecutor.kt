/*
 * Runs an ApiRequest and reports its outcome through the supplied RequestCallback.
 */
package api

import app.network.request.ApiRequest

interface RequestExecutor {
    fun execute(
        request: ApiRequest,
        callback: RequestCallback
    )
}
