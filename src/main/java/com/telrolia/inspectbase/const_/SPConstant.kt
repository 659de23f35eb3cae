/*
 * Key names for locally persisted settings and cached data. Each value is distinct, so entries
 * cannot overwrite one another.
 */
package com.telrolia.inspectbase.const_

object SPConstant {
    //记录当前采用的地图类型
    const val MAP_TYPE = "mapType"

    //合同数据
    const val CONTRACT_DATA = "contractData"

    //组织对应的责任区数据
    const val DUTY_AREA_DATA = "dutyAreaData"

    //是否已经指引开启了厂商白名单
    const val ALREADY_OPEN_VENDOR_GUARD = "alreadyOpenVendorGuard"

    //本次巡河的时长
    const val INSPECT_DURATION = "inspectDuration"
}
