/*
 * Pairs a list of media keys with a mutable server JSON string.
 */
package com.telrolia.inspectbase.data.wrapper

data class IssueServerJsonWrapper(
    val mediaKey: List<String>,
    var serverJsonString: String
)
