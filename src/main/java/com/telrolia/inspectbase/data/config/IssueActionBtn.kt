package com.telrolia.inspectbase.data.config

/**
 * 检查中或者查看某一个问题对应的自定义按钮
 */
data class IssueActionBtn(val bgColor:String, val textColor:String, val borderColor:String?=null, val name:String, val router:String, val url:String)
