/*
 * A static entry point that returns the given AppModule's clock.
 */
package app.modules

import java.time.Clock

object AppModuleFactory {
    @JvmStatic
    fun provide(module: AppModule): Clock = module.provideClock()
}
