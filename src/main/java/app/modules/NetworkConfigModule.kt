/*
 * Wraps the given environment in a new NetworkUtils on each call.
 */
package app.modules

import app.network.Environment
import app.network.NetworkUtils

object NetworkConfigModule {
    @JvmStatic
    fun provideNetworkUtils(environment: Environment): NetworkUtils = NetworkUtils(environment)
}
