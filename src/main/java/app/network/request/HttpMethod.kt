/*
 * POST is the only method, so every ApiRequest is a POST.
 */
package app.network.request

enum class HttpMethod {
    POST
}
