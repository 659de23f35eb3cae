/*
 * Describes a page's route, map type, patrol start and flags; bottomBtn, item and url may be null,
 * and topBar and pointAndLine have defaults.
 */
package com.telrolia.inspectbase.data.config

data class InspectPageConfig(
    val bottomBtn: List<InspectPageBottomBtn>?,
    val item: List<InspectPageFunctionItem>?,
    val topBar: String? = null,
    val name: String,
    val point: Boolean,
    val route: String,
    val drawIssuePoint: Boolean,
    val mapType: String,
    val pointAndLine: Boolean = false,
    val startPatrol: String,
    val url: String?
)
