/*
 * Rereads the backend URLs from system properties on every call.
 */
package app.modules

import app.network.Environment

object EnvironmentModule {
    @JvmStatic
    fun provideEnvironment(): Environment = Environment.fromSettings()
}
