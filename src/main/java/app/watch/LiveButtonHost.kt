/*
 * Exposes a state flow of live stream id results.
 */
package app.watch

import app.network.ApiResult
import kotlinx.coroutines.flow.StateFlow

interface LiveButtonHost {
    val state: StateFlow<ApiResult<String>>
}
