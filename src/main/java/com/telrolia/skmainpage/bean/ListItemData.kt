/*
 * One list row: a dot color as an Int, plus a label and a number as strings.
 */
package com.telrolia.skmainpage.bean

data class ListItemData(val dotColor: Int, val itemDesc: String, val itemNum: String)
