/*
 * Daily work figures: a Float percent and three counts held as strings.
 */
package com.telrolia.skmainpage.bean

data class DailyWorkBean(val percent: Float, val finishedCount: String, val notInspectCount: String, val issueCount: String)
