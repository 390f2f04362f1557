/*
 * Holds only the latest network failure in a StateFlow. report replaces any earlier error, clear
 * returns the state to None, and collectors see each change.
 */
package network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Collects network failures reported by loaders so that screens can show them.
 */
class NetworkErrorDelegate {
    private val mutableErrors = MutableStateFlow<NetworkError>(NetworkError.None)

    fun errors(): StateFlow<NetworkError> = mutableErrors.asStateFlow()

    fun report(throwable: Throwable, message: String?) {
        mutableErrors.value = NetworkError.Error(throwable, message)
    }

    fun clear() {
        mutableErrors.value = NetworkError.None
    }
}
