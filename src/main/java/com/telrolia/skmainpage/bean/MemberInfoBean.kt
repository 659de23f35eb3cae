package com.telrolia.skmainpage.bean

/**
 * 主页成员信息Bean
 */
data class MemberInfoBean(
    val dutyItemList: List<MemberInfoItemBean>,
    val teamItemList: List<MemberInfoItemBean>,
)
