/*
 * Reads an ApiResult without branching: only ReadStateLoaded yields a value, and combine merges
 * two results into one.
 */
package apiresult

import app.network.ApiResult

/** The loaded value, or null for Empty and Error. */
fun <T> ApiResult<T>.valueOrNull(): T? = (this as? ApiResult.ReadStateLoaded)?.value

/** The loaded value mapped by [block], or null for Empty and Error. */
inline fun <T, R> ApiResult<T>.map(block: (T) -> R): R? = valueOrNull()?.let(block)

/**
 * Loaded when both are loaded; otherwise the first Error, else Empty.
 */
inline fun <A, B, R> ApiResult<A>.combine(other: ApiResult<B>, block: (A, B) -> R): ApiResult<R> =
    when {
        // block runs only when both results are loaded.
        this is ApiResult.ReadStateLoaded && other is ApiResult.ReadStateLoaded -> ApiResult.ReadStateLoaded(block(value, other.value))
        // This side's Error wins: Error a with Error b gives a, while Loaded with Empty gives
        // Empty.
        this is ApiResult.Error -> this
        other is ApiResult.Error -> other
        else -> ApiResult.Empty
    }
