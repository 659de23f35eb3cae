package com.telrolia.skmainpage.bean

/**
 * 主页成员信息Item项Bean
 */
data class MemberInfoItemBean(
    val headTitle: String,
    val firstItemHead: String,
    val firstItemValue: String,
    val secondItemHead: String,
    val secondItemValue: String
)
