/*
 * Builds an OkHttp disk cache in the directory from Utils.getCacheDir, sized by Utils.getCacheSize
 * for that same directory.
 */
package app.imageloader

import android.content.Context
import okhttp3.Cache

object HttpCacheFactory {

    @JvmStatic
    fun createCache(context : Context) : Cache {
        val cacheDir = Utils.getCacheDir(context)
        return Cache(cacheDir, Utils.getCacheSize(cacheDir))
    }
}
