/*
 * Holds the filled state of an item by id and type, plus a tips text.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class IssueItemFilledBean(
    val id: String,
    val type: String,
    val filled: Boolean,
    val tips: String
)
