/*
 * Carries one time range as both millisecond values and date strings.
 */
package com.telrolia.skmainpage.api.bean

data class AdminMainPageTimeWrapper(
	val starTimeMills:Long,
	val endTimeMills:Long,
	val startTimeDateString:String,
	val endTimeDateString:String
)
