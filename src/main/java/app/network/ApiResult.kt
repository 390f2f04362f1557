/*
 * Represents a call's outcome as a sealed type, so when-expressions must handle Empty, a loaded
 * value and an error. The block given to transform receives the loaded wrapper, while mapOrNull
 * passes the bare value.
 */
package app.network

/**
 * Result of a backend call: nothing yet, the loaded value, or the error that stopped it.
 */
sealed class ApiResult<out T> {
    object Empty : ApiResult<Nothing>()

    data class ReadStateLoaded<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    data class Error(val error: Throwable) : ApiResult<Nothing>() {
        val exception: Throwable get() = error
    }

    /** Maps a loaded value; Empty and Error pass through unchanged. */
    inline fun <R> transform(block: (ReadStateLoaded<T>) -> R): ApiResult<R> = when (this) {
        is ReadStateLoaded -> ReadStateLoaded(block(this))
        is Error -> this
        // Empty and Error are ApiResult<Nothing>, which out variance lets stand for ApiResult<R>.
        Empty -> Empty
    }
}

/**
 * A null receiver of a nullable type yields a loaded null, never Empty.
 */
fun <T> T.toApiResult(): ApiResult<T> = ApiResult.ReadStateLoaded(this)

/** The mapped loaded value, or null for Empty and Error. */
inline fun <T, R> ApiResult<T>.mapOrNull(block: (T) -> R): R? =
    (this as? ApiResult.ReadStateLoaded)?.let { block(it.value) }
