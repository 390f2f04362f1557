/*
 * Keeps a state flow holding the current live stream id result, and fetches that id when the
 * flow's subscriber count goes up. A fetch first resets the state to Empty. It then runs an async
 * lookup: it loads the watch layout content, finds the first "livestream" component in the first
 * result's main list, loads that component's endpoint data, and emits the resulting id.
 * pendingResult is shared between fetch and shouldFetch. It allows a refetch only before the first
 * fetch, or after a fetch that finished with an Error.
 */
package app.watch

import app.network.ApiResult
import app.network.toApiResult
import app.repository.WatchContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

class LiveStreamRepository(
    private val coroutineScope: CoroutineScope,
    private val watchContentRepository: WatchContentRepository
) {
    private val mutableState: MutableStateFlow<ApiResult<String>> = MutableStateFlow(ApiResult.Empty)
    val state: StateFlow<ApiResult<String>> = mutableState.asStateFlow()

    private var pendingResult: Deferred<ApiResult<String>>? = null

    /**
     * The scan pairs each count with the one before it, so the counts 0, 1, 2, 1 become the pairs
     * (0,0), (0,0), (0,1), (1,2), (2,1); only (0,1) and (1,2) pass the filter.
     */
    init {
        // Fetch data whenever the subscriber count of `state` increases
        mutableState.subscriptionCount
            .scan(0 to 0) { accumulator, newValue -> accumulator.second to newValue }
            .filter { (oldValue, newValue) -> newValue > oldValue }
            .onEach {
                // A pending fetch, or a completed one that did not end in an Error, blocks any new
                // fetch, even when more subscribers arrive.
                if (shouldFetch()) {
                    fetch()
                }
            }
            .launchIn(coroutineScope)
    }

    private fun fetch(): Job {
        return coroutineScope.launch {
            // Emitting Empty before the request lets collectors see the loading gap; for example,
            // the live button hides while loading.
            mutableState.emit(ApiResult.Empty)
            pendingResult = async {
                when (val result = watchContentRepository.getWatchLayoutContent()) {
                    ApiResult.Empty -> ApiResult.Empty
                    is ApiResult.Error -> result
                    is ApiResult.ReadStateLoaded -> {
                        val watchLayoutContent = result.value
                        val liveStream =
                            watchLayoutContent.results
                                .firstOrNull()
                                ?.main
                                ?.firstOrNull { it.component == "livestream" }
                        // The endpoint is null when there are no results, no main list, no
                        // livestream component, or no model; each of these cases ends as an Error.
                        val endpoint = liveStream?.model?.apiEndpoint
                        if (endpoint != null) {
                            when (val endpointResult = watchContentRepository.getLiveStreamData(endpoint)) {
                                ApiResult.Empty -> ApiResult.Empty
                                is ApiResult.Error -> ApiResult.Error(endpointResult.exception)
                                is ApiResult.ReadStateLoaded -> {
                                    endpointResult.value.id.toApiResult()
                                }
                            }
                        } else {
                            ApiResult.Error(Exception("Live Stream Endpoint Not Present"))
                        }
                    }
                }
            }
            // pendingResult stays set after this emission, so shouldFetch can inspect the
            // completed value later.
            pendingResult?.await()?.let { mutableState.emit(it) }
        }
    }

    /**
     * An Empty result counts as success here, so once a fetch completes with Empty, no further
     * fetch is started.
     */
    private fun shouldFetch(): Boolean =
        pendingResult
            .let { pending ->
                pending == null ||
                    (pending.isCompleted && pending.getCompleted() is ApiResult.Error)
            }
}
