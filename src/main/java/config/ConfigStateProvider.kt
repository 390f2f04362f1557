/*
 * Exposes the config's loading state as a StateFlow without exposing the rest of ConfigInteractor,
 * which implements it.
 */
package config

import kotlinx.coroutines.flow.StateFlow

/**
 * Gives the remote config's loading state.
 */
interface ConfigStateProvider {
    val state: StateFlow<ConfigState>
}
