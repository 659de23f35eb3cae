/*
 * String names for an in-app event and its payload field.
 */
package com.telrolia.inspectbase.const_

/**
 * @desc: EventKey
 */
object EventKey {

    //巡河更新状态
    const val INSPECT_STATUS_REFRESH = "InspectStatusRefresh"
    const val KEY_INSPECT_RELATION = "relation"
}
