/*
 * Holds the id of the inspection that a stop request returns.
 */
package com.telrolia.inspectbase.data.api.response

data class StopInspectResponseData(
    /**
     * 当前巡检id
     */
    val inspectId: String
)
