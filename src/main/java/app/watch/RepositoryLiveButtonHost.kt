/*
 * Adapts LiveStreamRepository to LiveButtonHost by exposing the repository's own state flow.
 */
package app.watch

import app.network.ApiResult
import kotlinx.coroutines.flow.StateFlow

class RepositoryLiveButtonHost(liveStreamRepository: LiveStreamRepository) : LiveButtonHost {
    override val state: StateFlow<ApiResult<String>> = liveStreamRepository.state
}
