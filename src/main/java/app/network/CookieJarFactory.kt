/*
 * NO_COOKIES ignores received cookies and sends none with requests.
 */
package app.network

import okhttp3.CookieJar

/**
 * The APIs are stateless: no cookies are kept.
 */
class CookieJarFactory {
    fun create(): CookieJar = CookieJar.NO_COOKIES
}
