/*
 * Immutable record of three strings: a title plus one status name and its value.
 */
package com.telrolia.skmainpage.bean

data class SquareSingleItemData(val title: String, val statusName: String, val statusValue: String)
