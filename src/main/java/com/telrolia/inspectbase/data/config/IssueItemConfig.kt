/*
 * Pairs an issue item's ItemConfigData lines and IssueActionBtn buttons with its name, route and
 * url.
 */
package com.telrolia.inspectbase.data.config

data class IssueItemConfig(
    val line: List<ItemConfigData>,
    val name: String,
    val route: String,
    val btn: List<IssueActionBtn>,
    val url: String
)
