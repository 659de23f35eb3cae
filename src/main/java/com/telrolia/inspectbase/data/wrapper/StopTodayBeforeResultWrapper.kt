/*
 * Holds a success flag and an optional Inspect list, null unless given.
 */
package com.telrolia.inspectbase.data.wrapper

import com.telrolia.inspectbase.database.entity.Inspect

data class StopTodayBeforeResultWrapper(val success: Boolean, val stoppedInspectList: List<Inspect>? = null)
