/*
 * Immutable summary holding two float percents, current and total capacity amounts each with its
 * own unit string, and normal and abnormal counts as text.
 */
package com.telrolia.skmainpage.bean

data class ReservoirOverviewBean(
    val waterCapacityPercent: Float,
    val totalWaterCapacity: String,
    val totalWaterCapacityUnit: String,
    val currentWaterCapacity: String,
    val currentWaterCapacityUnit: String,
    val normalRunningPercent: Float,
    val normalCount: String,
    val abnormalCount: String
)
