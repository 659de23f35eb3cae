/*
 * Maps inspection type strings to enum constants.
 */
package com.telrolia.inspectbase.const_

/**
 * @desc:巡河类型标识码
 */
enum class InspectTypeCode(val code: String) {
    CODE_TRAJECTORY("trajectory"),//轨迹
    CODE_PROJECT("project"),//项目
    CODE_DEVICE("device");//设备

    companion object {
        /**
         * Matches case-sensitively against each code in declaration order. Any unknown string,
         * such as "Device" or "", falls back to CODE_TRAJECTORY, so the result is never null.
         */
        fun getValueByCode(code: String): InspectTypeCode {
            InspectTypeCode.values().forEach {
                if (code == it.code)
                    return it
            }
            return CODE_TRAJECTORY
        }
    }
}
