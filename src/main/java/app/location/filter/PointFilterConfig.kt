/*
 * Thresholds and switches a location bridge supplies; applyConfig copies each one into the point
 * filter.
 */
package app.location.filter

interface PointFilterConfig {
    val filterEnabled: Boolean
    val minSpeed:Float
    val maxSpeed:Float
    val minDistance:Float
    val maxDistance:Float
    val maxSpeedChange:Float
    val maxAccuracy:Float
    val speedFilterAllowed:Boolean
}
