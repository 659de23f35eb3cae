/*
 * Pairs an optional off and on ButtonState; either one defaults to null when not given.
 */
package com.telrolia.inspectbase.data.config

data class StatusValue(
    val off: ButtonState? = null,
    val on: ButtonState? = null
)
