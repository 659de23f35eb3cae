/*
 * Spinner entry made of an id, a display name and a relation string.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class IssueSpinnerWrapper(val id: String, val name: String, val relation: String)
