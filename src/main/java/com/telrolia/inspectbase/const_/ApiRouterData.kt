/*
 * Holds the server paths for inspection, issue reporting, upload and lookup requests, each
 * relative to a base address.
 */
package com.telrolia.inspectbase.const_

object ApiRouterData {
    const val API_START_INSPECT = "/api/patrol/app/v1/inspects"
    /**
     * Identical to API_START_INSPECT, so the two names resolve to one path.
     */
    const val API_STOP_INSPECT = "/api/patrol/app/v1/inspects"
    const val API_UPLOAD_TRAJECTORY = "/api/patrol/app/v1/path"
    const val API_UPLOAD_ISSUE = "/api/patrol/app/v1/report"
    const val API_UPLOAD_MULTI_ISSUE = "/api/patrol/app/v1/reports"
    const val API_INSPECT_TASK_POINT = "/api/patrol/app/v1/checkpoint"
    const val API_UPLOAD_ATTACHMENT = "/api/patrol/app/v1/upload"
    const val API_INSPECT_POINT_AND_LINE = "/api/patrol/app/v1/linePoint"
    /**
     * The query string is baked into the constant, so this value is a path plus query, not a bare
     * path.
     */
    const val API_ISSUE_TYPE_DATA = "/api/patrol/app/v1/listSuggestionTypeBySignId?signId=20210223001"
    const val API_DELETE_INSPECT = "/api/patrol/app/v1/delete"
    const val API_INSPECT_ISSUE_UPLOAD_CONTRACT = "/api/patrol/app/v1/issue/option"
    const val API_INSPECT_HOME_PAGE_POINT_LIST = "/api/patrol/app/v1/patroltab"
}
