/*
 * Holds one Float percent with its percentValueTitle, plus two name and value string pairs, first
 * and second.
 */
package com.telrolia.skmainpage.bean

data class WorkSummaryRingItemBean(
        val percent: Float,
        val percentValueTitle: String,
        val firstName: String,
        val firstValue: String,
        val secondName: String,
        val secondValue: String
)
