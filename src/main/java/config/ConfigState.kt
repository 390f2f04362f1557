/*
 * Loading moves to Loaded when the fetch succeeds, or to Failed when it throws. Loaded extends
 * Ready and Failed extends Error, so checks against the open parents also accept these subclasses.
 */
package config

import com.valroto.weather.core.network.config.model.FoxConfig

/**
 * Where loading the remote config stands. Failed is the error the interactor gives, Loaded the
 * ready config it gives.
 */
sealed class ConfigState {
    object Loading : ConfigState()
    open class Error(val throwable: Throwable) : ConfigState()
    class Failed(throwable: Throwable) : Error(throwable)
    open class Ready(val config: FoxConfig) : ConfigState()
    class Loaded(config: FoxConfig) : Ready(config)
    object Complete : ConfigState()
}
