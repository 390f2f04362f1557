/*
 * Runtime exception whose message carries the HTTP status code and message.
 */
package network

import okhttp3.Response

class HttpException2(response: Response) : RuntimeException(
    "HTTP ${response.code}: ${response.message}"
)
