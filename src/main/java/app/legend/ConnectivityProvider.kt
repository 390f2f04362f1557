/*
 * Contract for a source that exposes a Boolean state as a Flow.
 */
package app.legend

import kotlinx.coroutines.flow.Flow

interface ConnectivityProvider {

    fun observeConnectivity(): Flow<Boolean>
}
