/*
 * Converts dp values to pixels using the density of the application held by GenericInspect.
 */
package com.telrolia.inspectbase.extension

import com.telrolia.inspectbase.GenericInspect

/**
 * Adding 0.5 rounds to the nearest pixel: 10 at density 2.75 gives 27.5 + 0.5, truncated to 28.
 */
val Int.dp: Int get() = (this * GenericInspect.application.resources.displayMetrics.density + 0.5).toInt()

val Float.dp: Float get() = this * GenericInspect.application.resources.displayMetrics.density

val Double.dp: Double get() = this * GenericInspect.application.resources.displayMetrics.density

@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("intGetDp")
fun Int.getDp(): Int = dp
