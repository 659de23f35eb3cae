/*
 * Three enum constants, each carrying a fixed integer code from 0 to 2.
 */
package com.telrolia.inspect_for_longwen.bean

enum class InspectVehicle(val code: Int) {
    INSPECT_BY_WALK(0),
    INSPECT_BY_MOTO(1),
    INSPECT_BY_CAR(2)
}
