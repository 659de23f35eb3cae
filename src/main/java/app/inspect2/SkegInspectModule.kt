package app.inspect2

import app.inspect.upload.InspectModuleBase
import app.inspect.upload.ModuleFactory

/**
 * Exposes the shared track uploader (InspectUploader) as this module's factory.
 */
object SkegInspectModule : InspectModuleBase() {
    override fun getService(): ModuleFactory = InspectUploader
}
