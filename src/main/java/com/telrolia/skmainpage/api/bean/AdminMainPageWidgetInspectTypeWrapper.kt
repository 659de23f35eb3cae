/*
 * Pairs an inspection object with its inspection type, both as strings.
 */
package com.telrolia.skmainpage.api.bean

data class AdminMainPageWidgetInspectTypeWrapper(
	val inspectObject:String,
	val inspectType:String
)
