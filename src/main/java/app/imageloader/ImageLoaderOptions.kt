/*
 * Holds two boolean loader settings, both true unless set otherwise.
 */
package app.imageloader

data class ImageLoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,

    val launchInterceptorChainOnMainThread: Boolean = true,
)
