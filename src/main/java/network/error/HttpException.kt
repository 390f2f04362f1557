/*
 * Error carrying a possibly null response body, which also becomes the exception message.
 */
package network.error

data class HttpException(val responseBody: String?) : Exception(responseBody)
