/*
 * Exposes the inspect upload settings to the location point filter as a PointFilterConfig. Each
 * property reads InspectConfig through a getter on every access, so no value is copied or held
 * here.
 */
package app.inspect3

import app.inspect.upload.InspectConfig
import app.location.filter.PointFilterConfig

object SettingsAdapter : PointFilterConfig {
    /**
     * Maps the accept-zero-speed setting to speedFilterAllowed.
     */
    override val speedFilterAllowed: Boolean
        get() = InspectConfig.isAcceptZeroSpeed

    override val minDistance: Float
        get() = InspectConfig.minInspectDistance

    override val maxSpeed: Float
        get() = InspectConfig.maxInspectSpeed

    override val maxDistance: Float
        get() = InspectConfig.maxInspectDistance

    override val minSpeed: Float
        get() = InspectConfig.minInspectSpeed

    override val maxSpeedChange: Float
        get() = InspectConfig.maxSpeedChange

    override val filterEnabled: Boolean
        get() = InspectConfig.isUseCellLocationType

    override val maxAccuracy: Float
        get() = InspectConfig.maxGpsAccuracy
}
