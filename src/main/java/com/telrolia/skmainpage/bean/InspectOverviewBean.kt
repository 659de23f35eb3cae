/*
 * Carries one picture URL string and nothing else.
 */
package com.telrolia.skmainpage.bean

data class InspectOverviewBean(
    val picUrl: String
)
