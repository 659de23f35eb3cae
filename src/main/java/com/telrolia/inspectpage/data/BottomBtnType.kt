/*
 * Two button shape types, each carrying its string type value.
 */
package com.telrolia.inspectpage.data

enum class BottomBtnType(val type: String) {
    RECT_BTN("rect"),
    CIRCLE_BTN("circle")
}
