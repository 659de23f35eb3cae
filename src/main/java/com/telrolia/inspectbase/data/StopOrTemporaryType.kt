/*
 * Maps each entry to an integer type code that equals its ordinal.
 */
package com.telrolia.inspectbase.data

enum class StopOrTemporaryType(val type: Int) {
    CURRENT(0),//当前停留点或临时上报点
    PREVIOUS(1);//上一个停留点
}
