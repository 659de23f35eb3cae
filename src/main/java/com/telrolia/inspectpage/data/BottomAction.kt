package com.telrolia.inspectpage.data

/**
 * Each constant carries the action string sent for a bottom button; ACTION_STOP maps to "end", not
 * "stop".
 */
enum class BottomAction(val action: String) {
    ACTION_START("start"),//开始巡检
    ACTION_STOP("end"),//结束巡检
    ACTION_PAUSE("pause"),//暂停巡检
    ACTION_ROUTER("route"),//重新规划巡检路线
}
