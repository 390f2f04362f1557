/*
 * Result of a network call carrying a status code, with either headers only or headers plus an
 * optional body.
 */
package app.network.result

import status.StatusCodes as HttpResponseBody

sealed class ApiResult(val statusCode: HttpResponseBody) {
    class ApiResultWithHeaders(statusCode: HttpResponseBody, val headers: Map<String, String>): ApiResult(statusCode)
    class ApiResultWithBody(statusCode: HttpResponseBody, val body: String?, val headers: Map<String, String>): ApiResult(statusCode)
}
