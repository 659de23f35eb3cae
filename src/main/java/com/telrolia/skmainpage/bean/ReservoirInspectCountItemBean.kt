/*
 * Immutable holder for a float percent with its title, plus two name-value string pairs.
 */
package com.telrolia.skmainpage.bean

data class ReservoirInspectCountItemBean(
    val percent: Float,
    val percentValueTitle: String,
    val firstName: String,
    val firstValue: String,
    val secondName: String,
    val secondValue: String
)
