package app.inspect2

import app.inspect.upload.InspectModuleBase
import app.inspect.upload.ModuleFactory

/**
 * Exposes the shared SkegModule instance as this module's factory.
 */
object SkegInspectModule : InspectModuleBase() {
    override val moduleFactory: ModuleFactory
        get() = SkegModule.instance
}
