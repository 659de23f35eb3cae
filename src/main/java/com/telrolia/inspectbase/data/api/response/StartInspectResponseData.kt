/*
 * Holds the id of the inspection that a start request returns.
 */
package com.telrolia.inspectbase.data.api.response

data class StartInspectResponseData(
    /**
     * 当前巡检id
     */
    val inspectId: String
)
